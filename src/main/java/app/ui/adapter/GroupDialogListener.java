/*
 * Confirming the dialog unlocks restricted groups app-wide through the shared flag, then checks
 * the group's card at its current position.
 */
package app.ui.adapter;

import android.content.DialogInterface;

import org.sopcast.android.SopCast;

public class GroupDialogListener implements DialogInterface.OnClickListener {
    public final ChannelGroupAdapter adapter;
    public final ChannelGroupAdapter.GroupViewHolder holder;
    public final int groupId;

    public GroupDialogListener(ChannelGroupAdapter adapter, ChannelGroupAdapter.GroupViewHolder holder, int groupId) {
        this.adapter = adapter;
        this.holder = holder;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SopCast.accessUnlocked = true;
        adapter.check(holder.getAdapterPosition());
    }
}
