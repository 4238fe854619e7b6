/*
 * Tests of the account page. Before each test they fill AccountState as a sign-in would, start and
 * sign in the app, and take the account fragment from MainFragment. They check the status, expiry
 * and remaining-time texts for several user states, the effects of logout on session, stored
 * state, pager, info text, focus and reload, and which d-pad keys the logout button consumes.
 */
package app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.client.app.store.AccountState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sopcast.android.R;
import org.sopcast.android.SopCast;
import org.sopcast.android.TestApp;

import app.channels.MainFragment;
import app.config.MainPages;
import app.config.util.TimeUtil;
import app.ui.adapter.ChannelGroupAdapter;

@RunWith(RobolectricTestRunner.class)
public class AccountPageTest {
    SopCast activity;
    MainFragment main;
    AccountFragment account;

    // what a sign-in would leave
    @Before
    public void signInAndStart() {
        AccountState.authInfo = new AccountState.AuthInfo();
        AccountState.authInfo.service = new AccountState.Service();
        AccountState.authInfo.service.name = "Service";
        AccountState.authInfo.service.reseller = "Reseller";
        AccountState.authInfo.user = new AccountState.User();
        AccountState.authInfo.user.user_name = "viewer";
        AccountState.authInfo.user.user_status = 1;
        // 75 hours left shows remain_days with 3, since 75 / 24 = 3.125 is cut to whole days.
        AccountState.authInfo.user.EndTime = System.currentTimeMillis() + 75 * 3600000L;
        activity = TestApp.start();
        TestApp.signIn();
        main = (MainFragment) activity.pagerAdapter.currentFragment;
        account = main.accountFragment;
    }

    String text(int id) {
        return ((android.widget.TextView) account.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccount() {
        assertEquals("Service", text(R.id.serviceName));
        assertEquals("Reseller", text(R.id.resellerName));
        assertEquals("viewer", text(R.id.userName));
        // Status 1 shows user_expired in the online colour.
        assertEquals(activity.getString(R.string.user_expired), text(R.id.statusText));
        assertEquals(activity.getColor(R.color.online), account.statusText.getCurrentTextColor());
        assertEquals(activity.getString(R.string.remain_days, 3), text(R.id.remainDays));

        AccountState.authInfo.user.user_status = -1;
        // 150 minutes left shows remain_hours with 2, since 2.5 hours is cut to whole hours;
        // status -1 reads as blocked.
        AccountState.authInfo.user.EndTime = System.currentTimeMillis() + 150 * 60000L;
        account.refreshAccountInfo();
        assertEquals(activity.getString(R.string.user_blocked), text(R.id.statusText));
        assertEquals(activity.getString(R.string.remain_hours, 2), text(R.id.remainDays));

        AccountState.authInfo.user.user_status = 0;
        // Status 0 turns the status red, an end time of 0 shows never, and service type 1 shows
        // month_image in place of a count.
        AccountState.authInfo.user.EndTime = 0;
        AccountState.authInfo.service.type = 1;
        account.refreshAccountInfo();
        assertEquals(Color.RED, account.statusText.getCurrentTextColor());
        assertEquals(activity.getString(R.string.never), text(R.id.expireDate));
        assertEquals(activity.getString(R.string.month_image), text(R.id.remainDays));

        AccountState.authInfo = null;
        // With no account state, refreshing keeps the texts already shown.
        account.refreshAccountInfo();
        assertEquals("Service", text(R.id.serviceName));
    }

    @Test
    public void logoutClearsTheSessionAndReloads() {
        SopCast.session.putString("url", "sop://localhost:3912/101");
        // Page 3 is opened so the test can check that logout returns the pager to page 0.
        main.pager.setCurrentItem(3);
        ChannelGroupAdapter before = activity.channelFragment.groupAdapter;
        account.logoutButton.performClick();
        assertTrue(SopCast.session.isEmpty());
        assertNull(AccountState.authInfo);
        // The default coming back shows the state key was removed.
        assertEquals(-65535, TimeUtil.getInt(MainPages.stateKey, -65535).intValue());
        assertEquals(View.GONE, account.logoutButton.getVisibility());
        assertEquals(0, main.pager.getCurrentItem());
        assertEquals("", activity.channelFragment.infoText.getText().toString());
        // Focus lands on focusHolder only after the main looper runs posted work; the reload then
        // replaces the group adapter.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.focusHolder.isFocused());
        TestApp.waitFor(() -> activity.channelFragment.groupAdapter != before);
    }

    boolean key(int keyCode) {
        // Calls the fragment's key handler directly with a key-down event on the logout button.
        return account.onKey(account.logoutButton, keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void keysOnTheLogoutButton() {
        // Down selects and focuses the button, left opens the menu, right is consumed, and enter
        // is left unhandled.
        assertTrue(key(KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(account.logoutButton.isSelected());
        assertTrue(account.logoutButton.isFocused());
        assertTrue(key(KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(activity.menuButton.isChecked());
        assertTrue(key(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertFalse(key(KeyEvent.KEYCODE_ENTER));
    }
}
