/*
 * Forwards a click on a list row to ChannelListFragment.playChannel. The list's adapter must hold
 * ChannelBean items, since the row item is cast to one.
 */
package app.channels;

import android.view.View;
import android.widget.AdapterView;

import org.sopcast.android.beans.ChannelBean;

public class ChannelClickListener implements AdapterView.OnItemClickListener {
    public final ChannelListFragment fragment;

    public ChannelClickListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.playChannel((ChannelBean) parent.getItemAtPosition(position));
    }
}
