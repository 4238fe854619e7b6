/*
 * List adapter over a map of groups, shown in ascending key order, with each row's id equal to its
 * group key.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;

import org.sopcast.android.beans.Group;

public class GroupListAdapter extends BaseAdapter {
    public final Context context;
    public final HashMap<Integer, Group> groups;
    public final ListView listView;
    public final Integer[] keys;

    public GroupListAdapter(Context context, HashMap<Integer, Group> groups, ListView listView) {
        this.context = context;
        this.groups = groups;
        this.listView = listView;
        // The keys are copied once here, so groups added to the map later do not appear.
        keys = groups.keySet().toArray(new Integer[0]);
        // Sorting fixes the row order, e.g. keys {5, 0, 2} become rows 0, 2, 5, so position 1 maps
        // to key 2.
        Arrays.sort(keys);
    }

    @Override
    public int getCount() {
        return keys.length;
    }

    @Override
    public Object getItem(int position) {
        return groups.get(keys[position]);
    }

    @Override
    public long getItemId(int position) {
        return keys[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(2131427439, parent, false);
        Group group = groups.get(keys[position]);
        ((TextView) row.findViewById(2131230918)).setText(group.name);
        // the group type: -5 marks a locked group
        row.setTag(group.type);
        return row;
    }
}
