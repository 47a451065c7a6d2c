/*
 * Holds a list of news ids parsed from one comma-separated value in ShareDescMapConfig. A single
 * instance is built through the holder class, and its constructor starts a background load.
 * containsNewsId() reloads the config before each lookup. parseDescIds() keeps the last raw string
 * in descIds so that an unchanged value is not parsed again, and it swaps the list contents under
 * lock.
 */
package com.tencent.news.share.config;

import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareDescManager {

    /**
     * Guards newsIds and descIds while they are replaced and while the list is read.
     */
    public Object lock;
    public String descIds;
    public ArrayList<String> newsIds;

    public ShareDescManager() {
        lock = new Object();
        newsIds = new ArrayList<>();

        // The first load runs on the background pool, so building the instance does not wait for
        // config reads.
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("ShareDescManager") {
            @Override
            public void run() {
                loadShareDesc();
            }
        });
    }

    public static final ShareDescManager getInstance() {
        return ShareDescManager.ShareDescManagerHolder.getInstance();
    }

    public void loadShareDesc() {
        ShareDescMapConfig config = AppEnv.getConfig().getConfigManager().getConfig(ShareDescMapConfig.class);
        if (config != null) {
            // When the config object is missing, the current list and descIds stay as they are.
            parseDescIds(config.getData("qngaokao_share_des_modify_newsID"));
        }
    }

    public final void parseDescIds(String desc) {
        // An empty value clears the list only if it holds entries; otherwise descIds keeps its
        // previous value.
        if (StringUtil.isEmpty(desc)) {
            if (CollectionUtils.sizeOrZero(newsIds) > 0) {
                synchronized (lock) {
                    newsIds.clear();
                    descIds = desc;
                }
            }
            return;
        }

        if (StringUtil.isSameOrBothEmpty(descIds, desc)) {
            return;
        }

        // Splitting happens outside the lock, and entries are not trimmed. For example, "a,,b"
        // gives ["a", "", "b"], "a,b," drops the trailing empty and gives ["a", "b"], and "a, b"
        // keeps " b".
        List<String> tempList = Arrays.asList(desc.split(","));
        synchronized (lock) {
            newsIds.clear();
            newsIds.addAll(tempList);
            descIds = desc;
        }
    }

    public boolean containsNewsId(String newsId) {
        // Reloads config on every lookup. The contains check runs under the lock, so it sees a
        // complete list.
        loadShareDesc();
        synchronized (lock) {
            return newsIds.contains(newsId);
        }
    }

    /**
     * The instance is created when this holder class is first initialised, normally on the first
     * getInstance() call, and JVM class loading makes that creation happen only once.
     */
    public static class ShareDescManagerHolder {
        public static ShareDescManager instance = new ShareDescManager();

        public static ShareDescManager getInstance() {
            return instance;
        }
    }
}
