package com.tencent.qmethod.pandoraex.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts PandoraEx's core once a process; the monitored-call hooks report only after it.
 */
public class CoreLauncher {

    private static final AtomicBoolean launched = new AtomicBoolean(false);

    public static void launch() {
        if (launched.compareAndSet(false, true)) {
            PandoraLogger.logInfo("CoreLauncher", "PandoraEx core launched");
        }
    }

    public static boolean isLaunched() {
        return launched.get();
    }
}
