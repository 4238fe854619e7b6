/*
 * Keeps at most one day expanded in the programme list.
 */
package app.channels;

import android.view.View;
import android.widget.ExpandableListView;

public class EpgGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final ChannelListFragment fragment;

    public EpgGroupClickListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    // opens the clicked day and closes the others
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // E.g. with day 1 open and day 2 clicked, days 0 and 1 collapse and day 2 expands.
        // Clicking a day that is already open just closes it.
        for (int i = 0; i < parent.getExpandableListAdapter().getGroupCount(); i++) {
            if (i != groupPosition) {
                parent.collapseGroup(i);
            }
        }
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition);
        }
        // Returning true stops the list from toggling the group again, which would undo the change
        // above.
        return true;
    }
}
