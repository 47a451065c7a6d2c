/*
 * Holds the task executors, starting with one, and hands out one lock object per key so callers
 * can serialize work on the same key.
 */
package com.tencent.news.download.filedownload.task;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class DownloadTaskRegistry {

    public List<TaskExecutor> executors;

    public WeakHashMap<String, Object> locks;

    public DownloadTaskRegistry() {
        executors = new ArrayList<TaskExecutor>();
        executors.add(new TaskExecutor());
        locks = new WeakHashMap<String, Object>();
    }

    /**
     * A null key shares the lock of the empty key. Because the map is weak, an entry can vanish
     * once its key is unreferenced elsewhere, and a later call then creates a new lock.
     */
    public synchronized Object lockFor(String key) {
        if (key == null) {
            key = "";
        }
        Object lock = locks.get(key);
        if (lock == null) {
            lock = new Object();
            locks.put(key, lock);
        }
        return lock;
    }

    public synchronized void shutdownAll() {
        for (int i = 0; i < executors.size(); i++) {
            executors.get(i).shutdown();
        }
    }
}
