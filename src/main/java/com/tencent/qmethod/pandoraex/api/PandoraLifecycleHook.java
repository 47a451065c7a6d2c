package com.tencent.qmethod.pandoraex.api;

/**
 * Marks an app-state source that the privacy monitor's registry keeps while it watches the
 * process's lifecycle.
 */
public interface PandoraLifecycleHook {
}
