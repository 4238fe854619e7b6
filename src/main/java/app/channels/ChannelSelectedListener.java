/*
 * Tracks the focused channel row and asks ChannelListFragment.handler, with code 3, to load
 * programme data for that channel's EPG id.
 */
package app.channels;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import org.sopcast.android.beans.ChannelBean;

public class ChannelSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ChannelListFragment fragment;

    public ChannelSelectedListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.channelFocusView = view;
        int epgId = ((ChannelBean) parent.getItemAtPosition(position)).getEpgId();
        // Drops a request that is still pending first, so quick scrolling through rows leaves only
        // the newest epgId queued.
        ChannelListFragment.handler.removeMessages(3);
        ChannelListFragment.handler.sendMessage(Message.obtain(ChannelListFragment.handler, 3, epgId, 0));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
