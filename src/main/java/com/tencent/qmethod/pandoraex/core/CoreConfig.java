package com.tencent.qmethod.pandoraex.core;

import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.api.ConfigSettings;
import com.tencent.qmethod.pandoraex.api.Constant;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The rules in force for the monitored APIs, keyed by module and API.
 */
public class CoreConfig {

    private static final ConcurrentHashMap<String, ConfigSettings> settingsByApi = new ConcurrentHashMap<>();

    /**
     * A rule is usable when it names its module and API.
     */
    public static boolean check(ConfigSettings settings) {
        return settings != null && !TextUtils.isEmpty(settings.module) && !TextUtils.isEmpty(settings.api);
    }

    public static void apply(Constant.DefaultConfig config) {
        if (config == null) {
            return;
        }
        for (ConfigSettings settings : config.getSettings()) {
            if (check(settings)) {
                settingsByApi.put(key(settings.module, settings.api), settings);
            } else {
                PandoraLogger.logError("CoreConfig", "skip invalid config of " + (settings == null ? null : settings.api));
            }
        }
    }

    public static ConfigSettings getSettings(String module, String api) {
        return settingsByApi.get(key(module, api));
    }

    private static String key(String module, String api) {
        return module + "#" + api;
    }
}
