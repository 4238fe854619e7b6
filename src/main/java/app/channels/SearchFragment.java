/*
 * Search page: a text field fed by an on-screen keyboard and a three-column grid of matching
 * channels. onCreateView wires the keyboard's repeater listeners to this page. refresh rebuilds
 * the grid from every channel in GroupCache and narrows it by the query text. It does nothing
 * until both the view and GroupCache.load have run.
 */
package app.channels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.app.keyboard.listener.KeyTouchListener;
import com.client.app.keyboard.listener.KeyboardHost;

import java.util.ArrayList;

import org.sopcast.android.R;
import org.sopcast.android.keyboard.custom.MyKeyBoardView;

import app.cache.GroupCache;
import app.ui.adapter.ChannelListAdapter;

public class SearchFragment extends BaseFragment {
    public TextView queryText;
    public MyKeyBoardView keyboard;
    public RecyclerView results;
    public ChannelListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        contentLayout = view.findViewById(R.id.contentLayout);
        queryText = view.findViewById(R.id.query);
        keyboard = view.findViewById(R.id.keyboard);
        results = view.findViewById(R.id.results);
        results.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Both fields live on the keyboard's KeyRepeater, which the keyboard view exposes as
        // repeater.
        keyboard.repeater.keyboardListener = new KeyboardHost(keyboard);
        keyboard.repeater.repeatListener = new KeyTouchListener(this);
        return view;
    }

    // rebuilds the results from the loaded channels, filtered by the current query
    public void refresh() {
        if (results == null || GroupCache.channels == null) {
            return;
        }
        adapter = new ChannelListAdapter(new ArrayList<>(GroupCache.channels.values()), getContext(), 0);
        results.setAdapter(adapter);
        // Filtering runs asynchronously, so the full list shows until the filtered results are
        // published.
        adapter.getFilter().filter(queryText.getText());
    }
}
