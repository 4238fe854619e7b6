/*
 * On a group click, reloads that group's channels, using the row's item id as the group key, as
 * GroupListAdapter supplies it.
 */
package app.channels;

import android.view.View;
import android.widget.AdapterView;

public class GroupClickListener implements AdapterView.OnItemClickListener {
    public final ChannelListFragment fragment;

    public GroupClickListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelListFragment.loadChannels(fragment, (int) id);
    }
}
