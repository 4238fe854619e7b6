package app.config.cache;

import java.util.HashSet;
import java.util.Set;

public class ChannelMarks {
    // ids of the channels the user marked
    public static Set<String> ids = new HashSet<>();

    public static void toggle(String id) {
        if (!ids.remove(id)) {
            ids.add(id);
        }
    }
}
