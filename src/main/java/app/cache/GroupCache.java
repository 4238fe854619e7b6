/*
 * Reads channels.json from AppConfig.serverUrl and parses it into a list of groups. It then builds
 * two lookups from that list: groups keyed by list index and channels keyed by chid. EpgCache
 * reads its own file through the same open helper.
 */
package app.cache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import org.sopcast.android.beans.ChannelBean;
import org.sopcast.android.beans.Group;

import app.config.AppConfig;

public class GroupCache {
    public static List<Group> data;
    // groups by their index in data
    public static HashMap<Integer, Group> groups;
    // channels by chid
    public static HashMap<Integer, ChannelBean> channels;

    public static void load() throws IOException {
        List<Group> list;
        try (Reader reader = open("channels.json")) {
            list = new Gson().fromJson(reader, new TypeToken<List<Group>>() {}.getType());
        }
        HashMap<Integer, Group> byIndex = new HashMap<>();
        HashMap<Integer, ChannelBean> byId = new HashMap<>();
        // Keys run from 0 to size-1 in JSON order. When two channels share a chid, the later one
        // replaces the earlier in channels.
        for (int i = 0; i < list.size(); i++) {
            byIndex.put(i, list.get(i));
            if (list.get(i).channnels != null) {
                for (ChannelBean channel : list.get(i).channnels) {
                    byId.put(channel.getChid(), channel);
                }
            }
        }
        // All three fields are set together at the end, so an I/O or parse failure leaves the old
        // data untouched.
        data = list;
        groups = byIndex;
        channels = byId;
    }

    /**
     * The name is appended directly to the base, e.g. "file:stubs/server/" + "epg.json", and the
     * caller must close the returned reader.
     */
    static Reader open(String name) throws IOException {
        return new InputStreamReader(new URL(AppConfig.serverUrl + name).openStream(), StandardCharsets.UTF_8);
    }
}
