/*
 * Fans one start or stop request out to a fixed array of child watchers, all sharing one leak
 * monitor; by default these are the activity, activity-destroy and fragment watchers. Starting
 * calls every child, while stopping reaches only children that report themselves supported, and
 * the composite always reports the stop as successful.
 */
package com.tencent.rmonitor.memory.leakdetect.watcher;

import com.tencent.rmonitor.memory.leakdetect.LeakDetectMonitor;
import com.tencent.rmonitor.memory.leakdetect.watcher.activity.ActivityDestroyWatcher;
import com.tencent.rmonitor.memory.leakdetect.watcher.activity.ActivityWatcher;
import com.tencent.rmonitor.memory.leakdetect.watcher.fragment.FragmentWatcher;

/**
 * 泄漏检测的总入口，分发给多个watcher
 */
public class CompositeWatcher extends BaseWatcher {

    public final Watcher[] watchers;

    public CompositeWatcher(LeakDetectMonitor leakMonitor) {
        this(
                leakMonitor,
                new Watcher[]{
                        new ActivityWatcher(leakMonitor),
                        new ActivityDestroyWatcher(leakMonitor),
                        new FragmentWatcher(leakMonitor)
                }
        );
    }

    public CompositeWatcher(LeakDetectMonitor leakMonitor, Watcher[] watchers) {
        super(leakMonitor);
        this.watchers = watchers;
    }

    @Override
    public void startWatch() {
        for (Watcher watcher : watchers) {
            watcher.startWatch();
        }
    }

    @Override
    public boolean stopWatch() {
        for (Watcher watcher : watchers) {
            // Unlike startWatch, this checks isSupported before each call, and each child's own
            // stopWatch result is discarded.
            if (watcher.isSupported()) {
                watcher.stopWatch();
            }
        }
        return true;
    }

}
