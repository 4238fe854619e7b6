/*
 * Drives a three-column remote-control browser: a group list, the channels of the chosen group,
 * and an expandable programme-guide list for the chosen channel, with D-pad left and right moving
 * focus between columns. Data comes from GroupCache and EpgCache. showGroups posts message 2 with
 * the lowest group key to the shared handler, and loadChannelsOf fills the channel column and
 * posts message 3 with the first channel's EPG id. focusArea, groupFocusView and channelFocusView
 * record which column holds focus, so that row backgrounds can be restyled as focus moves.
 * showGroups does nothing until onResume has set dataReady, and playChannel either asks for
 * confirmation or sends message 80 to SopCast.mainHandler.
 */
package app.channels;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.cache.EpgCache;
import app.cache.GroupCache;
import app.config.AppConfig;
import app.config.Logger;
import app.config.MainPages;
import app.ui.adapter.EpgChannelAdapter;
import app.ui.adapter.EpgListAdapter;
import app.ui.adapter.GroupListAdapter;
import app.config.dialog.confirm.ConfirmDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.sopcast.android.R;
import org.sopcast.android.SopCast;
import org.sopcast.android.beans.ChannelBean;
import org.sopcast.android.beans.Group;

public class ChannelListFragment extends BaseFragment implements View.OnKeyListener {

    public static final String logTag = Logger.log("");
    /**
     * Static, so every instance shares one handler; the instance initializer below replaces it on
     * each construction, so it always points at the most recently created fragment.
     */
    public static Handler handler;

    public ListView groupListView, channelListView;
    public GroupListAdapter groupAdapter;
    public EpgChannelAdapter channelAdapter;
    public ExpandableListView expandableListView;
    public EpgListAdapter expandableAdapter;
    public RelativeLayout containerLayout;
    public View rootView;
    /**
     * Set to GROUP, CHANNEL or EXPANDABLE as focus moves, and to null when focus leaves for the
     * activity's menu button.
     */
    public MainPages.FocusArea focusArea;
    public View extraView;

    /**
     * Rows whose backgrounds are switched when focus leaves or re-enters a column; either may be
     * null, and each use checks for that.
     */
    public View groupFocusView = null;
    public View channelFocusView = null;
    /**
     * Copied once when the fragment is constructed and handed to every EpgListAdapter built in
     * loadExpandable.
     */
    public boolean expandToday = AppConfig.expandToday;
    /**
     * Keyed by group key; showGroups sorts these keys to choose which group loads first.
     */
    public HashMap<Integer, Group> groups;


    /**
     * Static counters shared by all instances and never reset here; each caps how often a hint is
     * shown against the matching AppConfig limit.
     */
    public static int leftHintCount = 0,restrictedHintCount=0,extraHintCount=0;
    public static boolean loaded=false;
    /**
     * Read and written only through the static accessors further down.
     */
    public boolean groupFocusable = true, channelFocusable = true;
    /**
     * Gate for showGroups, which returns early until the fragment has resumed once.
     */
    public boolean dataReady=false;

    // Main-thread handler that receives the group and EPG load requests
    {
        handler = new ChannelListHandler(this, Looper.getMainLooper());
    }

    @Override
    public void onPause() {
        Logger.log("");
        Logger.log("");
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.log("");
        Logger.log("");
        super.onResume();

        // Set after super.onResume, so any showGroups call made before the first resume is
        // ignored.
        dataReady =true;
    }

    /**
     * Loads all available groups into the group list.
     */
    public void showGroups() {
        if (!dataReady) {
            Logger.log("");
            return;
        }
        // Keeps a reference to the cache's map rather than a copy, so loadChannelsOf later reads
        // whatever GroupCache.groups held at this moment.
        groups = GroupCache.groups;

        if (groups == null || groups.size() == 0) {
            Logger.log("");
            return;
        } else {
            String groupCount = Logger.log("") + groups.size();
        }
        // If the constructor throws, the exception is only printed and groupAdapter keeps its
        // previous value, which is then handed to setAdapter.
        try {
            groupAdapter = new GroupListAdapter(getContext(), groups, groupListView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        groupListView.setAdapter(groupAdapter);
        if (groupListView.getVisibility() == View.GONE) {
            groupListView.setVisibility(View.VISIBLE);
        }
        groupListView.setOnItemSelectedListener(new GroupSelectedListener(this));
        groupListView.setOnItemClickListener(new GroupClickListener(this));
        groupListView.setVerticalScrollBarEnabled(false);
        // Sorting the keys picks the lowest one as the first group; for keys {7, 3, 12} the
        // message carries 3.
        Set<Integer> keyset = groups.keySet();
        Integer[] tempIntArray = keyset.toArray(new Integer[keyset.size()]);
        if (tempIntArray != null && tempIntArray.length > 0) {
            Arrays.sort(tempIntArray);
            int key = tempIntArray[0];
            // Dropping any pending message 2 first means repeated showGroups calls leave only one
            // group load queued.
            handler.removeMessages(2);
            // The group key travels in arg1; arg2 is unused and set to 0.
            Message groupMessage = Message.obtain(handler, 2, key, 0);
            handler.sendMessage(groupMessage);
        }
    }



    /**
     * Navigates between group, channel and epg list with the left and right keys.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        int id = view.getId();
        // Only the first ACTION_DOWN of a press is handled; held-key repeats and key-ups fall
        // through to super.onKey.
        boolean downAction = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (downAction) {
            // Group column: right moves into the channel column when it is visible, otherwise it
            // may show an unlock hint.
            if (id == R.id.grouplist) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {//Right key
                    Logger.log("");
                    if (channelListView != null && channelListView.getVisibility() == View.VISIBLE) {
                        Logger.log("");
                        channelListView.requestFocus();
                        focusArea = MainPages.FocusArea.CHANNEL;
                        if (groupFocusView != null) {
                            // Marks the group as the active one while focus sits in the channel
                            // column.
                            groupFocusView.setBackgroundResource(R.drawable.focused_group_bg);

                        }

                        if (groupListView != null) {
                            groupListView.clearFocus();
                        }
                        if (groupListView.getSelectedView() != null) {
                            groupListView.getSelectedView().setBackgroundResource(R.drawable.list_item_row_selected);
                        }
                    } else {
                        if (channelListView != null || channelListView.getVisibility() == View.GONE) {
                            Logger.log("");
                            if (groupListView.getSelectedView() != null && groupListView.getSelectedView().getTag() != null) {
                                // locked group
                                if ((int) groupListView.getSelectedView().getTag() == -5) {
                                    if(leftHintCount<AppConfig.maxLockedHints){
                                        leftHintCount++;
                                        SopCast.showMessage(R.string.unlock_actions);
                                    }
                                }
                            }
                        }
                    }

                    // Right is consumed even when focus does not move, so default focus search
                    // cannot carry it elsewhere.
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {//Left key
                    if (groupListView != null) {
                        groupListView.clearFocus();
                        if (groupListView.getSelectedView() != null) {
                            groupListView.getSelectedView().setBackgroundResource(0);
                        }
                    }
                    // Left from the groups hands focus to the host activity's menu button; the
                    // cast requires the host to be SopCast.
                    SopCast activity = (SopCast) getActivity();
                    activity.menuButton.requestFocus();
                    activity.menuButton.setChecked(true);
                    focusArea = null;
                    return true;
                }
            } else if (id == R.id.channellist) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Channel column: right enters the guide list only when it is not GONE, which
                    // loadExpandable sets when a channel has no entries.
                    if (expandableListView != null && expandableListView.getVisibility() != View.GONE) {
                        if (channelListView != null) {
                            channelListView.clearFocus();
                        }

                        if (channelListView.getSelectedView() != null) {
                            channelListView.getSelectedView().setBackgroundResource(R.drawable.list_item_row_selected);
                        }


                        expandableListView.requestFocus();
                        focusArea = MainPages.FocusArea.EXPANDABLE;


                        if (channelFocusView != null) {
                            channelFocusView.setBackgroundResource(R.drawable.focused_item_bg);
                        }

                    }
                    // Consumed whether or not the guide list could take focus.
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {

                    // Left from channels returns to the group column and restores the group row's
                    // selected background.
                    if (channelListView != null) {
                        channelListView.clearFocus();
                    }
                    if (groupFocusView != null) {
                        groupFocusView.setBackgroundResource(0);
                    }


                    if (groupListView != null) {
                        groupListView.requestFocus();

                        if (groupListView.getSelectedView() != null) {
                            groupListView.getSelectedView().setBackgroundResource(R.drawable.group_selected);
                        }
                        focusArea = MainPages.FocusArea.GROUP;

                    }

                    return true;
                }

            } else if (id == R.id.epg_listview) {
                // Guide column: left returns focus to the channel column and highlights the
                // selected channel row.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (expandableListView != null) {
                        expandableListView.clearFocus();
                    }
                    if (channelFocusView != null) {
                        channelFocusView.setBackgroundResource(0);
                    }
                    if (channelListView != null) {

                        channelListView.requestFocus();
                        if (channelListView.getSelectedView() != null) {
                            channelListView.getSelectedView().setBackgroundResource(R.drawable.focused_item_bg);
                        }
                        focusArea = MainPages.FocusArea.CHANNEL;
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Right is swallowed because the guide is the last column.
                    return true;
                }
            }
        }
        // Other keys, repeats and releases go to BaseFragment's handling.
        return super.onKey(view, keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads the channels of the given group into the channel list.
     */
    public final void loadChannelsOf(int groupPos) {
        String groupLine = Logger.log("") + groupPos;
        if (channelListView == null) {
            Logger.log("");
            return;
        }
        // Starts as an empty list, so an unknown group position is handled the same way as a group
        // with no channels.
        List<ChannelBean> channels = new ArrayList<>();
        if (groups != null && groups.get(groupPos) != null) {
            channels = groups.get(groupPos).channnels;
        }
        if (channels == null || channels.size() == 0) {
            String channelFocusLine = Logger.log("") + channelListView.hasFocus();
            String epgFocusLine = Logger.log("") + expandableListView.hasFocus();
            // Only the focusArea field is reset to GROUP here, because the column holding focus is
            // about to be hidden; the view focus itself is not moved.
            if (channelListView.hasFocus() || expandableListView.hasFocus()) {
                focusArea = MainPages.FocusArea.GROUP;
            }

            channelListView.setVisibility(View.GONE);
            expandableListView.setVisibility(View.GONE);
            Logger.log("");
            return;
        }
        // Restricted groups stay hidden unless SopCast.accessUnlocked is set; the hint is capped
        // by AppConfig.maxRestrictedHints.
        if(!SopCast.accessUnlocked && groups.get(groupPos).restrictedAccess) {
            String groupNameLine = Logger.log("") + groups.get(groupPos).name;
            if (channelListView.hasFocus() || expandableListView.hasFocus()) {
                focusArea = MainPages.FocusArea.GROUP;
            }

            channelListView.setVisibility(View.GONE);
            expandableListView.setVisibility(View.GONE);
            if(restrictedHintCount<AppConfig.maxRestrictedHints){
                restrictedHintCount++;
                SopCast.showMessage(R.string.no_channel_in_group);
            }

            Logger.log("");
            return;
        }
        try {
            // The adapter is given the group position along with its channels and the list it
            // fills.
            channelAdapter = new EpgChannelAdapter(groupPos, channels, getContext(), channelListView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (channelAdapter == null) {
            Logger.log("");
            return;
        }
        channelListView.setAdapter(channelAdapter);
        if (channelListView.getVisibility() == View.GONE) {
            channelListView.setVisibility(View.VISIBLE);
        }
        channelListView.setOnItemSelectedListener(new ChannelSelectedListener(this));

        // The long-click listener keeps groupPos, so it can act on the group that was shown when
        // it was attached.
        channelListView.setOnItemLongClickListener(new ChannelLongClickListener(this, groupPos));
        channelListView.setOnItemClickListener(new ChannelClickListener(this));
        // requests the epg of the first channel
        int epgId = channels.get(0).getEpgId();
        Message msg = new Message();
        msg.what = 3;
        msg.arg1 = epgId;
        handler.sendMessage(msg);

    }

    /**
     * Shows the epg of the given channel in the expandable list.
     */
    public static void loadExpandable(ChannelListFragment fragment,int channelId) {
            // Hides the guide column when EpgCache has no entries, or an empty list, for this
            // channel id.
            if (fragment.expandableListView == null || EpgCache.epgs ==null||
            EpgCache.epgs.get(channelId) == null || EpgCache.epgs.get(channelId).size() == 0) {
                fragment.expandableListView.setVisibility(View.GONE);
                return;
            }

            // expandToday is forwarded so the adapter knows whether to open the current day.
            fragment.expandableAdapter = new EpgListAdapter(EpgCache.epgs.get(channelId), fragment.expandableListView, fragment.expandToday, channelId);
            if (fragment.expandableAdapter == null) {
                return;
            }

            fragment.expandableListView.setAdapter(fragment.expandableAdapter);
            if (fragment.expandableListView.getVisibility() == View.GONE) {
                fragment.expandableListView.setVisibility(View.VISIBLE);
            }
            // Passing null removes the default expand and collapse arrow from group rows.
            fragment.expandableListView.setGroupIndicator(null);
            fragment.expandableListView.setOnItemSelectedListener(new EpgSelectedListener(fragment));
            fragment.expandableListView.setOnGroupClickListener(new EpgGroupClickListener(fragment));
            // The child-click listener keeps channelId, so clicks on guide entries resolve against
            // the channel that was loaded.
            fragment.expandableListView.setOnChildClickListener(new EpgChildClickListener(fragment, channelId));

    }

    /**
     * Does nothing before onCreateView has assigned containerLayout.
     */
    public void setContainerVisibility(int visibility) {
        if (containerLayout != null) {
            containerLayout.setVisibility(visibility);
        }
    }

    // Accessors used by the listener and handler classes
    public static void loadChannels(ChannelListFragment fragment, int groupPos) {
        fragment.loadChannelsOf(groupPos);
    }

    /**
     * Returns the raw map that showGroups took from GroupCache, not a copy.
     */
    public static HashMap getGroups(ChannelListFragment fragment) {
        return fragment.groups;
    }

    public  static GroupListAdapter getGroupAdapter(ChannelListFragment fragment) {
        return fragment.groupAdapter;
    }

    public static EpgListAdapter getExpandableAdapter(ChannelListFragment fragment) {
        return fragment.expandableAdapter;
    }

    public static boolean isGroupFocusable(ChannelListFragment fragment) {
        return fragment.groupFocusable;
    }

    public static boolean isChannelFocusable(ChannelListFragment fragment) {
        return fragment.channelFocusable;
    }



    /**
     * Each setter returns the value it just stored, so a caller can assign and test in a single
     * expression.
     */
    public static HashMap setGroups(ChannelListFragment fragment, HashMap groups) {
        return (fragment.groups = groups);
    }

    public static boolean setGroupFocusable(ChannelListFragment fragment, boolean groupFocusable) {
        return (fragment.groupFocusable = groupFocusable);
    }

    public static boolean setChannelFocusable(ChannelListFragment fragment, boolean channelFocusable) {
        return (fragment.channelFocusable = channelFocusable);
    }



    public void playChannel(ChannelBean channelBean) {
        // Channels rated 18 or higher need confirmation while access is locked;
        // ConfirmPlayListener holds the channel so it can be played after the user confirms.
        if (!SopCast.accessUnlocked && channelBean.getLevel() >= 18) {
            // restricted channel: ask for confirmation first
            ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(getContext());
            confirmDialogBuilder.listener = new ConfirmPlayListener(this, channelBean);
            confirmDialogBuilder.create().show();
        } else {
            // hand the channel over to the main handler
            Message msgPlay = new Message();
            // Message 80 carries everything about the playback request in its Bundle; the key
            // names come from Logger.log calls.
            msgPlay.what = 80;
            Bundle bundle = new Bundle();
            bundle.putInt(Logger.log(""), channelBean.getChid());

            // Uses the address of the first source, so getSources() must return at least one
            // entry.
            bundle.putString(Logger.log(""), channelBean.getSources().get(0).getAddress());
            // A positive sid is joined to the channel's initial name with a separator, so sid 5
            // gives "5", the separator, then the name; otherwise only the name is sent.
            if(channelBean.getSid()>0){
                bundle.putString(Logger.log(""), channelBean.getSid()+Logger.log("")+channelBean.getName().getInit());
            } else {
                bundle.putString(Logger.log(""), channelBean.getName().getInit());
            }
            bundle.putString(Logger.log(""), "");
            bundle.putString(Logger.log(""), "");
            // Records the current tab and CHANNEL as the focus area in the same bundle.
            bundle.putString(Logger.log(""), MainPages.CurrentTab.tab.name());
            bundle.putString(Logger.log(""), MainPages.FocusArea.CHANNEL.name());
            msgPlay.setData(bundle);
            SopCast.mainHandler.sendMessage(msgPlay);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       rootView = inflater.inflate(R.layout.listview_layout,null);

        containerLayout = rootView.findViewById(R.id.linearLayout3);

        // The container and all three lists share this fragment as their key listener; onKey tells
        // them apart by view id.
        containerLayout.setOnKeyListener(this);
        groupListView = rootView.findViewById(R.id.grouplist);
        channelListView = rootView.findViewById(R.id.channellist);
        expandableListView = rootView.findViewById(R.id.epg_listview);
        groupListView.setOnKeyListener(this);
        channelListView.setOnKeyListener(this);
        expandableListView.setOnKeyListener(this);


        // Locks the host activity to landscape whenever this view is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
         return  rootView;
    }
}
