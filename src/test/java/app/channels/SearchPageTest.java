/*
 * Tests of the search page driven through the on-screen keyboard with synthetic touches. They
 * cover key highlight and preview while a key is pressed, typing that filters the results, delete
 * and the long-press clear, and refresh rebuilding the results from the cached channels while
 * keeping the query.
 */
package app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sopcast.android.R;
import org.sopcast.android.SopCast;
import org.sopcast.android.TestApp;
import org.sopcast.android.beans.ChannelBean;

import app.cache.GroupCache;

@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {
    SopCast activity;
    SearchFragment page;

    @Before
    public void start() {
        activity = TestApp.start();
        page = activity.searchFragment;
    }

    View key(String label) {
        // There is no bound on the loop: an unknown label runs past the last key, where getChildAt
        // returns null and the loop throws.
        for (int i = 0; ; i++) {
            TextView key = (TextView) page.keyboard.keys.getChildAt(i);
            if (key.getText().toString().equals(label)) {
                return key;
            }
        }
    }

    void touch(View key, int action, long time) {
        // The event time is the only timing input, so a test controls a press's length exactly:
        // 100 ms after the down is a short tap, 600 ms counts as a long press.
        key.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 0, 0, 0));
    }

    void tap(String label) {
        touch(key(label), MotionEvent.ACTION_DOWN, 0);
        touch(key(label), MotionEvent.ACTION_UP, 100);
    }

    int color(View key) {
        return ((ColorDrawable) key.getBackground()).getColor();
    }

    String query() {
        return page.queryText.getText().toString();
    }

    void waitForResults(int count) {
        TestApp.waitFor(() -> page.adapter.getItemCount() == count);
    }

    @Test
    public void typingShowsTheKeyAndFiltersTheResults() {
        touch(key("S"), MotionEvent.ACTION_DOWN, 0);
        // While pressed, the key turns white_2_30 and the preview shows its label; release
        // restores blur_dark.
        assertEquals(activity.getColor(R.color.white_2_30), color(key("S")));
        assertEquals("S", page.keyboard.preview.getText().toString());
        touch(key("S"), MotionEvent.ACTION_UP, 100);
        assertEquals(activity.getColor(R.color.blur_dark), color(key("S")));
        tap("P");
        assertEquals("SP", query());
        // "SP" leaves two results, both named starting with "Sport".
        waitForResults(2);
        for (ChannelBean channel : page.adapter.channels) {
            assertTrue(channel.getName().getInit().startsWith("Sport"));
        }
    }

    @Test
    public void deleteRemovesALetterAndALongPressClears() {
        String delete = activity.getString(R.string.delete);
        tap("N");
        tap("E");
        tap("W");
        tap(delete);
        assertEquals("NE", query());
        // "NE" matches three channels; a move at 600 ms turns the delete press into a long press
        // and clears the query before release, after which all six channels return.
        waitForResults(3);
        touch(key(delete), MotionEvent.ACTION_DOWN, 0);
        touch(key(delete), MotionEvent.ACTION_MOVE, 600);
        assertEquals("", query());
        touch(key(delete), MotionEvent.ACTION_UP, 700);
        waitForResults(6);
    }

    @Test
    public void refreshRebuildsFromTheLoadedChannelsAndKeepsTheQuery() {
        tap("O");
        tap("N");
        tap("E");
        waitForResults(2);
        // Dropping channel 6 from the cache and refreshing leaves "ONE" matching only "News One".
        GroupCache.channels.remove(6);
        page.refresh();
        waitForResults(1);
        assertEquals("News One", page.adapter.channels.get(0).getName().getInit());
    }
}
