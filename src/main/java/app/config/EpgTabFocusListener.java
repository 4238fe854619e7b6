/*
 * Does for the EPG tab what the channel tab listener does for its tab, but without a fragment
 * refresh. Gaining focus marks the tab and shows the navigation if hidden, then either moves focus
 * to focusHolder or selects the EPG page and shows its container. Losing focus restores the tab
 * background.
 */
package app.config;

import android.view.View;
import android.widget.RelativeLayout;

import org.sopcast.android.SopCast;

import app.config.util.TimeUtil;

/**
 * EPG标签获得焦点时切换到EPG页
 */
public class EpgTabFocusListener implements View.OnFocusChangeListener {

    public final SopCast sopCast;

    public EpgTabFocusListener(final SopCast sopCast) {
        this.sopCast = sopCast;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        new StringBuilder().append("").append(Logger.text("")).append(hasFocus)
                .toString();
        if (hasFocus) {
            sopCast.epgTab.setBackgroundResource(2131492960);
            if (!SopCast.navShown) {
                SopCast.showNav(sopCast);
            }
            // Only a stored value of zero opens the page; the non-zero default sends focus to
            // focusHolder when nothing is stored.
            if (TimeUtil.getInt(MainPages.stateKey, -65535).intValue() != 0) {
                sopCast.focusHolder.requestFocus();
            } else {
                sopCast.viewPager.setCurrentItem(MainPages.epgPage);
                RelativeLayout containerLayout = sopCast.epgFragment.containerLayout;
                // A null container layout counts as visible, so nothing is changed then.
                int visibility = containerLayout != null ? containerLayout.getVisibility() : View.VISIBLE;
                if (visibility != View.VISIBLE) {
                    sopCast.epgFragment.setContainerVisibility(View.VISIBLE);
                }
            }
        } else {
            sopCast.epgTab.setBackgroundResource(2131492959);
        }
    }
}
