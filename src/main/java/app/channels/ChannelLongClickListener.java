package app.channels;

import android.view.View;
import android.widget.AdapterView;

import org.sopcast.android.beans.ChannelBean;

import app.config.cache.ChannelMarks;

public class ChannelLongClickListener implements AdapterView.OnItemLongClickListener {
    public final ChannelListFragment fragment;
    public final int groupPos;

    public ChannelLongClickListener(ChannelListFragment fragment, int groupPos) {
        this.fragment = fragment;
        this.groupPos = groupPos;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String channelId = "" + ((ChannelBean) parent.getItemAtPosition(position)).getChid();
        if (!ChannelMarks.ids.remove(channelId)) {
            ChannelMarks.ids.add(channelId);
        }
        ChannelListFragment.loadChannels(fragment, groupPos);
        return true;
    }
}
