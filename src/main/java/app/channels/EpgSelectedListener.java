/*
 * Records the selected programme row's view in the fragment's extraView, so other code can find
 * where focus sits; losing the selection leaves it unchanged.
 */
package app.channels;

import android.view.View;
import android.widget.AdapterView;

public class EpgSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ChannelListFragment fragment;

    public EpgSelectedListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.extraView = view;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
