/*
 * Handles focus on the search tab in the same way as the channel tab. Gaining focus shows the
 * navigation if hidden and marks the tab, then either moves focus to focusHolder or selects the
 * search page. In the second case it refreshes the search fragment and makes its content visible.
 * Losing focus restores the tab background.
 */
package app.config;

import android.view.View;
import android.widget.RelativeLayout;

import org.sopcast.android.SopCast;

import app.config.util.TimeUtil;

/**
 * 搜索标签获得焦点时切换到搜索页
 */
public class SearchTabFocusListener implements View.OnFocusChangeListener {

    public final SopCast sopCast;

    public SearchTabFocusListener(final SopCast sopCast) {
        this.sopCast = sopCast;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        new StringBuilder().append("").append(Logger.text("")).append(hasFocus)
                .toString();
        if (hasFocus) {
            if (!SopCast.navShown) {
                SopCast.showNav(sopCast);
            }
            sopCast.searchTab.setBackgroundResource(2131492893);
            // The non-zero default means a missing state also sends focus to focusHolder.
            if (TimeUtil.getInt(MainPages.stateKey, -65535).intValue() != 0) {
                sopCast.focusHolder.requestFocus();
            } else {
                sopCast.viewPager.setCurrentItem(MainPages.searchPage);
                sopCast.searchFragment.refresh();
                RelativeLayout contentLayout = sopCast.searchFragment.contentLayout;
                // A null layout is treated as visible, so setContentVisibility is not called.
                int visibility = contentLayout != null ? contentLayout.getVisibility() : View.VISIBLE;
                if (visibility != View.VISIBLE) {
                    sopCast.searchFragment.setContentVisibility(View.VISIBLE);
                }
            }
        } else {
            sopCast.searchTab.setBackgroundResource(2131492892);
        }
    }
}
