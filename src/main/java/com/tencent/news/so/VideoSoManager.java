/*
 * Keeps the native video libraries listed in requiredSoNames installed in a folder named after the
 * package's MD5, driven by a remote config fetch. When the fetch returns a valid config that is
 * newer than the installed one, or nothing is installed, the remote config is saved and a download
 * starts. It starts only on Wi‑Fi unless mobileDownloadAllowed is set. The download listener
 * checks the file's MD5 and hands installation to a background task, which copies the zip into the
 * install folder, verifies it again, extracts only the required libraries and then records the
 * config as installed. The installed config is stored in SharedPreferences and cached in
 * installedConfig, which is loaded lazily under the instance lock.
 */
package com.tencent.news.so;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.google.gson.JsonSyntaxException;
import com.tencent.news.download.filedownload.FileDownloadManager2;
import com.tencent.news.download.filedownload.info.DownloadInfo;
import com.tencent.news.download.filedownload.interfaces.DownloadStateListener;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.storage.export.AppStorageExport;
import com.tencent.news.storage.export.LegacyAppStorageExport;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileTraverser;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.file.ZipUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.FetchCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;

/**
 * Serves as the callback for the config request, and each of its three outcomes clears
 * downloading.
 */
public class VideoSoManager implements FetchCallback<VideoSoConfig> {

    /**
     * Holds file names, not paths. The install compares its count of extracted entries with this
     * set's size, and isInstalled checks each name.
     */
    public static Set<String> requiredSoNames = new HashSet<>();

    public static final String baseDir;
    public static final String installDir;

    static {
        // Downloaded packages and their .tmp files go under baseDir. Installed libraries go under
        // installDir plus the package MD5, so each package has its own folder.
        baseDir = AppStorageExport.getAppDir("so").buildDataPath();

        String debugDirName  = "debug";

        AppStorageExport.getAppDir("so").addSegment(debugDirName).setTrailingSlash(false).buildDataPath();

        installDir = LegacyAppStorageExport.getAppDir("video_so").buildLevelPath(0);

        requiredSoNames.add("libTxCodec_neon_news.so");
        requiredSoNames.add("libPlayerCore_neon_news.so");
    }

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    public static volatile VideoSoManager instance = null;

    /**
     * Caches the stored installed config. It is filled in getInstalledConfig and replaced in
     * saveInstalledConfig, both under the instance lock.
     */
    public volatile VideoSoConfig installedConfig;

    /**
     * While this is false, startDownload returns without downloading unless NetStatusHelper
     * reports Wi‑Fi.
     */
    public boolean mobileDownloadAllowed = false;
    public AtomicBoolean downloading = new AtomicBoolean(false);

    public static VideoSoManager getInstance() {
        if (instance == null) {
            synchronized (VideoSoManager.class) {
                if (instance == null) {
                    instance = new VideoSoManager();
                }
            }
        }
        return instance;
    }

    public VideoSoManager() {
        // init passes getInstalledConfig() to logConfig, and that argument is evaluated even
        // outside debug mode. So creating the singleton loads the stored config and runs the
        // min-version check in loadLocalConfig.
        init();
        VideoSoNativeLoader.getInstance();
    }

    public void init() {
        logInstalledConfig();
    }

    @Override
    public void onSuccess(TNRequest<VideoSoConfig> request, CommandResult<VideoSoConfig> result) {
        downloading.set(false);
        if (result == null || result.getData() == null) {
            return;
        }
        VideoSoConfig remoteConfig = result.getData();
        logConfig(remoteConfig, " fetched config: ");

        if (!isConfigValid(remoteConfig)) {
            // not install, not start download
            return;
        }

        if (needsUpdate(remoteConfig)) {
            LogFacade.warnMessage("VideoSoManager", " so has update, try download");
            // The remote config is stored before the download starts. The installed config only
            // changes after a successful install.
            saveRemoteConfig(remoteConfig);
            startDownload(remoteConfig);
        } else {
            LogFacade.warnMessage("VideoSoManager", " so has not update, do not download");
        }
    }

    @Override
    public void onError(TNRequest<VideoSoConfig> request, CommandResult<VideoSoConfig> result) {
        downloading.set(false);
    }

    @Override
    public void onCanceled(TNRequest<VideoSoConfig> request, CommandResult<VideoSoConfig> result) {
        downloading.set(false);
    }

    public final void startDownload(VideoSoConfig config) {
        LogFacade.warnMessage("VideoSoManager", "#download");
        if (!mobileDownloadAllowed && !NetStatusHelper.isWifi()) {
            LogFacade.warnMessage("VideoSoManager", " do not download, because can not download in 4G and current network is not wifi");
            return;
        }

        DownloadInfo info = buildDownloadTask(config.getUrl(), config.getMd5());
        if (FileDownloadManager2.getInstance().tryStartDownload(info, new DownloadListener2(this, config))) {
            LogFacade.warnMessage("VideoSoManager", " first download");
        } else {
            LogFacade.warnMessage("VideoSoManager", " download task exist, ignore");
        }
    }

    @WorkerThread
    public final void install(VideoSoConfig config) {
        LogFacade.warnMessage("VideoSoManager", "#install");
        if (!isConfigValid(config)) {
            LogFacade.warnMessage("VideoSoManager", " install error, because config illegal");
            return;
        }
        // The config is saved as installed only when unzipAndInstall returns true, so a failed
        // install leaves the previously installed config in place.
        if (unzipAndInstall(config)) {
            saveInstalledConfig(config);
        }
    }

    public boolean isInstalled() {
        VideoSoConfig config = getInstalledConfig();
        if (!isConfigValid(config)) {
            return false;
        }

        // Checks installDir/<md5>/<name> for each required name. One missing file is enough to
        // report not installed, which makes needsUpdate ask for a download.
        for (String so : requiredSoNames) {
            if (!new File(getInstallDir(config) + so).exists()) {
                return false;
            }
        }
        return true;
    }

    public boolean isDebugDisabled() {
        // Honoured only in debug mode. Elsewhere the result is false whatever is stored.
        return AppUtil.isDebugMode() && getPrefs().getBoolean(KEY_DEBUG_DISABLE, false);
    }

    /**
     * Shared with the unzip callback below. Both fields are reset before each extraction and read
     * after it returns.
     */
    public boolean unzippedError = false;
    public int unzippedCount   = 0;

    public final boolean unzipAndInstall(VideoSoConfig config) {
        // For a local config the URL is used as a file path and copied directly. Otherwise the
        // package at getDownloadPath(md5) is copied into the install folder under the name
        // "video_so".
        if (FileUtil2.copyFileByPath(config.isLocal ? config.getUrl() : getDownloadPath(config.getMd5()), getInstallDir(config) + "video_so")) {
            File zipFile = new File(getInstallDir(config) + "video_so");
            // Checks the copy against the config MD5 again, so the zip is verified at the place it
            // is unpacked from.
            if (!zipFile.exists() || !matchesMd5(config.getMd5(), zipFile)) {
                LogFacade.error("VideoSoManager", " verify zip error");
                // Each failure removes the whole install folder for this MD5, so isInstalled
                // cannot find a partial install.
                FileUtil2.deleteRecursively(new File(getInstallDir(config)), false);
                return false;
            }
        } else {
            LogFacade.error("VideoSoManager", " copy zip error");
            FileUtil2.deleteRecursively(new File(getInstallDir(config)), false);
            return false;
        }

        try {
            unzippedError = false;
            unzippedCount = 0;
            ZipUtil.unzip(new File(getInstallDir(config) + "video_so"), getInstallDir(config), new ZipUtil.UnzipCallback() {
                @Override
                public boolean shouldUnzip(FileTraverser traverser, ZipEntry zipEntry) {
                    LogFacade.warnMessage("VideoSoManager", " try unzip: " + ZipUtil.getFileName(zipEntry.getName()));
                    // Only the entry's file name is matched, so a required library in any folder
                    // of the zip is extracted and every other entry is skipped.
                    boolean needUnzip = requiredSoNames.contains(ZipUtil.getFileName(zipEntry.getName()));
                    if (needUnzip) {
                        // The count is compared with requiredSoNames.size() after extraction. For
                        // example, a zip holding only libTxCodec_neon_news.so gives 1, which is
                        // below 2, so the install fails.
                        unzippedCount++;
                    }
                    return needUnzip;
                }

                @Override
                public String getTargetPath(FileTraverser traverser, ZipEntry zipEntry) {
                    return null;
                }

                @Override
                public boolean onUnzipError(FileTraverser traverser, ZipEntry zipEntry, Exception e) {
                    LogFacade.error("VideoSoManager", " unzip: " + ZipUtil.getFileName(zipEntry.getName()) + " error: " + e.getMessage());
                    // Only records the error here; the result is judged after unzip returns.
                    unzippedError = true;
                    return true;
                }

                @Override
                public boolean onEntryUnzipped(ZipEntry zipEntry, String s) {
                    return true;
                }
            });
        } catch (Exception e) {
            LogFacade.error("VideoSoManager", " install error: " + e.getMessage());
            // Unlike the other failure paths, an exception from unzip is also sent to the
            // exception reporter, tagged with the config version.
            AppEnv.getExceptionReporter().reportError(new VideoSoException("unzip error. version: " + config.getVersion(), e));
            FileUtil2.deleteRecursively(new File(getInstallDir(config)), false);
            return false;
        }

        if (unzippedError) {
            FileUtil2.deleteRecursively(new File(getInstallDir(config)), false);
            return false;
        }
        if (unzippedCount < requiredSoNames.size()) {
            LogFacade.error("VideoSoManager", " zip file error");
            FileUtil2.deleteRecursively(new File(getInstallDir(config)), false);
            return false;
        }

        LogFacade.warnMessage("VideoSoManager", " install so success");
        // On success only the copied zip is deleted; the extracted libraries stay in the install
        // folder.
        FileUtil2.deleteRecursively(new File(getInstallDir(config) + "video_so"), true);

        return true;
    }

    public static class DownloadListener2 implements DownloadStateListener {
        public final VideoSoManager manager;
        public final VideoSoConfig config;

        public DownloadListener2(VideoSoManager manager, VideoSoConfig config) {
            this.manager = manager;
            this.config = config;
        }

        @Override
        public void downloadStateChanged(String taskId, int state, long readyReceivedBytes, long receivedBytes) {
            // Only state 772 leads to an install, and only if the downloaded file's MD5 matches
            // the config. States 776 and 770 are just logged.
            if (state == 772) {
                LogFacade.warnMessage("VideoSoManager", " download success");
                if (!verifyFileMd5(manager, config.getMd5(), new File(getDownloadPath(config.md5)))) {
                    return;
                }
                // Installing copies and unzips files, so it runs on the TaskBridge dispatcher
                // rather than in this callback, matching install's WorkerThread mark.
                TaskBridge.getDispatcher().execute(new InstallRunnable(this));
            } else if (state == 776) {
                LogFacade.warnMessage("VideoSoManager", " download error");
            } else if (state == 777) {
                // state 777 is ignored
            } else if (state == 770) {
                LogFacade.warnMessage("VideoSoManager", "download cancel");
            }
        }
    }
    
    /**
     * Returns false for an empty expected MD5 or a null file. Otherwise the computed MD5 must
     * equal the string exactly, including letter case.
     */
    public final boolean matchesMd5(String config, File soFile) {
        if (TextUtils.isEmpty(config) || soFile == null) {
            return false;
        }
        String actualMD5 = FileUtil2.computeMd5Path(soFile.getAbsolutePath());
        return config.equals(actualMD5);
    }

    public final boolean needsUpdate(VideoSoConfig config) {
        if (!isConfigValid(config)) {
            return false;
        }
        // A missing or incomplete install always counts as needing the update, whatever the
        // versions are.
        if (!isInstalled()) {
            return true;
        }
        VideoSoConfig installedConfig = getInstalledConfig();
        String localVersion = installedConfig == null ? "" : installedConfig.getVersion();
        // Only a result of 1 triggers an update. Equal versions give 0 and any malformed version
        // gives -2, so a remote "1.2" against an installed "1.1.0" does not update.
        return compareVersion(config.getVersion(), localVersion) > 0;
    }

    public final void saveRemoteConfig(VideoSoConfig config) {
        if (config == null) {
            return;
        }
        logConfig(config, "save remote config: ");

        String jsonStr = GsonProvider.getGsonInstance().toJson(config);
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_REMOTE_CONFIG, jsonStr);
        PrefsHelper.applyEditor(editor);
    }

    @WorkerThread
    public final void saveInstalledConfig(VideoSoConfig config) {
        if (config == null) {
            return;
        }
        logConfig(config, "save install config: ");

        String jsonStr = GsonProvider.getGsonInstance().toJson(config);
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(KEY_LOCAL_CONFIG, jsonStr);
        PrefsHelper.applyEditor(editor);
        // 更新缓存内容
        synchronized (this) {
            installedConfig = config;
        }
    }

    public String getInstallDir(VideoSoConfig config) {
        // Each package MD5 gets its own folder ending in a separator, so file names can be
        // appended directly.
        return installDir + config.getMd5() + File.separator;
    }

    public final VideoSoConfig loadLocalConfig() {
        // Compares the stored marker with "1.1.0". On a first run, or when it differs, the
        // installed config is dropped and the marker rewritten, so the next fetch sees nothing
        // installed and downloads again.
        if (!"1.1.0".equals(getPrefs().getString(KEY_LAST_MIN_VER, ""))) {
            LogFacade.warnMessage("VideoSoManager", "min ver changed, remove local config");
            // 最小版本变化, 清空本地配置
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.remove(KEY_LOCAL_CONFIG);
            editor.putString(KEY_LAST_MIN_VER, "1.1.0");
            PrefsHelper.applyEditor(editor);
        }

        // An absent config and unreadable JSON both give null, which isInstalled treats as not
        // installed.
        String jsonStr = getPrefs().getString(KEY_LOCAL_CONFIG, "");
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        try {
            return GsonProvider.getGsonInstance().fromJson(jsonStr, VideoSoConfig.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public final void logInstalledConfig() {
        logConfig(getInstalledConfig(), "load installed config: ");
    }

    /// region config
    private static final String KEY_LAST_MIN_VER    = "key_last_min_ver";
    private static final String KEY_REMOTE_CONFIG   = "key_remote_config";
    private static final String KEY_LOCAL_CONFIG    = "key_local_config";

    private static final String KEY_DEBUG_MIN_VER   = "key_debug_min_ver";
    private static final String KEY_DEBUG_DISABLE   = "key_debug_disable";

    /**
     * Version, URL and MD5 must all be non-empty; no other field is checked.
     */
    public static boolean isConfigValid(VideoSoConfig config) {
        return config != null && !TextUtils.isEmpty(config.getVersion()) &&
                !TextUtils.isEmpty(config.getUrl()) && !TextUtils.isEmpty(config.getMd5());
    }

    /**
     * Returns 1 when version1 is newer, -1 when it is older, 0 when they are equal, and -2 when
     * either is empty or malformed. For example, "1.2.0" against "1.1.9" ties at 1, then 2 beats
     * 1, giving 1.
     */
    public static int compareVersion(String version1, String version2) {
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return -2;
        }
        String[] ver1 = version1.split("\\.");
        String[] ver2 = version2.split("\\.");

        if (ver1.length != 3 || ver1.length != ver2.length) {
            return -2;
        }

        for (int i = 0; i < ver1.length; ++i) {
            int ver1Int = StringUtil.parseIntSafe(ver1[i], -1);
            int ver2Int = StringUtil.parseIntSafe(ver2[i], -1);
            // parseIntSafe falls back to -1, so a non-numeric part makes the whole comparison -2.
            if (ver2Int == -1 || ver1Int == -1) {
                return -2;
            } else if (ver2Int > ver1Int) {
                return -1;
            } else if (ver2Int < ver1Int) {
                return 1;
            } else {

            }
        }

        return 0;
    }

    public static String getDownloadPath(String md5) {
        // The download file is named by MD5 alone, so the same MD5 always maps to the same path.
        return baseDir + "video_so_" + md5;
    }

    public static String getTempPath(String md5) {
        return baseDir + "video_so_" + md5 + ".tmp";
    }

    public static String getDebugMinVersion() {
        // Falls back to "1.1.0", the same marker loadLocalConfig checks, when no debug value is
        // stored.
        return getInstance().getPrefs().getString(KEY_DEBUG_MIN_VER, "1.1.0");
    }

    public static void logConfig(VideoSoConfig config, String prefix) {
        if (AppUtil.isDebugMode()) {
            LogFacade.error("VideoSoManager", prefix + describeConfig(config));
        }
    }

    public static String describeConfig(VideoSoConfig config) {
        if (config == null) {
            return "null";
        }
        return "[ " + config.getVersion() + " | " + config.getUrl() + " | " + config.getMd5() + " ]";
    }
    /// endregion

    /// region soNameCheck
    public static boolean isRequiredSo(String soName) {
        return requiredSoNames.contains(soName);
    }
    /// endregion

    /// region DownloadTask
    public static DownloadInfo buildDownloadTask(String url, String md5) {
        DownloadInfo info = new DownloadInfo();
        info.savePath = url;
        info.referer = getDownloadPath(md5);
        info.category = getTempPath(md5);
        info.extra = FileDownloadUtil.getConfFilePath(info.referer);
        // The task key is computed from the info filled in above, so it must come after those
        // fields are set. The key is used as both url and fileKey.
        info.url = info.fileKey = FileDownloadUtil.getTaskKey(info);
        info.notifyEnabled = true;

        info.fileName = md5;
        info.autoStart = true;
        return info;
    }
    /// endregion

    /// region innerclass
    public static class InstallRunnable implements Runnable {
        public final DownloadListener2 listener;

        public InstallRunnable(DownloadListener2 listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            runInstall(listener.manager, listener.config);
        }
    }
    /// endregion

    /// region extern
    public final SharedPreferences getPrefs() {
        // Every config key lives in the "video_so" preferences file, opened with
        // MODE_MULTI_PROCESS.
        return AppUtil.getSharedPreferences("video_so", Context.MODE_MULTI_PROCESS);
    }

    /**
     * Synchronized so a load and a save cannot interleave. While nothing is stored the cache stays
     * null, so loadLocalConfig runs again on the next call.
     */
    public synchronized VideoSoConfig getInstalledConfig() {
        if (installedConfig == null) {
            installedConfig = loadLocalConfig();
        }
        return installedConfig;
    }
    /// endregion

    /// region util
    public static boolean verifyFileMd5(VideoSoManager videoSoManager, String config, File soFile) {
        return videoSoManager.matchesMd5(config, soFile);
    }

    public static void runInstall(VideoSoManager videoSoManager, VideoSoConfig config) {
        videoSoManager.install(config);
    }
    /// endregion
}
