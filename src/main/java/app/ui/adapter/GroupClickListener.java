/*
 * A tap on a group card opens the group's options when the group has restrictedAccess and
 * SopCast.accessUnlocked is false. Any other group, or any group after unlocking, is checked
 * directly.
 */
package app.ui.adapter;

import android.view.View;

import org.sopcast.android.SopCast;

public class GroupClickListener implements View.OnClickListener {
    public final ChannelGroupAdapter adapter;
    public final int groupId;
    public final ChannelGroupAdapter.GroupViewHolder holder;

    public GroupClickListener(ChannelGroupAdapter adapter, int groupId, ChannelGroupAdapter.GroupViewHolder holder) {
        this.adapter = adapter;
        this.groupId = groupId;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.groups.get(groupId).restrictedAccess && !SopCast.accessUnlocked) {
            adapter.showGroupOptions(holder, groupId);
        } else {
            adapter.check(holder.getAdapterPosition());
        }
    }
}
