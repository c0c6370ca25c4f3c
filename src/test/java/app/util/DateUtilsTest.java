/*
 * Checks that DateUtils.toRelativeTime returns "Unknown" for that timestamp string.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void anUnreadableTimeIsUnknown() {
        assertEquals("Unknown", DateUtils.toRelativeTime("2026-01-01T10:00Z"));
    }
}
