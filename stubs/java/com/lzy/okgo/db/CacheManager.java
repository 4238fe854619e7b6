// Stand-in for OkGo's response cache, which no registry here serves: a store of cached responses
// that can be cleared. Only the members the app calls.
package com.lzy.okgo.db;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {
    private static final CacheManager instance = new CacheManager();
    private final Map<String, Object> responses = new HashMap<>();

    public static CacheManager getInstance() {
        return instance;
    }

    public boolean clear() {
        responses.clear();
        return true;
    }
}
