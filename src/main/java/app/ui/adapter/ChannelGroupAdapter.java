/*
 * Shows channel groups as RecyclerView rows ordered by group id. The constructor copies the
 * SparseArray keys into groupIds sorted ascending, so row N shows the group with the N-th smallest
 * id. Binding marks the checked row and picks an access or type icon. When the checked row
 * changes, binding posts message 3 with the group id to the handler. showGroupOptions opens a
 * confirm dialog for one group.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import a.b.g.s;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.sopcast.android.SopCast;
import org.sopcast.android.beans.Group;

import app.config.Logger;
import app.config.dialog.confirm.ConfirmDialogBuilder;

public class ChannelGroupAdapter extends SelectableAdapter {

    public Context context;
    public SparseArray<Group> groups;
    /**
     * Maps row position to group id, in ascending order; its length equals groups.size(), which
     * getItemCount returns.
     */
    public final Integer[] groupIds;
    public Handler handler;
    /**
     * Position for which message 3 was last posted. Because it starts at 0, binding row 0 as the
     * checked row the first time posts nothing.
     */
    public int lastSelected = 0;

    static {
        Logger.text("");
    }

    public ChannelGroupAdapter(final SparseArray<Group> groups, final Context context, final Handler handler) {
        super(context, 2);
        this.context = context;
        this.handler = handler;
        this.groups = groups;

        Set<Integer> keys = new HashSet<>();

        for (int i = 0; i < groups.size(); i++) {
            keys.add(groups.keyAt(i));
        }

        groupIds = keys.toArray(new Integer[keys.size()]);

        Arrays.sort(groupIds);
    }

    public static SparseArray getGroups(ChannelGroupAdapter adapter) {
        return adapter.groups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(this.context).inflate(2131427439, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;

        boolean selected = position == this.checkedPosition;

        groupViewHolder.itemView.setSelected(selected);
        int groupId = groupIds[position];

        String groupName = this.groups.get(groupId).name.replaceAll(
                Logger.text(""), "");

        groupViewHolder.iconView.setVisibility(View.VISIBLE);
        // Restricted groups show one of two icons, chosen by SopCast.accessUnlocked, and groups of
        // type -5 get their own icon. Any other group hides the icon, which is why it is set back
        // to VISIBLE above for recycled rows.
        if (this.groups.get(groupId).restrictedAccess) {
            if (SopCast.accessUnlocked) {
                groupViewHolder.iconView.setImageResource(2131492885);
            } else {
                groupViewHolder.iconView.setImageResource(2131492886);
            }
        } else if (this.groups.get(groupId).type == -5) {
            groupViewHolder.iconView.setImageResource(2131492884);
        } else {
            groupViewHolder.iconView.setVisibility(View.GONE);
        }

        groupViewHolder.titleView.setText(groupName);
        groupViewHolder.titleView.setTag(groupId);

        // The checked row's lockView image depends on whether focusIndex is non-negative;
        // unchecked rows clear it to 0 so a recycled row loses the mark.
        if (selected) {
            if (this.focusIndex >= 0) {
                groupViewHolder.lockView.setImageResource(2131492943);
            } else {
                groupViewHolder.lockView.setImageResource(2131492944);
            }

            groupViewHolder.titleView.setTextColor(Color.WHITE);

            // Posting only on a change keeps rebinds from re-sending, and removeMessages first
            // drops any earlier request still queued. Example: checkedPosition moves from 0 to 2,
            // so message 3 carries groupIds[2] as arg1 and lastSelected becomes 2.
            if (lastSelected != checkedPosition) {
                this.handler.removeMessages(3);
                Message message = Message.obtain(this.handler, 3, groupId, 0);
                this.handler.sendMessage(message);
                lastSelected = checkedPosition;
            }
        } else {
            groupViewHolder.titleView.setTextColor(-1879048193);
            groupViewHolder.lockView.setImageResource(0);
        }

        // A new listener is made on every bind so it carries this row's group id and holder.
        groupViewHolder.itemView.setOnClickListener(new GroupClickListener(this, groupId, groupViewHolder));
    }

    /**
     * Builds and shows a new dialog on every call; GroupDialogListener receives this adapter, the
     * holder and the group id.
     */
    public void showGroupOptions(GroupViewHolder viewHolder, int groupId) {
        ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(context);
        dialogBuilder.listener = new GroupDialogListener(this, viewHolder, groupId);
        dialogBuilder.create().show();
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView titleView;
        public ImageView lockView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(2131230922);
            this.titleView = itemView.findViewById(2131230918);
            this.lockView = itemView.findViewById(2131231160);
            s.a(itemView, 3, 2);
        }
    }
}
