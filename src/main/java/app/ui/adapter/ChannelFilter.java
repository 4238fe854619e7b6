/*
 * Filter for the channel adapter that matches names case-insensitively across all loaded channels,
 * not just the adapter's current list.
 */
package app.ui.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.sopcast.android.beans.ChannelBean;

import app.cache.GroupCache;

public class ChannelFilter extends Filter {
    public final ChannelListAdapter adapter;

    public ChannelFilter(ChannelListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence text) {
        // Null text becomes "", which every name contains, so the filter then returns all
        // channels.
        String query = text == null ? "" : text.toString().toLowerCase(Locale.ROOT);
        List<ChannelBean> found = new ArrayList<>();
        if (GroupCache.channels != null) {
            for (ChannelBean channel : GroupCache.channels.values()) {
                // Substring match on lower-cased names, e.g. "news" matches "Sky News HD".
                if (channel.getName().getInit().toLowerCase(Locale.ROOT).contains(query)) {
                    found.add(channel);
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence text, FilterResults results) {
        // Replaces the adapter's list outright and redraws it.
        adapter.channels = (List<ChannelBean>) results.values;
        adapter.notifyDataSetChanged();
    }
}
