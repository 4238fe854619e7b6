/*
 * Channel page: a vertical list of groups beside a four-column grid of the chosen group's
 * channels, both fed from GroupCache. refresh fills the group list and shows the first group, and
 * ChannelPageHandler swaps the grid when a message with what 3 arrives. reload fetches channels
 * and EPG again off the main thread and reports through SopCast.mainHandler with DATA_LOADED.
 * refresh must run after onCreateView and after GroupCache.load, otherwise it returns without
 * doing anything.
 */
package app.channels;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.sopcast.android.R;
import org.sopcast.android.SopCast;
import org.sopcast.android.beans.ChannelBean;
import org.sopcast.android.beans.Group;

import app.cache.EpgCache;
import app.cache.GroupCache;
import app.ui.adapter.ChannelGroupAdapter;
import app.ui.adapter.ChannelListAdapter;

public class ChannelFragment extends BaseFragment {
    /**
     * The what code of the message reload posts; its obj holds the error text, or null on success.
     */
    public static final int DATA_LOADED = 81;

    public RecyclerView groupGrid, channelGrid;
    // the last load error; empty otherwise
    public TextView infoText;
    public ChannelGroupAdapter groupAdapter;
    public ChannelListAdapter channelAdapter;
    public final Handler handler = new ChannelPageHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        contentLayout = view.findViewById(R.id.contentLayout);
        groupGrid = view.findViewById(R.id.groupGrid);
        channelGrid = view.findViewById(R.id.channelGrid);
        infoText = view.findViewById(R.id.infoText);
        groupGrid.setLayoutManager(new LinearLayoutManager(getContext()));
        channelGrid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        return view;
    }

    public void refresh() {
        if (groupGrid == null || GroupCache.groups == null) {
            return;
        }
        // SparseArray keeps its keys sorted, so keyAt(0) is the smallest group index, which is the
        // first group in channels.json.
        SparseArray<Group> groups = new SparseArray<>();
        for (Map.Entry<Integer, Group> entry : GroupCache.groups.entrySet()) {
            groups.put(entry.getKey(), entry.getValue());
        }
        // The adapter gets this fragment's handler, the path by which group choices reach
        // ChannelPageHandler.
        groupAdapter = new ChannelGroupAdapter(groups, getContext(), handler);
        groupGrid.setAdapter(groupAdapter);
        if (groups.size() > 0) {
            showChannels(groups.keyAt(0));
        }
    }

    public void showChannels(int groupId) {
        // groupId must be a key of GroupCache.groups. A group whose channnels list is null gets an
        // empty grid instead.
        List<ChannelBean> channels = GroupCache.groups.get(groupId).channnels;
        channelAdapter = new ChannelListAdapter(channels != null ? channels : new ArrayList<ChannelBean>(), getContext(), 0);
        channelGrid.setAdapter(channelAdapter);
    }

    // reads the server again on a worker thread, then tells the main handler
    public void reload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null when both loads succeed; otherwise it holds the exception's text. If
                // GroupCache fails, EpgCache is not loaded at all.
                String error = null;
                try {
                    GroupCache.load();
                    EpgCache.load();
                } catch (Exception e) {
                    error = e.toString();
                }
                // Sent on success and failure alike, so the receiver always learns that the load
                // finished.
                Message.obtain(SopCast.mainHandler, DATA_LOADED, error).sendToTarget();
            }
        }).start();
    }

    static class ChannelPageHandler extends Handler {
        public final ChannelFragment fragment;

        ChannelPageHandler(ChannelFragment fragment) {
            // Bound to the main looper so showChannels touches views on the UI thread, whichever
            // thread posts the message.
            super(Looper.getMainLooper());
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the group key passed to showChannels; other codes are ignored.
            if (msg.what == 3) {
                fragment.showChannels(msg.arg1);
            }
        }
    }
}
