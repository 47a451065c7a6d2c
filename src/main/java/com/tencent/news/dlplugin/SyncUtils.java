/*
 * Lets worker threads wait until a plugin's application has been created. onAppCreated marks a tag
 * as initialized and releases any latch waiting on it. waitForNextMainEvent returns at once on the
 * main thread or for an initialized tag. Otherwise it blocks until onAppCreated for that tag runs
 * or the main Looper runs a task it posted, whichever comes first.
 */
package com.tencent.news.dlplugin;

import android.os.Handler;
import android.os.Looper;

import com.qihoo360.replugin.helper.c_2;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class SyncUtils {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static HashSet<String> initializedPackages = new HashSet<>();
    public static ConcurrentHashMap<String, CountDownLatch> pendingLatches = new ConcurrentHashMap<String, CountDownLatch>();

    public static void onAppCreated(String tag) {
        synchronized (initializedPackages) {
            initializedPackages.add(tag);
        }
        CountDownLatch latch = pendingLatches.get(tag);
        if (latch == null) {
            return;
        }
        // The latch is removed after release; later waits return early because the tag is now
        // initialized.
        latch.countDown();
        pendingLatches.remove(tag);
    }

    public static void waitForNextMainEvent(String tag) throws InterruptedException {
        boolean initialized;
        synchronized (initializedPackages) {
            initialized = initializedPackages.contains(tag);
        }
        // Waiting on the main thread would block the very Looper that must run the posted release
        // task.
        if (Looper.myLooper() == Looper.getMainLooper() || initialized) {
            return;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        // A newer waiter on the same tag replaces this entry, so onAppCreated releases only the
        // latest latch; earlier waiters still wake through their own posted task.
        pendingLatches.put(tag, latch);
        c_2.ʻ("init-opt","wait for application init");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        });
        latch.await();
    }
}
