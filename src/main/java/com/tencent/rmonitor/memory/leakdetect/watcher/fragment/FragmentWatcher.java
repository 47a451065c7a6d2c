/*
 * Watches fragments for leaks by registering itself as a fragment lifecycle listener between start
 * and stop. When a fragment's view is destroyed, the view is looked up reflectively and passed to
 * the leak monitor; when the fragment itself is destroyed, the fragment object is passed instead.
 * Fragments are typed as Object, so any class exposing a public no-argument getView can be
 * handled.
 */
package com.tencent.rmonitor.memory.leakdetect.watcher.fragment;

import com.tencent.rmonitor.common.lifecycle.fragment.FragmentLifecycleCallback;
import com.tencent.rmonitor.common.lifecycle.fragment.FragmentLifecycleHelper;
import com.tencent.rmonitor.memory.MemoryMonitor;
import com.tencent.rmonitor.memory.leakdetect.LeakDetectMonitor;
import com.tencent.rmonitor.memory.leakdetect.watcher.BaseWatcher;
import java.lang.reflect.Method;

public class FragmentWatcher extends BaseWatcher implements FragmentLifecycleCallback {

    public FragmentWatcher(LeakDetectMonitor leakMonitor) {
        super(leakMonitor);
    }

    @Override
    public void startWatch() {
        FragmentLifecycleHelper.getInstance().register(this);
    }

    @Override
    public boolean stopWatch() {
        FragmentLifecycleHelper.getInstance().unregister(this);
        return true;
    }

    @Override
    public boolean isSupported() {
        // Support follows the enabled state of the memory monitor singleton.
        return MemoryMonitor.getInstance().isEnabled();
    }

    @Override
    public void onFragmentAttached(Object fragment) { }

    @Override
    public void onFragmentCreated(Object fragment) {

    }

    @Override
    public void onFragmentViewDestroyed(Object fragments) {
        if (fragments == null) {
            return;
        }

        Object view = getFragmentView(fragments);
        if (view != null) {
            leakMonitor.watch(view, "");
        }
    }

    /**
     * Returns null if getView is missing, not public or throws, and the caller then skips
     * watching.
     */
    private static Object getFragmentView(Object fragment) {
        try {
            Method getView = fragment.getClass().getMethod("getView");
            return getView.invoke(fragment);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onFragmentDestroyed(Object fragments) {
        if (fragments == null) {
            return;
        }

        leakMonitor.watch(fragments, "");

    }
}
