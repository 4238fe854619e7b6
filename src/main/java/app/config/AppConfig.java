package app.config;

public class AppConfig {
    public static boolean telemetryEnabled = true;
    public static int maxRetries = 3;
    public static int retryCount = 3;
    public static boolean debugMode = false;
    public static String locale = "";
    public static boolean bannerVisible = true;
    public static boolean notifyEnabled = true;
    // where channels.json and epg.json are served from
    public static String serverUrl = System.getProperty("sopcast.server", "file:stubs/server/");
}
