/*
 * Singleton that sends ad report requests and keeps failed ones for a later retry. Events reach
 * doEventReport on a worker thread, either the shared scheduled pool built by start() or, as a
 * fallback, a WorkThreadManager pool. Offline or failed events go into a SharedPreferences file,
 * with each event's JSON as the key and its failure count as the value. start() also initializes
 * cookies and schedules a recovery pass 10 seconds later, which drains the stored events and sends
 * each one again. The send, store and drain methods are synchronized on the one instance, so
 * network sends run one at a time and never interleave with storage changes.
 */
package com.tencent.ams.adcore.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.ams.adcore.network.AdCoreHttpUtils;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AdCoreCookie;
import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.NamedThreadFactory;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.news.utils.sp.DefaultSpHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdCoreReporter
{

    private static final String TAG = "AdCoreReporter";
    /**
     * After a failed send the event is kept only while failedCount stays below this limit. For
     * example, a new event fails at 1, 2, 3 and 4 and is stored each time, then is dropped at 5.
     */
    private static final int DEFAULT_RETRY_COUNT = 5;
    private static final String ADCORE_PING_EVENT_SP = "ADCORE_PING_EVENT_SP";
    /**
     * Static cache of SharedPreferences by file name, created on first use in getPingEventSp.
     */
    private static Map<String, SharedPreferences> peSpMap;

    /**
     * Shared pool with two threads, created or replaced by start(); a null or shut-down pool makes
     * every caller fall back to WorkThreadManager.
     */
    public static ScheduledExecutorService scheduledThreadPool;

    public static AdCoreReporter getInstance()
    {
        return AdCoreReportHolder.INSTANCE;
    }

    /**
     * SOURCE retention, so this annotation only groups the int constants at compile time and is
     * gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayType
    {
        int VIDEO_PLAY_MANUAL = 1;
        int VIDEO_PAUSE = 2;
        int VIDEO_RESUME = 3;
        int VIDEO_FINISHED = 4;
        int VIDEO_FAILED = 6;
        int VIDEO_PLAY_AUTO = 7;
        int VIDEO_VOICE_ON = 8;
        int VIDEO_VOICE_OFF = 9;
        int VIDEO_SKIP = 10;
    }

    private void initCookies()
    {
        // Below API level 9 the cookie setup is skipped entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            Runnable runInitCookies = new Runnable()
            {
                @Override
                public void run()
                {
                    long startTime = System.currentTimeMillis();
                    AdCoreCookie.getInstance().initCookie(); // cookie, Gingerbread后才支持
                    long costTime = System.currentTimeMillis() - startTime;
                    SLog.d(TAG, "initCookies cost: " + costTime);
                }
            };
            // Delay 0 runs the setup as soon as a pool thread is free, off the calling thread.
            if (isScheduledThreadPoolAvailable())
            {
                scheduledThreadPool.schedule(runInitCookies, 0, TimeUnit.SECONDS);
            } else
            {
                WorkThreadManager.getInstance().getReportThreadPool().execute(runInitCookies);
            }
        }

    }

    /**
     * Sends one event and decides whether it is stored for retry; callers run it on a worker
     * thread because the HTTP call blocks while the instance lock is held.
     */
    public synchronized void doEventReport(AdCoreReportEvent reportEvent)
    {
        SLog.d(TAG, "doPingEventReport, AdCoreReportEvent: " + reportEvent);
        if (reportEvent == null)
        {
            return;
        }
        // When offline the count is raised and the event is stored whatever its count, because the
        // retry limit is only checked after a real send fails.
        if (!AdCoreSystemUtil.isNetworkAvailable())
        {
            reportEvent.failedCount++;
            addEventToPingEventSp(reportEvent, ADCORE_PING_EVENT_SP);
            return;
        }

        boolean isSuc;
        // A non-empty body makes it a POST with the event's gzip setting; otherwise the URL-only
        // ping is used.
        if (!TextUtils.isEmpty(reportEvent.body))
        {
            isSuc = AdCoreHttpUtils.ping(reportEvent.url, "POST", reportEvent.body, reportEvent.useGzip);
        } else
        {
            isSuc = AdCoreHttpUtils.ping(reportEvent.url);
        }
        SLog.d(TAG, "doPingEventReport, isSuc: " + isSuc);
        if (!isSuc)
        {
            reportEvent.failedCount++;
            // The event is dropped silently once the limit is reached; a stored duplicate keeps
            // its older count (see addEventToPingEventSp).
            if (reportEvent.failedCount < getMaxRetryCount())
            {
                addEventToPingEventSp(reportEvent, ADCORE_PING_EVENT_SP);
            }
        }
    }

    /**
     * Drains the store and resends each event; events that fail again are written back through
     * doEventReport, which is allowed because the lock is re-entrant on the same thread.
     */
    public synchronized void doEventReportFromSp()
    {
        boolean isNetworkAvaliable = AdCoreSystemUtil.isNetworkAvailable();
        SLog.d(TAG, "doEventReportFromSp, isNetworkAvaiable: " + isNetworkAvaliable);
        if (!isNetworkAvaliable)
        {
            return;
        }
        /**
         * 检查是否有失败缓存，有的话需要把缓存先取出来并在缓存中删掉
         */
        Map<String, Integer> allEventsStringFromSp = getAllEventsStrFromSp(ADCORE_PING_EVENT_SP);
        // Null means no store is available or it was empty, so there is nothing to resend.
        if (allEventsStringFromSp == null)
        {
            return;
        }
        Set<Map.Entry<String, Integer>> allEvents = allEventsStringFromSp
                .entrySet();
        for (Map.Entry<String, Integer> entry : allEvents)
        {
            String eventStr = entry.getKey();
            SLog.d(TAG, "doEventReportFromSp: " + eventStr);
            AdCoreReportEvent reportEvent = AdCoreReportEvent.fromString(eventStr);
            if (reportEvent != null)
            {
                // The count comes from the stored value because the JSON key does not carry it.
                reportEvent.failedCount = entry.getValue();
                doEventReport(reportEvent);
            }
        }
    }

    /**
     * Stores the event under its JSON string with failedCount as the value; the key is also what
     * prevents duplicates.
     */
    private synchronized void addEventToPingEventSp(AdCoreReportEvent reportEvent, String spName)
    {
        SLog.d(TAG, "addEventToPingEventSp, pingEvent: " + reportEvent);
        if (reportEvent == null)
        {
            return;
        }
        SharedPreferences pingEventSp = getPingEventSp(spName);
        if (pingEventSp == null)
        {
            return;
        }
        String eventStr = reportEvent.toPersistence();
        // When an identical event is already stored, nothing is written, so its stored count is
        // not raised.
        boolean isContains = pingEventSp.contains(eventStr);
        if (!isContains)// 执行添加操作
        {
            SharedPreferences.Editor editor = pingEventSp.edit();
            if (editor != null)
            {
                // apply() writes to disk in the background on API 9 and above; older versions use
                // the blocking commit().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
                {
                    editor.putInt(eventStr, reportEvent.failedCount)
                            .apply();
                } else
                {
                    editor.putInt(eventStr, reportEvent.failedCount)
                            .commit();
                }
            }
            SLog.d(TAG, "addEventToPingEventSp, success, spName: " + spName + ", content: " + eventStr
                    + ", failedCount: " + reportEvent.failedCount);
        } else
        {
            SLog.d(TAG, "addEventToPingEventSp, failed, already contains.");
        }
    }

    /**
     * Returns every stored event with its count and then empties the store, so the caller becomes
     * the only holder of those events and must resend them or they are lost. Null means no store
     * or no entries.
     */
    public synchronized Map<String, Integer> getAllEventsStrFromSp(String spName)
    {
        Map<String, Integer> allEventsStr = null;
        SharedPreferences pingEventSp = getPingEventSp(spName);
        if (pingEventSp == null)
        {
            return null;
        }
        // The cast assumes every value is an Integer, which holds for entries written by
        // addEventToPingEventSp with putInt.
        allEventsStr = (Map<String, Integer>) pingEventSp.getAll();

        if (AdCoreUtils.isEmpty(allEventsStr))
        {
            return null;
        }
        SharedPreferences.Editor editor = pingEventSp.edit();
        // commit() is synchronous, so the file is empty on disk before the events are returned.
        editor.clear();
        editor.commit();

        return allEventsStr;
    }

    /**
     * Lazily loads and caches the named preferences. If no application context is set, nothing is
     * cached and null is returned, and the next call tries again.
     */
    public synchronized SharedPreferences getPingEventSp(String spName)
    {
        if (peSpMap == null)
        {
            peSpMap = new HashMap<>();
            putSpInPeSpMap(spName);
        } else if (!peSpMap.containsKey(spName))
        {
            putSpInPeSpMap(spName);
        }

        return peSpMap.get(spName);
    }

    private synchronized void putSpInPeSpMap(String spName)
    {
        // AdCoreUtils.CONTEXT must be set before any storage works; until then every store or
        // drain is skipped.
        Context appCtx = AdCoreUtils.CONTEXT;
        if (appCtx != null)
        {
            SharedPreferences sp = DefaultSpHelper
                    .getSharedPreferences(appCtx, spName,
                            Context.MODE_PRIVATE);

            peSpMap.put(spName, sp);
        }
    }


    /**
     * Tells callers whether to use the shared scheduled pool. It returns false when the pool is
     * missing, shut down or terminated, or when the ad service handler reports a unit-test run,
     * and callers then fall back to WorkThreadManager.
     */
    public boolean isScheduledThreadPoolAvailable()
    {
        if (scheduledThreadPool == null)
        {
            SLog.d(TAG, "isScheduledThreadPoolAvailable, scheduledThreadPool is null.");
            return false;
        }
        if (scheduledThreadPool.isShutdown())
        {
            SLog.d(TAG, "isScheduledThreadPoolAvailable, scheduledThreadPool is shutdown.");
            return false;
        }
        if (scheduledThreadPool.isTerminated())
        {
            SLog.d(TAG, "isScheduledThreadPoolAvailable, scheduledThreadPool is terminated.");
            return false;
        }
        if (AppAdCoreConfig.getInstance().getAdServiceHandler() != null
                && AppAdCoreConfig.getInstance().getAdServiceHandler().isUnitTest())
        {
            SLog.d(TAG, "isScheduledThreadPoolAvailable, in UT Test.");
            return false;
        }
        return true;
    }

    /**
     * 在10s之后执行上报缓存
     */
    public void recoverReport()
    {
        // Recovery only runs on the scheduled pool and has no fallback, so stored events wait for
        // a later call when the pool is unavailable.
        if (isScheduledThreadPoolAvailable())
        {
            SLog.d(TAG, "recoverReport");
            scheduledThreadPool.schedule(new AdCoreRecoverReportWorker(), 10, TimeUnit.SECONDS);
        } else
        {
            SLog.d(TAG, "recoverReport, scheduledThreadPool is not available.");
        }
    }

    /**
     * Queues the event with no delay; without the scheduled pool it uses the report pool.
     */
    public void reportEventNow(AdCoreReportEvent reportEvent)
    {
        if (isScheduledThreadPoolAvailable())
        {
            SLog.d(TAG, "reportEventNow, event: " + reportEvent);
            scheduledThreadPool
                    .schedule(new AdCoreEventReportWorker(reportEvent), 0, TimeUnit.SECONDS);
        } else
        {
            WorkThreadManager.getInstance().getReportThreadPool()
                    .execute(new AdCoreEventReportWorker(reportEvent));
        }
    }

    /**
     * Exception reports fall back to the background pool rather than the report pool.
     */
    public void reportException(String ext)
    {
        SLog.d(TAG, "reportException, extra: " + ext);
        if (isScheduledThreadPoolAvailable())
        {
            scheduledThreadPool
                    .schedule(new AdCoreExceptionReportWorker(null, ext), 0, TimeUnit.SECONDS);
        } else
        {
            WorkThreadManager.getInstance().getBackgroundThreadPool()
                    .execute(new AdCoreExceptionReportWorker(null, ext));
        }
    }

    public void reportException(Throwable exception, String ext)
    {
        SLog.d(TAG, "reportException, extra: " + ext + ", e: " + exception);
        if (isScheduledThreadPoolAvailable())
        {
            scheduledThreadPool
                    .schedule(new AdCoreExceptionReportWorker(exception, ext), 0, TimeUnit.SECONDS);
        } else
        {
            WorkThreadManager.getInstance().getBackgroundThreadPool()
                    .execute(new AdCoreExceptionReportWorker(exception, ext));
        }
    }

    /**
     * The pool is built first so that initCookies and recoverReport, which run next, can use it;
     * calling start() again reuses a live pool.
     */
    public void start()
    {
        if (scheduledThreadPool == null
                || scheduledThreadPool.isShutdown()
                || scheduledThreadPool.isTerminated())
        {
            scheduledThreadPool = Executors.newScheduledThreadPool(2,
                    new NamedThreadFactory("AdCoreReporterThreadPool"));
        }

        initCookies();
        recoverReport();
    }

    /**
     * Only logs; the scheduled pool is not shut down and queued tasks still run.
     */
    public void stop()
    {
        SLog.d(TAG, "stop");
    }

    public int getMaxRetryCount()
    {
        return DEFAULT_RETRY_COUNT;
    }

    /**
     * The holder class creates INSTANCE during class initialization, which the JVM runs once, on
     * the first getInstance call.
     */
    public static class AdCoreReportHolder
    {
        private static AdCoreReporter INSTANCE = new AdCoreReporter();

        private AdCoreReportHolder()
        {
        }
    }

    /**
     * Scheduled by recoverReport to drain and resend stored events.
     */
    public class AdCoreRecoverReportWorker implements Runnable
    {
        private AdCoreRecoverReportWorker()
        {
        }

        @Override
        public void run()
        {
            SLog.d(TAG, "AdCoreRecoverReportWorker run.");
            doEventReportFromSp();
        }
    }

    /**
     * Carries one event to doEventReport on a pool thread.
     */
    public class AdCoreEventReportWorker implements Runnable
    {
        private AdCoreReportEvent pingEvent;

        private AdCoreEventReportWorker(AdCoreReportEvent event)
        {
            this.pingEvent = event;
        }

        @Override
        public void run()
        {
            SLog.d(TAG, "AdCoreEventReportWorker run.");
            doEventReport(pingEvent);
        }
    }

    /**
     * Turns an exception and/or extra text into a JSON body and posts it to the configured
     * exception URL.
     */
    public class AdCoreExceptionReportWorker implements Runnable
    {
        private Throwable e;
        private String extra;

        private AdCoreExceptionReportWorker(Throwable e, String ext)
        {
            this.e = e;
            this.extra = ext;
        }

        @Override
        public void run()
        {
            // Runs only when there is an exception or non-empty extra text; otherwise nothing is
            // sent.
            if (this.e != null || !TextUtils.isEmpty(extra))
            {
                JSONObject content = new JSONObject();
                try
                {
                    content.put("pf", AdCoreSystemUtil.getPf());
                    content.put("data", AdCoreUtils.getUserData(null));
                    content.put("appname", AdCoreSystemUtil.getApkName());
                    // For example, an exception with message "m" and extra "x" gives ex_msg "m,
                    // OMG_ADCORE_SDK: x".
                    extra = "OMG_ADCORE_SDK: " + extra;
                    if (e == null)
                    {
                        content.put("ex_msg", extra);
                    } else
                    {
                        content.put("ex_name", e.getClass().getName());
                        String msg = "";
                        if (TextUtils.isEmpty(extra))
                        {
                            msg = e.getMessage();
                        } else
                        {
                            msg = e.getMessage() + ", " + extra;
                        }
                        if (!TextUtils.isEmpty(msg))
                        {
                            content.put("ex_msg", msg);
                        }
                        if (e.getCause() != null)
                        {
                            content.put("ex_reason", e.getCause().toString());
                        }
                        StackTraceElement[] stackTrace = e.getStackTrace();
                        if (stackTrace != null && stackTrace.length > 0)
                        {
                            JSONArray callStackSymbols = new JSONArray();

                            // The index only advances for non-null frames, so the JSON array has
                            // no gaps.
                            int index = 0;
                            for (StackTraceElement traceElement : stackTrace)
                            {
                                if (traceElement != null)
                                {
                                    callStackSymbols.put(index++, traceElement.toString());
                                }
                            }
                            content.put("ex_callStackSymbols", callStackSymbols);
                        }
                    }
                    // The report goes through doEventReport, so an offline or failed exception
                    // report is stored and retried like any other event; gzip stays off.
                    AdCoreReportEvent reportEvent = new AdCoreReportEvent(
                            AdCoreConfig.getInstance().getExceptionUrl());
                    reportEvent.body = content.toString();
                    doEventReport(reportEvent);
                } catch (Throwable ignore)
                {
                    // 可能存在不支持的内容导致上报异常
                }
            }
        }
    }
}
