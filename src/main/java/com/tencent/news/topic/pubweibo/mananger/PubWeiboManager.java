package com.tencent.news.topic.pubweibo.mananger;

import com.tencent.news.pubweibo.pojo.PubWeiboItem;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the weibos whose publishing failed, in the order they failed, so that they wait to be
 * sent again; a weibo queued again replaces its earlier entry.
 */
public class PubWeiboManager {

    private static final PubWeiboManager INSTANCE = new PubWeiboManager();

    private final Map<String, PubWeiboItem> queue = new LinkedHashMap<>();

    public static PubWeiboManager getInstance() {
        return INSTANCE;
    }

    public synchronized void enqueue(PubWeiboItem weibo) {
        if (weibo == null) {
            return;
        }
        queue.remove(weibo.id);
        queue.put(weibo.id, weibo);
    }
}
