/*
 * Handles focus on the channel tab. Gaining focus shows the navigation if it is hidden, marks the
 * tab and sets focusArea. It then either hands focus to focusHolder, or opens the channel page,
 * refreshes the channel fragment and makes its content visible. Losing focus swaps the tab back to
 * its other background.
 */
package app.config;

import android.view.View;
import android.widget.RelativeLayout;

import org.sopcast.android.SopCast;

import app.config.util.TimeUtil;

/**
 * 频道标签获得焦点时切换到频道页
 */
public class ChannelTabFocusListener implements View.OnFocusChangeListener {

    public final SopCast sopCast;

    public ChannelTabFocusListener(final SopCast sopCast) {
        this.sopCast = sopCast;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        new StringBuilder().append("").append(Logger.text("")).append(hasFocus)
                .append(Logger.text("")).append(SopCast.focusArea).toString();

        if (hasFocus) {
            if (!SopCast.navShown) {
                SopCast.showNav(sopCast);
            }
            sopCast.channelTab.setBackgroundResource(2131492916);
            SopCast.focusArea = 100;
            // The default -65535 is non-zero, so when no state is stored, focus also goes to
            // focusHolder instead of opening the page.
            if (TimeUtil.getInt(MainPages.stateKey, -65535).intValue() != 0) {
                sopCast.focusHolder.requestFocus();
            } else {
                sopCast.viewPager.setCurrentItem(MainPages.channelPage);
                sopCast.channelFragment.refresh();
                RelativeLayout contentLayout = sopCast.channelFragment.contentLayout;
                // A null content layout counts as visible, so setContentVisibility is skipped in
                // that case.
                int visibility = contentLayout != null ? contentLayout.getVisibility() : View.VISIBLE;
                if (visibility != View.VISIBLE) {
                    sopCast.channelFragment.setContentVisibility(View.VISIBLE);
                }
            }
        } else {
            sopCast.channelTab.setBackgroundResource(2131492915);
        }
    }
}
