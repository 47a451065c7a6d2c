/*
 * Abstract base for leak watchers that keeps the shared leak monitor for subclasses and reports
 * itself supported unless a subclass overrides isSupported.
 */
package com.tencent.rmonitor.memory.leakdetect.watcher;

import com.tencent.rmonitor.memory.leakdetect.LeakDetectMonitor;

/**
 * 基类
 */
public abstract class BaseWatcher implements Watcher {

    public final LeakDetectMonitor leakMonitor;

    public BaseWatcher(LeakDetectMonitor leakMonitor) {
        this.leakMonitor = leakMonitor;
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
