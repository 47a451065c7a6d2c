/*
 * Keeps track of live-broadcast subscriptions stored in SpLiveSubscribe and alerts listeners when
 * a subscribed broadcast comes within notifyLeadMinutes of its start. Scheduling runs as tasks on
 * one HandlerThread: subscribe and app-foreground both lead to scheduleCheck. scheduleCheck either
 * calls notifyUser at once or posts a delayed task, recorded in pendingTasks by newsId. notifyUser
 * skips the watched and already-notified items, reuses a tip found in LiveTipsCache, or else sends
 * a live-check request; onHttpRecvOK pushes the result or schedules a bounded retry. Each push is
 * added to LiveTipsCache and sent to weakly held listeners under lock.
 */
package com.tencent.news.live.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.news.api.LiveCheckApi;
import com.tencent.news.cache.JsonCache.JsonCacheObject;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.live.cache.LiveTipsCache;
import com.tencent.news.live.cache.obj.LiveTipsCacheObject;
import com.tencent.news.live.model.ItemHolder;
import com.tencent.news.live.model.LiveResponse4CheckTip;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.news.shareprefrence.SpLiveSubscribe;
import com.tencent.news.shareprefrence.SpLiveSubscribe.LiveSubscribeInfo;
import com.tencent.news.shareprefrence.LiveTipsStore;
import com.tencent.news.utils.AppUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播预约管理,包括推送检测
 */
public class LiveSubscribeManager implements HttpRecvListener {

    /**
     * Only together with AppUtil.isDebugMode() does this widen the window to 5000 minutes and mark
     * the live-check request as a test.
     */
    public static boolean debugMode = false;

    /**
     * Created eagerly during class initialization, so the constructor starts the worker thread the
     * first time this class is used.
     */
    public static LiveSubscribeManager instance = new LiveSubscribeManager();

    /**
     * Held weakly so registration does not keep a listener alive; cleared references are skipped
     * when notifying.
     */
    public List<WeakReference<LiveSubscribeListener>> listeners = new ArrayList<WeakReference<LiveSubscribeListener>>();

    /**
     * Guards iteration over listeners in notifyListeners and notifyUnsubscribed; the callbacks run
     * while it is held.
     */
    public Object lock = new Object();
    public HandlerThread workerThread;
    public Handler handler;
    /**
     * Number of retryFetch attempts already made per newsId, compared against maxRetryCount.
     */
    public Map<String, Integer> retryCounts = new HashMap<String, Integer>();
    /**
     * Delayed reminder runnables keyed by newsId, so that a later schedule, unsubscribe or
     * background can pass the same instance to handler.removeCallbacks.
     */
    public Map<String, Runnable> pendingTasks = new HashMap<String, Runnable>();

    /**
     * Reminder window in minutes: 30 gives 30 * 60 * 1000 = 1,800,000 ms. checkOnce2 resets it on
     * every foreground.
     */
    public static long notifyLeadMinutes = 30;

    /**
     * notifyUser drops reminders whose newsId equals this; the empty string means nothing is being
     * watched.
     */
    public static String watchingNewsId = "";

    /**
     * Used only as the Message.obj token in subscribe, unsubscribe and onAppForeground; those
     * messages are actually sent with a 0 ms delay.
     */
    public static int scheduleDelayMs = 1;

    public LiveSubscribeManager() {
        initWorker(); // init workerThread and handler
        // 这里顺序是 workerThread.start() 在 handler= 之前。
        //  要 workerThread 先 start，handler = new Handler(workerThread.getLooper()) 才能正常执行。
    }

    /**
     * Prepended to newsId to build retry tokens, e.g. newsId "abc" gives "4abc".
     */
    public static int retryKeyPrefix = 4;
    /**
     * Wait between a pushOK != 1 response and the retryFetch that re-checks it.
     */
    public static int retryDelayMs = 50000; // 50s
    /**
     * retryFetch stops once a newsId's count reaches this, so each newsId gets at most two extra
     * checks.
     */
    public static int maxRetryCount = 2;

    static {
        // Runs after the earlier static initializers, so it overrides the default of 30 set above.
        if (AppUtil.isDebugMode() && debugMode) {
            notifyLeadMinutes = 5000;
        }
    }

    public static LiveSubscribeManager getInstance() {
        return instance;
    }

    /**
     * @param startTs
     * @return 距开始时间在 notifyLeadMinutes 分钟范围内，返回 true，否则 false
     */
    public static boolean isWithinNotifyWindow(final long startTs) {
        // Example: start at 10:00 and now 9:45 gives diff 900,000 ms ≤ 1,800,000, so true; a start
        // already reached gives diff ≤ 0, so false.
        long diff = startTs - System.currentTimeMillis(); // 单位毫秒
        return diff > 0 && diff <= notifyLeadMinutes * 60L * 1000L;
    }

    /**
     * 预约信息对应的 key：roseId_vid
     */
    public static String getSubscribeKey(LiveSubscribeInfo info) {
        if (info == null) {
            return "";
        }
        // Arguments go in vid, roseId order, and joinKey places roseId first, giving roseId_vid.
        return joinKey(info.vid, info.roseId);
    }

    public static String joinKey(String vid, String roseId) {
        // Only both empty yields ""; a single null side becomes empty, e.g. roseId "r1" with vid
        // null gives "r1_".
        if (TextUtils.isEmpty(vid) && TextUtils.isEmpty(roseId)) {
            return "";
        }
        return (roseId == null ? "" : roseId) + "_" + (vid == null ? "" : vid);
    }

    public void subscribe(final LiveSubscribeInfo info) {
        // Persisting happens synchronously on the caller's thread, while scheduleCheck is deferred
        // to the worker thread.
        SpLiveSubscribe.addSubscribe(info);
        LogFacade.warnMessage(TAG, "subscribe id:" + (info == null ? "null" : info.newsId));

        handler.sendMessageDelayed(obtainMessage(new Runnable() {
            @Override
            public void run() {
                scheduleCheck(info);
            }
        }, scheduleDelayMs), 0L);
    }

    /**
     * 取消预约，并移除待执行的提醒
     */
    public void unsubscribe(final String id, final String vid, final String roseId) {
        SpLiveSubscribe.removeSubscribe(id, vid, roseId);
        LogFacade.warnMessage(TAG, "unsubscribe id:" + id);
        // Listeners hear of the unsubscribe synchronously, before the pending reminder is removed
        // on the worker thread.
        notifyUnsubscribed(id, vid);

        handler.sendMessageDelayed(obtainMessage(new Runnable() {
            @Override
            public void run() {
                // pendingTasks is keyed by info.newsId, so this removes a reminder only when id
                // matches that value.
                removePending(id);
            }
        }, scheduleDelayMs), 0L);
    }

    public boolean isSubscribed(final String itemId, final String vid, final String roseId) {
        return SpLiveSubscribe.isSubscribed(itemId, vid, roseId);
    }

    public final void initWorker() {
        if (workerThread == null) {
            workerThread = ThreadEx.newHandlerThread("LiveSubscribeManager");
        }

        // start() is unconditional, so calling this a second time on the same instance would throw
        // IllegalThreadStateException.
        workerThread.start();

        if (handler == null) {
            handler = new Handler(workerThread.getLooper());
        }
    }

    public void onAppForeground() {
        LogFacade.warnMessage(TAG, "->whenAppForeground()");
        // Drops every queued runnable and message, including reminders and retries, before one
        // full rescan rebuilds them.
        handler.removeCallbacksAndMessages(null);
        handler.sendMessage(obtainMessage(new Runnable() {
            @Override
            public void run() {
                checkOnce2();
            }
        }, scheduleDelayMs));
    }

    public void onAppBackground() {
        LogFacade.warnMessage(TAG, "->whenAppBackground()");
        handler.removeCallbacksAndMessages(null);
        // Empties both the handler queue and the map, so no reminder fires while the app is in the
        // background.
        cancelAllPending();
    }

    public final void cancelAllPending() {
        for (String key : pendingTasks.keySet()) {
            handler.removeCallbacks(pendingTasks.get(key));
        }
        pendingTasks.clear();
    }

    public final void removePending(String newsId) {
        // No-op when the id is absent; a null newsId is a valid HashMap key here.
        if (pendingTasks.containsKey(newsId)) {
            handler.removeCallbacks(pendingTasks.get(newsId));
            pendingTasks.remove(newsId);
        }
    }

    public void notifyUser(LiveSubscribeInfo extra) {
        if (extra == null) {
            LogFacade.error(TAG, "notifyUser null item");
            return;
        }

        // Filters are applied in this order: the broadcast being watched, then the stored notified
        // flag, then the cache lookup, then the network.
        if (!TextUtils.isEmpty(watchingNewsId) && watchingNewsId.equals(extra.newsId)) {
            // 正在观看的直播不再提示
            if (extra.title != null) {
                LogFacade.warnMessage(TAG, "[Now Wathing] title:" + extra.title);
            }
            return;
        }

        // 已提醒过的不再提醒，这里检测本地存储
        if (LiveTipsStore.isNotified(extra.newsId)) {
            if (extra.title != null) {
                LogFacade.warnMessage(TAG, "[Notified] title:" + extra.title);
            }
            return;
        }

        ItemHolder findItem = findCachedInfo(extra.newsId);
        if (findItem != null) {
            if (AppUtil.isDebugMode()) {
                LogFacade.warnMessage(TAG, "LivePushInfo,从本地找到缓存,[" + extra.title);
            }
            // A cache hit pushes immediately and makes no request.
            pushLiveInfo(findItem, false);
        } else {
            boolean test = false;
            if (AppUtil.isDebugMode() && debugMode) {
                test = true;
            }
            CacheHttpRequest request = LiveCheckApi.buildLiveCheck(extra.newsId, test);
            // Attaching the subscription lets onHttpRecvOK, retryKey and retryFetch recover it
            // from the request.
            request.setExtraInfo(extra);
            NetworkCommandHelper.executeCommand(request, this);
        }
    }

    /**
     * 检测所有已预约的直播
     */
    public final void checkOnce2() {
        log("->checkOnce()");
        // Recomputed on each call, so any earlier change to the window lasts only until the next
        // foreground.
        if (AppUtil.isDebugMode() && debugMode) {
            notifyLeadMinutes = 5000;
        } else {
            notifyLeadMinutes = 30;
        }
        // On the main thread it returns without scheduling anything; it expects to run as a
        // handler task.
        if(Looper.getMainLooper()==Looper.myLooper())
            {
            logIndented("running @ main-thread!!!");
            return;
            }
        List<LiveSubscribeInfo> spSubscribed = SpLiveSubscribe.getSubscribeList();

        if (spSubscribed != null && spSubscribed.size() > 0) {
            for (LiveSubscribeInfo info : spSubscribed) {
                // Each stored subscription is rescheduled; the removal in scheduleCheck keeps a
                // single pending task per newsId.
                scheduleCheck(info);
            }
        } else {
            logIndented("spSubscribed is empty.");
            LogFacade.warnMessage(TAG, "spSubscribed is empty.");
        }
    }

    /**
     * 已到提醒时间则立即提醒，否则延时到提醒时间再提醒
     *
     * @param info
     */
    public void scheduleCheck(final LiveSubscribeInfo info) {
        if (info == null) {
            return;
        }

        if (info.newsId != null && LiveTipsStore.isNotified(info.newsId)) {
            // 已通知，不做任何额外处理
            return;
        }

        // start is in seconds; the long cast makes the multiplication happen in long, so it does
        // not overflow int.
        long startTime = info.start * (long) 1000;
        long diff = startTime - System.currentTimeMillis();

        // Once the start has passed, any leftover reminder for it is cancelled and nothing is
        // shown.
        if (diff < 0) { // 已过开始时间，不提醒了
            removePending(info.newsId);
            return;
        }

        boolean needNotify = isWithinNotifyWindow(startTime);
        if (AppUtil.isDebugMode()) {
            LogFacade.warnMessage(TAG, "check/" + info.title
                    + "/startTime:" + startTime
                    + "/now:" + System.currentTimeMillis()
                    + "/diff:" + diff
                    + "/needNotify:" + needNotify);
        }

        if (needNotify) {
            notifyUser(info);
            String msg = "[Need Notify] title:" + (info.title == null ? "" : info.title);
            LogFacade.warnMessage(TAG, msg);
        } else {
            // Example: a start 2 hours away (7,200,000 ms) with a 30-minute window gives 5,400,000
            // ms, so the task fires 30 minutes before the start.
            long delayMs = diff - notifyLeadMinutes * 60L * 1000L;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    notifyUser(info);
                }
            };
            // The old runnable must be removed from the handler before being replaced in the map;
            // otherwise it could no longer be cancelled.
            removePending(info.newsId);
            pendingTasks.put(info.newsId, task);
            handler.postDelayed(task, delayMs);
        }
    }

    @Override
    public void onHttpRecvOK(final CacheHttpRequest request, Object response) {
        LogFacade.warnMessage(TAG, "->onHttpOk()");
        if (request == null || response == null) {
            return;
        }
        if (response instanceof LiveResponse4CheckTip) {

            LiveResponse4CheckTip responseData = (LiveResponse4CheckTip) response;

            // Only ret 0 with pushOK 1 pushes, using the first newslist entry and pushWording; ret
            // 0 with another pushOK value schedules a retry.
            if (responseData.ret == 0) {
                if (responseData.pushOK == 1) {
                    Item item = null;
                    if (responseData.newslist != null && responseData.newslist.length > 0) {
                        item = responseData.newslist[0];
                    }
                    if (item != null) {
                        String title = "";
                        if (item.getTitle() != null) {
                            title = item.getTitle();
                        }
                        LogFacade.warnMessage(TAG, "[WILL PUSH][ok, here we go...] title:" + title);
                        pushLiveInfo(new ItemHolder(item, responseData.pushWording), false);
                    } else {
                        LogFacade.warnMessage(TAG, "[NO PUSH]item is null");
                    }
                } else {
                    LogFacade.warnMessage(TAG, "[NO PUSH]pushOK:" + responseData.pushOK);

                    // 定时重试检测
                    handler.sendMessageDelayed(obtainMessage(new Runnable() {
                        @Override
                        public void run() {
                            retryFetch(request);
                        }
                    }, retryKey(request)), retryDelayMs);
                }
            } else {
                LogFacade.warnMessage(TAG, "[NO PUSH]ret != 0");
            }
        }
    }

    /**
     * Trace for one newsId: the first not-ready response raises count from 0 to 1, the second from
     * 1 to 2, and the third finds 2 ≥ maxRetryCount and stops. notifyUser may hit the cache or the
     * filters instead of issuing a request.
     */
    public final void retryFetch(CacheHttpRequest request) {
        if (request == null) {
            return;
        }

        if (request.getExtraInfo() != null) {
            Object extra = request.getExtraInfo();
            if (extra instanceof LiveSubscribeInfo) {
                LiveSubscribeInfo item = (LiveSubscribeInfo) extra;
                if (item == null || item.newsId == null) {
                    return;
                }
                int count = 0;
                if (retryCounts.containsKey(item.newsId)) {
                    count = retryCounts.get(item.newsId);
                }

                if (count >= maxRetryCount) {
                    // Handler matches tokens by identity, which is why retryKey interns the
                    // string.
                    handler.removeCallbacksAndMessages(retryKey(request));
                    return;
                }
                retryCounts.put(item.newsId, count + 1);
                notifyUser(item);
            }
        }
    }

    public final String retryKey(CacheHttpRequest request) {
        if (request == null || request.getExtraInfo() == null) {
            return "";
        }
        Object extra = request.getExtraInfo();
        if (extra instanceof LiveSubscribeInfo) {
            LiveSubscribeInfo subscribeInfo = (LiveSubscribeInfo) extra;
            if (subscribeInfo == null || subscribeInfo.newsId == null) {
                return "";
            }
            // intern() returns one shared instance per key, so tokens built by separate calls
            // compare equal by identity.
            return (retryKeyPrefix + subscribeInfo.newsId).intern();
        }
        return "";
    }

    /**
     * Cancelled requests schedule no retry.
     */
    @Override
    public void onHttpRecvCancelled(CacheHttpRequest httpRequest) {
    }

    /**
     * Errors are ignored as well: no retry is scheduled and nothing is pushed.
     */
    @Override
    public void onHttpRecvError(CacheHttpRequest httpRequest, HttpCode resultCode, String msg) {
    }

    /**
     * @param item
     * @param fromRetry 是否是定时重试拉数据，而不是初始化拉数据
     */
    public final void pushLiveInfo(ItemHolder item, boolean fromRetry) {
        // fromRetry only affects the log line.
        if (item != null && item.item != null) {
            if (item.item.getTitle() != null) {
                LogFacade.warnMessage(TAG, "->pushOk(fromReTry:" + fromRetry + ") title:" + item.item.getTitle());
            }
            // Once cached, findCachedInfo can serve a later notifyUser for the same id without a
            // request.
            LiveTipsCache.getInstance().addTip(item);
            notifyListeners(item.item);
        }
    }

    /**
     * Linear search for the first holder whose item id equals id; a null id, an empty cache or
     * another cache type gives null.
     */
    public final ItemHolder findCachedInfo(String id) {
        if (id == null) {
            return null;
        }
        JsonCacheObject cachedObj = LiveTipsCache.getInstance().getCached();
        List<ItemHolder> list = null;
        if (cachedObj != null && cachedObj instanceof LiveTipsCacheObject) {
            list = ((LiveTipsCacheObject) cachedObj).data;
        }
        if (list != null && list.size() > 0) {
            for (ItemHolder itemHolder : list) {
                if (itemHolder != null && itemHolder.item != null && itemHolder.item.getId() != null && itemHolder.item.getId().equals(id)) {
                    return itemHolder;
                }
            }
        }
        return null;
    }

    /**
     * onPush is called from notifyListeners and onUnsubscribed from unsubscribe, on whichever
     * thread triggered them.
     */
    public interface LiveSubscribeListener {
        void onPush(Item item);

        void onUnsubscribed(String id, String vid);
    }

    public final void notifyListeners(Item item) {
        LogFacade.warnMessage(TAG, "->notifyCallbacks() enter.");
        synchronized (lock) {
            if (listeners != null) {
                for (WeakReference<LiveSubscribeListener> listener : listeners) {
                    if (listener == null) {
                        continue;
                    }
                    LiveSubscribeListener tmp = listener.get();
                    if (tmp != null) {
                        tmp.onPush(item);
                        LogFacade.warnMessage(TAG, "notifyCallbacks() Success");
                    }
                }
            }
        }
    }

    public final void notifyUnsubscribed(String id, String vid) {
        synchronized (lock) {
            if (listeners != null) {
                for (WeakReference<LiveSubscribeListener> listener : listeners) {
                    if (listener == null) {
                        continue;
                    }
                    LiveSubscribeListener tmp = listener.get();
                    if (tmp != null) {
                        tmp.onUnsubscribed(id, vid);
                    }
                }
            }
        }
    }

    private static final String TAG = "LiveSubscribeManager";

    /**
     * The body is empty, so log and logIndented output is discarded.
     */
    public static void log(String msg) {
    }

    public static void logIndented(String msg) {
        log("  " + msg);
    }

    /**
     * Message.obtain(handler, task) makes the handler run task, and obj carries the token used by
     * removeCallbacksAndMessages.
     */
    public final Message obtainMessage(Runnable task, Object token) {
        Message msg = Message.obtain(handler, task);
        msg.obj = token;
        return msg;
    }

}
