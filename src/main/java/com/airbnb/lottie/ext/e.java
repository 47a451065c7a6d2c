package com.airbnb.lottie.ext;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Properties;

/**
 * Global holder for the host configuration and hooks; it is a no-op until init installs them.
 */
public class e {
    @Nullable
    public static a_2 config;
    @Nullable
    public static b hooks;
    public static volatile boolean initialized;

    /**
     * 通过Boss上报预警
     */
    public static void onReportBossEvent(String event, Properties props) {
        if (config != null) {
            config.onReportBossEvent(event, props);
        }
    }

    public static boolean isMd5CheckEnabled() {
        if (getConfig() == null)
            return false;
        boolean enableMd5Check = getConfig().isMd5CheckEnabled();
        LottieLog.ʾ("lottie_config","enableMd5Check:"+enableMd5Check);
        return enableMd5Check;
    }

    public static Context getApplication() {
        if (config != null) {
            return config.getApplication();
        }
        return null;
    }

    @Nullable
    public static a_2 getConfig() {
        return config;
    }

    public static com.airbnb.lottie.ext.network.NetworkProcessor getNetworkProcessor() {
        if (hooks == null)
            return null;
        return hooks.obtainHttpInterface();
    }

    /**
     * Disk cache size in bytes, 50 MB by default with no config, and never below 1 MB.
     */
    public static int getDiskCacheSize() {
        if (getConfig() == null)
            return 50 * 1024 * 1024;
        int diskSize = getConfig().getDiskCacheSize();
        diskSize = Math.max(diskSize, 1 * 1024 * 1024);
        LottieLog.ʾ("lottie_config"," disk lru cache size ="+diskSize/(1*1024*1024)+"M");
        return diskSize;
    }

    /**
     * Memory cache entry count, 5 with no config, and never below 1.
     */
    public static int getMemoryCacheSize() {
        if (getConfig() == null)
            return 5;
        int memorySize = getConfig().getMemoryCacheSize();
        memorySize = Math.max(memorySize, 1);
        LottieLog.ʾ("lottie_config"," memory lru cache size ="+memorySize);
        return memorySize;
    }

    /**
     * Double-checked init: initialized is volatile and set last, so init runs once. Later calls ignore their
     * arguments. The logger is installed before the cache setup so that setup can log.
     */
    public static void init(Context app, @NonNull a_2 cfg, b hks) {
        if (!initialized) {
            synchronized (e.class) {
                if (!initialized) {
                    config = cfg;
                    hooks = hks;
                    LottieLog.setConfig(cfg);
                    com.airbnb.lottie.ext.diskcache.DiskCacheDir.setRootPath(cfg.getCacheRootPath());
                    com.airbnb.lottie.ext.diskcache.DiskCacheFetcher.initialize();
                    initialized = true;
                }
            }
        }
    }

    public static boolean isBlackWhite() {
        return config != null && config.isBlackWhite();
    }

    public static boolean isDebugable() {
        return config != null && config.isDebugable();
    }

    /**
     * 当前是否是夜间模式
     */
    public static boolean isNightMode(final Context ctx) {
        a_2 hostConfig = e.getConfig();
        if (hostConfig == null)
            return false;
        int theme = e.getConfig().getCurrentTheme(ctx);
        // Only theme 1 counts as night mode.
        return theme == 1;
    }
    public static void applySkin(LottieAnimationView view) {
        if (hooks != null)
            hooks.applySkin(view);
    }

    public interface a_2 {

        Context getApplication();

        /**
         * @return 返回缓存的内存大小
         */
        int getMemoryCacheSize();

        /**
         * @return 返回缓存的磁盘LRU大小，单位是字节。默认是50M
         */
        int getDiskCacheSize();
        String getCacheRootPath();

        void log(int level, String tag, String info, Throwable throwable);
        void onReportBossEvent(String event, Properties props);

        boolean isDebugable();

        boolean isMd5CheckEnabled();


        public int getCurrentTheme(final Context context);

        boolean isBlackWhite();

        boolean isNetAvailable();

    }

    public interface b {
        com.airbnb.lottie.ext.network.NetworkProcessor obtainHttpInterface();

        void applySkin(LottieAnimationView view);
    }
}
