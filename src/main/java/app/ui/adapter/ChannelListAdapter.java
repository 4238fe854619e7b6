/*
 * Shows channels as logo-and-name rows and opens a source dialog for a channel. Binding loads the
 * row's large logo through Glide and highlights the checked row only while focusIndex is
 * non-negative. Click and long-click listeners receive the adapter and the channel, and showDialog
 * is a static entry point to showChannelDialog. A single static ChannelDialog is reset by each new
 * adapter, and getFilter supplies a ChannelFilter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import a.b.g.s;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import org.sopcast.android.beans.ChannelBean;

import app.config.Logger;
import app.config.MainPages;
import app.config.cache.ChannelMarks;
import app.config.dialog.channel.ChannelDialog;

public class ChannelListAdapter extends SelectableAdapter implements Filterable {

    public static final String logTag = Logger.text("");

    public Context context;
    public List<ChannelBean> channels;
    public int selectedPosition;
    /**
     * Shared by all instances. It is created lazily in showChannelDialog and cleared by every
     * constructor, so a new list never reuses the previous list's dialog.
     */
    public static ChannelDialog dialog;

    public ChannelListAdapter(final List<ChannelBean> allChannels, final Context context, int selectedPosition) {
        super(context, MainPages.Lists.channelType);
        this.context = context;
        this.channels = allChannels;
        this.selectedPosition = selectedPosition;
        ChannelListAdapter.dialog = null;
    }

    public static void showDialog(ChannelListAdapter adapter, String channelName, ChannelBean channel) {
        adapter.showChannelDialog(channelName, channel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(this.context).inflate(2131427436, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;

        new StringBuilder().append("").append(position).append("")
                .append(this.checkedPosition).append("").append(focusIndex).toString();

        boolean selected = position == this.checkedPosition;

        // The logo highlight needs both the checked row and focusIndex >= 0; a checked row without
        // focus is only setSelected.
        boolean focused = selected && focusIndex >= 0;

        channelViewHolder.itemView.setSelected(selected);

        ChannelBean channel = this.channels.get(position);
        String channelName = channel.getName().getInit();
        String imageUrl = channel.getLogo().getImage().getBig();

        // The chid is compared as a string, so ChannelMarks.ids must hold the string form of each
        // id.
        if (ChannelMarks.ids.contains("" + this.channels.get(position).getChid())) {
            channelName = "" + channelName;
        }

        channelViewHolder.nameText.setText(channelName);
        // The background is cleared in the else branch because a recycled holder may still carry
        // the highlight from another position.
        if (focused) {
            channelViewHolder.logoView.setBackgroundResource(2131492961);
        } else {
            channelViewHolder.logoView.setBackgroundResource(0);
        }
        // Glide shows the placeholder while loading and the error image if loading fails. With
        // RESULT it caches the transformed image on disk rather than the source.
        DrawableTypeRequest<String> load = Glide.with(this.context).load(imageUrl);
        load.placeholder(2131492904);
        load.diskCacheStrategy(DiskCacheStrategy.RESULT);
        load.error(2131492903);

        load.into(channelViewHolder.logoView);

        channelViewHolder.itemView.setOnLongClickListener(new ChannelLongClickListener(this, channel, position));

        channelViewHolder.itemView.setOnClickListener(new ChannelClickListener(this, channelViewHolder, channelName, channel));
    }

    public final void showChannelDialog(String channelName, ChannelBean channel) {
        // Channels with a null or empty source list open no dialog. Otherwise the shared dialog is
        // built on first use, and create(channel) fills it for this channel on every call.
        if (channel != null && channel.getSources() != null && channel.getSources().size() >= 1) {
            if (ChannelListAdapter.dialog == null) {
                Logger.text("");
                ChannelListAdapter.dialog = new ChannelDialog(this.context);
            } else {
                Logger.text("");
            }
            ChannelListAdapter.dialog.create(channel).show();
        }
    }

    @Override
    public int getItemCount() {
        return this.channels.size();
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoView;
        public TextView nameText;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            this.logoView = itemView.findViewById(2131230939);
            this.nameText = itemView.findViewById(2131230812);
            s.a(itemView, 3, 2);
        }
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new ChannelFilter bound to this adapter.
        return new ChannelFilter(this);
    }
}
