/*
 * Downloads and locates cached splash-ad videos, and decides whether H.265 variants may be used.
 * loadResource gathers the play, easter-egg, one-shot and safety-creative videos of a batch of
 * orders into maps keyed by vid or URL, then hands them to separate TadVideoLoader instances whose
 * callbacks report each result. The path helpers all build names under one cache directory fixed
 * when the singleton is built, and the validation and readiness checks use them to find a file on
 * disk. H.265 support and device level are computed once and then reused, in a field and in shared
 * preferences.
 */
package com.tencent.ams.splash.fodder;

import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.ams.adcore.data.SafetyCreativeElements;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.AdCoreVcSystemInfo;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.OneShotInfo;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.TadVideoInfo;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.report.OneShotReportHelper;
import com.tencent.ams.splash.report.SplashReporter2;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.manager.SplashAdConfig;
import com.tencent.ams.splash.utility.SplashSharedPreferencesUtil;
import com.tencent.ams.splash.utility.TadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SplashVideoManager extends TadFodderManager {
    private static final String TAG = "TadVideoManager";
    /**
     * Used as the file extension added to every cache file name by the path helpers below, despite
     * the name.
     */
    private static final String VIDEO_ROOT_DIR = ".mp4";
    private static final String VIDEO_DIR = "splash_video";

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    private static final long VIDEO_MAX_CACHE = 50 * 1024 * 1024; ///< 视频缓存最大空间（字节）

    /**
     * Built when the class is first loaded, so AdCoreUtils.CONTEXT must already be set by then or
     * dirPath stays null for the life of the process.
     */
    public static final SplashVideoManager TAD_VIDEO_MANAGER = new SplashVideoManager();
    /**
     * Null until the first isH265Supported call, which fills it once from config, API level and
     * the model blocklist; later config changes are not picked up.
     */
    public Boolean h265Supported;

    // 单例
    public static SplashVideoManager getInstance() {
        return TAD_VIDEO_MANAGER;
    }

    /**
     * dirPath is left null when there is no context or files directory, and then every path helper
     * returns null and loadResource stops early.
     */
    public SplashVideoManager() {
        this.rootDir = VIDEO_ROOT_DIR;
        this.maxCacheSize = VIDEO_MAX_CACHE;
        Context context = AdCoreUtils.CONTEXT;
        if (context != null) {
            File filesDir = context.getFilesDir();
            if (filesDir != null) {
                this.dirPath = filesDir.getAbsolutePath() + FILE_SEPARATOR + "tad_cache" + FILE_SEPARATOR
                        + VIDEO_DIR + FILE_SEPARATOR;
            }
        }
        SLog.d(TAG, "TadVideoManager: " + this.dirPath);
    }

    /**
     * Synchronized so two batches cannot build their maps at once; the loaders it starts keep
     * running after it returns, and their callbacks read the final maps captured here.
     */
    public synchronized void loadResource(ArrayList<TadOrder> list) {
        // 设备等级不满足播放要求时不加载
        if (!canPlayVideo()) {
            SLog.d(TAG, "loadResource, can not play video or list is empty, return.");
            return;
        }

        // Checked after the device-level gate, so the level is read and cached even when the list
        // is empty.
        if (AdCoreUtils.isEmpty(list)) {
            SLog.d(TAG, "loadResource, can not play video or list is empty, return.");
            return;
        }

        // 当前网络为WiFi，且拿到File的路径，才去加载素材
        if (AdCoreSystemUtil.isWifiConnected() && this.dirPath != null) {
            // vid
            final HashMap<String, TadOrder> vidOrderMap = new HashMap<>();
            // oneShot 视频
            final HashMap<String, TadOrder> oneShotOrderMap = new HashMap<>();
            // 素材视频信息
            final HashMap<String, TadOrder> creativeVideoMap = new HashMap<>();
            // vid 视频信息
            final ArrayList<String> vids = new ArrayList<>();

            // Worked out once per batch: true only when solo one-shot preload is enabled, some
            // order carries H.265 info and the device supports H.265; it sends one-shot vids to
            // their own loader.
            boolean separateLoad = canPreloadH265(list);

            SLog.d(TAG, "loadResource, Video, order list size: " + list.size());
            for (TadOrder order : list) {
                SLog.d(TAG, "loadResource, Video, playVid: " + order.playVid);
                // 添加视频
                if (!TextUtils.isEmpty(order.playVid) && !vids.contains(order.playVid)) {
                    vids.add(order.playVid);
                    vidOrderMap.put(order.playVid, order);
                }

                String easterEggVid = TadUtil.getEasterEggVid(order);
                // An easter-egg vid shares the order of its play video, so its load result is
                // reported against that same order.
                if (!TextUtils.isEmpty(easterEggVid) && !vids.contains(easterEggVid)) {
                    SLog.i(TAG, "add gesture bonus video, vid=" + easterEggVid);
                    vids.add(easterEggVid);
                    vidOrderMap.put(easterEggVid, order);
                }

                // Both the one-shot play video and its broken video go through addVideoToLoadList,
                // which puts them into the shared vid map or the separate one-shot map depending
                // on separateLoad.
                if (TadUtil.isOneShotSplash(order)) {
                    OneShotInfo oneShotInfo = order.oneShotInfo;
                    String oneShotPlayVid = oneShotInfo.playVid;
                    String brokenVideo = oneShotInfo.brokenVideo;
                    addVideoToLoadList(oneShotPlayVid, order, vidOrderMap, oneShotOrderMap, vids, separateLoad);
                    addVideoToLoadList(brokenVideo, order, vidOrderMap, oneShotOrderMap, vids, separateLoad);
                }

                if (TadUtil.isCny16Or17(order)) {
                    SafetyCreativeElements safetyCreativeElements = order.safetyCreativeElements;
                    if (safetyCreativeElements != null && safetyCreativeElements.groupList != null) {
                        for (SafetyCreativeElements.GroupListItem groupListItem : safetyCreativeElements.groupList) {
                            if (groupListItem != null && groupListItem.video != null) {
                                // Safety-creative videos are keyed by the resolved URL rather than
                                // a vid, so they feed a URL-based loader instead of
                                // loadVideosByVid.
                                String url = TadUtil.getSafetyElementFileUrl(
                                        groupListItem.video, order.safetyCreativeElements.encryptionType);
                                if (TextUtils.isEmpty(url)) {
                                    SLog.w(TAG, "loadResource, safe creative video url is empty, continue.");
                                } else {
                                    // A URL used by several orders keeps only the last order put
                                    // here.
                                    creativeVideoMap.put(url, order);
                                    SLog.i(TAG, "loadResource, find safe creative video url: " + url);
                                }
                            }
                        }
                    }
                }
            }

            // 安全模式素材视频下载，在 vid 视频下载前开始
            if (creativeVideoMap.size() > 0) {
                TadVideoLoader urlVideoLoader = new TadVideoLoader();
                urlVideoLoader.loadVideoItems(
                        buildFileInfoList(creativeVideoMap),
                        creativeVideoMap,
                        new TadVideoLoader.VideoLoadCallback() {
                            @Override
                            public void onLoaded(String key, boolean isValid) {
                                SLog.i(TAG, "urlVideoLoader loadResource, onDownloadSuccess, url: " + key);
                                TadOrder order = creativeVideoMap.get(key);
                                reportDownloadResult(order, true, key);
                            }

                            @Override
                            public void onLoadFailed(String key) {
                                SLog.i(TAG, "urlVideoLoader loadResource, onDownloadFailed, url: " + key);
                                TadOrder order = creativeVideoMap.get(key);
                                reportDownloadResult(order, false, key);
                            }

                            @Override
                            public void onVidSucceeded(String vid) {
                            }

                            @Override
                            public void onVidFailed(String vid) {
                            }
                        });
            }

            if (AdCoreUtils.isEmpty(vids)) {
                SLog.d(TAG, "loadResource, vids is empty, return.");
                return;
            }

            // The directory is created only once there is a vid to fetch, and a mkdirs failure
            // skips every vid loader, leaving safety creatives already queued.
            if (!initVideoDir()) {
                SLog.i(TAG, "loadResource, mkdirs failed, return.");
                return;
            }
            // 开始执行视频下载请求
            TadVideoLoader vidVideoLoader = new TadVideoLoader();
            TadVideoLoader.VideoLoadCallback vidVideoLoadCallback = new TadVideoLoader.VideoLoadCallback() {
                @Override
                public void onLoaded(String key, boolean isValid) {
                    TadOrder order = vidOrderMap.get(key);
                    OneShotReportHelper.reportLoaded(order, key);
                }

                @Override
                public void onVidSucceeded(String vid) {
                    SLog.i(TAG, "playVidVideoLoader loadResource, vid to video success, vid: " + vid);
                }

                @Override
                public void onVidFailed(String vid) {
                    TadOrder order = vidOrderMap.get(vid);
                    SLog.w(TAG, "playVidVideoLoader loadResource, vid to video error, vid: " + vid + ", order: "
                            + order);
                    if (order != null) {
                        EventCenter.getInstance().fireVidToUrlError(order);
                    }
                    OneShotReportHelper.reportVidFailed(order, vid);
                }

                @Override
                public void onLoadFailed(String key) {
                    TadOrder order = vidOrderMap.get(key);
                    OneShotReportHelper.reportLoadFailed(order, key);
                }
            };

            // The first order with a non-zero hevclv decides the level and definition for every
            // vid in the batch, including orders that are not H.265; otherwise 0 and null are
            // passed.
            TadVideoInfo h265VideoInfo = findH265VideoInfo(list);
            if (h265VideoInfo != null && isH265Supported()) {
                // H265 素材，用 H265 的清晰度加载
                vidVideoLoader.loadVideosByVid(vidOrderMap, h265VideoInfo.hevclv, h265VideoInfo.defn, vidVideoLoadCallback);
            } else {
                vidVideoLoader.loadVideosByVid(vidOrderMap, 0, null, vidVideoLoadCallback);
            }

            // oneShot 视频支持独立下载时，单独创建下载器进行下载
            if (separateLoad && oneShotOrderMap.size() > 0) {
                TadVideoLoader oneShotVideoLoader = new TadVideoLoader();
                // Same handling as the main loader, but looks orders up in oneShotOrderMap.
                oneShotVideoLoader.loadVideosByVid(oneShotOrderMap, 0, null, new TadVideoLoader.VideoLoadCallback() {
                    @Override
                    public void onLoaded(String key, boolean isValid) {
                        TadOrder order = oneShotOrderMap.get(key);
                        OneShotReportHelper.reportLoaded(order, key);
                    }

                    @Override
                    public void onLoadFailed(String key) {
                        TadOrder order = oneShotOrderMap.get(key);
                        OneShotReportHelper.reportLoadFailed(order, key);
                    }

                    @Override
                    public void onVidSucceeded(String vid) {
                        SLog.i(TAG, "oneShotVideoLoader loadResource, vid to video success, vid: " + vid);
                    }

                    @Override
                    public void onVidFailed(String vid) {
                        TadOrder order = oneShotOrderMap.get(vid);
                        SLog.w(TAG, "oneShotVideoLoader loadResource, vid to video error, vid: " + vid + ", order: "
                                + order);
                        if (order != null) {
                            EventCenter.getInstance().fireVidToUrlError(order);
                        }
                        OneShotReportHelper.reportVidFailed(order, vid);
                    }
                });
            }
        } else {
            SLog.d(TAG, "loadResource, not wifi or path == null, return.");
        }
    }

    /**
     * A null map or list, an empty vid, or a vid already in vids makes this do nothing. In
     * separate mode vids is not updated, so a vid repeated inside the one-shot map keeps the last
     * order written.
     */
    public final void addVideoToLoadList(String vid, TadOrder order, HashMap<String, TadOrder> vidOrderMap,
            HashMap<String, TadOrder> oneShotOrderMap, ArrayList<String> vids, boolean separateLoad) {
        if (vids != null
                && oneShotOrderMap != null
                && vidOrderMap != null
                && !TextUtils.isEmpty(vid)
                && !vids.contains(vid)) {
            if (separateLoad) {
                oneShotOrderMap.put(vid, order);
            } else {
                vids.add(vid);
                vidOrderMap.put(vid, order);
            }
        }
    }

    // 检查视频是否下载完成，并校验文件 md5，返回校验结果
    public int validateFile(TadOrder order, String key) {
        // Passing a null reason makes the path be chosen from the order's H.265 state.
        return validateFileForReason(order, key, null);
    }

    /**
     * Returns -3 when no fodder item exists for the key, -2 when the item is not complete, 0 when
     * no file name can be formed, and otherwise whatever validateFileMd5 gives for the file
     * against the item's md5. A non-empty reason is used as the file name itself. With a null
     * reason, an H.265 order on a supporting device checks key_h265.mp4 if it exists, else
     * key.mp4.
     */
    public int validateFileForReason(TadOrder order, String key, String reason) {
        String validFileName = reason;
        TadFodderItem video = TadFodderItem.findByVid(key);
        SLog.i(TAG, "validateFileForReason, video: " + video);
        if (video == null) {
            SLog.w(TAG, "key not found.");
            return -3;
        }

        if (!video.isComplete(true)) {
            SLog.w(TAG, "file not finished.");
            return -2;
        }

        if (TextUtils.isEmpty(reason)) {
            if (isH265Supported() && isH265Order(order)) {
                validFileName = getH265PathIfExist(key);
            } else {
                validFileName = getVideoPath(key);
            }
        }
        if (validFileName == null) {
            SLog.w(TAG, "validate file name error, name: " + validFileName);
            return 0;
        }
        return validateFileMd5(validFileName, video.md5);
    }

    /**
     * For key "abc" this gives dirPath + "abc.mp4", for example
     * .../tad_cache/splash_video/abc.mp4.
     */
    public String getVideoPath(String key) {
        if (this.dirPath == null) {
            return null;
        }
        return this.dirPath + key + this.rootDir;
    }

    /**
     * For key "abc" and suffix "h265" this gives dirPath + "abc_h265.mp4"; an empty suffix falls
     * back to "abc.mp4".
     */
    public String getVideoPathWithSuffix(String key, String suffix) {
        if (this.dirPath == null) {
            return null;
        }
        if (TextUtils.isEmpty(suffix)) {
            return getVideoPath(key);
        }
        return this.dirPath + key + "_" + suffix + this.rootDir;
    }

    public String getH265VideoPath(String key) {
        return getVideoPathWithSuffix(key, "h265");
    }

    /**
     * For key "abc" this gives dirPath + "abc_decrypt.mp4".
     */
    public String getDecryptVideoPath(String key) {
        if (this.dirPath == null) {
            return null;
        }
        return this.dirPath + key + "_decrypt" + this.rootDir;
    }

    /**
     * Adds ".tmp" after the full video path, so "abc" becomes "abc.mp4.tmp", and is null whenever
     * the video path is.
     */
    public String getTempFilePath(String key) {
        String videoPath = getVideoPath(key);
        if (videoPath == null) {
            return null;
        }
        //noinspection StringBufferReplaceableByString
        return new StringBuilder().append(videoPath).append(".tmp").toString();
    }

    /**
     * Returns the video info of the first order, in iteration order, whose hevclv is non-zero;
     * null for a null or empty collection or when no order qualifies.
     */
    public TadVideoInfo findH265VideoInfo(Collection<TadOrder> orders) {
        if (orders != null && orders.size() > 0) {
            for (TadOrder order : orders) {
                if (order != null && order.videoInfo != null && order.videoInfo.hevclv != 0) {
                    return order.videoInfo;
                }
            }
        }
        return null;
    }

    /**
     * Falls back to the plain path when no H.265 file is on disk, so the caller gets a path either
     * way, unless dirPath is null.
     */
    public String getH265PathIfExist(String key) {
        String h265FileName = getH265VideoPath(key);
        if (pathExists(h265FileName)) {
            SLog.i(TAG, "getH265FileNameIfExist: h265 file exists");
            return h265FileName;
        }
        return getVideoPath(key);
    }

    public boolean isH265FileExist(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String h265FileName = getH265VideoPath(key);
        return pathExists(h265FileName);
    }

    /** The encrypted video file at the path is there. */
    public boolean isEncryptFileExist(String filePath) {
        // Takes a full path, not a key, unlike the other existence checks here.
        return !TextUtils.isEmpty(filePath) && pathExists(filePath);
    }

    public boolean isVideoFileExist(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String filePath = getVideoPath(key);
        return pathExists(filePath);
    }

    public boolean isH265Order(TadOrder order) {
        return order != null && order.videoInfo != null && order.videoInfo.hevclv != 0;
    }

    /**
     * Chooses in order: an order already marked as holding an H.265 file, then a cached H.265
     * file, then a cached plain file (which means no), and only with nothing cached does the
     * order's hevclv decide. Device support is not checked here.
     */
    public boolean shouldUseH265(TadOrder order) {
        if (order != null) {
            if (order.isVideoFileH265) {
                return true;
            }
            if (getInstance().pathExists(getInstance().getH265VideoPath(order.playVid))) {
                return true;
            }
            if (getInstance().pathExists(getInstance().getVideoPath(order.playVid))) {
                return false;
            }
            // 没有缓存，取决于 isH265
            return isH265Order(order);
        }
        return false;
    }

    /**
     * A null order gives null; an H.265 order on a supporting device gets the H.265 path if that
     * file exists, and every other case gets the plain path.
     */
    public String getVideoFileName(TadOrder order) {
        if (order == null) {
            return null;
        }
        if (isH265Order(order) && isH265Supported()) {
            SLog.i(TAG, "getFileName: is h265 order, getH265FileNameIfExist:" + order.playVid);
            return getH265PathIfExist(order.playVid);
        }
        return getVideoPath(order.playVid);
    }

    public boolean isVideoFileReady(TadOrder order) {
        if (order == null) {
            return false;
        }

        // An H.265 file on a supporting device counts as ready first; otherwise readiness depends
        // on the file named by getVideoFileName.
        if (isH265Order(order) && isH265Supported() && pathExists(getH265VideoPath(order.playVid))) {
            return true;
        }
        return pathExists(getVideoFileName(order));
    }

    public final boolean canPreloadH265(ArrayList<TadOrder> list) {
        return SplashConfig.getInstance().isEnableOneShotVideoPreloadSolo()
                && findH265VideoInfo(list) != null
                && isH265Supported();
    }

    /**
     * The config value is split on ";" into exact model names; an empty value gives null, which
     * isH265Supported takes as no blocklist.
     */
    public final List<String> getH265BlockList() {
        String videoH265DeviceBlackList = SplashConfig.getInstance().getVideoH265DeviceBlacklist();
        if (TextUtils.isEmpty(videoH265DeviceBlackList)) {
            return null;
        }
        return Arrays.asList(videoH265DeviceBlackList.split(";"));
    }

    /**
     * H.265 needs the config switch and at least Lollipop, and the device model must not match a
     * blocklist entry exactly. The first answer is cached in h265Supported.
     */
    public boolean isH265Supported() {
        if (h265Supported == null) {
            if (SplashConfig.getInstance().isEnableH265Video()
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                List<String> list = getH265BlockList();
                if (list != null) {
                    h265Supported = !list.contains(com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor.getModel());
                } else {
                    h265Supported = true;
                }
            } else {
                h265Supported = false;
            }
        }
        return h265Supported;
    }

    public boolean canPlayVideo() {
        // The level comes from shared preferences, or is measured and stored on first use.
        int deviceLevel = getDeviceLevel();
        return deviceLevel >= SplashAdConfig.getInstance().getTimeout();
    }

    /**
     * An existing path counts as success without checking that it is a directory.
     */
    public boolean initVideoDir() {
        if (TextUtils.isEmpty(dirPath)) {
            SLog.i(TAG, "initVideoDirExist, path is empty.");
            return false;
        }
        File videoDir = new File(dirPath);
        if (videoDir.exists()) {
            SLog.i(TAG, "initVideoDirExist, dir is exist");
            return true;
        } else {
            if (videoDir.mkdirs()) {
                SLog.i(TAG, "initVideoDirExist, mkdirs success.");
                return true;
            } else {
                SLog.i(TAG, "initVideoDirExist, mkdirs fail.");
                return false;
            }
        }
    }

    public final int getDeviceLevel() {
        Context context = AdCoreUtils.CONTEXT;
        int level = SplashSharedPreferencesUtil.getInstance(context).getDeviceLevel();
        SLog.d(TAG, "getSystemDeviceLevel: " + level);
        // Zero is read as "not stored yet", so the level is measured from AdCoreVcSystemInfo and
        // saved; if that also gives 0 it is measured again on every call.
        if (level == 0) {
            level = AdCoreVcSystemInfo.getPlayerLevel();
            SLog.d(TAG, "putSystemDeviceLevel: " + level);
            SplashSharedPreferencesUtil.getInstance(context).putDeviceLevel(level);
        }
        return level;
    }

    /**
     * Each key becomes a TadFodderItem built from the key's MD5, a null second argument and the
     * key itself; an empty map gives an empty list and a null map gives null.
     */
    public final ArrayList<TadFodderItem> buildFileInfoList(HashMap<String, TadOrder> vidOrderMap) {
        if (vidOrderMap == null) {
            return null;
        }

        ArrayList<TadFodderItem> list = new ArrayList<TadFodderItem>();
        for (String vid : vidOrderMap.keySet()) {
            list.add(new TadFodderItem(AdCoreUtils.toMd5(vid), null, vid));
        }
        return list;
    }

    /**
     * Success and failure go under different report keys, each carrying the order id (empty for a
     * null order) and the message as "oid" and "custom".
     */
    public static void reportVideoResult(TadOrder order, boolean success, String msg) {
        String orderId = (order == null) ? "" : order.oid;
        int reportKey = success ? 1784 : 1785;
        String[] keys = {"oid", "custom"};
        String[] vals = {orderId, msg};
        SplashReporter2.getInstance().fillKeysAndValues(reportKey, keys, vals);
    }

    /**
     * The URL is sent as the custom message of the video result report.
     */
    public static void reportDownloadResult(TadOrder order, boolean isSuccess, String url) {
        reportVideoResult(order, isSuccess, url);
    }
}
