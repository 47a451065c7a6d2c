/*
 * Calls a configuration callback for article marking and double-click setup, then keeps calling it
 * on a delay until success() is called or a retry limit is reached. create builds the Config and
 * the task, with sets the callback, and exec makes the first call. exec also schedules retryTask,
 * and each run of retryTask calls the callback again and reposts itself. success removes the
 * pending retry from the same dispatcher. Whether retries run, and how many, comes from remote
 * config read once when the class loads.
 */
package com.tencent.news.webview.compat;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

import rx.functions.Action1;

public class InitTask {

    public static final String TAG = "InitTask";

    /**
     * Read once at class load; the default of 2 allows two calls after the one made by exec.
     */
    private static final int RETRY_MAX_COUNT = RemoteValueConfig.getRemoteInt("article_mark_js_init_retry_count", 2);

    /**
     * Retries are on only when the remote value is exactly 1, which is also the default.
     */
    private static final boolean ENABLE_RETRY = RemoteValueConfig.getRemoteInt("article_mark_js_init_enable_retry", 1) == 1;

    public static class Config {
        public boolean enableMark;
        public boolean enableDoubleClick;
        public int threshold;
        public int lineStyle;

        public Config(boolean enableMark, boolean enableDoubleClick, int lineStyle, int threshold) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21042, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, Boolean.valueOf(enableMark), Boolean.valueOf(enableDoubleClick),
                        Integer.valueOf(lineStyle), Integer.valueOf(threshold));
                return;
            }
            this.enableMark = enableMark;
            this.enableDoubleClick = enableDoubleClick;
            this.threshold = threshold;
            this.lineStyle = lineStyle;
        }

        @Override
        public String toString() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21042, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return "Config{" + "enableMark=" + enableMark + ", enableDoubleClick=" + enableDoubleClick + ", threshold="
                    + threshold + ", lineStyle=" + lineStyle + '}';
        }
    }

    /**
     * Delay given to the dispatcher before the first retry and between later retries.
     */
    private static final int TIMEOUT = 300;

    /**
     * Counts retry calls; it is set to 0 only in the constructor, so a task retries at most
     * RETRY_MAX_COUNT times in its life.
     */
    private int retryCount;

    private Action1<Config> callback;
    private Config config;

    private Runnable retryTask;

    public static InitTask create(boolean enableMark, boolean enableDoubleClick, int lineStyle, int threshold) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21043, (short) 1);
        if (redirector != null) {
            return (InitTask) redirector.redirect((short) 1, new Object[]{Boolean.valueOf(enableMark),
                    Boolean.valueOf(enableDoubleClick), Integer.valueOf(lineStyle), Integer.valueOf(threshold)});
        }
        Config config = new Config(enableMark, enableDoubleClick, lineStyle, threshold);
        return new InitTask(config);
    }

    public InitTask(Config config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21043, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, config);
            return;
        }
        retryCount = 0;
        retryTask = new NamedPriorityTask() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(21041, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, InitTask.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21041, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                LogFacade.warnMessage(TAG, "retry task, retry count = " + retryCount);
                // With a limit of 2: exec calls and posts; the run at count 0 calls and reposts;
                // the run at count 1 calls and reposts; the run at count 2 stops. That makes three
                // callback calls in total.
                if (retryCount >= RETRY_MAX_COUNT) {
                    return;
                }

                // With no callback, the run neither calls nor reposts, which ends the chain.
                if (callback != null) {
                    callback.call(InitTask.this.config);
                    retryCount++;
                    TaskBridge.getDispatcher().postDelayed(this, TIMEOUT);
                }
            }
        };
        this.config = config;
    }

    /**
     * Must be called before exec, since exec does nothing while the callback is null.
     */
    public InitTask with(Action1<Config> callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21043, (short) 3);
        if (redirector != null) {
            return (InitTask) redirector.redirect((short) 3, this, callback);
        }
        this.callback = callback;
        return this;
    }

    public InitTask exec() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21043, (short) 4);
        if (redirector != null) {
            return (InitTask) redirector.redirect((short) 4, this);
        }
        // config may be null when the public constructor is given null; then no call and no retry
        // happen.
        if (callback != null && config != null) {
            callback.call(config);

            boolean enableRetry = ENABLE_RETRY;
            LogFacade.warnMessage(TAG, "check retry task: enable = " + enableRetry + ", "
                    + "mark enable = " + config.enableMark);
            // The first call always happens; only the retries depend on the remote switch and on
            // marking being enabled.
            if (enableRetry && config.enableMark) {
                TaskBridge.getDispatcher().postDelayed(retryTask, TIMEOUT);
            }
        }
        return this;
    }

    public void success() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21043, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        LogFacade.warnMessage(TAG, "success");
        // Removes a pending retry, so no further callback calls are made unless exec is called
        // again.
        TaskBridge.getDispatcher().removeCallbacks(retryTask);
    }

}
