/*
 * Detects WebView pages whose JavaScript and loading progress both stop answering, keeps a stall
 * count shared by all instances, and reports once that count reaches a remote threshold. A page
 * load posts a delayed DeadCheckTask, and startJsDieDetect injects a JS probe. A JS reply,
 * progress above 11 or a finished page clears the matching flag and zeroes the count. The task
 * counts a stall only if both flags are still set when it runs. onDestroy cancels the pending task
 * and sends the dead report if it is due, and a later sign of life sends one follow-up event.
 */
package com.tencent.news.module.webdetails.webpage.viewmanager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.module.webdetails.toolbar.reboottips.RebootTipsManager;
import com.tencent.news.report.ReportSender;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.webview.BaseWebView;

public class WebViewDeadDetector {
    /**
     * Shared by every detector; DeadCheckTask raises it, and resetDeadCount zeroes it whenever any
     * page shows it is alive.
     */
    public static int deadCount;
    /**
     * Set once the dead report is sent; nothing here clears it, not even resetDeadCount, so
     * reportIfNeed sends at most once while the class is loaded.
     */
    public static boolean reported;
    /**
     * Time of the dead report in milliseconds, used to compute the duration field of the follow-up
     * event.
     */
    public static long reportTime;
    /**
     * Guards the follow-up event so that it is sent at most once, and only after a dead report.
     */
    public static boolean mistakeReported;
    /**
     * True from injecting the JS probe until onJsNotDie runs; volatile so that DeadCheckTask sees
     * writes made on other threads.
     */
    public volatile boolean waitingJsResponse;
    /**
     * True from the start of a page load until progress passes 11 or the page finishes.
     */
    public volatile boolean checkingProgress;
    /**
     * Set by onDestroy so that later progress callbacks no longer clear the count.
     */
    public boolean destroyed;
    /**
     * The pending delayed check; null after cancelCheckTask until startCheckProgress builds a new
     * one.
     */
    public DeadCheckTask checkTask;
    public String viewId;

    public WebViewDeadDetector(String viewId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, viewId);
            return;
        }
        this.waitingJsResponse = false;
        this.checkingProgress = false;
        this.destroyed = false;
        // The task is created here. cancelCheckTask nulls it, and startCheckProgress creates it
        // again when needed.
        this.checkTask = new DeadCheckTask();
        this.viewId = viewId;
    }

    /**
     * Accessors used by the inner task; unlike the notify methods, these do not accept a null
     * detector.
     */
    public static boolean isWaitingJsResponse(WebViewDeadDetector webViewDeadDetector) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 26);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 26, webViewDeadDetector);
        }
        return webViewDeadDetector.waitingJsResponse;
    }

    public static boolean isCheckingProgress(WebViewDeadDetector webViewDeadDetector) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 27);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 27, webViewDeadDetector);
        }
        return webViewDeadDetector.checkingProgress;
    }

    public static int currentDeadCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 29);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 29);
        }
        return deadCount;
    }

    /**
     * The static notify methods ignore a null detector and otherwise forward to the matching
     * instance method.
     */
    public static void notifyPageStartLoadUrl(WebViewDeadDetector webViewDeadDetector) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, webViewDeadDetector);
            return;
        }
        if (webViewDeadDetector != null) {
            webViewDeadDetector.onPageStartLoadUrl();
        }
    }

    /**
     * Returns the count before the increment: with deadCount at 2 this returns 2 and leaves 3.
     */
    public static int increaseDeadCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 28);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 28);
        }
        return deadCount++;
    }

    public static String getViewId(WebViewDeadDetector webViewDeadDetector) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 30);
        if (redirector != null) {
            return (String) redirector.redirect((short) 30, webViewDeadDetector);
        }
        return webViewDeadDetector.viewId;
    }

    public static void notifyProgress(WebViewDeadDetector webViewDeadDetector, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, webViewDeadDetector, i);
            return;
        }
        if (webViewDeadDetector != null) {
            webViewDeadDetector.onProgress(i);
        }
    }

    /**
     * Zeroes the shared count and clears reboot tips; reported and mistakeReported are left
     * unchanged.
     */
    public static void resetDeadCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            return;
        }
        deadCount = 0;
        RebootTipsManager.dismissAll();
        RebootTipsManager.resetShownCount();
    }

    public static void notifyStartJsDieDetect(WebViewDeadDetector webViewDeadDetector, BaseWebView baseWebView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, webViewDeadDetector, baseWebView);
            return;
        }
        if (webViewDeadDetector != null) {
            webViewDeadDetector.startJsDieDetect(baseWebView);
        }
    }

    public static int getDeadCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 23);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 23);
        }
        return deadCount;
    }

    /**
     * The threshold comes from remote config with a default of 3: counts 0 to 2 give false, and 3
     * or more give true.
     */
    public static boolean isDeadTimesReached() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22);
        }
        return deadCount >= RemoteValueConfig.getRemoteInt("webview_dead_times", 3);
    }

    /**
     * True only before the first report and only once the threshold is met.
     */
    public static boolean shouldReport() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21);
        }
        return !reported && isDeadTimesReached();
    }

    public static void notifyJsNotDie(WebViewDeadDetector webViewDeadDetector) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, webViewDeadDetector);
            return;
        }
        if (webViewDeadDetector != null) {
            webViewDeadDetector.onJsNotDie();
        }
    }

    /**
     * Sends the dead event with the count and Chrome version, then marks it sent and records the
     * time for checkMakeMistakeReport.
     */
    public static void reportIfNeed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20);
            return;
        }
        if (shouldReport()) {
            LogFacade.warn("WebViewDead", "reportIfNeed count:" + deadCount);
            PropertiesSafeWrapper propertiesSafeWrapper = new PropertiesSafeWrapper();
            propertiesSafeWrapper.put("webview_dead_times", deadCount);
            propertiesSafeWrapper.put("chrome_version", BaseWebView.getChromeVersion());
            ReportSender.send(AppUtil.getContext(), "boss_webview_die_report_new", false, propertiesSafeWrapper);
            reported = true;
            reportTime = System.currentTimeMillis();
        }
    }

    public static void notifyDestroy(WebViewDeadDetector webViewDeadDetector) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, webViewDeadDetector);
            return;
        }
        if (webViewDeadDetector != null) {
            webViewDeadDetector.onDestroy();
        }
    }

    /**
     * Has the same effect as resetDeadCount.
     */
    public static void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            return;
        }
        resetDeadCount();
    }

    public static void notifyPageFinish(WebViewDeadDetector webViewDeadDetector) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, webViewDeadDetector);
            return;
        }
        if (webViewDeadDetector != null) {
            webViewDeadDetector.onPageFinish();
        }
    }

    /**
     * Starts only the progress check; the JS probe starts separately through startJsDieDetect.
     */
    public final void onPageStartLoadUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        startCheckProgress();
        recordEvent("onPageStartLoadUrl");
    }

    public final void onProgress(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, i);
            return;
        }
        // Progress of 12 or more counts as alive; 11 or below leaves the pending check in place.
        if (i > 11) {
            onProgressNotDie();
        }
        recordEvent("onProgress" + i);
    }

    public final void cancelCheckTask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        // Removes the posted check from the dispatcher and drops it, so a page that proved alive
        // or was destroyed is not counted afterwards.
        if (this.checkTask != null) {
            TaskBridge.getDispatcher().removeCallbacks(this.checkTask);
            this.checkTask = null;
        }
    }

    /**
     * Sends a follow-up event when a page answers after the dead report; duration is the time
     * since that report, e.g. a report at 10000 ms and a reply at 15000 ms gives 5000.
     */
    public final void checkMakeMistakeReport() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
            return;
        }
        if (mistakeReported) {
            return;
        }
        if (reported) {
            LogFacade.error("WebViewDead", "checkMakeMistakeReport count:" + deadCount);
            PropertiesSafeWrapper propertiesSafeWrapper = new PropertiesSafeWrapper();
            propertiesSafeWrapper.put("webview_dead_times", deadCount);
            propertiesSafeWrapper.put("duration", System.currentTimeMillis() - reportTime);
            propertiesSafeWrapper.put("chrome_version", BaseWebView.getChromeVersion());
            ReportSender.send(AppUtil.getContext(), "boss_webview_die_mistake_event", false, propertiesSafeWrapper);
            mistakeReported = true;
        }
    }

    public final void startJsDieDetect(BaseWebView baseWebView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, baseWebView);
            return;
        }
        // With a null view the flag stays false, so DeadCheckTask cannot count a stall for this
        // load.
        if (baseWebView != null) {
            this.waitingJsResponse = true;
            // The injected script calls TencentNews.onJsNotDie inside the page; a reply that
            // reaches notifyJsNotDie clears waitingJsResponse.
            baseWebView.loadUrl("javascript:TencentNews.onJsNotDie()");
            recordEvent("start startJsDieDetect");
        }
    }

    /**
     * Any sign of life resets the shared count to zero, so the threshold only counts stalls with
     * no live page between them.
     */
    public final void clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        resetDeadCount();
        cancelCheckTask();
        recordEvent("clear");
    }

    public final void startCheckProgress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        this.checkingProgress = true;
        // Recreates the task if cancelCheckTask dropped it earlier.
        if (this.checkTask == null) {
            this.checkTask = new DeadCheckTask();
        }
        // The delay comes from remote config with a default of 2000 ms.
        TaskBridge.getDispatcher().postDelayed(this.checkTask, RemoteValueConfig.getRemoteLong("check_webview_die_time", 2000L));
    }

    public final void onJsNotDie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // The follow-up report runs before clear because clear zeroes deadCount, which that report
        // includes.
        checkMakeMistakeReport();
        // Only the JS flag is cleared here, but DeadCheckTask needs both flags set, so this alone
        // stops the count.
        this.waitingJsResponse = false;
        clear();
        recordEvent("notifyJsNotDie");
    }

    public final void onProgressNotDie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // After destroy, progress no longer resets the count, which keeps the count that onDestroy
        // may already have reported.
        if (this.destroyed) {
            recordEvent("notifyProgressNotDie but has destroy~");
            return;
        }
        // Report before clear for the same reason as in onJsNotDie.
        checkMakeMistakeReport();
        this.checkingProgress = false;
        clear();
        recordEvent("notifyProgressNotDie");
    }

    public final void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        // Cancelling first stops a pending check from counting after the page is gone; the report
        // then uses the count so far.
        cancelCheckTask();
        reportIfNeed();
        this.destroyed = true;
        recordEvent("onDestroy");
    }

    public final void onPageFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // A finished page is treated like progress above 11.
        onProgressNotDie();
        recordEvent("onPageFinish");
    }

    // Event hook; does nothing by default.
    public final void recordEvent(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14887, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, str);
        }
    }

    // Counts a dead WebView when neither JS nor page progress answered in time.
    public class DeadCheckTask extends NamedPriorityTask {
        public DeadCheckTask() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14886, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, WebViewDeadDetector.this);
            }
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14886, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // A stall is counted only when both the JS probe and the progress check are still
            // unanswered after the delay.
            if (WebViewDeadDetector.isWaitingJsResponse(WebViewDeadDetector.this) && WebViewDeadDetector.isCheckingProgress(WebViewDeadDetector.this)) {
                WebViewDeadDetector.increaseDeadCount();
                LogFacade.error("WebViewDead", "do webview dead count:" + WebViewDeadDetector.currentDeadCount() + " mId:" + WebViewDeadDetector.getViewId(WebViewDeadDetector.this));
            }
        }
    }
}
