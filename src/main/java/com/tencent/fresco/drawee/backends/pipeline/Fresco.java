/*
 * Acts as a static entry point that keeps the host app's IConfig and HTTP supplier, set once by
 * initialize, and routes most queries and reports to that config. Most methods return a fixed
 * default (false, null, 1, or true for monitoring and Wi-Fi) while no config is set. Building the
 * pipeline and the drawee supplier is deferred to FrescoLateInit. Asking for a controller builder
 * runs the drawee task, and that task builds the pipeline first. initialize must run before any
 * method that reaches FrescoLateInit, because its tasks only exist after lateInit.
 */
package com.tencent.fresco.drawee.backends.pipeline;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.tencent.fresco.common.util.PhoneUtils;
import com.tencent.fresco.common.util.SpFresco;
import com.tencent.fresco.drawee.view.SimpleDraweeView;
import com.tencent.fresco.imagepipeline.cache.ImageCacheStatsTracker;
import com.tencent.fresco.imagepipeline.common.ResizeOptions;
import com.tencent.fresco.imagepipeline.core.ImagePipeline;
import com.tencent.fresco.imagepipeline.core.ImagePipelineFactory;
import com.tencent.fresco.imagepipeline.listener.RequestListener;
import com.tencent.fresco.imagepipeline.producers.CustomizeNetworkFetcher;
import com.tencent.news.fresco.ImageDiskCache;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Set;

/**
 * Static helper class for Fresco.
 */
public class Fresco {

    public static final String TAG = "FrescoTag";

    /**
     * Set by initializeDrawee and cleared by shutDown; getDraweeControllerBuilderSupplier reads it
     * only after the deferred drawee task has run.
     */
    private static PipelineDraweeControllerBuilderSupplier sDraweeControllerBuilderSupplier;
    /**
     * Assigned only in initialize; getHttpInterface uses it without a null check, so it needs
     * initialize to have run first.
     */
    private static FrescoInterface sInterfaceSupplier;
    /**
     * Null until initialize; every method that delegates checks it, except isNightTheme and the
     * reads inside getHttpInterface.
     */
    private static IConfig sPackageCallback;
    /**
     * Volatile so the unsynchronized first check in initialize sees a write made by another thread
     * under the lock.
     */
    private static volatile boolean isInitialized = false;
    /**
     * Null means not yet computed; once set by isSupportSharpP it is never recomputed, so a query
     * made before initialize fixes it at false.
     */
    private static volatile Boolean isSupportSharpP;

    private Fresco() {
    }

    public static void bossSharpPFail(Throwable throwable) {
        if (sPackageCallback != null) {
            sPackageCallback.bossSharpPFail(throwable);
        }
    }

    public static void bossSharpPFailAndClose() {
        if (sPackageCallback != null) {
            sPackageCallback.bossSharpPFailAndClose();
        }
    }

    public static void bossSharpPFailAndTerminate() {
        if (sPackageCallback != null) {
            sPackageCallback.bossSharpPFailAndTerminate();
        }
    }

    public static String STATIC_INIT_CHECK;

    /**
     * 该方法无任何作用，仅用于检查类是否正常加载
     */
    public static Object checkStaticInit() {
        // Writing a static field forces class initialization, which is all this call is used for.
        STATIC_INIT_CHECK = "static_init_check";
        return STATIC_INIT_CHECK;
    }

    public static boolean enableRequestTpMonitor() {
        // Defaults to true with no config, unlike most boolean getters here, which default to
        // false.
        return sPackageCallback == null || sPackageCallback.enableRequestTpMonitor();
    }

    public static Context getApplication() {
        if (sPackageCallback != null) {
            return sPackageCallback.getApplication();
        }
        return null;
    }

    public static IConfig getConfig() {
        return sPackageCallback;
    }

    public static PipelineDraweeControllerBuilderSupplier getDraweeControllerBuilderSupplier() {
        // Runs the deferred drawee task once (it initializes the pipeline first), so the supplier
        // is non-null afterwards; without a prior initialize the task is still null.
        FrescoLateInit.ensureDraweeLoad();
        return sDraweeControllerBuilderSupplier;
    }

    public static float getHeapRatio() {
        if (sPackageCallback != null) {
            // With no config the ratio is 1, which leaves any value it scales unchanged.
            return sPackageCallback.getHeapRatio();
        } else {
            return 1f;
        }
    }

    public static CustomizeNetworkFetcher.HttpEngineInterface getHttpInterface() {
        // Returns whatever the supplier gives; it is not cached here.
        return sInterfaceSupplier.obtainHttpInterface();
    }

    /**
     * Returns an ImagePipeline instance.
     */
    public static ImagePipeline getImagePipeline() {
        return getImagePipelineFactory().getImagePipeline();
    }

    public static ImagePipelineFactory getImagePipelineFactory() {
        return ImagePipelineFactory.getInstance();
    }

    public static double getTrimRatio() {
        if (sPackageCallback != null) {
            return sPackageCallback.getTrimRatio();
        } else {
            return 1d;
        }
    }

    public static void initialize(Context context, @NonNull IConfig config, FrescoInterface frescoInterface) {
        // Unlocked fast path; the second check inside the lock stops two racing callers from both
        // initializing. Later calls, even with a different config, are ignored.
        if (isInitialized) {
            return;
        }
        synchronized (Fresco.class) {
            if (isInitialized) {
                return;
            }

            sPackageCallback = config;
            sInterfaceSupplier = frescoInterface;
            // Dereferences config, so a null config fails here before any state is marked
            // initialized.
            PhoneUtils.setCacheRootDir(config.getCacheRootPath());
            // Only registers the deferred tasks; no pipeline or drawee work happens yet.
            FrescoLateInit.lateInit(context, config);
            // Set last, so a caller that sees true also sees the fields written above.
            isInitialized = true;
        }
    }

    public static void initializeDrawee(Context context) {
        // Replaces any earlier supplier on every call; FrescoLateInit's flag is what limits it to
        // one call.
        sDraweeControllerBuilderSupplier = new PipelineDraweeControllerBuilderSupplier(context);
    }

    public static boolean isAddFootPrint() {
        return sPackageCallback != null && sPackageCallback.isAddFootPrint();
    }

    public static boolean isBlackWhite() {
        return sPackageCallback != null && sPackageCallback.isBlackWhite();
    }

    public static boolean isDebugMode() {
        return sPackageCallback != null && sPackageCallback.isDebugable();
    }

    public static boolean isInMonitorTpHosts(String str) {
        if (sPackageCallback == null) {
            return false;
        }
        // A null or empty host list both mean no host is monitored.
        if (CollectionUtils.isEmpty(sPackageCallback.getMonitorTpHosts())) {
            return false;
        }
        return sPackageCallback.getMonitorTpHosts().contains(str);
    }

    public static boolean isNightTheme(Context context) {
        // Uses getConfig without a null check; a theme value of 1 counts as night.
        return getConfig().getCurrentTheme(context) == 1;
    }

    public static boolean isOpenLog() {
        return sPackageCallback != null && sPackageCallback.isOpenLog();
    }

    public static boolean isSupportSharpP() {
        // Double-checked lazy computation under the same Fresco.class lock as initialize.
        if (isSupportSharpP == null) {
            synchronized (Fresco.class) {
                if (isSupportSharpP == null) {
                    if (sPackageCallback != null) {
                        // Both conditions must hold: config true with an installed version of 0
                        // gives false, and only a version of 1 or more gives true.
                        isSupportSharpP = sPackageCallback.isSupportSharpP() && SpFresco.getInstalledVersion() > 0;
                    } else {
                        isSupportSharpP = false;
                    }
                }
            }
        }

        return isSupportSharpP;
    }

    public static boolean isWifi() {
        // Like enableRequestTpMonitor, this assumes Wi-Fi when no config is present.
        return sPackageCallback == null || sPackageCallback.isWifi();
    }

    public static File mkDirAndCreateFile(String str) {
        if (sPackageCallback != null) {
            return sPackageCallback.mkDisAndCreateFile(str);
        } else {
            return null;
        }
    }

    public static boolean mkDirs(File file) throws IOException {
        if (sPackageCallback != null) {
            return sPackageCallback.mkDirs(file);
        } else {
            return false;
        }
    }

    /**
     * Creates a new instance of {@code PipelineDraweeControllerBuilder}.
     */
    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return getDraweeControllerBuilderSupplier().get();
    }

    public static void onReportBossEvent(String str, Properties reportProperty) {
        if (sPackageCallback != null) {
            sPackageCallback.onReportBossEvent(str, reportProperty);
        }
    }

    /**
     * Without a config it falls back to FileUtil2, so reading still works before initialize.
     */
    public static byte[] readBytesFromFile(@NonNull File file, long maxFileLength) throws IOException {
        if (sPackageCallback != null) {
            return sPackageCallback.readBytesFromFile(file, maxFileLength);
        }
        return FileUtil2.readFileBytes(file, maxFileLength);
    }

    public static void shutDown() {
        // Only these three are reset; the config, the HTTP supplier, isInitialized and the
        // FrescoLateInit flags keep their values.
        sDraweeControllerBuilderSupplier = null;
        SimpleDraweeView.shutDown();
        ImagePipelineFactory.shutDown();
    }

    public static void uploadLog(String tag, String message, Throwable throwable) {
        if (sPackageCallback != null) {
            sPackageCallback.uploadLog(tag, message, throwable);
        }
    }

    /**
     * Supplies the HTTP engine that getHttpInterface returns on each call.
     */
    public interface FrescoInterface {
        CustomizeNetworkFetcher.HttpEngineInterface obtainHttpInterface();
    }

    /**
     * Callbacks the host app provides; the static methods above forward to them.
     */
    public interface IConfig {

        void addPlaceHolderCorner(@NonNull Drawable drawable, float topLeft, float topRight, float bottomRight, float bottomLeft);

        /**
         * 具体上报逻辑由各APP实现
         */
        void bossSharpPFail(Throwable throwable);

        /**
         * 具体上报逻辑由各APP实现
         */
        void bossSharpPFailAndClose();

        void bossSharpPFailAndTerminate();

        /**
         * 是否打开 tp host 跟踪；打开时由 {@link #getMonitorTpHosts()} 指定追踪的 host 列表
         */
        boolean enableRequestTpMonitor();

        Context getApplication();

        String getCacheRootPath();

        /**
         * isNightTheme treats a result of 1 as night.
         */
        int getCurrentTheme(Context context);

        ImageDiskCache getFrescoLibConfig();

        float getHeapRatio();

        ImageCacheStatsTracker getImageStatsTracker();

        /**
         * May be null or empty; isInMonitorTpHosts then reports no match.
         */
        ArrayList<String> getMonitorTpHosts();

        /**
         * 可无占位图
         */
        Drawable getPlaceHolder(@AsyncImageView.PlaceHolder int pos);

        /**
         * 获取监听者
         *
         * @return RequestListener
         */
        Set<RequestListener> getRequestListeners();

        ResizeOptions getResizeOptionByImageType(ImageType imageType);

        Drawable getThemeDrawable(Context context, int id);

        Resources getThemeResources(Context context, int id);

        double getTrimRatio();

        boolean isAddFootPrint();

        boolean isBlackWhite();

        boolean isDebugable();

        boolean isOpenLog();

        /**
         * Read once by Fresco.isSupportSharpP and by the SharpP task; the first result is combined
         * with the installed version and cached.
         */
        boolean isSupportSharpP();

        boolean isTextMode();

        boolean isWifi();

        boolean mkDirs(File file);

        File mkDisAndCreateFile(String str);

        void onCreate(AsyncImageView asyncImageView);

        void onPlaceHolderImageChange(AsyncImageView caller,
                                      @AsyncImageView.PlaceHolder int pos,
                                      boolean isStop,
                                      Bitmap changedPlaceHolder,
                                      AsyncImageView.PlaceHolderSource source);

        void onReportBossEvent(final String str, Properties reportProperty);

        byte[] readBytesFromFile(@NonNull File file, long maxFileLength) throws IOException;

        boolean shouldResizeByImageType();

        void uploadLog(String tag, String message, Throwable throwable);
    }
}
