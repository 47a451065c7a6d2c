/*
 * Feeds destroyed activities into leak checking. On start, a lifecycle callback is registered, and
 * it passes each activity it sees destroyed to the shared checkActivityLeak. On stop, that same
 * callback instance is unregistered. Support depends on the running Android version.
 */
package com.tencent.rmonitor.memory.leakdetect.watcher.activity;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tencent.bugly.common.utils.AndroidVersion;
import com.tencent.rmonitor.common.lifecycle.ActivityLifecycleHelper;
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;
import com.tencent.rmonitor.common.lifecycle.SimpleLifecycleCallback;
import com.tencent.rmonitor.memory.leakdetect.LeakDetectMonitor;

/**
 * Activity的watcher，Android 4.0及以上支持。
 */
public class ActivityWatcher extends BaseActivityWatcher {

    /**
     * Kept in a final field so that the exact instance passed to register can later be passed to
     * unregister.
     */
    public final LifecycleCallback lifecycleCallback = new SimpleLifecycleCallback() {
        @Override
        public void onDestroy(@NonNull Activity activity) {
            checkActivityLeak(activity);
        }
    };

    public ActivityWatcher(LeakDetectMonitor leakMonitor) {
        super(leakMonitor);
    }

    @Override
    public void startWatch() {
        ActivityLifecycleHelper.register(lifecycleCallback);
    }

    @Override
    public boolean isSupported() {
        return AndroidVersion.isOverIceScreamSandwich();
    }

    @Override
    public boolean stopWatch() {
        ActivityLifecycleHelper.unregister(lifecycleCallback);
        return true;
    }
}
