package com.tencent.news.ui.listitem;

import java.util.HashMap;
import java.util.Map;

/**
 * Layout (view) types of list item views: each kind of item view (its class) gets a type of its
 * own the first time it asks, and keeps it for the life of the process.
 */
public final class ItemViewTypes {

    /** Types handed out start here, clear of the list framework's fixed view types. */
    private static final int FIRST_TYPE = 10000;

    private static final Map<Class<?>, Integer> TYPES = new HashMap<>();

    private ItemViewTypes() {
    }

    public static synchronized int resolveLayoutType(Object itemView) {
        if (itemView == null) {
            return 0;
        }
        Integer type = TYPES.get(itemView.getClass());
        if (type == null) {
            type = FIRST_TYPE + TYPES.size();
            TYPES.put(itemView.getClass(), type);
        }
        return type;
    }
}
