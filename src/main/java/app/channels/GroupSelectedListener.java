/*
 * Records the focused group row and posts code 2 with the row id to ChannelListFragment.handler.
 */
package app.channels;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

public class GroupSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ChannelListFragment fragment;

    public GroupSelectedListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.groupFocusView = view;
        // Removing pending code-2 messages first means only the latest selection's channels are
        // loaded during fast scrolling.
        ChannelListFragment.handler.removeMessages(2);
        ChannelListFragment.handler.sendMessage(Message.obtain(ChannelListFragment.handler, 2, (int) id, 0));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
