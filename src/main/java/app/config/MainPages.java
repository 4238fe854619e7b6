/*
 * Static page indices, the saved-state key, focus areas and the current tab, with CurrentTab.tab
 * starting on EPG.
 */
package app.config;

public class MainPages {
    public static String stateKey = "account_state";
    /**
     * These match MainFragment's pager order of channel, EPG and search.
     */
    public static int channelPage = 0, epgPage = 1, searchPage = 2;
    public static int accountPage = 0;
    public static int homePage = 0, livePage = 1, vodPage = 3, settingsPage = 4;

    public enum FocusArea { GROUP, CHANNEL, EXPANDABLE }

    public enum CurrentTab {
        CHANNEL, EPG, SEARCH;
        public static CurrentTab tab = EPG;
    }

    public static class Lists {
        public static int channelType = 1;
    }
}
