/*
 * Feeds an ExpandableListView with one channel's EPG, one group per day and one child per program.
 * The constructor sorts the day keys, newest first when AppConfig.newestDayFirst is set. For a
 * channel without playback it drops past days and records, per day, which programs have already
 * started. The child methods then skip those indexes, so only upcoming programs are counted and
 * drawn. Today's header expands or collapses according to expandCurrent.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import a.b.g.s;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.sopcast.android.SopApplication;
import org.sopcast.android.SopCast;
import org.sopcast.android.beans.EpgBeans;

import app.config.AppConfig;
import app.config.Logger;
import app.cache.GroupCache;
import app.config.util.TimeUtil;

public class EpgListAdapter extends BaseExpandableListAdapter {

    public ExpandableListView listView;
    public boolean expandCurrent;
    /**
     * Static and shared by all instances; a child whose EpgBean id equals it gets the alternate
     * playback icon.
     */
    public static String selectedId = "";
    public HashMap<Long, List<EpgBeans.EpgBean>> epgMap = null;
    public List<Long> dayKeys;// 根据这几天的时间来判断展开哪一天的epg数据。
    /**
     * One formatted label per entry of dayKeys, in the same order, so a group position indexes
     * both.
     */
    public String[] dayLabels;
    public int selectedGroup;
    /**
     * Per day key, the ascending indexes of programs hidden from the list; it stays empty when
     * playback is available.
     */
    public HashMap<Long, ArrayList<Integer>> hiddenIndexes;
    public int channelIndex;
    /**
     * Start of the current day on the offset-adjusted clock; getGroupView compares day keys with
     * it to find today.
     */
    public long startTime;

    static {
        Logger.text("");
    }

    public SimpleDateFormat dateFormat = new SimpleDateFormat(Logger.text(""), Locale.getDefault());

    /**
     * 构造函数
     *
     * @param epgMap    epg集合
     * @param lv        列表
     * @param showToday 是否展开当天
     */
    public EpgListAdapter(final HashMap<Long, List<EpgBeans.EpgBean>> epgMap,
                          final ExpandableListView lv, final boolean showToday, int channelIndex) {
        new SimpleDateFormat(Logger.text(""), Locale.getDefault());
        new EpgListHandler(this);
        this.channelIndex = channelIndex;
        this.listView = lv;
        this.expandCurrent = showToday;
        this.epgMap = epgMap;
        List<Long> keys = new ArrayList<Long>(epgMap.keySet());

        // TimeUtil.timeOffset shifts the device clock, and both the day cut-off and the
        // started-program test use the shifted value.
        long current = new Date().getTime() + TimeUtil.timeOffset;
        startTime = TimeUtil.startOfDay(current);

        if (AppConfig.newestDayFirst) {
            Collections.sort(keys, Collections.reverseOrder());
        } else {
            Collections.sort(keys);
        }

        // 各天需隐藏的节目下标
        HashMap<Long, ArrayList<Integer>> hiddenMap = new HashMap<>();

        ArrayList<Integer> hiddenIndex;
        Logger.text("");
        String message = Logger.text("") + SopCast.focusArea;

        // A null GroupCache.channels is handled like a channel without playback. With playback,
        // nothing is hidden and every day stays.
        if (GroupCache.channels == null ||
                !GroupCache.channels.get(channelIndex).isHasPlayBack()) {
            // 未有回放，只显示当天后续的节目
            for (Iterator<Long> keyIterator = keys.iterator(); keyIterator.hasNext(); ) {
                Long key = keyIterator.next();

                // Removing through the iterator keeps the loop valid; days before today's start
                // are dropped entirely.
                if (key < startTime) {
                    keyIterator.remove();
                } else {
                    List<EpgBeans.EpgBean> epgBeans = epgMap.get(key);
                    // 已播放的分日的epg，如果有回放的话，要返回而不是隐藏掉。
                    hiddenIndex = new ArrayList<>();

                    for (int j = 0; j < epgBeans.size(); j++) {
                        // A program counts as started when its start time is before now, even if
                        // it is still running. Indexes are added in increasing order, and
                        // getChildView relies on that order.
                        if (epgBeans.get(j).getTime() < current) {
                            hiddenIndex.add(j);
                        }
                    }
                    hiddenMap.put(key, hiddenIndex);
                }
            }
        }
        dayKeys = keys;
        // 获取分日的日期
        dayLabels = new String[keys.size()];
        for (int i = 0; i < keys.size(); i++) {
            dayLabels[i] = dateFormat.format(dayKeys.get(i));
        }
        hiddenIndexes = hiddenMap;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return this.epgMap.get(dayKeys.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             final boolean isLastChild, View converView, final ViewGroup parent) {
        // Maps the visible position to the real index by stepping over hidden indexes in order.
        // Example: hidden [0, 1, 2] with childPosition 0 gives 0<=0 → 1, 1<=1 → 2, 2<=2 → 3, so
        // row 0 shows program 3.
        int index = childPosition;
        // 绘制child
        if (this.dayKeys.get(groupPosition) != null
                && hiddenIndexes.get(dayKeys.get(groupPosition)) != null) {
            for (Integer integer : hiddenIndexes.get(dayKeys.get(groupPosition))) {
                if (integer <= index) {
                    index = index + 1;
                }
            }
        }
        List<EpgBeans.EpgBean> day = epgMap.get(dayKeys.get(groupPosition));
        String playbackUrl = day.get(index).getPlaybackUrl();

        // The layout is chosen only when a row is first inflated; recycled rows keep the layout
        // they were built with.
        if (converView == null) {
            if (GroupCache.channels != null &&
                    GroupCache.channels.get(channelIndex).isHasPlayBack()) {
                converView = View.inflate(parent.getContext(), 2131427382, null);
            } else {
                converView = View.inflate(parent.getContext(), 2131427383, null);
            }
            s.a(converView, 3, 3);
        }

        TextView textName = converView.findViewById(2131230863);
        TextView time = converView.findViewById(2131230864);
        ImageView imageView = converView.findViewById(2131230862);

        if (day.size() > 0) {
            // Only a known channel without playback gets its start time prefixed to the name.
            // Otherwise the name and a start-to-end time line are shown separately.
            if (GroupCache.channels != null &&
                    !GroupCache.channels.get(channelIndex).isHasPlayBack()) {
                textName.setTextColor(SopApplication.getInstance().getResources().getColor(2131034158));
                textName.setText(TimeUtil.formatTime(
                        day.get(index).getTime())
                        +
                        " " + day.get(index).getName());
            } else {
                textName.setText(day.get(index).getName());

                // A non-empty playback URL shows the icon, with the image chosen by matching
                // selectedId. Otherwise the icon is hidden and both texts take the same color.
                if (playbackUrl != null && !playbackUrl.equals("")) {
                    imageView.setVisibility(View.VISIBLE);
                    textName.setTextColor(SopApplication.getInstance().getResources().getColor(2131034283));
                    time.setTextColor(SopApplication.getInstance().getResources().getColor(2131034159));
                    String id = day.get(index).getId();
                    if (id.equals(selectedId)) {
                        imageView.setImageResource(2131492902);
                    } else {
                        imageView.setImageResource(2131492901);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                    textName.setTextColor(SopApplication.getInstance().getResources().getColor(2131034158));
                    time.setTextColor(SopApplication.getInstance().getResources().getColor(2131034158));
                }

                String startTime = TimeUtil.formatTime(day.get(index).getTime());
                String endTime = TimeUtil.formatTime(day.get(index).getEndTime());
                time.setText((startTime + Logger.text("")) + endTime);
                converView.setTag(day.get(index));
            }

            // The channel index goes under its own tag key, so it does not replace the EpgBean tag
            // set above.
            converView.setTag(2131230819, channelIndex);
        }
        return converView;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        List<EpgBeans.EpgBean> epgBeans = this.epgMap.get(this.dayKeys.get(groupPosition));
        // Visible count is the total minus the hidden ones; for example, 10 programs with 3
        // already started gives 7. A null or empty day gives 0.
        return (epgBeans == null || epgBeans.size() <= 0)
                ? 0
                : epgBeans.size()
                - ((hiddenIndexes.get(dayKeys.get(groupPosition)) != null)
                ? hiddenIndexes.get(dayKeys.get(groupPosition)).size()
                : 0);
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return this.dayKeys.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return (this.dayKeys.size() > 0) ? this.dayKeys.size() : 0;
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup group) {
        if (view == null) {
            view = View.inflate(group.getContext(), 2131427381, null);
            s.a(view, 3, 3);
        }

        TextView dayText = view.findViewById(2131230860);

        if (this.dayKeys.get(groupPosition) == null || this.dayKeys.size() <= 0) {
            return view;
        }

        dayText.setText(dayLabels[groupPosition]);

        ImageView imageView = view.findViewById(2131230861);

        if (isExpanded) {
            imageView.setImageResource(2131492878);
        } else {
            imageView.setImageResource(2131492945);
        }

        // Both sides compare as long values after unboxing. Drawing today's header expands or
        // collapses it as a side effect and records its position in selectedGroup.
        if (startTime == this.dayKeys.get(groupPosition)) {
            if (this.expandCurrent) {
                this.listView.expandGroup(groupPosition);
            } else {
                this.listView.collapseGroup(groupPosition);
            }
            selectedGroup = groupPosition;
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions (see getGroupId and getChildId), so they are reported as not
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }
}
