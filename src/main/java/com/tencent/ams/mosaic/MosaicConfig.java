/*
 * Holds process-wide settings for the Mosaic engine in one eagerly created singleton, which
 * callers configure through setters and engine code reads through getters. Most settings are plain
 * fields with no locking. Only the per-engine download manager map is guarded, by synchronized
 * methods on the instance. Several getters substitute a default when nothing usable was set: a
 * thread-pool executor, default image and video loaders, a debug module name, a preload directory
 * and a density scale of 1. Component registration and QuickJS library configs are not stored here
 * but forwarded to ComponentFactory and the QuickJSSoLoader singleton.
 */
package com.tencent.ams.mosaic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ams.mosaic.jsengine.JSEngine;
import com.tencent.ams.mosaic.jsengine.common.download.IMosaicDownloadManager;
import com.tencent.ams.mosaic.jsengine.component.Component;
import com.tencent.ams.mosaic.jsengine.component.ComponentFactory;
import com.tencent.ams.mosaic.jsengine.component.video.IVideoControllerView;
import com.tencent.ams.mosaic.load.IQuickJSSoLoader;
import com.tencent.ams.mosaic.load.QuickJSSoConfig;
import com.tencent.ams.mosaic.load.QuickJSSoLoader;
import com.tencent.ams.mosaic.utils.DefaultImageLoader;
import com.tencent.ams.mosaic.utils.DefaultVideoLoader;
import com.tencent.ams.mosaic.utils.MosaicThreadManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 马赛克引擎配置项
 */
public class MosaicConfig {

    /**
     * Returned by getPreloadResourcePath when no path, or an empty one, has been set.
     */
    private static final String DEFAULT_PRELOAD_DIR = "/dsdk/resources";
    /**
     * Created during class initialization, so getInstance never returns null and needs no lock;
     * the private constructor keeps this the only instance.
     */
    private static final MosaicConfig instance = new MosaicConfig();

    private boolean mIsDebugJs = false;
    private String mDebugModulePath;

    private boolean mIsDebugTemplate = false;
    private String mDebugTemplatePath;

    private IMosaicDownloadManager mDownloadManager;
    /**
     * Per-engine overrides of mDownloadManager, looked up with the engine's equals and hashCode.
     * Entries stay until removeDownloadManager is called for that engine, and every method
     * touching the map is synchronized on this instance.
     */
    private final Map<JSEngine, IMosaicDownloadManager> mDownloadManagerCache = new HashMap<>();

    private IMosaicOutAbilityProvider mOutAbilityProvider;

    private String mFileProviderAuthority;

    private IFileProviderUri mFileProviderUri;

    private LogSupport mLogSupport;

    /**
     * Defaults to 0 until setOutDensity is called; the getter returns it as is, with no fallback.
     */
    private float mOutDensity;

    /**
     * Starts at 1.0. A stored 0 is reported as 1.0 by getOutDensityScale, while other values,
     * negative ones included, pass through unchanged.
     */
    private float mOutDensityScale = 1.0f;

    private Class<? extends IVideoControllerView> mVideoControllerViewClass;

    private boolean mNativeBridgeCallbackOnCurrentThread;

    private IQuickJSSoLoader.OnQuickSODownloadListener mOnQuickSODownloadListener;

    // 是否延迟初始化 js engine
    private boolean mDelayInitJSEngine;

    // 预置素材文件路径
    private String mPreloadResourcePath;

    private VideoLoader mVideoLoader;

    private ImageLoader mImageLoader;

    private AsyncTaskExecutor mAsyncTaskExecutor;

    private boolean mIgnoreImageLoaderLog;

    private boolean mOptCreateBitmapInOnDraw;

    private boolean mIsUseFastImageView;

    private Map<String, String> mQuickJsSoUrlMap;

    private boolean mCallSizeChangedOnUIThread;

    /**
     * Defaults to Android's urgent-audio thread priority, well above the normal default, and is
     * returned unchanged by getJsWorkThreadPriority.
     */
    private int mJsWorkThreadPriority = Process.THREAD_PRIORITY_URGENT_AUDIO;

    private boolean mUseNewSoLoader = false;

    // 公共参数
    private Map<String, Object> mGlobalInfo;

    /**
     * 获取单例
     *
     * @return 本类单例
     */
    public static MosaicConfig getInstance() {
        return instance;
    }

    /**
     * 禁用外部实例化
     */
    private MosaicConfig() {
    }

    /**
     * On a call with nothing set, installs an executor that hands each runnable to
     * MosaicThreadManager's immediate thread pool and keeps it for later calls. Passing null to
     * setAsyncTaskExecutor makes the next call install that default again.
     */
    public AsyncTaskExecutor getAsyncTaskExecutor() {
        if (mAsyncTaskExecutor == null) {
            mAsyncTaskExecutor = runnable -> MosaicThreadManager.getInstance()
                    .getImmediateThreadPool()
                    .execute(runnable);
        }
        return mAsyncTaskExecutor;
    }

    /**
     * Both null and empty count as unset, so setDebugModulePath("") yields "splash-mosaic" rather
     * than an empty path.
     */
    public String getDebugModulePath() {
        if (TextUtils.isEmpty(mDebugModulePath)) {
            return "splash-mosaic";
        }
        return mDebugModulePath;
    }

    public String getDebugTemplatePath() {
        return mDebugTemplatePath;
    }

    /**
     * Returns the engine's own manager if one was registered, else the global one. For example,
     * with global manager G and an entry only for engine A, A gets its entry and any other engine
     * gets G. An entry registered with a null value also falls back to G, because a null from the
     * map is treated as missing.
     */
    public synchronized IMosaicDownloadManager getDownloadManager(JSEngine engine) {
        IMosaicDownloadManager downloadManager = mDownloadManagerCache.get(engine);
        return downloadManager == null ? mDownloadManager : downloadManager;
    }

    public String getFileProviderAuthority() {
        return mFileProviderAuthority;
    }

    public IFileProviderUri getFileProviderUri() {
        return mFileProviderUri;
    }

    /**
     * Returns the same map object passed to setGlobalInfo, or null if none was set.
     */
    public Map<String, Object> getGlobalInfo() {
        return mGlobalInfo;
    }

    /**
     * Creates a DefaultImageLoader on the first call with nothing set and keeps it, so this getter
     * does not return null. Setting null makes the next call create a fresh default.
     */
    @NonNull
    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new DefaultImageLoader();
        }
        return mImageLoader;
    }

    public int getJsWorkThreadPriority() {
        return mJsWorkThreadPriority;
    }

    public LogSupport getLogSupport() {
        return mLogSupport;
    }

    public IQuickJSSoLoader.OnQuickSODownloadListener getOnQuickSODownloadListener() {
        return mOnQuickSODownloadListener;
    }

    public IMosaicOutAbilityProvider getOutAbilityProvider() {
        return mOutAbilityProvider;
    }

    public float getOutDensity() {
        return mOutDensity;
    }

    /**
     * Worked example: after setOutDensityScale(0) this returns 1.0, and after
     * setOutDensityScale(2.5f) it returns 2.5; only an exact zero is replaced.
     */
    public float getOutDensityScale() {
        return mOutDensityScale == 0 ? 1.0f : mOutDensityScale;
    }

    /**
     * Null or empty falls back to DEFAULT_PRELOAD_DIR. Any non-empty value is returned verbatim,
     * with no check that the directory exists.
     */
    public String getPreloadResourcePath() {
        if (TextUtils.isEmpty(mPreloadResourcePath)) {
            return DEFAULT_PRELOAD_DIR;
        }
        return mPreloadResourcePath;
    }

    public Map<String, String> getQuickJsSoUrlMap() {
        return mQuickJsSoUrlMap;
    }

    public Class<? extends IVideoControllerView> getVideoControllerViewClass() {
        return mVideoControllerViewClass;
    }

    /**
     * Same lazy default as getImageLoader, using DefaultVideoLoader.
     */
    @NonNull
    public VideoLoader getVideoLoader() {
        if (mVideoLoader == null) {
            mVideoLoader = new DefaultVideoLoader();
        }
        return mVideoLoader;
    }

    public boolean isCallSizeChangedOnUIThread() {
        return mCallSizeChangedOnUIThread;
    }

    public boolean isDebugJs() {
        return mIsDebugJs;
    }

    public boolean isDebugTemplate() {
        return mIsDebugTemplate;
    }

    public boolean isDelayInitJSEngine() {
        return mDelayInitJSEngine;
    }

    public boolean isIgnoreImageLoaderLog() {
        return mIgnoreImageLoaderLog;
    }

    public boolean isNativeBridgeCallbackOnCurrentThread() {
        return mNativeBridgeCallbackOnCurrentThread;
    }

    public boolean isOptCreateBitmapInOnDraw() {
        return mOptCreateBitmapInOnDraw;
    }

    public boolean isUseFastImageView() {
        return mIsUseFastImageView;
    }

    public boolean isUseNewSoLoader() {
        return mUseNewSoLoader;
    }

    /**
     * Forwards straight to ComponentFactory's static registry; nothing is kept in this config.
     */
    public void registerComponent(String componentName, Class<? extends Component> componentClass) {
        ComponentFactory.registerComponent(componentName, componentClass);
    }

    /**
     * After removal, getDownloadManager(engine) falls back to the global manager. Removing an
     * engine that has no entry changes nothing.
     */
    public synchronized void removeDownloadManager(JSEngine engine) {
        mDownloadManagerCache.remove(engine);
    }

    public void setAsyncTaskExecutor(AsyncTaskExecutor asyncTaskExecutor) {
        this.mAsyncTaskExecutor = asyncTaskExecutor;
    }

    public void setCallSizeChangedOnUIThread(boolean callSizeChangedOnUIThread) {
        mCallSizeChangedOnUIThread = callSizeChangedOnUIThread;
    }

    /**
     * 设置是否调试脚本
     *
     * @param isDebugJs true 调试
     */
    public void setDebugJs(boolean isDebugJs) {
        mIsDebugJs = isDebugJs;
    }

    /**
     * 设置 Module 文件路径
     *
     * @param debugModulePath 路径
     */
    public void setDebugModulePath(String debugModulePath) {
        mDebugModulePath = debugModulePath;
    }

    /**
     * 设置是否为模板调试
     *
     * @param isDebugTemplate true 模板调试
     */
    public void setDebugTemplate(boolean isDebugTemplate) {
        mIsDebugTemplate = isDebugTemplate;
    }

    /**
     * 设置模板文件路径
     *
     * @param debugTemplatePath 路径
     */
    public void setDebugTemplatePath(String debugTemplatePath) {
        mDebugTemplatePath = debugTemplatePath;
    }

    public void setDelayInitJSEngine(boolean delayInitJSEngine) {
        mDelayInitJSEngine = delayInitJSEngine;
    }

    /**
     * Sets the global fallback for engines without their own entry in mDownloadManagerCache;
     * existing per-engine entries are left as they are.
     */
    public void setDownloadManager(IMosaicDownloadManager downloadManager) {
        this.mDownloadManager = downloadManager;
    }

    public void setFileProviderAuthority(String fileProviderAuthority) {
        this.mFileProviderAuthority = fileProviderAuthority;
    }

    public void setFileProviderUri(IFileProviderUri fileProviderUri) {
        this.mFileProviderUri = fileProviderUri;
    }

    public void setGlobalInfo(Map<String, Object> globalInfo) {
        this.mGlobalInfo = globalInfo;
    }

    public void setIgnoreImageLoaderLog(boolean ignoreImageLoaderLog) {
        mIgnoreImageLoaderLog = ignoreImageLoaderLog;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
    }

    public void setJsWorkThreadPriority(int jsWorkThreadPriority) {
        this.mJsWorkThreadPriority = jsWorkThreadPriority;
    }

    public void setLogSupport(LogSupport logSupport) {
        this.mLogSupport = logSupport;
    }

    public void setNativeBridgeCallbackOnCurrentThread(boolean nativeBridgeCallbackOnCurrentThread) {
        this.mNativeBridgeCallbackOnCurrentThread = nativeBridgeCallbackOnCurrentThread;
    }

    public void setOnQuickSODownloadListener(IQuickJSSoLoader.OnQuickSODownloadListener onQuickSODownloadListener) {
        this.mOnQuickSODownloadListener = onQuickSODownloadListener;
    }

    public void setOptCreateBitmapInOnDraw(boolean optCreateBitmapInOnDraw) {
        mOptCreateBitmapInOnDraw = optCreateBitmapInOnDraw;
    }

    public void setOutAbilityProvider(IMosaicOutAbilityProvider outAbilityProvider) {
        this.mOutAbilityProvider = outAbilityProvider;
    }

    /**
     * 设置目标设备的屏幕密度
     *
     * @param outDensity 密度值
     */
    public void setOutDensity(float outDensity) {
        this.mOutDensity = outDensity;
    }

    /**
     * 设置密度缩放倍率，为 0 时按 1 处理
     *
     * @param outDensityScale 密度缩放倍率
     */
    public void setOutDensityScale(float outDensityScale) {
        mOutDensityScale = outDensityScale;
    }

    public void setPreloadResourcePath(String preloadResourcePath) {
        mPreloadResourcePath = preloadResourcePath;
    }

    /**
     * Delegates to the QuickJSSoLoader singleton and returns the success flag it reports; nothing
     * is stored here.
     */
    public boolean setQuickJSSoConfig(QuickJSSoConfig quickJSSoConfig) {
        return QuickJSSoLoader.getInstance().setQuickJSSoConfig(quickJSSoConfig);
    }

    /**
     * Same delegation as setQuickJSSoConfig but for a list, passing the Context through to the
     * loader.
     */
    public boolean setQuickJSSoConfigs(Context context, List<QuickJSSoConfig> quickJSSoConfigList) {
        return QuickJSSoLoader.getInstance().setSoConfigs(context, quickJSSoConfigList);
    }

    /**
     * Stored by reference with no copy. Unlike the two QuickJS config setters, this one keeps its
     * value in this class.
     */
    public void setQuickJsSoUrlMap(Map<String, String> QuickJsSoUrlMap) {
        mQuickJsSoUrlMap = QuickJsSoUrlMap;
    }

    public void setUseFastImageView(boolean useFastImageView) {
        mIsUseFastImageView = useFastImageView;
    }

    public void setUseNewSoLoader(boolean useNewSoLoader) {
        mUseNewSoLoader = useNewSoLoader;
    }

    public void setVideoControllerViewClass(Class<? extends IVideoControllerView> videoControllerViewClass) {
        mVideoControllerViewClass = videoControllerViewClass;
    }

    public void setVideoLoader(VideoLoader videoLoader) {
        this.mVideoLoader = videoLoader;
    }

    /**
     * Registers or replaces the manager for one engine; a later call for the same engine
     * overwrites the earlier entry. Entries remain in the map until removeDownloadManager is
     * called for that engine.
     */
    public synchronized void setDownloadManager(JSEngine engine, IMosaicDownloadManager downloadManager) {
        mDownloadManagerCache.put(engine, downloadManager);
    }

    /**
     * Returns only the global manager and ignores per-engine entries; getDownloadManager(engine)
     * gives the resolved one. Unlike that overload, this one is not synchronized.
     */
    public IMosaicDownloadManager getDownloadManager() {
        return this.mDownloadManager;
    }

    /**
     * 日志接口
     */
    public interface LogSupport {

        /**
         * Leveled logging callbacks. Warning has two forms, with and without a Throwable, and
         * error always takes one. getLogSupport returns null until an implementation is set.
         */
        void v(String tag, String text);

        void d(String tag, String text);

        void i(String tag, String text);

        void w(String tag, String text);

        void w(String tag, String text, Throwable ex);

        void e(String tag, String msg, Throwable ex);
    }

    /**
     * Receives each runnable to run asynchronously; getAsyncTaskExecutor supplies a
     * thread-pool-backed implementation when none is set.
     */
    public interface AsyncTaskExecutor {
        void execute(Runnable command);
    }

    /**
     * Prefix constants for the source strings a loader may receive: two web schemes plus base64,
     * resource and assets forms. loadImage reports progress through ImageLoadListener.
     */
    public interface ImageLoader {
        String SRC_HEAD_HTTP = "http://";
        String SRC_HEAD_HTTPS = "https://";
        String SRC_HEAD_BASE64 = "base64://";
        String SRC_HEAD_RESOURCE = "resource://";
        String SRC_HEAD_ASSETS = "assets://";

        void loadImage(String url, ImageLoadListener loadListener);

        interface ImageLoadListener {
            void onLoadStart();

            /**
             * The loaded result is passed as a plain Object, so its concrete type is left to the
             * implementation.
             */
            void onLoadFinish(Object target);
        }
    }

    /**
     * Loads a video from url and reports through VideoLoadListener, whose finish callback receives
     * a local file path rather than an object.
     */
    public interface VideoLoader {
        void loadVideo(String url, VideoLoadListener loadListener);

        interface VideoLoadListener {
            void onLoadStart();

            void onLoadFinish(String localPath);
        }
    }

    /**
     * Lets the host decide how a File becomes a Uri, given the Context and the Intent involved.
     */
    public interface IFileProviderUri {
        Uri getUriForFile(Context context, File file, Intent intent);
    }
}
