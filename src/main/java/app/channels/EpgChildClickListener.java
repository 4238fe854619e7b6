/*
 * Handles clicks on programme rows. Only a row whose tag is an EpgBean with a non-empty playback
 * URL plays, and it plays on the channel id fixed at construction.
 */
package app.channels;

import android.view.View;
import android.widget.ExpandableListView;

import org.sopcast.android.SopCast;
import org.sopcast.android.beans.EpgBeans;

import app.ui.adapter.EpgListAdapter;

public class EpgChildClickListener implements ExpandableListView.OnChildClickListener {
    public final ChannelListFragment fragment;
    public final int channelId;

    public EpgChildClickListener(ChannelListFragment fragment, int channelId) {
        this.fragment = fragment;
        this.channelId = channelId;
    }

    // plays a recorded programme
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (!(v.getTag() instanceof EpgBeans.EpgBean)) {
            // Returning false lets the list apply its default child handling.
            return false;
        }
        EpgBeans.EpgBean epg = (EpgBeans.EpgBean) v.getTag();
        if (epg.getPlaybackUrl() == null || epg.getPlaybackUrl().isEmpty()) {
            return false;
        }
        // Stored before the redraw so the rows are drawn against the new selection.
        EpgListAdapter.selectedId = epg.getId();
        fragment.expandableAdapter.notifyDataSetChanged();
        SopCast.play(channelId, epg.getPlaybackUrl(), epg.getName());
        return true;
    }
}
