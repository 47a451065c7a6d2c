package com.tencent.qqlive.module.videoreport.page;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The contexts of the pages that are shown, by the page's hash code.
 */
public class PageContextManager {

    private static final PageContextManager INSTANCE = new PageContextManager();

    private final Map<Integer, PageContext> contexts = new ConcurrentHashMap<>();

    public static PageContextManager getInstance() {
        return INSTANCE;
    }

    public PageContext get(int pageHashCode) {
        return contexts.get(pageHashCode);
    }

    public void set(int pageHashCode, PageContext context) {
        if (context == null) {
            contexts.remove(pageHashCode);
        } else {
            contexts.put(pageHashCode, context);
        }
    }

    public void remove(int pageHashCode) {
        contexts.remove(pageHashCode);
    }
}
