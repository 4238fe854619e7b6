/*
 * Tests of the EPG page with the app clock pinned to noon on the stub's first guide day. They
 * browse groups, channels and programmes, check which programmes are listed and which can play,
 * play a channel including one that needs confirmation, toggle marks, and move focus between the
 * lists with the d-pad. The helpers call the list listeners and the page's key handler directly,
 * then idle the main looper so posted work finishes before the assertions.
 */
package app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.sopcast.android.R;
import org.sopcast.android.SopCast;
import org.sopcast.android.TestApp;
import org.sopcast.player.PlayerActivity;

import app.config.AppConfig;
import app.config.MainPages;
import app.config.cache.ChannelMarks;
import app.config.util.TimeUtil;
import app.ui.adapter.EpgListAdapter;

@RunWith(RobolectricTestRunner.class)
public class EpgPageTest {
    static final long HOUR = 3600000L, FIRST_DAY = 1798761600000L; // 2027-01-01 in stubs/server/epg.json
    SopCast activity;
    ChannelListFragment page;

    @Before
    public void start() {
        activity = TestApp.start();
        page = activity.epgFragment;
        // The hint counters are static and survive between tests, and the toast counts asserted
        // below assume they start from zero.
        ChannelListFragment.leftHintCount = ChannelListFragment.restrictedHintCount = 0;
        // now + offset = FIRST_DAY + 12 * HOUR, so the app sees 12:00 on the first day whatever
        // the real time is.
        TimeUtil.timeOffset = FIRST_DAY + 12 * HOUR - System.currentTimeMillis();
    }

    @After
    public void resetClock() {
        // Restores real time for tests that do not pin the clock.
        TimeUtil.timeOffset = 0;
    }

    void click(AdapterView<?> list, int position) {
        // A null view is enough because only the click listener's reaction is under test.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void select(AdapterView<?> list, int position) {
        // Calls the selection listener itself rather than moving the list's selection.
        list.getOnItemSelectedListener().onItemSelected(list, null, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean key(View view, int keyCode) {
        return page.onKey(view, keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    String startedActivity() {
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so each call sees only activities
        // started since the previous call, and null means none.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void browsesGroupsChannelsAndProgrammes() {
        // Group ids equal their positions; the first group has two channels and the programme list
        // starts on channelIndex 1.
        assertEquals(3, page.groupAdapter.getItemId(3));
        assertEquals(2, page.channelAdapter.getCount());
        assertEquals(1, page.expandableAdapter.channelIndex);
        select(page.groupListView, 1);
        assertEquals(3, page.channelAdapter.getCount());
        // Selecting the first channel of group 1 moves the programme list to channelIndex 2.
        select(page.channelListView, 0);
        assertEquals(2, page.expandableAdapter.channelIndex);
        click(page.groupListView, 0);
        assertEquals(2, page.channelAdapter.getCount());

        // Repeated clicks on restricted group 2 hide both lists, and the hint toasts stop at
        // AppConfig.maxRestrictedHints.
        for (int i = 0; i < 5; i++) {
            click(page.groupListView, 2);
        }
        assertEquals(View.GONE, page.channelListView.getVisibility());
        assertEquals(View.GONE, page.expandableListView.getVisibility());
        assertEquals(AppConfig.maxRestrictedHints, ShadowToast.shownToastCount());
    }

    @Test
    public void programmeRules() {
        // Channel 2 lists two days, with one programme on the first day and three on the second.
        ChannelListFragment.loadExpandable(page, 2);
        EpgListAdapter live = page.expandableAdapter;
        assertEquals(2, live.getGroupCount());
        assertEquals(1, live.getChildrenCount(0));
        assertEquals("20:00 Evening", ((TextView) live.getChildView(0, 0, false, null, page.expandableListView)
                .findViewById(R.id.epg_name)).getText().toString());
        assertEquals(3, live.getChildrenCount(1));

        ChannelListFragment.loadExpandable(page, 1);
        EpgListAdapter recorded = page.expandableAdapter;
        assertEquals(3, recorded.getGroupCount());
        // Channel 1 lists three days; with "1-0-1" selected, child 1 of day 1 gets the selected
        // playback icon and child 2 shows no icon at all.
        EpgListAdapter.selectedId = "1-0-1";
        assertEquals(R.drawable.playback, icon(recorded, 0));
        assertEquals(R.drawable.playback_selected, icon(recorded, 1));
        assertEquals(View.GONE, recorded.getChildView(1, 2, false, null, page.expandableListView)
                .findViewById(R.id.epg_icon).getVisibility());
    }

    int icon(EpgListAdapter adapter, int child) {
        // Reads the icon of a child in day 1, the day the pinned clock falls on.
        ImageView view = adapter.getChildView(1, child, false, null, page.expandableListView).findViewById(R.id.epg_icon);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsAChannelAndConfirmsARestrictedOne() {
        click(page.channelListView, 0);
        assertEquals(PlayerActivity.class.getName(), startedActivity());
        assertFalse(SopCast.session.isEmpty());

        // The third channel of group 1 needs confirmation: nothing starts until the positive
        // button, which then starts the player and unlocks access.
        click(page.groupListView, 1);
        click(page.channelListView, 2);
        assertNull(startedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PlayerActivity.class.getName(), startedActivity());
        assertTrue(SopCast.accessUnlocked);
    }

    @Test
    public void playsARecordedProgrammeOnly() {
        // With only day 1 expanded, the flat positions are day 0 at 0, day 1 at 1, and its
        // children at 2, 3 and 4, so child 1 is 3 and child 2 is 4.
        page.expandableListView.expandGroup(1);
        View midday = page.expandableAdapter.getChildView(1, 1, false, null, page.expandableListView);
        page.expandableListView.performItemClick(midday, 3, 0);
        assertEquals("1-0-1", EpgListAdapter.selectedId);
        assertEquals(PlayerActivity.class.getName(), startedActivity());
        View evening = page.expandableAdapter.getChildView(1, 2, false, null, page.expandableListView);
        // The later programme starts no player and only the midday one plays.
        page.expandableListView.performItemClick(evening, 4, 0);
        assertNull(startedActivity());
    }

    @Test
    public void longClickTogglesTheMark() {
        AdapterView.OnItemLongClickListener listener = page.channelListView.getOnItemLongClickListener();
        // Position 1 is channel id 2; a second long click removes the mark.
        listener.onItemLongClick(page.channelListView, null, 1, 1);
        assertTrue(ChannelMarks.ids.contains("2"));
        page.channelListView.getOnItemLongClickListener().onItemLongClick(page.channelListView, null, 1, 1);
        assertFalse(ChannelMarks.ids.contains("2"));
    }

    @Test
    public void dpadMovesBetweenTheLists() {
        // Right moves focus from groups to channels and then to programmes; left walks back, and
        // left on the groups clears focusArea and checks the menu button.
        assertTrue(key(page.groupListView, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(MainPages.FocusArea.CHANNEL, page.focusArea);
        key(page.channelListView, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(MainPages.FocusArea.EXPANDABLE, page.focusArea);
        key(page.expandableListView, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(MainPages.FocusArea.CHANNEL, page.focusArea);
        key(page.channelListView, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(MainPages.FocusArea.GROUP, page.focusArea);
        key(page.groupListView, KeyEvent.KEYCODE_DPAD_LEFT);
        assertNull(page.focusArea);
        assertTrue(activity.menuButton.isChecked());

        click(page.groupListView, 3);
        page.groupListView.setSelection(3);
        // setSelection takes effect on a later layout, so this waits until position 3 is really
        // selected before pressing right.
        TestApp.waitFor(() -> page.groupListView.getSelectedView() != null && page.groupListView.getSelectedItemPosition() == 3);
        for (int i = 0; i < 5; i++) {
            key(page.groupListView, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        // Pressing right on group 3 shows locked hints, capped at AppConfig.maxLockedHints.
        assertEquals(AppConfig.maxLockedHints, ShadowToast.shownToastCount());
    }
}
