/*
 * Shows the signed-in account's service, reseller, user name, status, expiry and contact details,
 * all read from the shared AccountState.authInfo, and offers a logout button. onCreateView binds
 * the views and applies the AppConfig visibility switches. onResume sets the ready flag and fills
 * the views; refreshAccountInfo is public but does nothing until that first resume. Logout clears
 * caches, the session, group data and auth info, then moves the host activity back to the account
 * page and reloads the channel list. D-pad keys either keep focus on the logout button or hand it
 * to the activity's menu button.
 */
package app.ui.account;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.config.AppConfig;
import app.config.Logger;
import app.config.MainPages;
import com.client.app.store.AccountState;
import app.cache.GroupCache;
import app.channels.BaseFragment;
import app.channels.MainFragment;
import app.config.util.TimeUtil;

import com.lzy.okgo.db.CacheManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.sopcast.android.R;
import org.sopcast.android.SopCast;

public class AccountFragment extends BaseFragment implements View.OnKeyListener, View.OnClickListener {

    public Button logoutButton;
    public TextView serviceName;
    public TextView resellerName;
    public TextView userName;
    public TextView statusText;
    public TextView expireDate;
    public TextView remainDays;
    public TextView telephone;
    public TextView website;
    public RelativeLayout containerLayout;
    /**
     * Stays false until the first onResume, which comes after onCreateView has bound the view
     * fields.
     */
    public boolean ready = false;

    @Override
    public void onResume() {
        super.onResume();
        ready = true;
        Logger.log("");
        Logger.log("");
        refreshAccountInfo();
    }

    public void refreshAccountInfo() {
        Logger.log("");
        Logger.log("");
        // Calls made before the first resume are dropped, so the view fields are never written
        // while still null.
        if (!ready) {
            Logger.log("");
            Logger.log("");
            return;
        }

        // With no auth info or no service there is nothing to show, and the views keep whatever
        // text they already had.
        if (AccountState.authInfo == null || AccountState.authInfo.service == null) {
            return;
        }

        serviceName.setText(AccountState.authInfo.service.name);
        resellerName.setText(AccountState.authInfo.service.reseller);
        // The status color starts as the online color; only status 0 switches it to red below.
        statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.online));
        if (AccountState.authInfo.user != null) {
            // Every occurrence of AppConfig.userNamePrefix is removed from the shown name, so with
            // a prefix "ab" the name "ab1234" shows as "1234".
            if (AccountState.authInfo.user.user_name != null)
                userName.setText(AccountState.authInfo.user.user_name.replace(AppConfig.userNamePrefix, ""));

            userName.setSelected(true);
            // Any status other than -1 or 0 shows as expired in the online color; -1 shows as
            // blocked, and 0 shows as unknown in red.
            String userStatus = getResources().getString(R.string.user_expired);
            int status = AccountState.authInfo.user.user_status;
            if (status == -1) {
                userStatus = getResources().getString(R.string.user_blocked);
            } else if (status == 0) {
                userStatus = getResources().getString(R.string.user_unknown);
                statusText.setTextColor(Color.RED);
            }
            statusText.setText(userStatus);
            // An EndTime of zero or less means no expiry, so the never text is shown instead of a
            // date and a countdown.
            if (AccountState.authInfo.user.EndTime > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat(Logger.log(""), Locale.getDefault());
                expireDate.setText(sdf.format(AccountState.authInfo.user.EndTime));
                // hours left until expiry, measured against the corrected clock
                long hours = (AccountState.authInfo.user.EndTime - (System.currentTimeMillis() + TimeUtil.timeOffset)) / 3600 / 1000;
                // EndTime is in milliseconds and the integer division truncates, so 50 hours left
                // gives days 2 and hoursLeft 2; a past EndTime gives negative values, which are
                // clamped to zero below.
                int days = (int) (hours / 24);
                int hoursLeft = (int) (hours % 24);
                if (days < 0) days = 0;
                if (hoursLeft < 0) hoursLeft = 0;
                // With under a day left the hours are shown instead; 5 hours left shows the hours
                // string with 5, and an expired account shows 0 hours.
                if (days == 0) {
                    remainDays.setText(String.format(getString(R.string.remain_hours), hoursLeft));
                } else {
                    remainDays.setText(String.format(getString(R.string.remain_days), days));
                }
            } else {
                expireDate.setText(getResources().getString(R.string.never));
            }
        }
        // Service type 1 overrides any remaining-time text set above, and this also applies when
        // there is no user.
        if (AccountState.authInfo.service.type == 1) {
            remainDays.setText(getResources().getString(R.string.month_image));
        }
        telephone.setText(AccountState.authInfo.service.telephone);
        website.setText(AccountState.authInfo.service.website);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating without a parent means the layout params on the XML root are not applied
        // against the container.
        View view = inflater.inflate(R.layout.activity_account, null);
        logoutButton = view.findViewById(R.id.logout);

        logoutButton.setOnClickListener(this);
        logoutButton.setOnKeyListener(this);

        serviceName = view.findViewById(R.id.serviceName);
        resellerName = view.findViewById(R.id.resellerName);
        userName = view.findViewById(R.id.userName);
        statusText = view.findViewById(R.id.statusText);
        expireDate = view.findViewById(R.id.expireDate);
        remainDays = view.findViewById(R.id.remainDays);
        telephone = view.findViewById(R.id.telephone);
        website = view.findViewById(R.id.website);
        containerLayout = view.findViewById(R.id.root_container);

        // When account info is hidden the container is gone, but the views are still bound, so
        // refreshAccountInfo never meets null views.
        if (!AppConfig.accountInfoVisible) {
            containerLayout.setVisibility(View.GONE);
        }
        // With logout disabled the service name takes focus and key handling instead, so D-pad
        // left still reaches the menu from this page.
        if (!AppConfig.logoutEnabled) {
            logoutButton.setVisibility(View.GONE);
            serviceName.setFocusable(true);
            serviceName.setOnKeyListener(this);
        }
        return view;
    }

    /**
     * Acts only when logout is enabled and the button exists: true shows the button, false hides
     * it, and a button already in the requested state is left alone.
     */
    public void setButtonVisible(boolean status) {
        if (AppConfig.logoutEnabled && logoutButton != null && logoutButton.getVisibility() != View.VISIBLE && status)
            logoutButton.setVisibility(View.VISIBLE);
        if (AppConfig.logoutEnabled && logoutButton != null && logoutButton.getVisibility() == View.VISIBLE && !status)
            logoutButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logout) {
            // Cached responses, the session, group data and auth info are cleared first, so the
            // reload below starts from a logged-out state.
            CacheManager.getInstance().clear();
            SopCast.session.clear();
            GroupCache.data = null;
            AccountState.authInfo = null;
            // TimeUtil state is cleared for each main page and then as a whole.
            TimeUtil.clear(MainPages.homePage);
            TimeUtil.clear(MainPages.searchPage);
            TimeUtil.clear(MainPages.livePage);
            TimeUtil.clear(MainPages.vodPage);
            TimeUtil.clear(MainPages.settingsPage);
            TimeUtil.clearAll();
            // The casts assume the host activity is the app's main activity class and that its
            // adapter's current fragment is a MainFragment; otherwise they throw
            // ClassCastException.
            SopCast sopCast = (SopCast) getActivity();
            // The handler message is only queued, so it runs after the page switch and reload
            // below.
            SopCast.mainHandler.sendEmptyMessage(83);
            sopCast.mainPager.setCurrentItem(MainPages.accountPage);
            MainFragment fragment = (MainFragment) sopCast.pagerAdapter.currentFragment;
            fragment.accountFragment.setButtonVisible(false);
            fragment.pager.setCurrentItem(0);
            fragment.channelFragment.reload();
            fragment.channelFragment.infoText.setText("");
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        final int id = v.getId();
        // Only the first down press counts; held-key repeats and key-up events go to the base
        // handler.
        final boolean down = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (down) {
            switch (id) {
                // Up and down on the logout button are consumed and keep focus on it, so focus
                // cannot leave the button vertically.
                case R.id.logout:
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            logoutButton.requestFocus();
                            logoutButton.setSelected(true);
                            return true;
                    }
                    // other keys on the logout button fall through to the shared handling
                default:
                    // Left moves focus to the activity's menu button and checks it, and right is
                    // consumed so focus goes no further; the logout button reaches this by falling
                    // through.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            SopCast sopCast = (SopCast) getActivity();
                            sopCast.menuButton.requestFocus();
                            sopCast.menuButton.setChecked(true);
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            return true;
                    }
            }
        }
        // Unhandled keys, repeats and key-ups go to BaseFragment's onKey.
        return super.onKey(v, keyCode, event);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
