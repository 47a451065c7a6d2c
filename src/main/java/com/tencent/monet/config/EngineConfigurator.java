package com.tencent.monet.config;

import com.tencent.monet.api.config.MonetConfig;

/**
 * Whether the renderer applies the picture's crop: only when the host's crop config is on and
 * the device is in none of its black lists.
 */
public final class EngineConfigurator {

    private static final String CROP_INFO_CONFIG = "CROP_INFO_CONFIG";

    private EngineConfigurator() {
    }

    public static boolean isSupported() {
        MonetConfig config = MonetConfigManager.getConfig(CROP_INFO_CONFIG);
        return config != null && config.isSupportedOnDevice();
    }
}
