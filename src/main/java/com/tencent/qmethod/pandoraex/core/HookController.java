package com.tencent.qmethod.pandoraex.core;

/**
 * The switch of PandoraEx's call hooks.
 */
public class HookController {

    private static volatile boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
        PandoraLogger.logInfo("HookController", "hook enabled: " + value);
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
