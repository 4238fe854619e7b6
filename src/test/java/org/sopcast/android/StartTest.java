/*
 * Startup tests. They check that the stub server fills the channel and EPG pages, that an
 * unreadable server address puts its error in the info text, and that tab focus without account
 * state stays on focusHolder. After sign-in, focusing a tab switches the pager page, makes search
 * content visible, swaps the tab backgrounds and shows the nav.
 */
package org.sopcast.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * serverUrl is static, so it is saved here and restored after every test.
     */
    final String server = AppConfig.serverUrl;

    @After
    public void restoreServer() {
        AppConfig.serverUrl = server;
    }

    @Test
    public void startLoadsThePages() {
        SopCast activity = TestApp.start();
        // Empty info text means the load reported no error; the stub has four groups, two of them
        // channels in the first group.
        assertEquals("", activity.channelFragment.infoText.getText().toString());
        assertEquals(4, activity.channelFragment.groupAdapter.getItemCount());
        assertEquals(2, activity.channelFragment.channelAdapter.getItemCount());
        assertEquals(4, activity.epgFragment.groupAdapter.getCount());
    }

    @Test
    public void unreadableServerShowsItsError() {
        AppConfig.serverUrl = "file:/nonexistent/";
        SopCast activity = TestApp.start();
        // The load error for a bad address names the file that failed, channels.json.
        assertTrue(activity.channelFragment.infoText.getText().toString().contains("channels.json"));
    }

    @Test
    public void tabsStayLockedWithoutAccountState() {
        SopCast activity = TestApp.start();
        activity.channelTab.requestFocus();
        // Without account state, focus is handed to focusHolder, the tab keeps its plain
        // background and the pager stays on page 0.
        assertTrue(activity.focusHolder.hasFocus());
        assertEquals(R.drawable.channel_tab, shadowOf(activity.channelTab.getBackground()).getCreatedFromResId());
        assertEquals(0, activity.viewPager.getCurrentItem());
    }

    @Test
    public void tabsShowTheirPagesBehindTheCheck() {
        SopCast activity = TestApp.start();
        TestApp.signIn();
        // 8 is View.GONE; focusing the search tab selects page 2 and sets the content back to 0,
        // VISIBLE.
        activity.searchFragment.setContentVisibility(8);
        activity.searchTab.requestFocus();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(0, activity.searchFragment.contentLayout.getVisibility());
        assertEquals(R.drawable.search_tab_focused, shadowOf(activity.searchTab.getBackground()).getCreatedFromResId());
        activity.epgTab.requestFocus();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(R.drawable.search_tab, shadowOf(activity.searchTab.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.epg_tab_focused, shadowOf(activity.epgTab.getBackground()).getCreatedFromResId());
        activity.channelTab.requestFocus();
        // Channel, EPG and search tabs map to pages 0, 1 and 2, and the channel tab shows the nav.
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(SopCast.navShown);
    }
}
