/*
 * Holds the shared state, retry counter and listener for one combine task. A subclass implements
 * execute and getTaskName, sets state, calls notifyResult, and calls scheduleRetry after a
 * failure.
 */
package com.tencent.news.ui.my.focusfans.focus.utils.combine;

import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.text.StringUtil;

/**
 * 用户关注合票任务基类
 */
public abstract class CombineTaskBase {

    public static final int SUCCESS = 2;
    public static final int FAILED = 3;

    public int state;
    public ResultListener listener;
    /**
     * Starts at 0 and goes up once per retry that actually runs, so it stays at 3 or below.
     */
    public int retryIndex;

    public int getState() {
        return state;
    }

    public void notifyResult(boolean isSuccess) {
        if (listener != null) {
            listener.onResponse(isSuccess, getTaskName());
        }
    }

    public boolean isRetryExhausted() {
        return retryIndex >= 3;
    }

    public boolean isLastRetry() {
        return retryIndex == 2;
    }

    public boolean hasRetried() {
        return retryIndex > 0;
    }

    public void log(String msg) {
        CombineController.log(msg);
    }

    public abstract String getTaskName();

    public abstract void execute();

    /**
     * Each failure posts this retry after 2000 ms. Trace: failures raise retryIndex 0→1→2→3. A
     * fourth failure finds the index at 3 and stops, so there are at most three retries after the
     * first attempt.
     */
    public void scheduleRetry() {
        Runnable command = new Runnable() {
            @Override
            public void run() {
                log("[CombineTaskBase#retry()] mRetryIndex:" + retryIndex + " taskName:" +
                        StringUtil.nullToEmpty(getTaskName()));
                if (isRetryExhausted()) {
                    log("[CombineTaskBase#retry()] extra max retry count");
                    return;
                }
                retryIndex++;
                execute();
            }
        };
        TaskBridge.getDispatcher().postDelayed(command, 2000);
    }

    public interface ResultListener {
        void onResponse(boolean isSuccess, String taskName);
    }

}
