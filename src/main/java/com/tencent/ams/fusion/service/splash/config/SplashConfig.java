package com.tencent.ams.fusion.service.splash.config;

import com.tencent.ams.fusion.service.ServiceManager2;
import com.tencent.ams.fusion.service.config.ConfigService2;
import com.tencent.ams.fusion.service.config.ConfigService2.ConfigItem;

/**
 * The selection's settings, read from the registered config service (keys under the host's
 * controller config) with the defaults below when no service is registered.
 */
public class SplashConfig {

    private static final SplashConfig INSTANCE = new SplashConfig();

    private SplashConfig() {
    }

    public static SplashConfig getInstance() {
        return INSTANCE;
    }

    /** How long (ms) the selection waits for a usable order before it falls back. */
    public long getSelectTimeout() {
        return getInt("splashSelectTimeout", 1000);
    }

    /** How long (ms) the config check of the chosen order may take. */
    public long getConfigCheckTimeout() {
        return getInt("splashConfigCheckTimeout", 200);
    }

    /** The longest (ms) a caller is kept waiting for a selection, whatever it asked for. */
    public long getMaxWaitTime() {
        return getInt("splashSelectMaxWaitTime", 3000);
    }

    /** 1: an order that failed the config check may still be shown; 0: it is dropped. */
    public int getFallbackSwitch() {
        return getInt("splashSelectFallbackSwitch", 0);
    }

    /** 1: orders may be selected from the local cache; 0: local selection is off. */
    public int getLocalSelectSwitch() {
        return getInt("splashLocalSelect", 1);
    }

    private int getInt(String key, int defValue) {
        ConfigService2 service = null;
        try {
            service = ServiceManager2.getInstance().getConfigService();
        } catch (IllegalStateException e) {
            // not initialised yet: defaults
        }
        return service == null ? defValue : service.getIntConfig(ConfigItem.ofInt(key, defValue));
    }
}
