package com.tencent.qmethod.pandoraex.monitor;

import com.tencent.qmethod.pandoraex.api.PandoraLifecycleHook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the lifecycle hooks that watch the app's state for the monitors.
 */
public class MonitorRegistry {

    private static final CopyOnWriteArrayList<PandoraLifecycleHook> lifecycleHooks = new CopyOnWriteArrayList<>();

    public static void registerLifeCycle(PandoraLifecycleHook hook) {
        if (hook != null) {
            lifecycleHooks.addIfAbsent(hook);
        }
    }

    public static List<PandoraLifecycleHook> getLifeCycleHooks() {
        return lifecycleHooks;
    }
}
