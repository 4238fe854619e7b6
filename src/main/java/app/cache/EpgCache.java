/*
 * Reads epg.json through GroupCache.open and parses it as a map from channel id to programme list.
 * It then regroups each channel's programmes by the local calendar day they start on and publishes
 * the result in the static epgs map.
 */
package app.cache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.sopcast.android.beans.EpgBeans;

import app.config.util.TimeUtil;

public class EpgCache {
    // chid -> start of day -> programmes of that day
    public static HashMap<Integer, HashMap<Long, List<EpgBeans.EpgBean>>> epgs;

    public static void load() throws IOException {
        Map<Integer, List<EpgBeans.EpgBean>> all;
        try (Reader reader = GroupCache.open("epg.json")) {
            all = new Gson().fromJson(reader, new TypeToken<Map<Integer, List<EpgBeans.EpgBean>>>() {}.getType());
        }
        HashMap<Integer, HashMap<Long, List<EpgBeans.EpgBean>>> byChannel = new HashMap<>();
        for (Map.Entry<Integer, List<EpgBeans.EpgBean>> entry : all.entrySet()) {
            HashMap<Long, List<EpgBeans.EpgBean>> days = new HashMap<>();
            for (EpgBeans.EpgBean epg : entry.getValue()) {
                // Programmes are bucketed by TimeUtil.startOfDay, so ones at 20:30 and 23:10 on
                // the same date share a list and keep their JSON order. A programme starting after
                // midnight opens the next day's list.
                days.computeIfAbsent(TimeUtil.startOfDay(epg.getTime()), day -> new ArrayList<>()).add(epg);
            }
            byChannel.put(entry.getKey(), days);
        }
        // Assigned only after the whole file is parsed, so a failed read leaves the previous map
        // in place.
        epgs = byChannel;
    }
}
