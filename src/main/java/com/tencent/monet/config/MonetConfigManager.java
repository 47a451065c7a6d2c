package com.tencent.monet.config;

import com.tencent.monet.api.config.MonetConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The feature configs the host gave Monet, by key ("CROP_INFO_CONFIG",
 * "EGL_SET_BUFFERS_GEOMETRY_CONFIG", "TVM_SHARED_TEXTURE_CONFIG").
 */
public final class MonetConfigManager {

    private static final Map<String, MonetConfig> CONFIGS = new ConcurrentHashMap<>();

    private MonetConfigManager() {
    }

    public static void setConfig(String key, MonetConfig config) {
        if (key == null) {
            return;
        }
        if (config == null) {
            CONFIGS.remove(key);
        } else {
            CONFIGS.put(key, config);
        }
    }

    /** The config of the key, or null when none was given. */
    public static MonetConfig getConfig(String key) {
        return key == null ? null : CONFIGS.get(key);
    }
}
