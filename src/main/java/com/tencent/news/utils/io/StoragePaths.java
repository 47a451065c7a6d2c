/*
 * Holds the app's storage folder paths in static fields, filled when the class loads. The static
 * block builds two file-provider authorities from the package name and runs initPaths. initPaths
 * prepares AppFileUtil, then fills the log paths from LogDirs, the app-dir paths through buildPath
 * and the cache paths from CacheDirs. Only on a first run does it also fill the font, download and
 * market group. Every method first asks the patch redirect center for a redirector and, when one
 * is returned, delegates to it and skips its own body.
 */
package com.tencent.news.utils.io;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.storage.export.AppStorageExport;
import com.tencent.news.storage.export.LegacyAppStorageExport;
import com.tencent.news.storage.util.AppFileUtil;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.platform.StoragePathUtil;

import java.io.File;

public class StoragePaths {
    /**
     * 程序目录的绝对路径
     */
    public static String rootPath;
    /**
     * cache文件目录的绝对路径。实际上就是默认存储目录
     */
    public static String tempPath;
    /**
     * video文件目录的绝对路径
     */
    public static String videoPath;
    /**
     * 频道focus数据存储目录的绝对路径
     */
    public static String focusNoLoginPath;
    /**
     * 视频第一帧图片存储目录的绝对路径
     */
    public static String videoFirstFramePath;
    /**
     * 收藏目录绝对路径
     */
    public static String favorPath;
    /**
     * 垃圾文件存放目录的绝对路径
     */
    public static String cacheDeletePath;
    /**
     * log文件目录的绝对路径
     */
    public static String logPath;
    /**
     * crash存放目录的绝对路径
     */
    public static String crashPath;
    /**
     * log文件目录的绝对路径（更上一层）
     */
    public static String newsLogPath;
    /**
     * log文件目录的绝对路径。
     */
    public static String onlinePath;
    /**
     * log文件目录的绝对路径。
     */
    public static String onlinePatchPath;
    /**
     * pf文件存储目录的绝对路径
     */
    public static String reqsPath;
    /**
     * tmp存储目录的绝对路径
     */
    public static String tmpPath;
    /**
     * h5 tts缓存合成目录
     */
    public static String ttsPath;
    /**
     * 媒体文件存放目录的绝对路径
     */
    public static String doPngPath;
    /**
     * The picture a share screen saves before it is handed to a share channel (do/share.jpg).
     */
    public static String SHARE_IMAGE_PATH;
    /**
     * The user card picture that the card page draws before it is shared (do/card.jpg).
     */
    public static String CARD_IMAGE_PATH;
    /**
     * The folder downloaded files (apks and their records) go in, below the cache root, with a trailing separator.
     */
    public static String BASE_PATH;
    /**
     * h5 的业务数据缓存目录
     */
    public static String roseCellPath;
    /**
     * 详情页缓存目录。
     */
    public static String olDetailPath;

    /**
     * In this class, this field, newsmsgPath, reqsPath, tmpPath, doPngPath, roseCellPath, ttsPath
     * and the two VIP paths are assigned only by initDownloadPaths, which initPaths reaches only
     * when AppEnv.isFirstRun() is true.
     */
    public static String detailPath;

    public static String newsmsgPath;
    /**
     * This and the other log fields down to tbsLiveLogPath are copied from LogDirs in
     * initFilePaths, after LogDirs.initLogPaths has run.
     */
    public static String log4devicePath;
    public static String gol4golPath;
    public static String online4AdPath;
    public static String online4ChannelPath;
    public static String online4JsApiPath;
    public static String online4X5Path;
    public static String online4VideoPath;
    public static String online4VideoAddonPath;
    public static String onlineLog4BossPath;
    public static String online4ApmPath;

    public static String userActionTracePath;
    public static String shellLogPath;

    public static String online4AudioPath;
    public static String tbsLiveLogPath;

    /**
     * 买量目录
     */
    public static String marketPath;

    /**
     * 评论草稿目录 (以分隔符结尾, 直接接草稿文件名)
     */
    public static String commentDraftDir;

    public static String cpVipPath;
    public static String columnVipPath;
    /**
     * @deprecated 字体下载目录, 不再使用, 改用 {@link #legacyFontDownloadPath}
     */
    @Deprecated
    public static String fontDownloadPath;
    /**
     * 旧版存储下的字体下载目录
     */
    public static String legacyFontDownloadPath;

    /**
     * 旧版存储下的日志目录 (LogFileUtil deletes it once no logger writes there)
     */
    public static String legacyLogDir;

    /**
     * 网络日志目录 (the network log folder under logPath, set with the log paths)
     */
    public static String networkLogDir;

    /**
     * The package name followed by ".takephoto.fileprovider", so package "a.b" gives
     * "a.b.takephoto.fileprovider"; it is null when a redirector takes over the static block.
     */
    public static final String takePhotoFileProvider;

    /**
     * The package name followed by ".sharefileprovider"; it is null under a redirector, like the
     * field above.
     */
    public static final String shareFileProvider;

    static {
        // With a redirector, both final fields still must be assigned, so they get null, and this
        // block fills none of the path fields.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36987, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
            takePhotoFileProvider = null;
            shareFileProvider = null;
        } else {
            takePhotoFileProvider = AppInfo2.getPackageName() + ".takephoto.fileprovider";
            shareFileProvider = AppInfo2.getPackageName() + ".sharefileprovider";
            initPaths();
        }
    }

    public static String buildPath(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36987, (short) 4);
        // rootPath is this call with an empty name.
        return redirector != null ? (String) redirector.redirect((short) 4, (Object) name) : AppStorageExport.getAppDir(name).getPath();
    }

    public static String getDefaultPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36987, (short) 10);
        // Returns whatever initCommonPaths last stored in tempPath, so it is null if that setup
        // never ran.
        return redirector != null ? (String) redirector.redirect((short) 10) : tempPath;
    }

    public static void initPaths() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36987, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // AppFileUtil is set up before the first buildPath call below.
        AppFileUtil.initPaths();
        rootPath = buildPath("");
        initFilePaths();
        initCachePaths();
        initCommonPaths();
        // On other runs the font, download and market fields keep their previous values, which are
        // null if they were never set.
        if (AppEnv.isFirstRun()) {
            initMarketPaths();
        }
    }

    public static void initCommonPaths() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36987, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            return;
        }
        // Caches are cleaned before the paths are copied, and the copies are taken from CacheDirs'
        // static fields at this moment only.
        CacheDirs.cleanCaches();
        cacheDeletePath = CacheDirs.CACHE_DELETE_PATH;
        tempPath = CacheDirs.tempPath;
        videoPath = CacheDirs.videoPath;
        // The cache root path is joined directly with "download" and a separator, so BASE_PATH
        // always ends with a separator.
        BASE_PATH = StoragePathUtil.getCacheRootPath() + "download" + File.separator;
    }

    public static void initFilePaths() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36987, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        // LogDirs computes its paths first, and every field below copies the value it then holds.
        LogDirs.initLogPaths();
        logPath = LogDirs.logPath;
        crashPath = LogDirs.crashPath;
        String logDirPath = LogDirs.syncPath;
        newsLogPath = LogDirs.newsLogPath;
        onlinePath = LogDirs.onlinePath;
        onlinePatchPath = LogDirs.onlinePatchPath;
        gol4golPath = LogDirs.gol4golPath;
        online4AdPath = LogDirs.online4AdPath;
        online4VideoPath = LogDirs.online4VideoPath;
        online4VideoAddonPath = LogDirs.online4VideoAddonPath;
        online4ChannelPath = LogDirs.online4ChannelPath;
        onlineLog4BossPath = LogDirs.onlineLog4BossPath;
        online4JsApiPath = LogDirs.online4JsApiPath;
        online4AudioPath = LogDirs.online4AudioPath;
        online4ApmPath = LogDirs.online4ApmPath;
        online4X5Path = LogDirs.online4X5Path;
        tbsLiveLogPath = LogDirs.tbsLiveLogPath;
        shellLogPath = LogDirs.shellLogPath;
        userActionTracePath = LogDirs.userActionTracePath;
        log4devicePath = LogDirs.log4devicePath;
        // This path has no trailing separator: logPath "/d/log" gives "/d/log/network".
        networkLogDir = logPath + java.io.File.separator + "network";
    }

    public static void initMarketPaths() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36987, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            return;
        }
        // initFontPaths stores only olDetailPath; the font download folders are set in
        // initCachePaths instead.
        initFontPaths();
        initDownloadPaths();
        marketPath = buildPath("market");
        buildPath("dolf");
    }

    public static void initDownloadPaths() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36987, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            return;
        }
        detailPath = CacheDirs.detailPath;
        reqsPath = CacheDirs.reqsPath;
        String mediaPath = CacheDirs.mediaPath;
        newsmsgPath = CacheDirs.newsmsgPath;
        String specialReportPath = CacheDirs.specialReportPath;
        tmpPath = CacheDirs.tmpPath;
        doPngPath = CacheDirs.doPngPath;
        // Both picture paths are files named share.jpg and card.jpg inside the do folder that
        // CacheDirs returns.
        SHARE_IMAGE_PATH = CacheDirs.INSTANCE.getDoDir().addFilePart("share.jpg").getPath();
        CARD_IMAGE_PATH = CacheDirs.INSTANCE.getDoDir().addFilePart("card.jpg").getPath();
        roseCellPath = CacheDirs.roseCellPath;
        cpVipPath = CacheDirs.cpVipPath;
        columnVipPath = CacheDirs.columnVipPath;
        ttsPath = CacheDirs.ttsPath;
    }

    public static void initFontPaths() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36987, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            return;
        }
        String olPath = CacheDirs.olPath;
        olDetailPath = CacheDirs.olDetailPath;
        String channelWeatherPath = CacheDirs.channelWeatherPath;
    }

    /**
     * 初始化缓存路径
     */
    public static void initCachePaths() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36987, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            return;
        }

        // These folders come from AppStorageExport through buildPath, while the two legacy ones
        // come from LegacyAppStorageExport under the same names.
        favorPath = buildPath("favor");
        // A separator is added so that a draft file name can follow directly: "/r/commentdraft"
        // becomes "/r/commentdraft/".
        commentDraftDir = buildPath("commentdraft") + File.separator;
        String lottieDownloadPath = buildPath("lottiedownload");

        focusNoLoginPath = buildPath("focusnologin");

        videoFirstFramePath = buildPath("video_first_frame");

        // The deprecated field is still filled here, next to its legacy replacement.
        fontDownloadPath = buildPath("fontdownload");
        legacyFontDownloadPath = LegacyAppStorageExport.getAppDir("fontdownload").getPath();
        legacyLogDir = LegacyAppStorageExport.getAppDir("log").getPath();

    }

}
