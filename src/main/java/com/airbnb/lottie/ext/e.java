package com.airbnb.lottie.ext;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Properties;

/**
 * Global holder for the host configuration and hooks; it is a no-op until ˈ installs them.
 */
public class e {
    @Nullable
    public static a_2 ʻ;
    @Nullable
    public static b ʼ;
    public static volatile boolean ʽ;

    /**
     * 通过Boss上报预警
     */
    public static void onReportBossEvent(String event, Properties props) {
        if (ʻ != null) {
            ʻ.onReportBossEvent(event, props);
        }
    }

    public static boolean ʻ() {
        if (ʽ() == null)
            return false;
        boolean enableMd5Check = ʽ().ʻ();
        LottieLog.ʾ("lottie_config","enableMd5Check:"+enableMd5Check);
        return enableMd5Check;
    }

    public static Context ʼ() {
        if (ʻ != null) {
            return ʻ.getApplication();
        }
        return null;
    }

    @Nullable
    public static a_2 ʽ() {
        return ʻ;
    }

    public static com.airbnb.lottie.ext.network.NetworkProcessor ʾ() {
        if (ʼ == null)
            return null;
        return ʼ.obtainHttpInterface();
    }

    /**
     * Disk cache size in bytes, 50 MB by default with no config, and never below 1 MB.
     */
    public static int ʿ() {
        if (ʽ() == null)
            return 50 * 1024 * 1024;
        int diskSize = ʽ().ʾ();
        diskSize = Math.max(diskSize, 1 * 1024 * 1024);
        LottieLog.ʾ("lottie_config"," disk lru cache size ="+diskSize/(1*1024*1024)+"M");
        return diskSize;
    }

    /**
     * Memory cache entry count, 5 with no config, and never below 1.
     */
    public static int ˆ() {
        if (ʽ() == null)
            return 5;
        int memorySize = ʽ().ʽ();
        memorySize = Math.max(memorySize, 1);
        LottieLog.ʾ("lottie_config"," memory lru cache size ="+memorySize);
        return memorySize;
    }

    /**
     * Double-checked init: ʽ is volatile and set last, so init runs once. Later calls ignore their
     * arguments. The logger is installed before the cache setup so that setup can log.
     */
    public static void ˈ(Context app, @NonNull a_2 cfg, b hks) {
        if (!ʽ) {
            synchronized (e.class) {
                if (!ʽ) {
                    ʻ = cfg;
                    ʼ = hks;
                    LottieLog.setConfig(cfg);
                    com.airbnb.lottie.ext.diskcache.DiskCacheDir.setRootPath(cfg.getCacheRootPath());
                    com.airbnb.lottie.ext.diskcache.DiskCacheFetcher.initialize();
                    ʽ = true;
                }
            }
        }
    }

    public static boolean ˉ() {
        return ʻ != null && ʻ.isBlackWhite();
    }

    public static boolean ˊ() {
        return ʻ != null && ʻ.isDebugable();
    }

    /**
     * 当前是否是夜间模式
     */
    public static boolean ˋ(final Context ctx) {
        a_2 hostConfig = e.ʽ();
        if (hostConfig == null)
            return false;
        int theme = e.ʽ().getCurrentTheme(ctx);
        // Only theme 1 counts as night mode.
        return theme == 1;
    }
    public static void ˎ(LottieAnimationView view) {
        if (ʼ != null)
            ʼ.ʻ(view);
    }

    public interface a_2 {

        Context getApplication();

        /**
         * @return 返回缓存的内存大小
         */
        int ʽ();

        /**
         * @return 返回缓存的磁盘LRU大小，单位是字节。默认是50M
         */
        int ʾ();
        String getCacheRootPath();

        void ʼ(int level, String tag, String info, Throwable throwable);
        void onReportBossEvent(String event, Properties props);

        boolean isDebugable();

        boolean ʻ();


        public int getCurrentTheme(final Context context);

        boolean isBlackWhite();

        boolean isNetAvailable();

    }

    public interface b {
        com.airbnb.lottie.ext.network.NetworkProcessor obtainHttpInterface();

        void ʻ(LottieAnimationView view);
    }
}
