/*
 * Serves fusion config values from adcore's ConfigService, reading each key under the
 * "/root/controller/" path. Local default overrides replace an item's own default when present.
 * The constructor registers the provider for config changes, and each change re-enables every
 * non-null listener in the public listeners list, which callers fill in. stringDefaults has no
 * entries here, so string items keep their own defaults.
 */
package com.tencent.ams.splash.fusion.service;

import com.tencent.ams.adcore.common.configservice.ConfigChangeListener;
import com.tencent.ams.adcore.common.configservice.ConfigService;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.fusion.service.config.ConfigListener;
import com.tencent.ams.fusion.service.config.ConfigService2;
import com.tencent.ams.splash.service.SplashConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashConfigProvider implements ConfigService2, ConfigChangeListener {

    /**
     * An entry here replaces the config item's own default, but the stored config value still
     * takes precedence.
     */
    public static final Map<String, Integer> intDefaults = new HashMap<>();

    public static final Map<String, String> stringDefaults = new HashMap<>();

    static {
        // int默认参数
        intDefaults.put("splashLocalSelectAfterRealTimeTimeout", 2);
        intDefaults.put("SplashFirstPlayDownloadResDisable", 1);
        intDefaults.put("shouldDownloadVideoSrcInRealtime", 1);
        intDefaults.put("enableDownloadAllRealtimeSrc", 1);
    }

    public ConfigService configService;

    public final List<ConfigListener> listeners = new ArrayList<>();

    public SplashConfigProvider() {
        configService = AdCoreConfig.getInstance().getConfigService();
        // listen config change
        configService.addListener(this);
    }

    @Override
    public void onConfigChange() {
        // Listeners are only enabled here, never removed or disabled.
        for (ConfigListener listener : listeners) {
            if (listener != null) {
                listener.setEnabled(true);
            }
        }
    }

    @Override
    public int getIntConfig(ConfigItem configItem) {
        if (configItem != null) {
            // This key never reaches ConfigService: it gives 0 when local order selection is
            // disabled in SplashConfig and 1 otherwise.
            if ("splashLocalSelect".equals(configItem.getKey())) {
                // 特殊处理
                SplashConfig splashConfig = SplashConfig.getInstance();
                return splashConfig.isDisableLocalSelectOrder() ? 0 : 1;
            }
            // For example, "enableDownloadAllRealtimeSrc" is read from
            // "/root/controller/enableDownloadAllRealtimeSrc", and 1 from intDefaults is used when
            // nothing is stored, whatever the item's own default.
            return configService.getInt("/root/controller/" + configItem.getKey(),
                    getIntDefault(configItem.getKey(), configItem.getIntValue()));
        }
        // A null item gives 0 here and null from getStringConfig.
        return 0;
    }

    @Override
    public String getStringConfig(ConfigItem configItem) {
        if (configItem != null) {
            return configService.getString("/root/controller/" + configItem.getKey(),
                    getStringDefault(configItem.getKey(), configItem.getStringValue()));
        }
        return null;
    }

    public final int getIntDefault(String key, int originDefaultValue) {
        Integer value = intDefaults.get(key);
        if (value == null) {
            return originDefaultValue;
        } else {
            return value;
        }
    }

    public final String getStringDefault(String key, String originDefaultValue) {
        String value = stringDefaults.get(key);
        if (value == null) {
            return originDefaultValue;
        } else {
            return value;
        }
    }
}
