/*
 * Holds app-wide static state: the current identity in userSession, which the repositories read,
 * and three gender symbols.
 */
package app.remote;

import app.bean.IdentityTab;

public class AppGlobals {
    public static final String[] genderSymbols =
            {"◎", "♂", "♀"};
    public static IdentityTab userSession;

}
