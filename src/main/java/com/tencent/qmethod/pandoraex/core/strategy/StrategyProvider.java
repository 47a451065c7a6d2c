package com.tencent.qmethod.pandoraex.core.strategy;

import android.content.Context;

import com.tencent.qmethod.pandoraex.api.StrategyStorage;

/**
 * Hands out the strategy storage: the one the host set, else the default one in shared
 * preferences; keeps the collect switches in it.
 */
public class StrategyProvider {

    public static final String KEY_COLLECT_ENABLED = "pandora_collect_enabled";

    private static volatile StrategyStorage storage;
    private static volatile StrategyStorage defaultStorage;

    public static StrategyStorage get(Context context) {
        StrategyStorage current = storage;
        if (current != null) {
            return current;
        }
        synchronized (StrategyProvider.class) {
            if (defaultStorage == null) {
                defaultStorage = new SpStrategyStorage();
            }
            return defaultStorage;
        }
    }

    public static void setStorage(StrategyStorage newStorage) {
        storage = newStorage;
    }

    public static void setEnabled(Context context, boolean enabled) {
        get(context).putBoolean(context, KEY_COLLECT_ENABLED, enabled);
    }

    public static void setEnabledFor(Context context, boolean enabled, String tag) {
        get(context).putBoolean(context, KEY_COLLECT_ENABLED + "_" + tag, enabled);
    }
}
