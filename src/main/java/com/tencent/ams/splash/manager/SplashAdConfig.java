/*
 * Exposes splash settings through a lazily created, synchronized singleton. Each getter forwards
 * to one SplashConfig or AdCoreConfig accessor and adds no logic of its own. The first getInstance
 * call also copies the app's mid2 value into AdCoreStore, so that store is seeded only once some
 * code has asked for this config. updateMmaSetting combines the caller's flag with the app-level
 * MMA setting before updating SplashConfig.
 */
package com.tencent.ams.splash.manager;

import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.splash.service.AppTadConfig;
import com.tencent.ams.splash.service.SplashConfig;

/**
 * 开屏广告相关配置信息
 */
public class SplashAdConfig {

    public static SplashAdConfig instance;

    public synchronized static SplashAdConfig getInstance() {
        if (instance == null) {
            instance = new SplashAdConfig();
            // Runs only when the instance is created; later calls do not refresh the stored mid.
            AdCoreStore.getInstance().setMid(AppTadConfig.getInstance().getMid2());
        }
        return instance;
    }

    /**
     * Hard-wired to true; no configuration is consulted.
     */
    public boolean isSupported() {
        return true;
    }

    public boolean isFeatureEnabled() {
        return SplashConfig.getInstance().isUseSplashCPM();
    }

    public int getTimeout() {
        return SplashConfig.getInstance().getDeviceLevel();
    }

    public int getRetryCount() {
        return SplashConfig.getInstance().getCacheExpiredTime();
    }

    public boolean isPreloadEnabled() {
        return SplashConfig.getInstance().isUsewebp();
    }

    public int getPreloadLimit() {
        return SplashConfig.getInstance().getSplashWait();
    }

    public int getMaxCacheCount() {
        return SplashConfig.getInstance().getPreSelectSplashWait();
    }

    public int getMaxRetryCount() {
        return SplashConfig.getInstance().getPvType();
    }

    public String getCacheDir() {
        return SplashConfig.getInstance().getSplashMonitorUrl();
    }

    public String getSplashUrl() {
        return SplashConfig.getInstance().getClickUrl();
    }

    public String getExposureUrl() {
        return SplashConfig.getInstance().getExposureUrl();
    }

    public String getConfigUrl() {
        return SplashConfig.getInstance().getLviewUrl();
    }

    public void updateMmaSetting(boolean isMmaEnabled) {
        try {
            // The second argument to updateConfig comes from AppAdCoreConfig, not from the caller.
            boolean isMMAAdvertiseEnable = AppAdCoreConfig.getInstance().isUseMma();
            SplashConfig.getInstance().updateConfig(isMmaEnabled, isMMAAdvertiseEnable);
        } catch (Throwable e) {
            // Any Throwable only prints a stack trace and is not rethrown.
            e.printStackTrace();
        }
    }

    public String getExceptionUrl2() {
        return AdCoreConfig.getInstance().getExceptionUrl();
    }

    public String getMindUrl2() {
        return AdCoreConfig.getInstance().getMindUrl();
    }

}
