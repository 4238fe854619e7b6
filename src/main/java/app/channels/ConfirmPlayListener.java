/*
 * OK handler of the access prompt: sets the shared SopCast.accessUnlocked flag, then plays the
 * channel given at construction.
 */
package app.channels;

import android.content.DialogInterface;

import org.sopcast.android.SopCast;
import org.sopcast.android.beans.ChannelBean;

public class ConfirmPlayListener implements DialogInterface.OnClickListener {
    public final ChannelListFragment fragment;
    public final ChannelBean channel;

    public ConfirmPlayListener(ChannelListFragment fragment, ChannelBean channel) {
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set before playChannel so the flag is already true when it runs.
        SopCast.accessUnlocked = true;
        fragment.playChannel(channel);
    }
}
