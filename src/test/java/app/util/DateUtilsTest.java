package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

public class DateUtilsTest {

    @Test
    public void relativeTimeCountsLocalDaysAndNamesUnreadableTimes() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            assertEquals("Unknown", DateUtils.toRelativeTime("2026-01-01T10:00Z"));
            // Two local days back, at an hour on the other side of the UTC day's start from now.
            Calendar day = Calendar.getInstance();
            int hour = day.get(Calendar.HOUR_OF_DAY) < 8 ? 9 : 7;
            day.add(Calendar.DAY_OF_MONTH, -2);
            day.set(Calendar.HOUR_OF_DAY, hour);
            assertEquals("前天 ", DateUtils.toRelativeTime(DateUtils.formatDate(day.getTime(), "yyyy-MM-dd HH:mm:ss")));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
