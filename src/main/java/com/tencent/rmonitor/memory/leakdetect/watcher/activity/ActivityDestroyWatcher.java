package com.tencent.rmonitor.memory.leakdetect.watcher.activity;

import com.tencent.bugly.common.utils.AndroidVersion;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.memory.leakdetect.LeakDetectMonitor;

/**
 * The watcher of destroyed activities for platforms before Android 4.0, which have no activity
 * lifecycle callbacks; on later ones ActivityWatcher does the work and this one is unsupported.
 */
public class ActivityDestroyWatcher extends BaseActivityWatcher {

    public ActivityDestroyWatcher(LeakDetectMonitor leakMonitor) {
        super(leakMonitor);
    }

    @Override
    public boolean isSupported() {
        return !AndroidVersion.isOverIceScreamSandwich();
    }

    @Override
    public void startWatch() {
        if (!isSupported()) {
            Logger.INSTANCE.d("RMonitor_MemoryLeak_ActivityDestroyWatcher", "lifecycle callbacks present, not needed");
        }
    }

    @Override
    public boolean stopWatch() {
        return true;
    }
}
