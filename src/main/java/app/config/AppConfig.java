/*
 * Static settings read across the app, all plain mutable fields with defaults. The server address
 * comes from the sopcast.server system property when it is set, and it needs a trailing slash
 * because file names are appended directly.
 */
package app.config;

public class AppConfig {
    public static boolean expandToday = true;
    public static int maxLockedHints = 3;
    public static int maxRestrictedHints = 3;
    public static boolean newestDayFirst = false;
    public static String userNamePrefix = "";
    public static boolean accountInfoVisible = true;
    public static boolean logoutEnabled = true;
    // where channels.json and epg.json are served from
    public static String serverUrl = System.getProperty("sopcast.server", "file:stubs/server/");
}
