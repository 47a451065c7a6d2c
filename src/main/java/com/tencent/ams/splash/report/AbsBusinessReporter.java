/*
 * Buffers business events as a JSON array, writes that array to a SharedPreferences string after
 * every append, and periodically turns it into one POST body. A subclass supplies the global and
 * business fields and its own doReport. The constructor reloads any unsent array on the report
 * thread pool, and appends wait on a latch for that load. Periodic ReportWorker instances are
 * shared across all reporters through a static map keyed by interval, so reporters started with
 * the same interval are run by one fixed-rate task. Building the post body empties both the
 * in-memory and the stored array under bodyLock.
 */
package com.tencent.ams.splash.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.ams.adcore.report.AdCoreReportEvent;
import com.tencent.ams.adcore.report.AdCoreReporter;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.ams.splash.service.AppTadConfig;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.news.utils.sp.DefaultSpHelper;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsBusinessReporter extends AdCoreReporter {
    private static final String TAG = "AbsBusinessReporter";

    /**
     * Keyed by interval in seconds. It is static, so every subclass shares it, and it is only
     * written while the class lock is held in startWithInterval.
     */
    public static final ConcurrentHashMap<Long, ReportWorker> workersByInterval = new ConcurrentHashMap<>();

    public String spName;
    public JSONArray body;
    public SharedPreferences preferences;
    /**
     * Released once the reload of the stored body finishes, whether or not anything was found.
     */
    public CountDownLatch bodyInitLatch;
    /**
     * Guards replacing and appending to body; the zero-length array serves only as a lock object.
     */
    public final byte[] bodyLock = new byte[0];

    public AbsBusinessReporter(String spName) {
        this.spName = spName;
        this.body = new JSONArray();
        this.bodyInitLatch = new CountDownLatch(1);
        // The reload runs off the caller's thread, and until it finishes body is an empty array. A
        // stored body replaces that array entirely, which is why fillIntoBody waits on the latch
        // before appending.
        WorkThreadManager.getInstance().getReportThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                JSONArray repairBody = readBody(AbsBusinessReporter.this);
                if (repairBody != null) {
                    synchronized (bodyLock) {
                        body = repairBody;
                        SLog.d(TAG, "last body init finished, body: " + body);
                    }
                }
                // Counted down even when nothing was stored or parsing failed, so waiters are not
                // held for the full timeout.
                bodyInitLatch.countDown();
            }
        });
    }

    public abstract JSONObject fillGlobalParams(JSONObject global);

    public abstract JSONObject fillBusinessParams(JSONObject global, JSONArray body);

    public abstract void doReport();

    public static JSONArray readBody(AbsBusinessReporter reporter) {
        return reporter.getBody();
    }

    /**
     * Creates one worker for the given interval; in the unit-test debug case the worker runs once
     * on the report pool instead of repeating. Returns null when the scheduler rejects the task,
     * and startWithInterval then stores nothing, so a later call tries again.
     */
    public final ReportWorker startWorker(long interval) {
        SLog.d(TAG, "doStartWorker, BusinessReport interval: " + interval);
            ReportWorker worker = null;
            try {
                worker = new ReportWorker();
                if (isUnitTest2() && SLog.isDebug()) {
                    SLog.d(TAG, "start - is UT test, run on WorkThreadManager.");
                    WorkThreadManager.getInstance().getReportThreadPool().execute(worker);
                } else {
                    // The first run comes 5 seconds after scheduling, then one run every interval
                    // seconds; for example, interval 60 gives runs at 5, 65 and 125 seconds.
                    scheduledThreadPool.scheduleAtFixedRate(worker,
                            5L,
                            interval,
                            TimeUnit.SECONDS);
                    SLog.d(TAG, "start scheduleAtFixedRate");
                }
            } catch (RejectedExecutionException e) {
                SLog.e(TAG, "scheduledThreadPool error.", e);
                return null;
            }
            return worker;
    }

    public void fillIntoBody(JSONObject params) {
        if (params == null || params.length() <= 0) {
            return;
        }
        if (body == null) {
            return;
        }
        // The append happens on the report pool, so the caller never blocks on the latch or on the
        // storage write.
        WorkThreadManager.getInstance().getReportThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits at most 5 seconds; after a timeout or an interruption the append goes
                    // ahead anyway.
                    bodyInitLatch.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    SLog.e(TAG, "fillIntoBody wait error.", e);
                }
                synchronized (bodyLock) {
                    JSONArray currentBody = body;
                    if (currentBody != null) {
                        // The whole array is rewritten to storage after each append, so the stored
                        // copy matches memory as of that write.
                        currentBody.put(params);
                        saveBody(currentBody.toString());
                    }
                }
            }
        });
    }

    public AdCoreReportEvent buildReportEvent(String reportUrl) {
        AdCoreReportEvent reportEvent = null;
        try {
           // toPostBody is only called when there is a URL, because it clears the buffered events
           // once it builds a body.
           String bodyString = TextUtils.isEmpty(reportUrl) ? null : toPostBody();
            if (!TextUtils.isEmpty(reportUrl) && !TextUtils.isEmpty(bodyString)) {
                reportEvent = new AdCoreReportEvent(reportUrl);
                reportEvent.body = bodyString;
           } else {
                SLog.i(TAG, "reportUrl or body is empty. no need to report.");
           }
       } catch (Throwable e) {
            SLog.e(TAG, "build report event error.", e);
       }
        // Null when the URL or the built body is empty, or when building threw.
        return reportEvent;
    }

    /**
     * Reads the array saved under CURRENT_BODY. Returns null when preferences are unavailable,
     * nothing is stored, the stored string is empty after a flush, or the string fails to parse.
     */
    public final JSONArray getBody() {
        JSONArray bodyArray = null;
        SharedPreferences bodySp = getBodyPreferences();
        if (bodySp != null) {
            String bodyStr = bodySp.getString("CURRENT_BODY", "");
            SLog.d(TAG, "getBody, bodyStr: " + bodyStr);
            if (TextUtils.isEmpty(bodyStr)) {
                return null;
            }
            try {
                bodyArray = new JSONArray(bodyStr);
            } catch (JSONException e) {
                SLog.e(TAG, "getBody error.", e);
            }
        }
        return bodyArray;
    }

    /**
     * Opened lazily and cached; while the context is unset or spName is empty it returns null and
     * tries again on the next call.
     */
    public final SharedPreferences getBodyPreferences() {
        if (preferences == null
                && AdCoreUtils.CONTEXT != null
                && !TextUtils.isEmpty(spName)) {
            try {
                preferences = DefaultSpHelper.getSharedPreferences(
                        AdCoreUtils.CONTEXT,
                        spName, Context.MODE_PRIVATE);
            } catch (Throwable e) {
                SLog.e(TAG, "getBodySp error.", e);
            }
        }
        return preferences;
    }

    /**
     * True only when the splash config enables the check and the current splash view handler
     * reports a unit test.
     */
    public boolean isUnitTest2() {
        if (!SplashConfig.getInstance().isEnableUTCheckWhenSplashReportStart()) {
            return false;
        }
        AdCoreServiceHandler serviceHandler = AppTadConfig.getInstance().getSplashView();
        return serviceHandler != null && serviceHandler.isUnitTest();
    }

    public void saveBody(String bodyString) {
        if (bodyString == null) {
            return;
        }
        SharedPreferences bodySp = getBodyPreferences();
        if (bodySp != null) {
            // apply writes asynchronously and is available from GINGERBREAD on; older versions
            // fall back to a synchronous commit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                bodySp.edit().putString("CURRENT_BODY", bodyString).apply();
            } else {
                bodySp.edit().putString("CURRENT_BODY", bodyString).commit();
            }
        }
    }

    /**
     * Sends this reporter's events without waiting for the periodic tick, using a one-off worker
     * that holds only this reporter.
     */
    public void scheduleImmediately() {
        ReportWorker worker = new ReportWorker(this);
        schedule2(worker, 0);
    }

    /**
     * When the scheduled pool is unavailable or rejects the task, the runnable instead runs at
     * once on the report pool, ignoring the delay.
     */
    public void schedule2(Runnable runnable, int delayInSeconds) {
        if (isScheduledThreadPoolAvailable()) {
            SLog.d(TAG, "schedule, runnable: " + runnable + ", delayInSeconds: " + delayInSeconds);
            try {
                scheduledThreadPool.schedule(runnable, delayInSeconds, TimeUnit.SECONDS);
            } catch (RejectedExecutionException e) {
                SLog.e(TAG, "schedule error.", e);
                WorkThreadManager.getInstance().getReportThreadPool().execute(runnable);
            }
        } else {
            SLog.d(TAG, "scheduledThreadPool is not available, run on WorkThreadManager.");
            WorkThreadManager.getInstance().getReportThreadPool().execute(runnable);
        }
    }

    /**
     * Reporters passing the same interval share a single worker, and the class lock keeps two
     * concurrent calls from each scheduling a worker for that interval. Calling again is harmless
     * because addReporter skips a reporter that is already listed.
     */
    public void startWithInterval(long interval) {
        SLog.d(TAG, "start, BusinessReport interval: " + interval);
        super.start();
        synchronized (AbsBusinessReporter.class) {
            try {
                ReportWorker worker = workersByInterval.get(interval);
                if (worker == null) {
                    SLog.d(TAG, "start new Worker.");
                    worker = startWorker(interval);
                    if (worker != null) {
                        workersByInterval.put(interval, worker);
                    }
                }
                if (worker != null) {
                    worker.addReporter(this);
                }
            } catch (Throwable e) {
                SLog.e(TAG, "start schedule error.", e);
            }
        }
    }

    /**
     * Shuts down the inherited scheduled pool and forgets every shared worker, so a later
     * startWithInterval schedules fresh workers.
     */
    public void stopAllWorkers() {
        try {
            if (scheduledThreadPool != null && !scheduledThreadPool.isShutdown()
                    && !scheduledThreadPool.isTerminated()) {
                SLog.d(TAG, "stopScheduledThreadPool");
                scheduledThreadPool.shutdown();
            }
            workersByInterval.clear();
        } catch (Throwable th) {
            SLog.e(TAG, "stop scheduled thread pool error.", th);
        }
    }

    /**
     * Builds the JSON text to post and, on success, empties the buffer. Example: with three
     * buffered events, a subclass may return its global fields plus those events; the text is
     * returned, the stored string is set to "" and body is replaced by a new empty array.
     */
    public String toPostBody() {
        String result = null;
        // A cheap check without the lock; it is repeated under the lock because another flush may
        // empty body in between.
        if (body != null && body.length() > 0) {
            JSONObject postBody = new JSONObject();
            try {
                // Global fields are filled outside the lock so this work does not block appends.
                postBody = fillGlobalParams(postBody);
               synchronized (bodyLock) {
                   if (body == null || body.length() <= 0) {
                       SLog.i(TAG, "body is empty.");
                       return null;
                   }
                   // The live body array is passed, so any change the subclass makes to its events
                   // shows up in what is posted.
                   postBody = fillBusinessParams(postBody, body);
                   // An empty result leaves the buffered events in place for a later attempt.
                   if (postBody.length() > 0) {
                       result = postBody.toString();
                       // clear body
                       saveBody("");
                       body = new JSONArray();
                   }
               }
            } catch (Throwable e) {
                SLog.e(TAG, "reporter toPostBody error.", e);
            }
        } else {
            SLog.d(TAG, "toPostBody, body is null or body length <= 0.");
        }
        return result;
    }

    /**
     * An inner class, so a worker built with the no-argument constructor still refers to the
     * reporter that created it when calling isUnitTest2 and stopAllWorkers.
     */
    public class ReportWorker implements Runnable {
        public final List<AbsBusinessReporter> reporters = new CopyOnWriteArrayList<>();

        public ReportWorker() {
        }

        public ReportWorker(AbsBusinessReporter reporter) {
            this.reporters.add(reporter);
        }

        @Override
        public void run() {
            SLog.d(TAG, "DefaultReportWorker run");
            // In a unit test the worker stops the whole scheduling pool instead of reporting.
            if (isUnitTest2()) {
                stopAllWorkers();
                return;
            }
            try {
                handleReporters();
            } catch (Throwable e) {
                SLog.e(TAG, "default report worker run error.", e);
            }
        }

        /**
         * A failure in one reporter is logged and the loop continues, so it does not block the
         * others. The copy-on-write list lets addReporter run during iteration; the loop sees the
         * list as it was when iteration began.
         */
        public void handleReporters() {
            SLog.d(TAG, "handleReporter");
            if (reporters.isEmpty()) {
                SLog.w(TAG, "reporters is empty.");
                return;
            }
            Iterator<AbsBusinessReporter> iterator = reporters.iterator();
            while (iterator != null && iterator.hasNext()) {
               AbsBusinessReporter reporter = iterator.next();
               if (reporter != null) {
                   SLog.d(TAG, "doReport: " + reporter);
                   try {
                       reporter.doReport();
                   } catch (Throwable e) {
                       SLog.e(TAG, "reporter: " + reporter + " doReport error.", e);
                   }
               }
            }
        }

        public void addReporter(AbsBusinessReporter reporter) {
            // The contains check keeps a reporter from being run twice per tick when it is started
            // more than once.
            if (reporter != null && !reporters.contains(reporter)) {
                reporters.add(reporter);
            }
        }
    }
}
