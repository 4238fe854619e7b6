/*
 * Builds a dialog listing a channel's sources and plays the one the user chooses.
 */
package app.config.dialog.channel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.sopcast.android.SopCast;
import org.sopcast.android.beans.ChannelBean;

public class ChannelDialog {
    public final Context context;

    public ChannelDialog(Context context) {
        this.context = context;
    }

    // lists the channel's source addresses; choosing one plays it
    public AlertDialog create(final ChannelBean channel) {
        // One entry per source in list order, so which = 1 picks the second source's address. A
        // channel without sources gives an empty list.
        final String[] addresses = new String[channel.getSources().size()];
        for (int i = 0; i < addresses.length; i++) {
            addresses[i] = channel.getSources().get(i).getAddress();
        }
        return new AlertDialog.Builder(context)
                .setTitle(channel.getName().getInit())
                .setItems(addresses, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The address comes from the array built at create time; the chid and name
                        // are read from the channel when the item is tapped.
                        SopCast.play(channel.getChid(), addresses[which], channel.getName().getInit());
                    }
                })
                .create();
    }
}
