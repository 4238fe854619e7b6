/*
 * Host page holding a ViewPager with four tabs. It builds the channel, EPG, search and account
 * fragments when constructed and gives the first three to the SopCast activity on attach. It hands
 * the pager to the activity on view creation, so the activity can reach all of them directly.
 */
package app.channels;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.sopcast.android.R;
import org.sopcast.android.SopCast;

import app.ui.account.AccountFragment;

public class MainFragment extends BaseFragment {
    public ChannelFragment channelFragment = new ChannelFragment();
    public ChannelListFragment epgFragment = new ChannelListFragment();
    public SearchFragment searchFragment = new SearchFragment();
    public AccountFragment accountFragment = new AccountFragment();
    // the tab pager: channel, EPG, search and account pages
    public ViewPager pager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a SopCast; any other context throws ClassCastException here.
        SopCast sopCast = (SopCast) context;
        sopCast.channelFragment = channelFragment;
        sopCast.epgFragment = epgFragment;
        sopCast.searchFragment = searchFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = (ViewPager) inflater.inflate(R.layout.fragment_main, container, false);
        // A limit of 3 besides the current page keeps all four pages' views alive, so calls such
        // as refresh reach views that already exist.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(new MainPagerAdapter(getChildFragmentManager(),
                channelFragment, epgFragment, searchFragment, accountFragment));
        ((SopCast) getActivity()).viewPager = pager;
        return pager;
    }
}
