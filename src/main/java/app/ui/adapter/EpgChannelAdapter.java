/*
 * List adapter that shows the names of a fixed channel list, one row per channel.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.sopcast.android.beans.ChannelBean;

public class EpgChannelAdapter extends BaseAdapter {
    public final int groupPos;
    public final List<ChannelBean> channels;
    public final Context context;
    public final ListView listView;

    public EpgChannelAdapter(int groupPos, List<ChannelBean> channels, Context context, ListView listView) {
        this.groupPos = groupPos;
        this.channels = channels;
        this.context = context;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, not the chid.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one and inflates a new row only otherwise.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(2131427436, parent, false);
        ((TextView) row.findViewById(2131230812)).setText(channels.get(position).getName().getInit());
        // Only the name is set, so a recycled row keeps any other state from its earlier item.
        return row;
    }
}
