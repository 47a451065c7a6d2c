/*
 * Builds views ahead of time on a shared background executor and hands each one out at most once
 * on the UI thread. preCreate registers a PreCreateItem under its key and queues creation. getView
 * or getViewWithWait later removes that item, waits briefly on its latch if creation is under way,
 * and otherwise builds the view synchronously with the caller's creator. The volatile inProgress
 * and syncRequested flags let the UI thread stop a background build that has not yet started.
 */
package com.tencent.news.listpreload;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.threadpool.MonitorThreadPoolExecutor;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.performance.TraceHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ViewPreCreator {
    public Context context;
    /**
     * Holds each key from preCreate until the first getView for that key removes it, so the key
     * can be pre-created again afterwards.
     */
    public Map<String, PreCreateItem> pendingItems;
    public MonitorThreadPoolExecutor executor;

    public ViewPreCreator(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36846, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.context = context;
        pendingItems = new ConcurrentHashMap<>(16);
        executor = PreCreateViewExecutor.INSTANCE;
    }

    private void runPreCreate(PreCreateItem item, IViewCreator creator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36846, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item, creator);
            return;
        }
        createItemView(context, item, creator);
    }

    public final void createItemView(Context context, PreCreateItem item, IViewCreator creator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36846, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context, item, creator);
            return;
        }
        TraceHelper.beginSection("QN-SplashActivity-createView-" + item.key);
        final long t1 = System.currentTimeMillis();
        try {
            // Creation is skipped when the UI thread has already asked for the view synchronously,
            // when another run is building it, or when no creator was given; the latch is still
            // released.
            if (!item.syncRequested && !item.inProgress && creator != null) {
                item.inProgress = true;
                item.view = creator.createView(context, item.key);
            }
        } catch (Throwable r) {

        }
        // This is reached even after a creator throws, so a waiting getViewWithWait is released
        // without sitting out its full timeout.
        item.inProgress = false;
        item.latch.countDown();
        final long t2 = System.currentTimeMillis();
        LogUtils.logInfo("ViewPreCreator", "createView item:" + item.key + " cost:" + (t2 - t1));
        TraceHelper.endSection();
    }

    /**
     * 获取需要预创建的view
     * @param pageKey 要获取是view的pageKey
     * @param creator  创建这个view的工厂
     */
    @UiThread
    public View getView(String pageKey, IViewCreator creator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36846, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this, pageKey, creator);
        }
        // The default wait is 100 ms. If background creation finishes after 40 ms, the pre-created
        // view is returned then; if it needs 300 ms, the caller builds its own view after 100 ms
        // and the background one is never handed out.
        return getViewWithWait(pageKey, creator, 100);
    }

    @UiThread
    public View getViewWithWait(String pageKey, IViewCreator creator, long millis) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36846, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, new Object[]{this, pageKey, creator, Long.valueOf(millis)});
        }
        if (pendingItems.containsKey(pageKey)) {
            // Removing the item before use means each pre-created view is handed out at most once,
            // and later calls for the key build synchronously.
            PreCreateItem item = pendingItems.remove(pageKey);
            if (item.view != null) {
                LogUtils.logInfo("ViewPreCreator", "item:" + pageKey + " getView successfully at once");
                return item.view;
            } else {
                if (item.inProgress && millis > 0) {
                    try {
                        LogUtils.logInfo("ViewPreCreator", "item:" + pageKey + " getView while wait:" + millis);
                        // A timed-out or interrupted wait falls through to synchronous creation.
                        item.latch.await(millis, TimeUnit.MILLISECONDS);
                    } catch (Exception r) {

                    }
                    if (item.view != null) {
                        LogUtils.logInfo("ViewPreCreator", "item:" + pageKey + " getView successfully after wait");
                        return item.view;
                    }
                } else {
                    // If background creation has not started yet, this flag makes that run skip
                    // building, though it still counts the latch down.
                    item.syncRequested = true;
                }
            }
        }
        // Also reached when the key was never pre-created; with a null creator the result is null.
        if (creator != null) {
            LogUtils.logInfo("ViewPreCreator", "item:" + pageKey + " getView fail, sync create it");
            return creator.createView(context, pageKey);
        }
        return null;
    }

    /**
     * 在后台预创建view
     * @param pageKey  要后台创建的view的pageKey
     * @param creator   创建view的工厂
     */
    @UiThread
    public void preCreate(String pageKey, IViewCreator creator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36846, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, pageKey, creator);
            return;
        }
        // A key that is already pending is not queued again, even with a different creator.
        if (pendingItems.containsKey(pageKey)) {
            return;
        }
        final PreCreateItem item = new PreCreateItem(pageKey);
        // The item is stored before the task is queued, so a getView racing the executor finds it.
        pendingItems.put(pageKey, item);
        executor.execute(() -> runPreCreate(item, creator));
    }
    ////////////////////////////////////////内部类/////////////////////////////////////////

    public interface IViewCreator {
        public View createView(Context context, String pageKey);
    }

    public class PreCreateItem {
        public String key;
        /**
         * These are volatile so that values written on the executor thread are seen by the UI
         * thread without locking.
         */
        public volatile View view;
        public volatile boolean syncRequested;
        public volatile boolean inProgress;
        public CountDownLatch latch;

        public PreCreateItem(String key) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36845, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ViewPreCreator.this, key);
                return;
            }
            latch = new CountDownLatch(1);
            syncRequested = false;
            inProgress = false;
            this.key = key;
        }
    }
}
