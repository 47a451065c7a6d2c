/*
 * Gathers the app's cache-clearing routines for images, comments, favorites, history, WebView
 * data, temp files and scheduled storage cleaning. There are two entry paths. cleanOnVersionChange
 * detects a first run after a channel, version code or Android SDK change, records the new state,
 * then posts cleanWhenUpdateAsync2 to the background pool. A user action goes through
 * cleanWhenUserActionAsync into the synchronized cleanWhenUserActionSync2. Both paths stop
 * CacheCleaner before deleting and end by refreshing StoragePathUtil.storageFlag, but only the
 * user-action path notifies the shared static callback set through setCallback.
 */
package com.tencent.news.job.cleanup.utils;

import android.content.Intent;
import android.os.Build;

import com.tencent.fresco.imagepipeline.core.ImagePipelineFactory;
import com.tencent.news.clean.export.CleanFacade;
import com.tencent.news.clean.export.CleanScheduler;
import com.tencent.news.clean.export.CleanTime;
import com.tencent.news.cache.favor.FavorItemCache;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.focus.api.FocusCleaner;
import com.tencent.news.job.cleanup.CacheCleaner;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.cache.ImageCacheManager;
import com.tencent.news.log.internal.LogcatCleaner;
import com.tencent.news.log.LogFacade;
import com.tencent.news.module.comment.cache.CommentCache;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.shareprefrence.AppVersionPrefs;
import com.tencent.news.shareprefrence.manager.SharePrefInitializer;
import com.tencent.news.storage.clean.wuwei.CleanWuweiConfig;
import com.tencent.news.storage.export.AppStorageExport;
import com.tencent.news.storage.export.LegacyAppStorageExport;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.favorite.history.HistoryDbHelper;
import com.tencent.news.ui.integral.task.TaskPrefs;
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.platform.AndroidVersions;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.platform.StoragePathUtil;
import com.tencent.news.video.utils.VideoCoverFetcher;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CleanUtil {

    /**
     * Held weakly so a registered listener can still be garbage collected. It is read once at the
     * start of each user-action clean, and setCallback replaces it for every later call.
     */
    public static WeakReference<CleanCallback> callback = null;

    public static void cleanWebView() {
        cleanWebViewCache();
    }

    /**
     * 清理数据缓存
     */
    public static void cleanCacheDir() {
        FileUtil2.deleteTrashFiles(new File(StoragePaths.cacheDeletePath));
    }

    /**
     * 清理图片缓存
     */
    public static void cleanImageCache() {

        // The image loader's cache may be absent and is then skipped; the image pipeline is
        // evicted in either case.
        final ImageCacheManager imageCacheManager = ImageLoader.getInstance().getImageCache();
        if (imageCacheManager != null) {
            imageCacheManager.clearAll();
        }
        ImagePipelineFactory.getInstance().getImagePipeline().evictAll();
    }

    /**
     * 清理Webview加载过的网页临时缓存
     */
    public static void cleanWebViewCache() {
        // On KitKat or later the whole webview app directory is removed in one deferred delete. On
        // older versions only entries whose names start with "webview" are removed, with
        // directories and databases handled separately.
        if (AndroidVersions.isKitKatOrLater()) {
            // 满足版本条件时直接清理webview文件夹，否则分别清理遗留的webview目录和数据库
            FileUtil2.deleteFileDeferred(LegacyAppStorageExport.getAppDir("webview").setTrailingSlash(false).buildLevelPath(0));
        } else {
            cleanWebViewDirs();
            cleanWebViewDatabases();
        }
    }

    /**
     * 清除WebDatabase数据库
     */
    public static void cleanWebViewDatabases() {

        // Walks every database name the application reports and deletes, deferred, only regular
        // files whose name starts with "webview"; a null or empty list does nothing.
        String[] list = AppUtil.getGlobalApplication().databaseList();
        if (list != null && list.length > 0) {
            for (int i = 0; i < list.length; i++) {
                String strDb = list[i];
                if (strDb != null && strDb.startsWith("webview")) {
                    File dbFile = AppUtil.getGlobalApplication().getDatabasePath(strDb);
                    if (dbFile != null && dbFile.isFile()) {
                        FileUtil2.deleteFileDeferred(dbFile.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * 删除以webview为前缀的目录
     */
    public static void cleanWebViewDirs() {
        // Lists the app's root directory and deletes, deferred, only subdirectories with the
        // "webview" prefix. Plain files with that prefix are kept, and a missing directory or
        // failed listing does nothing.
        File file = new File(LegacyAppStorageExport.getAppDir("").buildDirPath());
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    File file2 = files[i];
                    if (file2 != null && file2.isDirectory() && file2.getName() != null) {
                        if (file2.getName().startsWith("webview")) {
                            FileUtil2.deleteFileDeferred(file2.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    /**
     * 升级后清理数据缓存
     */
    public static void cleanWhenUpdateAsync2() {
        // Runs on the background pool, so the caller returns at once. CacheCleaner is stopped
        // first so it does not touch storage while it is being cleared. Any exception skips the
        // remaining steps and is only logged; no callback is notified.
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("CleanUtil#cleanWhenUpdateAsync") {
            @Override
            public void run() {
                try {
                    CacheCleaner.getInstance().stop();

                    SharePrefInitializer.initAllPrefs();
                    FavorItemCache.getInstance().clearStorage();
                    LogcatCleaner.deleteOnlineLogcatFiles();
                    CommentCache.clearAllTables();
                    CleanScheduler.scheduleUpgrade();

                    // WebView data is cleared on upgrade only in debug mode.
                    if (AppUtil.isDebugMode()) {
                        CleanUtil.cleanWebView();
                    }

                    //存储空间是否充足标志
                    StoragePathUtil.storageFlag = StoragePathUtil.hasEnoughSpace();

                    LogFacade.warnMessage("CleanUtil", "cleanWhenUpdateAsync() successed!");
                } catch (Exception e) {
                    LogFacade.warnMessage("CleanUtil", "cleanWhenUpdateAsync() error! " + e.getMessage());
                }
            }
        });
    }

    /**
     * 用户交互操作清理数据缓存
     */
    public static void cleanWhenUserActionAsync() {
        // Hands the work to the background pool; callers that need the clear finished before
        // continuing call cleanWhenUserActionSync2 directly.
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("CleanUtil#cleanWhenUserActionAsync") {
            @Override
            public void run() {

                cleanWhenUserActionSync2();
            }
        });
    }

    /**
     * Synchronized on the class, so two concurrent clears run one after the other. The callback is
     * captured before any work, so a listener swapped midway still receives this run's result.
     * Steps run in order, and an exception from any of them skips all later ones, including the
     * broadcast, and reports onFailure instead.
     */
    public synchronized static void cleanWhenUserActionSync2() {

        CleanCallback cb = callback == null ? null : callback.get();
        try {

            CacheCleaner.getInstance().stop();
            cleanImageCache();
            CommentCache.getInstance().clearCache();
            CommentCache.getInstance().resetLocal(true);

            SharePrefInitializer.initExtraPrefs();
            CleanScheduler.scheduleManual();
            cleanCacheDir();

            Services.callMayNull(FocusCleaner.class, FocusCleaner::clear);
            //清理APP的缓存目录
            FileUtil2.deleteFileDeferred(StoragePaths.tempPath);

            ChannelRefreshHelper.clearRefreshTimes();
            FavorItemCache.getInstance().clearStorage();
            HistoryDbHelper.getInstance().clearAll();

            VideoCoverFetcher.getInstance().clearCache("cleanUtil");

            if (AppUtil.isDebugMode()) {
                CleanUtil.cleanWebViewCache();
            }
            // Tells other components the clear finished; it is sent before onSuccess.
            Intent intent = new Intent();
            intent.setAction("com.tencent.news.clear.cache");
            BroadcastUtil.sendBroadcastSafely(AppUtil.getGlobalApplication(), intent);
            //存储空间是否充足标志
            StoragePathUtil.storageFlag = StoragePathUtil.hasEnoughSpace();

            LogFacade.warnMessage("CleanUtil", "cleanWhenUserActionSync() success");
            if (cb != null) {
                cb.onSuccess();
            }

            // Runs after onSuccess, so in debug mode the listener hears of success before task
            // prefs are cleared.
            if (AppUtil.isDebugMode()) {
                TaskPrefs.clearAll();
            }

        } catch (Exception e) {
            if (cb != null) {
                cb.onFailure();
            }
            LogFacade.warnMessage("CleanUtil", "cleanWhenUserActionSync() error! " + e.getMessage());
        }

    }

    /**
     * 安装/升级/降级 时进行清理操作
     */
    public static void cleanOnVersionChange() {
        // 记录是否执行清理操作
        boolean isNeedClean = false;

        // Returns unless AppEnv reports a first run, so none of the checks below run on ordinary
        // launches.
        if (!AppEnv.isFirstRun()) {
            return;
        }

        // 版本升级
        String cacheVersionFilePath = AppStorageExport.getAppFile("cache_version").getPath();
        String cacheVer = FileUtil2.readTextFile(cacheVersionFilePath);
        String versionChannelId = AppEnv.getStartupChannel();
        String cacheChannelId = "";
        // A missing or empty cache_version file leaves cacheChannelId as "", so any non-null
        // startup channel counts as a change. For example, stored "A" against startup "B" triggers
        // cleaning, as does a fresh install with no file.
        if (cacheVer != null && !cacheVer.equals("")) {
            cacheChannelId = cacheVer;
        }

        boolean isVersionUpgrade = false;
        boolean isApkChangeOrReinstall = false;
        // 处理包区分
        if (versionChannelId != null && !versionChannelId.equals(cacheChannelId)) {
            isApkChangeOrReinstall = true;
            isNeedClean = true;
        }

        // 处理高低版本
        if (AppEnv.getStartupVersionCode() != AppVersionPrefs.getUpdateVersionCode()) {
            // 版本变化
            isVersionUpgrade = true;
            isNeedClean = true;
        }

        boolean isSdkChange = false;
        if (isSdkVersionChanged()) {
            isSdkChange = true;
            isNeedClean = true;
        }

        // Stored state is written before the async clean is posted. The startup channel id goes
        // into cache_version so the next launch compares against it, and the SDK value is saved so
        // the same change is not reported again.
        if (isNeedClean) {
            if (isApkChangeOrReinstall || isVersionUpgrade) {
                // 处理apk区分和版本升降级
                cleanStaleCache(cacheVersionFilePath, versionChannelId);
            }
            if (isSdkChange) {
                // 处理sdk变化
                resetSdkVersion();
            }
            cleanWhenUpdateAsync2();
        }
    }

    /**
     * 检测SDK版本是否变更
     * 如果旧版本code与新版本code不相等 返回true 否则false
     */
    public static boolean isSdkVersionChanged() {
        int os_ver_last = PrefsHelper.getOsVerLast();
        int cur_os_ver = Build.VERSION.SDK_INT;
        // case: 50  →  51
        if (os_ver_last != 0) {
            if (cur_os_ver != os_ver_last) {
                return true;
            }
        } else {
            // case : ''  →  50
            resetSdkVersion();
            return false;
        }
        return false;
    }

    /**
     * 注册手动清除
     */
    public static void registerManualCleanConfigs() {
        // Reads the remote config list, falling back to an empty list so an absent key registers
        // nothing. Only configs whose clean times include MANUAL are used, and each of their paths
        // is passed to CleanFacade.clean with that config's strategy and clean times.
        List<CleanWuweiConfig> cleanItems = RDConfig.getObjectList("android_storage_clean_configs", CleanWuweiConfig.class, new ArrayList<>());
        for (CleanWuweiConfig config : cleanItems) {
            if (!Arrays.asList(config.getCleanTimes()).contains(CleanTime.MANUAL)) continue;
            List<String> paths = config.buildFilePath();
            // A config with no paths is skipped; later configs are still registered.
            if (paths == null) continue;
            for (String path : paths) {
                LogFacade.warnMessage("CleanServiceManager", "register manual:" + path);
                CleanFacade.clean(path, config.getCleanStrategy(), null, config.getCleanTimes());
            }
        }
    }

    /**
     * 重置sdk version的存储
     */
    public static void resetSdkVersion() {
        PrefsHelper.saveOsVerLast();
    }

    public interface CleanCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * 设置callback
     */
    public static void setCallback(CleanCallback cb) {
        // Wraps the listener weakly; passing null yields a reference whose get returns null, so no
        // callback is made.
        callback = new WeakReference<>(cb);
    }

    /**
     * 把内容写入缓存版本文件
     */
    public static void cleanStaleCache(final String path, final String content) {
        // Writes content to path as a task on the UI pool, so the caller does not wait.
        // cleanOnVersionChange uses it to store the startup channel id in cache_version.
        TaskDispatcher.postToUiPool(new NamedPriorityTask() {
            @Override
            public void run() {
                FileUtil2.writeText(path, content, false);
            }
        });
    }
}
