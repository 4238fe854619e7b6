/*
 * Robolectric tests of the channel page against the stub server. They cover the icons in the group
 * grid, the confirmation dialog for a restricted group, the source dialog that starts the player
 * with the chosen address, toggling a mark with a long click, and reloading. Every test starts the
 * app fresh and reaches grid items through helpers that wait for the RecyclerView to bind them.
 */
package app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.sopcast.android.R;
import org.sopcast.android.SopCast;
import org.sopcast.android.TestApp;

import app.cache.GroupCache;
import app.config.cache.ChannelMarks;
import app.ui.adapter.ChannelGroupAdapter;

@RunWith(RobolectricTestRunner.class)
public class ChannelPageTest {
    SopCast activity;
    ChannelFragment page;

    @Before
    public void start() {
        activity = TestApp.start();
        page = activity.channelFragment;
    }

    View item(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null until layout has bound that position, so
        // this polls first.
        TestApp.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    int image(int position, int viewId) {
        // Compares drawable resource ids through Robolectric's record of the resource each
        // drawable was created from.
        return shadowOf(((ImageView) item(page.groupGrid, position).findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    AlertDialog clickForDialog(View view) {
        view.performClick();
        // Idling the main looper runs the click's posted work, so the dialog exists before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void groupGridShowsIconsAndTheCheckedGroupsChannels() {
        // Group 0 has no icon, group 2 shows the locked icon and group 3 the special icon;
        // clicking group 1 loads its three channels and focuses its arrow.
        assertEquals(View.GONE, item(page.groupGrid, 0).findViewById(R.id.group_icon).getVisibility());
        assertEquals(R.drawable.group_locked, image(2, R.id.group_icon));
        assertEquals(R.drawable.group_special, image(3, R.id.group_icon));
        assertEquals(R.drawable.group_arrow, image(0, R.id.group_arrow));
        item(page.groupGrid, 1).performClick();
        TestApp.waitFor(() -> page.channelAdapter.getItemCount() == 3);
        assertEquals(R.drawable.group_arrow_focused, image(1, R.id.group_arrow));
    }

    @Test
    public void restrictedGroupAsksFirst() {
        AlertDialog dialog = clickForDialog(item(page.groupGrid, 2));
        assertTrue(dialog.isShowing());
        // Declining keeps access locked and leaves the first group's two channels in the list.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SopCast.accessUnlocked);
        assertEquals(2, page.channelAdapter.getItemCount());

        // Accepting loads the restricted group's single channel and swaps its icon to unlocked.
        clickForDialog(item(page.groupGrid, 2)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> page.channelAdapter.getItemCount() == 1);
        assertTrue(SopCast.accessUnlocked);
        assertEquals(R.drawable.group_unlocked, image(2, R.id.group_icon));
    }

    @Test
    public void channelDialogPlaysTheChosenSource() {
        AlertDialog dialog = clickForDialog(item(page.channelGrid, 0));
        // The first channel has two sources; choosing the second reaches SopCast.play, whose
        // started intent carries that source's address.
        assertEquals(2, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sop://localhost:3912/102", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        item(page.groupGrid, 1).performClick();
        TestApp.waitFor(() -> page.channelAdapter.getItemCount() == 3);
        // A channel in another group reopens the same dialog object rather than a new one.
        assertSame(dialog, clickForDialog(item(page.channelGrid, 1)));
    }

    @Test
    public void longClickMarksAndUnmarks() {
        item(page.channelGrid, 0).performLongClick();
        // Marks are kept as channel id strings, so channel 1 appears as "1".
        assertTrue(ChannelMarks.ids.contains("1"));
        item(page.channelGrid, 0).performLongClick();
        assertFalse(ChannelMarks.ids.contains("1"));
    }

    @Test
    public void reloadReadsTheServerAgain() {
        ChannelGroupAdapter before = page.groupAdapter;
        // Clearing the cache makes reload fetch again; the wait ends when a new group adapter
        // replaces the old one, which holds the stub's four groups.
        GroupCache.data = null;
        page.reload();
        TestApp.waitFor(() -> page.groupAdapter != before);
        assertEquals(4, GroupCache.data.size());
    }
}
