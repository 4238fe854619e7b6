/*
 * Serves a fixed list of fragments to a pager by position and remembers which one is on screen.
 */
package app.channels;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> pages;
    public Fragment currentFragment;

    public MainPagerAdapter(FragmentManager fragmentManager, Fragment... pages) {
        super(fragmentManager);
        // Arrays.asList gives a fixed-size list, so pages cannot be added later.
        this.pages = Arrays.asList(pages);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated each time the pager picks its primary page, so it holds the visible fragment, or
        // null before the first call.
        currentFragment = (Fragment) object;
    }
}
