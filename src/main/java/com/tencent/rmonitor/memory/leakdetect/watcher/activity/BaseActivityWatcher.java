/*
 * Shared leak check for activity-based watchers, called with an activity that the subclass has
 * seen destroyed.
 */
package com.tencent.rmonitor.memory.leakdetect.watcher.activity;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.memory.leakdetect.ActivityLeakSolution;
import com.tencent.rmonitor.memory.leakdetect.LeakDetectMonitor;
import com.tencent.rmonitor.memory.leakdetect.watcher.BaseWatcher;

/**
 * Activity基类，引用根据返回的activity来进行检测
 */
public abstract class BaseActivityWatcher extends BaseWatcher {

    public BaseActivityWatcher(LeakDetectMonitor leakMonitor) {
        super(leakMonitor);
    }

    /**
     * 检测当前Activity是否存在泄漏
     */
    public void checkActivityLeak(@NonNull Activity activity) {
        // Both ActivityLeakSolution calls run before the activity is handed to the monitor. An
        // exception from watch is logged and swallowed, so it does not propagate into the calling
        // lifecycle callback.
        ActivityLeakSolution.fixInputMethodManagerLeak(activity);
        ActivityLeakSolution.fixAudioManagerLeak(activity);
        try {
            leakMonitor.watch(activity, "");
        } catch (Exception e) {
            Logger.INSTANCE.exception("RMonitor_MemoryLeak_BaseActivityWatcher", e);
        }
    }

}
