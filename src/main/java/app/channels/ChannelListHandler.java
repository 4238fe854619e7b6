/*
 * Dispatches list messages on the given looper: code 2 reloads the channels of group arg1, and
 * code 3 loads the expandable list for arg1. These are the codes GroupSelectedListener and
 * ChannelSelectedListener post.
 */
package app.channels;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ChannelListHandler extends Handler {
    public final ChannelListFragment fragment;

    public ChannelListHandler(ChannelListFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            ChannelListFragment.loadChannels(fragment, msg.arg1);
        } else if (msg.what == 3) {
            ChannelListFragment.loadExpandable(fragment, msg.arg1);
        }
    }
}
