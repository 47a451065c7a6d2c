/*
 * Configures the Fresco image library for the app: one static Fresco.IConfig answers Fresco's
 * callbacks by delegating to app utilities for storage paths, skins and themes, remote-config
 * ratios, network state, resize sizes and placeholders. initFresco passes that config and a shared
 * HttpInterfaceFactory to Fresco.initialize once, then subscribes to EnterBackgroundEvent so
 * memory caches are trimmed whenever the app is backgrounded. Debug log messages are batched in a
 * static buffer guarded by a lock. The placeholder listener and host config are static slots
 * filled through setters; the config reads the listener at each callback, so it may be set before
 * or after initialization.
 */
package com.tencent.news.startup.boot;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import androidx.annotation.Nullable;

import com.tencent.fresco.common.memory.MemoryTrimType;
import com.tencent.fresco.common.memory.MemoryTrimmableManager;
import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.imagepipeline.cache.ImageCacheStatsTracker;
import com.tencent.fresco.imagepipeline.common.ResizeOptions;
import com.tencent.fresco.imagepipeline.listener.RequestListener;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.fresco.ImageDiskCache;
import com.tencent.news.image.ImageLoadListener;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.managers.fresconet.FrescoManager;
import com.tencent.news.managers.fresconet.HostConfig;
import com.tencent.news.managers.fresconet.FrescoHttpInterfaceImpl;
import com.tencent.news.managers.fresconet.HttpInterfaceFactory;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.EnterBackgroundEvent;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.DeviceUtil;
import com.tencent.news.utils.platform.StoragePathUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import okio.BufferedSource;
import okio.Okio;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 描述：Fresco配置，设置缓存目录、错误日志
 */

public class FrescoBootConfig {

    /**
     * Receives placeholder changes forwarded by the config's onPlaceHolderImageChange; the
     * registered instance is held statically and replaced by setPlaceHolderListener.
     */
    public interface PlaceHolderImageListener {
        void onPlaceHolderImageChange(AsyncImageView view, int index, boolean default_page, Bitmap bmp, AsyncImageView.PlaceHolderSource source);
    }

    /**
     * 日志缓存
     */
    private static StringBuilder logBuffer = new StringBuilder();

    /**
     * Number of messages appended since the last flush; logBuffer and logCount are read and reset
     * only while holding lock.
     */
    private static int logCount = 0;

    private static Object lock = new Object();

    /**
     * Optional host configuration, null until setHttpInterceptor is called; readers must handle
     * null.
     */
    private static @Nullable
    HostConfig httpInterceptor;

    private static FrescoBootConfig.PlaceHolderImageListener placeHolderListener;


    /**
     * Set only after Fresco.initialize and the background subscription succeed, so an exception
     * there leaves it false.
     */
    private static AtomicBoolean frescoInitialized = new AtomicBoolean(false);

    /**
     * Passed to Fresco.initialize as the network layer together with frescoConfig.
     */
    private static final HttpInterfaceFactory netConfig= new HttpInterfaceFactory();

    private static final Fresco.IConfig frescoConfig = new Fresco.IConfig() {

        @Override
        public Context getApplication() {
            return AppEnv.getApplication();
        }

        @Override
        public boolean isDebugable() {
            return AppUtil.isDebug();
        }

        @Override
        public boolean isOpenLog() {
            return false;
        }

        @Override
        public void uploadLog(final String tag, final String message, final Throwable exp) {

            // Logging is on unless the "sp_list_fresco_log" preference was explicitly set to
            // false, and even then only debug builds pass the next check.
            if (!AppEnv.getDefaultPrefs().getBoolean("sp_list_fresco_log" ,
                    true)) {
                return;
            }
            if (!AppUtil.isDebug()) {
                return;
            }
            appendAndFlushLog(tag, message, exp);
        }

        /**
         * 保存并刷新缓存
         */
        public final void appendAndFlushLog(final String tag, final String message, final Throwable exp) {
            // The message is buffered and the batch is emitted as one log entry under the calling
            // tag, so earlier messages logged with other tags are reported under this one.
            synchronized (lock) {
                logBuffer.append(message).append("\n");
                logCount++;
                // 日志超过20条或带有异常时就上传
                if (logCount > 20 || exp != null) {
                    logCount = 0;
                    String temp = logBuffer.toString();
                    // A new builder is created rather than cleared because temp already holds the
                    // text to log.
                    logBuffer = new StringBuilder("");
                    if (exp == null) {
                        AppEnv.getLogger().e(tag, temp);
                    } else {
                        AppEnv.getLogger().e(tag, temp, exp);
                    }
                }
            }
        }

        @Override
        public boolean mkDirs(File path) {
            try {
                // Any exception from directory creation is reported to Fresco as a plain false.
                return FileUtil2.makeDirs(path);
            } catch (Exception e) {
                return false;

            }
        }

        @Override
        public File mkDisAndCreateFile(String path) {
            try {
                // Only IOException becomes null; other exceptions reach the caller.
                return FileUtil2.createFileWithParents(path);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public String getCacheRootPath() {
            return StoragePathUtil.getRootPath();
        }

        @Override
        public boolean isSupportSharpP() {
            final int memLevel = DeviceUtil.getMemLevel();

            // 这几个内存等级不支持SharpP
            return memLevel != 0
                    && memLevel != 2
                    && memLevel != 1;
        }

        @Override
        public boolean isAddFootPrint() {
            return FrescoHttpInterfaceImpl.isFeatureEnabled();
        }

        @Override
        public void bossSharpPFail(Throwable ex) {
            Properties p = new PropertiesSafeWrapper();
            if (ex != null) {
                String msg = ex.toString();
                if (!StringUtil.isEmpty(msg)) {
                    p.setProperty("message", msg);
                }
            }
        }

        @Override
        public void bossSharpPFailAndClose() {
        }

        @Override
        public void bossSharpPFailAndTerminate() {
        }

        @Override
        public double getTrimRatio() {
            // API 26 (Android O) and above read a separate remote trim ratio from older releases;
            // getHeapRatio splits the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return RemoteValueConfig.getImageBackgroundTrimRatioUpApi26();
            }
            return RemoteValueConfig.getImageBackgroundTrimRatioBelowApi26();
        }

        @Override
        public float getHeapRatio() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return RemoteValueConfig.getImageHeapRatioUpApi26();
            }
            return RemoteValueConfig.getImageHeapRatioBelowApi26();
        }

        @Override
        public boolean isWifi() {
            return NetStatusHelper.isWifi();
        }

        @Override
        public void onReportBossEvent(String key, Properties properties) {
        }

        @Override
        public byte[] readBytesFromFile(File file, final long maxFileSize) throws IOException {
            // Try-with-resources closes the Okio source even when readByteArray throws; at most
            // maxFileSize bytes are requested.
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                return source.readByteArray(maxFileSize);
            }
        }

        @Override
        public int getCurrentTheme(final Context context) {
            // Night mode always reports theme 1, whatever mode the theme settings hold.
            if (ThemeSettingsHelper.getInstance().isNightMode()) {
                return 1;
            }
            return ThemeSettingsHelper.getInstance().getThemeMode();
        }

        @Override
        public Resources getThemeResources(Context context, int skinType) {
            return SkinUtil.getResources(context, skinType);
        }

        @Override
        public Drawable getThemeDrawable(Context context, int resId) {
            return SkinUtil.getDrawable(context, resId);
        }

        @Override
        public Set<RequestListener> getRequestListeners() {
            // A fresh set is built on every call, but it always holds the same shared imageHelper
            // instance.
            final Set<RequestListener> requestListenerSet = new HashSet<>();
            final ImageLoadListener imageHelper = FrescoBootConfig.getImageHelper();
            requestListenerSet.add(imageHelper);
            return requestListenerSet;
        }

        @Override
        public void onCreate(final AsyncImageView v) {
            SkinUtil.applySkin(v);
        }

        @Override
        public void onPlaceHolderImageChange(AsyncImageView v, int profile, boolean default_page, Bitmap bmp, AsyncImageView.PlaceHolderSource source) {
            // The listener is read at call time, so views created before setPlaceHolderListener
            // still reach it later; with no listener the change is dropped.
            final PlaceHolderImageListener listener = getPlaceHolderListener();
            if (listener != null) {
                listener.onPlaceHolderImageChange(v, profile, default_page, bmp, source);
            }
        }


        @Override
        public Drawable getPlaceHolder(@AsyncImageView.PlaceHolder int resId) {
            // resId is ignored: every placeholder is a new solid drawable in the current skin's
            // placeholder background color.
            return new ColorDrawable(SkinUtil.getColor(ResColors.placeholderBackground));
        }

        @Override
        public void addPlaceHolderCorner(Drawable drawable, float topLeft, float topRight, float bottomRight, float bottomLeft) {
            // Only a LayerDrawable whose first layer is a GradientDrawable is rounded; anything
            // else is left unchanged.
            if (!(drawable instanceof LayerDrawable)) {
                return;
            }
            final Drawable first = ((LayerDrawable) drawable).getDrawable(0);
            if (!(first instanceof GradientDrawable)) {
                return;
            }
            ((GradientDrawable) first).setCornerRadii(new float[] {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        }

        @Override
        public boolean isTextMode() {
            // The remote switch defaults to true, so text mode is reported only when the switch is
            // explicitly turned off and the app config is in text mode.
            if (RDConfig.getSwitch("disable_fresco_support_text_mode" ,
                    true)) {
                return false;
            }
            return AppEnv.getConfig().isTextMode();
        }

        @Override
        public ImageDiskCache getFrescoLibConfig() {
            return FrescoManager.getInstance().getFresco();
        }

        @Override
        public boolean enableRequestTpMonitor() {
            return false;
        }

        // No tp host is traced (enableRequestTpMonitor is off) and no cache statistics are kept.
        @Override
        public ArrayList<String> getMonitorTpHosts() {
            return new ArrayList<>();
        }

        @Override
        public ImageCacheStatsTracker getImageStatsTracker() {
            return null;
        }

        @Override
        public ResizeOptions getResizeOptionByImageType(ImageType imageType) {
            // Types without a case keep null, meaning no resize size is given for them.
            ResizeOptions resizeOptions = null;
            switch (imageType) {
                case LIST_IMAGE:
                    resizeOptions =
                            new ResizeOptions(DimenUtils.getDimens(ResourceIds.listImageSize),
                                    DimenUtils.getDimens(ResourceIds.listImageSize));
                    break;
                case LIST_LARGE_IMAGE:
                    resizeOptions = new ResizeOptions(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
                    break;
                case MIDDLE_IMAGE:
                    // Integer division floors the size: on a 1080-pixel-wide screen MIDDLE_IMAGE
                    // asks for 540 by 540 and LIST_THREE_IMAGE for 360 by 360.
                    resizeOptions = new ResizeOptions(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenWidth() / 2);
                    break;
                case LIST_THREE_IMAGE:
                    resizeOptions = new ResizeOptions(ScreenUtils.getScreenWidth() / 3, ScreenUtils.getScreenWidth() / 3);
                    break;
            }
            return resizeOptions;
        }

        @Override
        public boolean isBlackWhite() {
            return false;
        }

        @Override
        public boolean shouldResizeByImageType() {
            // The remote value is fetched on the first call and cached in resizeByImageType, so
            // later remote changes are not seen in this process.
            if (getResizeByImageType() == null) {
                setResizeByImageType(RemoteValueConfig.isResizeBitmapByImageTypeEnabled());
            }
            return getResizeByImageType();
        }
    };
    /**
     * Single listener shared by every request listener set that getRequestListeners returns.
     */
    public static final ImageLoadListener imageHelper = new ImageLoadListener();

    private static ImageLoadListener getImageHelper() {
        return imageHelper;
    }

    private static PlaceHolderImageListener getPlaceHolderListener() {
        return placeHolderListener;
    }

    /**
     * Null means the remote setting has not been read yet; see shouldResizeByImageType.
     */
    private static Boolean resizeByImageType;

    private static Boolean getResizeByImageType() {
        return resizeByImageType;
    }

    private static Boolean setResizeByImageType(final Boolean v) {
        resizeByImageType = v;
        return v;
    }

    @Nullable
    public static HostConfig getHttpInterceptor() {
        return httpInterceptor;
    }

    public static void initFresco() {

        // The flag stops repeated calls from initializing Fresco again and from stacking extra
        // background-trim subscriptions.
        if(!frescoInitialized.get()) {
            Fresco.initialize(AppEnv.getApplication(), frescoConfig, netConfig);
            // 应用进入后台时裁剪内存缓存
            RxBus.getInstance().toObservable(EnterBackgroundEvent.class).subscribe(event -> trimOnBackground(event));
            frescoInitialized.set(true);
        }

    }

    /**
     * The event content is not used; each background event triggers one OnAppBackgrounded trim of
     * Fresco's trimmable memory.
     */
    public static void trimOnBackground(final EnterBackgroundEvent holder) {
        MemoryTrimmableManager.getInstance().trim(MemoryTrimType.OnAppBackgrounded);
    }

    /**
     * Passing null clears the stored host config; getHttpInterceptor then returns null.
     */
    public static void setHttpInterceptor(@Nullable HostConfig httpInterceptor) {
        FrescoBootConfig.httpInterceptor = httpInterceptor;
    }


    /**
     * Replaces any previous listener; passing null stops placeholder changes from being forwarded.
     */
    public static void setPlaceHolderListener(final PlaceHolderImageListener placeHolderListener) {
        FrescoBootConfig.placeHolderListener = placeHolderListener;
    }
}
