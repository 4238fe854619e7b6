/*
 * A tap on a channel card checks it in the adapter, then opens the channel dialog with the name
 * and channel captured at bind time.
 */
package app.ui.adapter;

import android.view.View;

import org.sopcast.android.beans.ChannelBean;

public class ChannelClickListener implements View.OnClickListener {
    public final ChannelListAdapter adapter;
    public final ChannelListAdapter.ChannelViewHolder holder;
    public final String name;
    public final ChannelBean channel;

    public ChannelClickListener(ChannelListAdapter adapter, ChannelListAdapter.ChannelViewHolder holder, String name, ChannelBean channel) {
        this.adapter = adapter;
        this.holder = holder;
        this.name = name;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it follows any moves since binding.
        adapter.check(holder.getAdapterPosition());
        ChannelListAdapter.showDialog(adapter, name, channel);
    }
}
