/*
 * A long press toggles the channel's mark in ChannelMarks and redraws only that card.
 */
package app.ui.adapter;

import android.view.View;

import org.sopcast.android.beans.ChannelBean;

import app.config.cache.ChannelMarks;

public class ChannelLongClickListener implements View.OnLongClickListener {
    public final ChannelListAdapter adapter;
    public final ChannelBean channel;
    public final int position;

    public ChannelLongClickListener(ChannelListAdapter adapter, ChannelBean channel, int position) {
        this.adapter = adapter;
        this.channel = channel;
        // Captured at bind time, so it names the row as it was then.
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        ChannelMarks.toggle("" + channel.getChid());
        adapter.notifyItemChanged(position);
        // Consuming the event stops a click from following.
        return true;
    }
}
