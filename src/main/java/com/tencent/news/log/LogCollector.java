/*
 * Gathers the files and directories bundled for a diagnostic log upload. getLogFilePaths builds an
 * ordered list of path strings from fixed storage locations, remote config and the hotpatch
 * directory, keeps only entries that exist or are packaged assets, then appends two generated
 * files. getDeviceInfoFile writes the text from buildDeviceInfoText into the Mars log directory,
 * and getPluginInfoFile writes a plugin dump to the app's storage. The log switches in LogConfig
 * decide whether database, preference and MMKV stores are included.
 */
package com.tencent.news.log;

import static com.tencent.news.utils.io.PathConstants.anrDir;
import static com.tencent.news.utils.io.PathConstants.cacheDir;
import static com.tencent.news.utils.io.PathConstants.crashLogDir;
import static com.tencent.news.utils.io.PathConstants.dbDir;
import static com.tencent.news.utils.io.PathConstants.deviceDir;
import static com.tencent.news.utils.io.PathConstants.downloadDir;
import static com.tencent.news.utils.io.PathConstants.hotfixDir;
import static com.tencent.news.utils.io.PathConstants.imageDir;
import static com.tencent.news.utils.io.PathConstants.logDir;
import static com.tencent.news.utils.io.PathConstants.marsLogDir;
import static com.tencent.news.utils.io.PathConstants.mmkvDir;
import static com.tencent.news.utils.io.PathConstants.netLogDir;
import static com.tencent.news.utils.io.PathConstants.pushLogDir;
import static com.tencent.news.utils.io.PathConstants.reportDir;
import static com.tencent.news.utils.io.PathConstants.rootDir;
import static com.tencent.news.utils.io.PathConstants.sharedPrefsDir;
import static com.tencent.news.utils.io.PathConstants.tmpDir;
import static com.tencent.news.utils.io.PathConstants.traceDir;
import static com.tencent.news.utils.io.PathConstants.webDir;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.AppVersionInfo;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.dlplugin.UploadLog;
import com.tencent.news.dynamicfeature.interfaces.FeatureLifecycle;
import com.tencent.news.http.NetworkConfig;
import com.tencent.news.managers.fresconet.EnableHeif;
import com.tencent.news.managers.fresconet.HeifBlackListHelper;
import com.tencent.news.mars.DefaultLogLevelChecker;
import com.tencent.news.mars.XlogWrapper;
import com.tencent.news.oauth.SuidFetcher;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.util.PluginDumper;
import com.tencent.news.reshub.api.NewsResHubKt;
import com.tencent.news.shareprefrence.InstallHistory;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.shell.ShellConfig;
import com.tencent.news.startup.StartupUtils;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.storage.export.AppStorageExport;
import com.tencent.news.system.BeaconReporter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.WebViewVersion;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.log.LogConfig;
import com.tencent.news.utils.log.LogSwitches;
import com.tencent.news.utils.memory.AbiUtils;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.platform.DeviceType;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.ChannelInfo2;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.news.webview.imp.QNWebViewInitializerImpl;
import com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class LogCollector {

    /**
     * Returns File objects in the order the paths were added, with the device info and plugin info
     * files last; missing paths are dropped silently rather than reported.
     */
    public static List<File> getLogFilePaths(final LogConfig config) {
        final List<String> logPaths = new LinkedList<>();
        logPaths.add(logDir);
        logPaths.add(cacheDir);
        logPaths.add(pushLogDir);
        logPaths.add(crashLogDir);
        logPaths.add(traceDir);
        logPaths.add(anrDir);

        // Database and shared-preference directories are added only when the debug switch returns
        // false.
        if (!LogSwitches.isDebugEnabled(config)) {
            logPaths.add(dbDir);
            logPaths.add(sharedPrefsDir);
        }
        logPaths.add(tmpDir);
        logPaths.add(downloadDir);
        logPaths.add(webDir);

        logPaths.add(netLogDir);
        logPaths.add(reportDir);
        logPaths.add(imageDir);

        logPaths.add(mmkvDir);
        logPaths.add(hotfixDir);

        // The parent of a database file path is the app's private databases directory; it is added
        // only when the error switch returns false.
        if (!LogSwitches.isErrorEnabled(config)) {
            logPaths.add(AppUtil.getGlobalApplication().getDatabasePath("dumy").getParentFile().toString());
        }

        // Both private stores are added only when the info switch returns false.
        if (!LogSwitches.isInfoEnabled(config)) {
            logPaths.add(AppUtil.getGlobalApplication().getApplicationInfo().dataDir + "/shared_prefs");
            logPaths.add(AppUtil.getGlobalApplication().getApplicationInfo().dataDir + "/files/mmkv");
        }

        // These asset entries do not exist on disk, so addFileIfExists keeps them by their
        // "file:/asset/" prefix instead of checking existence.
        logPaths.add("file:/asset/git.ini");
        logPaths.add("file:/asset/dexes.ini");

        logPaths.add(NetworkConfig.getNetLogDir());
        logPaths.add(UploadLog.getLogPath(AppUtil.getGlobalApplication()));
        logPaths.add(deviceDir);
        logPaths.add(InstallHistory.historyDir);

        // H5资源路径
        logPaths.add(NewsResHubKt.getResContent("com.tencent.news.html", true));

        logPaths.add(rootDir + "tencent/TPush/Logs");

        addRemoteLogPaths(logPaths);

        final String hotpatchLogDir = getHotpatchLogDir(AppUtil.getGlobalApplication());
        // getHotpatchLogDir returns an absolute path, so this check passes whenever it returns;
        // whether the directory exists is left to addFileIfExists.
        if (!TextUtils.isEmpty(hotpatchLogDir)) {
            logPaths.add(hotpatchLogDir);
        }

        final List<File> logFiles = new ArrayList<>();
        for (final String path : logPaths) {
            final File file = new File(path);
            // 按开关只收集推送目录中文件名不含push的文件
            if (LogSwitches.isTraceEnabled(config) && pushLogDir.equals(path)) {
                for (final File pushFile : listFilesExcluding(path, "push")) {
                    addFileIfExists(logFiles, pushFile);
                }
                continue;
            }
            addFileIfExists(logFiles, file);
        }

        // Calling this writes a fresh device-info entry every time, so each collection adds to the
        // Mars log before it is returned.
        final File deviceInfoFile = getDeviceInfoFile();
        if (deviceInfoFile.exists()) {
            logFiles.add(deviceInfoFile);
        }
        final File pluginInfoFile = getPluginInfoFile();
        // Null means the plugin dump could not be written, and the file is then left out.
        if (null != pluginInfoFile) {
            logFiles.add(pluginInfoFile);
        }
        return logFiles;
    }

    /**
     * Creates a Mars logger on marsLogDir, writes one "DeviceInfo" entry at level "I", and returns
     * the directory itself rather than a single file.
     */
    public static File getDeviceInfoFile() {
        final String target = marsLogDir;
        final XlogWrapper logger = MarsLogHelper.createMarsLogger(target);

        MarsLogHelper.writeLogEntry(logger, MarsLogHelper.createInternalWriter(logger, target), "DeviceInfo", buildDeviceInfoText(), null, true, "I", new DefaultLogLevelChecker());
        return new File(target);
    }

    /**
     * Null list or null file is ignored; asset paths bypass the exists check because they never
     * resolve to real files.
     */
    public static void addFileIfExists(final List<File> fileList, File file) {
        if (null != fileList && null != file && (file.exists() || file.getPath().startsWith("file:/asset/"))) {
            fileList.add(file);
        }
    }

    /**
     * Remote paths are appended to the app's data directory with no separator added, so each entry
     * must start with "/": "/files/a;/files/b" yields dataDir + "/files/a" and dataDir +
     * "/files/b".
     */
    public static void addRemoteLogPaths(@NonNull final List<String> logPaths) {
        if (!RDConfig.getSwitch("enable_remote_log_file_path")) {
            return;
        }

        final String paths = RDConfig.getString("remote_log_file_path_list");
        if (StringUtil.isEmpty(paths)) {
            return;
        }
        // String.split drops trailing empty strings, so a value of just ";" gives an empty array,
        // which the empty check below catches; an inner empty piece such as in "a;;b" is skipped
        // in the loop.
        final String[] pathAry = paths.split(";");
        final List<String> pathList = Arrays.asList(pathAry);
        if (CollectionUtils.isEmpty(pathList)) {
            return;
        }
        for (final String path : pathList) {
            if (!StringUtil.isEmpty(path)) {
                logPaths.add(AppUtil.getGlobalApplication().getApplicationInfo().dataDir + path);
            }
        }
    }

    /**
     * Lists only the direct, non-directory children of basePath whose lower-cased name does not
     * contain exclude; nothing is searched recursively.
     */
    public static List<File> listFilesExcluding(final String basePath, final String exclude) {
        final List<File> result = new LinkedList<>();
        // An empty base path or filter yields an empty list instead of listing everything.
        if (TextUtils.isEmpty(basePath) || TextUtils.isEmpty(exclude)) {
            return result;
        }
        final File[] listFiles = new File(basePath).listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, which also
        // yields an empty list.
        if (listFiles == null) {
            return result;
        }
        for (final File file : listFiles) {
            if (!file.exists()
                    || file.isDirectory()) {
                continue;
            }
            final String fileName = file.getName();
            // Only the file name is lower-cased, so exclude must already be lower case to match.
            if (TextUtils.isEmpty(fileName)
                    || fileName.toLowerCase().contains(exclude)) {
                continue;
            }
            result.add(file);
        }
        return result;
    }

    /**
     * Builds one line per property, each ending in a newline, followed by a closing blank line;
     * values are appended as returned, so a null shows as "null".
     */
    public static String buildDeviceInfoText() {
        final int screen_width_pixel = ScreenUtils.getUsableWidth();
        final int screen_height_pixel = ScreenUtils.getUsableHeight();
        final float density = AppUtil.getGlobalApplication().getResources().getDisplayMetrics().density;
        final int dpi = AppUtil.getGlobalApplication().getResources().getDisplayMetrics().densityDpi;
        // Adding 0.5 before the int cast rounds to the nearest dp: 1080 px at density 2.75 gives
        // 392.73 + 0.5 = 393.23, stored as 393.
        final int screen_width_dp = (int) (screen_width_pixel / density + 0.5f);
        final int screen_height_dp = (int) (screen_height_pixel / density + 0.5f);
        // When no Chrome version is cached, an empty string is written in its place.
        final String chromeVersion = WebViewVersion.getCachedChromeVersion();
        final StringBuilder sb = new StringBuilder(1024);
        sb.append("屏幕宽度(px)：").append(screen_width_pixel).append("\n");
        sb.append("屏幕高度(px)：").append(screen_height_pixel).append("\n");
        sb.append("屏幕density：").append(density).append("\n");
        sb.append("屏幕dpi：").append(dpi).append("\n");
        sb.append("屏幕宽度(dp)：").append(screen_width_dp).append("\n");
        sb.append("屏幕高度(dp)：").append(screen_height_dp).append("\n");
        sb.append("屏幕英寸：：").append(ScreenUtils.getScreenInches(AppUtil.getGlobalApplication())).append("\n");
        sb.append("手机型号：").append(DeviceIdentityMonitor.getModel()).append("\n");
        sb.append("手机品牌：").append(PrivacyMethodHookHelper.getBuildBrand()).append("\n");
        sb.append("系统版本(VERSION.SDK_INT)：").append(Build.VERSION.SDK_INT).append("\n");
        sb.append("系统版本(VERSION.RELEASE)：").append(DeviceInfo2.getOsVersion()).append("\n");
        sb.append("ROM信息：").append(DeviceBrandUtil.getRomName()).append("\n");
        sb.append("64位进程：").append(AbiUtils.is64BitProcess(AppUtil.getGlobalApplication())).append("\n");
        sb.append("CPU架构：").append(DeviceType.getCpuArch()).append("\n");
        sb.append("CPU型号：").append(DeviceType.cpuModel).append("\n");
        sb.append("CPU特性：").append(DeviceType.cpuFeatures).append("\n");
        sb.append("CPU硬件支持：").append(DeviceType.hardware).append("\n");
        sb.append("基带：").append(DeviceType.getBasebandVersion()).append("\n");
        sb.append("CPU核心数：").append(DeviceType.getCpuCoreCount()).append("\n");
        sb.append("RAM内存大小：").append(DeviceIdHelper.getTotalMemory()).append("\n");

        sb.append("DevId：").append(DeviceIdHelper.getDeviceId()).append("\n");
        sb.append("Suid：").append(SuidFetcher.getInstance().getSuid()).append("\n");
        sb.append("QImei36：").append(BeaconReporter.getInstance().getQimei()).append("\n");
        sb.append("AndroidID：").append(DeviceInfo2.getAndroidId(AppUtil.getGlobalApplication())).append("\n");
        sb.append("UUID：").append(StringUtil.zeroIfEmpty(PrefsHelper.getLocalizedTextValue())).append("\n");

        sb.append("BuildType：").append(AppVersionInfo.getFlavor() + StringUtil.capitalize(AppVersionInfo.getBuildType())).append("\n");
        sb.append("InstallTime：").append(DateUtils2.formatTime("yyyy/MM/dd HH:mm:ss", AppUtil.getLastUpdateTime())).append("\n");
        sb.append("BuildTime：").append(DateUtils2.formatTime("yyyy/MM/dd HH:mm:ss", AppEnv.getLaunchTime())).append("\n");
        sb.append("PatchVer：").append(AppVersionInfo.isFeatureGate8()).append("\n");
        sb.append("TargetApi：").append(AppUtil.getTargetSdkVersion()).append("\n");
        sb.append("VersionCode：").append(AppEnv.getStartupVersionCode()).append("\n");
        sb.append("BaseVersionCode：").append(AppEnv.getVersionName()).append("\n");
        sb.append("ChromeVersion: ").append(chromeVersion).append("\n");
        sb.append("FingerPrint: ").append(Build.FINGERPRINT).append("\n");
        sb.append(ChannelInfo2.getBuildInfo()).append("\n");
        // The Lite state and the video SDK version share one line with no separator between them.
        sb.append("Lite: ").append(ShellConfig.lite_state).append("Video SDK: ").append(TVKSDKMgr.getSdkVersion()).append("\n");
        sb.append("heif:").append(EnableHeif.isEnableHeif()).append("\n");
        sb.append("heifInBlackList:").append(HeifBlackListHelper.isInBlackList()).append("\n");
        sb.append("x5: ").append(QNWebViewInitializerImpl.INSTANCE.getCrashData()).append("\n");

        // 是否是Aab包
        final FeatureLifecycle featureLifecycle = Services.get(FeatureLifecycle.class);
        // The isAab line has no newline of its own; the "\n\n" below ends it, and it is omitted
        // entirely when the service is missing or not loaded.
        if (null != featureLifecycle && featureLifecycle.isLoaded()) {
            sb.append("isAab: ").append(true);
        }

        sb.append("\n\n");
        return sb.toString();
    }

    /**
     * Builds <hotpatch dir>/<app version code>/<startup version code>/log; with codes 7000 and
     * 7001 the result ends in "/7000/7001/log". Context.getDir creates the hotpatch base directory
     * if it is absent, but not the subdirectories.
     */
    public static String getHotpatchLogDir(final Context context) {
        final File hotpatch = context.getDir("hotpatch", Context.MODE_PRIVATE);
        final int versionCode = StartupUtils.getAppVersionCode();
        final int patchVersion = AppEnv.getStartupVersionCode();

        return new File(hotpatch, versionCode + "/" + patchVersion + "/log").getAbsolutePath();
    }

    /**
     * Regenerates the plugin dump on each call and writes it to plugin_info.txt, returning that
     * file only when the write reports success.
     */
    public static File getPluginInfoFile() {
        final String target = AppStorageExport.getAppFile("plugin_info.txt").getPath();
        final String logText = PluginDumper.dumpPluginInfo();
        final boolean result = FileUtil2.writeText(target, logText, false);
        return result ? new File(target) : null;
    }
}
