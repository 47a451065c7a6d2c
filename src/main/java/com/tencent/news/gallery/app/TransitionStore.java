package com.tencent.news.gallery.app;

import java.util.HashMap;

/** Values one gallery state leaves for the next one (a state change hands them on). */
public class TransitionStore {
    private final HashMap<String, Object> storage = new HashMap<>();

    public void put(String key, Object value) {
        storage.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) storage.get(key);
    }

    public void clear() {
        storage.clear();
    }
}
