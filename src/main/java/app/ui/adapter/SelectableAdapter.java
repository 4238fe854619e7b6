/*
 * Base for RecyclerView adapters with one checked item, starting with item 0 checked and no focus.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int checkedPosition = 0;
    public int focusIndex = -1;

    /**
     * Both arguments are ignored.
     */
    public SelectableAdapter(Context context, int listType) {
    }

    // checks the item at the position and redraws
    public void check(int position) {
        checkedPosition = position;
        focusIndex = position;
        // Redraws every row, not just the old and new checked ones.
        notifyDataSetChanged();
    }
}
