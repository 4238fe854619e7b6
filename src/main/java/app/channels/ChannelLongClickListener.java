/*
 * A long press on a channel row flips its mark in ChannelMarks, keyed by the chid as a decimal
 * string such as "42". It then reloads group groupPos so the row redraws.
 */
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
        ChannelMarks.toggle("" + ((ChannelBean) parent.getItemAtPosition(position)).getChid());
        ChannelListFragment.loadChannels(fragment, groupPos);
        // Consuming the long press keeps the list from also firing a click.
        return true;
    }
}
