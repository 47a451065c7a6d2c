/*
 * Decides whether the video player native library may be loaded from a downloaded directory, and
 * keeps that directory installed and current through the resource hub. The constructor starts an
 * MD5 check. For one stored version this check runs on a background pool and, on success, calls
 * loadSoFromDisk; load refuses to run until md5Passed is set. loadSoFromDisk installs the stored
 * copy, falls back to the older manager's copy, or marks the version for download, then asks the
 * hub for an update whose callback installs what it returns. The atomic flags carry state between
 * these paths, and every registered listener is notified once and then removed.
 */
package com.tencent.news.so;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.download.filedownload.interfaces.DownloadNavigator;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnplayer.so.SoLoadCallback;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.reshub.api.NewsResHubKt;
import com.tencent.news.system.ExternalLibLoader;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.file.MediaFileUtil;
import com.tencent.news.utils.memory.AbiUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.player.bridge.PlayerNativeUtils;
import com.tencent.news.video.player.bridge.UrlLoadCallback;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.rdelivery.reshub.api.ResLoadError;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 统一管理视频
 */
public class VideoSoManager2 implements UrlLoadCallback {
    /**
     * Raw resource id; hub requests and log lines turn it into a key with
     * VideoSoResUtil.getResKey.
     */
    public String resId;
    public int soType;
    /**
     * Once true, load returns false without touching the disk, and installSo and installOld skip
     * loading native libraries.
     */
    public AtomicBoolean loadFailed;
    /**
     * When true, load reads from VideoSoStore.getReadyVideoSoFile with a fixed version instead of
     * the stored directory; installOld sets it and installSo clears it.
     */
    public AtomicBoolean useFallback;
    /**
     * Gate checked by load before any file is opened; set right away unless the MD5 check has to
     * run in the background.
     */
    public AtomicBoolean md5Passed;
    /**
     * Library names load accepts; holds only SO_LIBTPCORE, so any other name makes load return
     * false.
     */
    public Set<String> libNames;
    /**
     * Used only below Android M to remap the directory before loading.
     */
    public SoPathMapper mapper;
    /**
     * Weak references, so registering does not keep a caller alive; notifyListeners empties the
     * set after each notification.
     */
    public Set<WeakReference<SoLoadCallback>> listeners;

    public static class InstanceHolder {
        /**
         * The holder class is initialized on the first getInstance call, so the singleton is built
         * lazily and the JVM's class initialization makes that construction thread-safe.
         */
        public static VideoSoManager2 instance = new VideoSoManager2();
    }

    public static VideoSoManager2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The flags and sets are created before startMd5Check runs, because that call may set
     * md5Passed or hand this object to a background task.
     */
    public VideoSoManager2() {
        loadFailed = new AtomicBoolean(false);
        useFallback = new AtomicBoolean(false);
        md5Passed = new AtomicBoolean(false);
        libNames = new HashSet<>();
        mapper = new SoPathMapper(AppUtil.getGlobalApplication());
        listeners = new HashSet<>();
        startMd5Check();

        resId = "com.tencent.news.thumbplayer";
        // 目前只有一个视频so需要加载
        libNames.add(VideoSoManager2.SO_LIBTPCORE);
        soType = 2;
    }

    /**
     * A version passes when it is at least the value DownloadNavigator.getTaskStatus reports for
     * the given id; for example, 5 against 3 passes and 2 against 3 fails.
     */
    public static boolean isVersionAllowed(int ver, String resId) {
        return ver >= Services.call(DownloadNavigator.class).getTaskStatus(resId);
    }

    /**
     * Runs its gates in order and returns false at the first one that fails: unknown name, debug
     * disable, version too low, missing directory (which also reports failure to listeners),
     * earlier failure, MD5 still pending.
     */
    @Override
    public boolean load(String libName) {
        String so = VideoSoResUtil.getLibName(libName);
        if (!libNames.contains(so)) {
            return false;
        }
        if (VideoSoManager.getInstance().isDebugDisabled()) {
            return false;
        }
        LogUtils.logInfo("VideoSoManagerNew", "try load lib: " + so);

        File dir = VideoSoStore.getVideoSoDir(soType);
        int ver = VideoSoStore.getVideoSoVersion(soType);
        if (!isVersionAllowed(ver, resId)) {
            LogUtils.logInfo("VideoSoManagerNew", "current version is lower than min ver, ver = " + ver);
            return false;
        }

        // In fallback the version handed to ExternalLibLoader is the fixed value 111, not the
        // stored one, and the directory check is skipped.
        if (useFallback.get()) {
            dir = VideoSoStore.getReadyVideoSoFile();
            ver = 111;
        } else if (!isSoDirValid(dir)) {
            return false;
        }
        if (loadFailed.get()) {
            LogUtils.logInfo("VideoSoManagerNew", "One of the video so libs has loaded failed!");
            return false;
        }
        if (!md5Passed.get()) {
            new BeaconEventBuilder("video_so_md5_check_failed_before_load_event").report();
            LogUtils.logInfo("VideoSoManagerNew", "Md5 check尚未通过，不加载so");
            return false;
        }

        File soFile = new File(dir, so);
        // Below Android M, and while the remote switch is 1 (its default), the directory is
        // remapped through SoPathMapper, keyed by the version as a string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && dir != null && RemoteValueConfig.getRemoteInt("enable_mapper_video_so_below_6", 1) == 1) {
            String mappedNewPath = mapper.mapPath("" + ver, dir.getAbsolutePath());
            soFile = new File(mappedNewPath, so);
        }
        boolean loadResult = ExternalLibLoader.loadLibrary(soFile, ver, VideoSoStore.getVideoSoArch(soType));
        LogUtils.logInfo("VideoSoManagerNew", String.format(Locale.CHINA, "VideoSo 【%s】 load result 【%b】", so, loadResult));

        // This line is only reached while loadFailed is false, so a success leaves it false and a
        // failure blocks every later call.
        loadFailed.set(!loadResult);
        return loadResult;
    }

    /**
     * Picks one of three cases. A stored copy that passes the checks is installed; an invalid or
     * too-old version becomes -1; otherwise the older copy is tried. Either way a hub update is
     * then requested. For example, an invalid stored version leads to downloadSo(-1) and a return
     * value of -1.
     */
    public int loadSoFromDisk() {
        AppUtil.isDebugMode();
        int curVersion = VideoSoStore.getVideoSoVersion(soType);
        int curArch = VideoSoStore.getVideoSoArch(soType);
        File installedPath = VideoSoStore.getVideoSoDir(soType);
        // 版本小于支持最小的版本,则需要重新下载
        boolean needDownload = VideoSoResUtil.isVersionInvalid(resId, curVersion, curArch) || !isVersionAllowed(curVersion, resId);

        if (!needDownload && needsUpdate()) {
            installSo(installedPath, curVersion);
        } else if (needDownload) {
            curVersion = -1;
        } else {
            installOld();
        }

        downloadSo(curVersion);
        return curVersion;
    }

    /**
     * A null, missing or non-directory path also calls onLoadFailed, which clears the stored info
     * and tells listeners the load failed.
     */
    public final boolean isSoDirValid(File soDir) {
        if (soDir == null || !soDir.exists() || !soDir.isDirectory()) {
            LogUtils.logWarn("VideoSoManagerNew", "so file is not exits or is not File");
            onLoadFailed();
            return false;
        }
        return true;
    }

    /**
     * Stores the directory and version with the default arch, then notifies listeners with
     * success.
     */
    public final void onSoInstalled(File dir, int ver) {
        VideoSoStore.saveVideoSoInfo(dir, soType, ver, VideoSoResUtil.getDefaultArch());
        LogFacade.warnMessage("VideoSoManagerNew", String.format(Locale.CHINA, "视频播放器So加载成功，资源Id为：%s，版本为：%d，下载位置：%s", VideoSoResUtil.getResKey(resId), ver, dir.getAbsolutePath()));
        notifyListeners(true);
    }

    /**
     * Each entry is removed whether its callback is still alive or already collected, so a
     * registration receives at most one result.
     */
    public final void notifyListeners(boolean result) {
        Iterator<WeakReference<SoLoadCallback>> it = listeners.iterator();
        while (it.hasNext()) {
            WeakReference<SoLoadCallback> ref = it.next();
            SoLoadCallback callback = ref.get();
            if (callback != null) {
                callback.onResult(result, VideoSoManager2.SO_LIBTPCORE);
                ref.clear();
            }
            it.remove();
        }
    }

    /**
     * Only the stored version 58670 needs hashing, and only until a pass has been stored; other
     * versions pass at once.
     */
    public final void startMd5Check() {
        if (VideoSoStore.getVideoSoVersion(soType) != 58670) { // 仅该版本需要校验md5
            md5Passed.set(true);
        } else if (VideoSoStore.isVideoSoMd5Checked()) { // md5已校验过
            md5Passed.set(true);
        } else {
            TaskDispatcher.postToUiPool(new Md5CheckTask(this));
        }
    }

    public final void downloadSo(int curVer) {
        String resName = VideoSoResUtil.getResKey(resId);
        // Skips the request when PlayerSoUpdate already lists this resource at the current
        // version; a copy that needs downloading (-1) is always asked for.
        if (PlayerSoUpdate.containsResVersion(resName, curVer)) {
            return;
        }

        NewsResHubKt.resolveHub().updateResource(resName, new com.tencent.rdelivery.reshub.api.LoadCallback() {
            @Override
            public void onComplete(boolean isOk, @Nullable com.tencent.rdelivery.reshub.api.ResHubItem data, @NonNull ResLoadError error) {
                // Installation still goes ahead whenever data is returned; with none, the
                // listeners hear that the load failed.
                if (!isOk) {
                    // The failure is only logged here; the null check below decides whether
                    // installation goes ahead.
                    LogFacade.error("VideoSoManagerNew", "Load Res Fail. Error: "+error.code()+", "+error.message());
                }
                if (data == null) {
                    onLoadFailed();
                    return;
                }
                // The hub's version is narrowed to int before it is stored and passed to the
                // loader.
                installSo(new File(data.getResPath()), (int) data.getVersion());
            }

            @Override
            public void onProgress(float progress) {

            }
        }, false);
    }

    /**
     * Despite its name, returns the ELF bitness AbiUtils reports for the first file in the stored
     * directory.
     */
    public String getSoMd5() {
        File dir = VideoSoStore.getVideoSoDir(soType);
        return AbiUtils.getElfBitness(MediaFileUtil.findFirstChildPath(dir));
    }

    /**
     * Synchronized so that installSo and installOld cannot start loadPlayerLibraries at the same
     * time on one instance.
     */
    public final synchronized void loadNativeLib() {
        PlayerNativeUtils.loadPlayerLibraries(AppUtil.getGlobalApplication());
    }

    /**
     * After a valid directory is recorded, native libraries are loaded only if the TVK self player
     * is not yet available and no load has failed. Clearing useFallback first makes the resulting
     * load calls read the newly installed directory.
     */
    public final void installSo(File dir, int ver) {
        if (!isSoDirValid(dir)) return;

        onSoInstalled(dir, ver);
        if (!TVKSDKMgr.isSelfPlayerAvailable(AppUtil.getGlobalApplication()) && !loadFailed.get()) {
            LogFacade.warnMessage("VideoSoManagerNew", " so has installed but not load, do loadLib");
            useFallback.set(false);
            loadNativeLib();
        } else {
            LogFacade.warnMessage("VideoSoManagerNew", " so has installed and loaded or has been loaded error");
        }
    }

    /**
     * Uses the older VideoSoManager copy when it is installed and the player is not loaded.
     * Setting useFallback makes load read the ready file instead of the versioned directory.
     */
    public final void installOld() {
        boolean isOldSoInstalled = VideoSoManager.getInstance().isInstalled();
        boolean isTVKSDKLoaded = TVKSDKMgr.isSelfPlayerAvailable(AppUtil.getGlobalApplication());
        if (isOldSoInstalled && !isTVKSDKLoaded && !loadFailed.get()) {
            LogFacade.warnMessage("VideoSoManagerNew", "installOld: so has installed but not load, do loadLib");
            useFallback.set(true);
            loadNativeLib();
        } else {
            LogFacade.warnMessage("VideoSoManagerNew", "installOld: so has installed and loaded or has been loaded error");
        }
    }

    public final boolean checkMd5(File so, String expectedMd5) {
        // A null or missing file, or an empty expected hash, counts as a mismatch.
        if (so == null || !so.exists() || StringUtil.isEmpty(expectedMd5)) return false;

        String realMd5 = FileUtil2.computeMd5Path(so.getAbsolutePath());
        LogFacade.error("VideoSoManagerNew", so.getName() + "，realMd5：" + realMd5 + ", expectedMd5: " + expectedMd5);
        // The comparison ignores case, so uppercase and lowercase hex digests match.
        return expectedMd5.equalsIgnoreCase(realMd5);
    }

    /**
     * True only when all three checks hold. Unlike load, which passes the raw id to
     * isVersionAllowed, this passes the hub key.
     */
    public boolean needsUpdate() {
        int curVersion = VideoSoStore.getVideoSoVersion(soType);
        return isVersionAllowed(curVersion, VideoSoResUtil.getResKey(resId))
                && VideoSoResUtil.isArchSupported(VideoSoStore.getVideoSoArch(soType))
                && ExternalLibLoader.verifyLibraryFiles(VideoSoStore.getVideoSoDir(soType), libNames);
    }

    public boolean isLoadFailed() {
        return loadFailed.get();
    }

    public void refreshSo() {
        int curVersion = VideoSoStore.getVideoSoVersion(soType);
        int arch = VideoSoStore.getVideoSoArch(soType);
        // An invalid stored version is sent as -1, which keeps downloadSo from skipping the
        // request.
        int ver = VideoSoResUtil.isVersionInvalid(resId, curVersion, arch) ? -1 : curVersion;
        downloadSo(ver);
    }

    public void addListener(@NonNull SoLoadCallback callback) {
        // Each registration is a new WeakReference, so adding the same callback twice creates two
        // entries and two notifications.
        listeners.add(new WeakReference<>(callback));
    }


    //******************************************Md5CheckTask******************************************//

    public static class Md5CheckTask extends NamedPriorityTask {
        private final VideoSoManager2 owner;

        public Md5CheckTask(VideoSoManager2 owner) {
            this.owner = owner;
        }

        /**
         * If the directory is missing, the task returns without changing any flag, so md5Passed
         * stays false and load keeps refusing.
         */
        @Override
        public void run() {
            File soDir = VideoSoStore.getVideoSoDir(owner.soType);
            if (soDir == null || !soDir.exists()) return;

            File txSo = new File(soDir, SO_LIBTXCODEC);
            File pcSo = new File(soDir, SO_LIBPLAYERCORE);
            // Both files must match. A pass is stored so later starts skip hashing, and a disk
            // load is then scheduled on the network pool.
            if (owner.checkMd5(txSo, SO_LIBTXCODEC_MD5) && owner.checkMd5(pcSo, SO_LIBPLAYERCORE_MD5)) {
                LogFacade.warnMessage("VideoSoManagerNew", "Md5 check success");
                owner.md5Passed.set(true);
                VideoSoStore.setVideoSoMd5Checked(true);
                TaskBridge.getDispatcher().postToNetPool(new LoadAfterMd5Task(this));
            } else {
                new BeaconEventBuilder("video_so_md5_exception_event").report();
                LogFacade.error("VideoSoManagerNew", "Md5 check failed");
                // On a mismatch both files are deleted and the stored flag is cleared, so the next
                // start checks again.
                FileUtil2.deleteLocked(txSo);
                FileUtil2.deleteLocked(pcSo);
                owner.md5Passed.set(false);
                VideoSoStore.setVideoSoMd5Checked(false);
                owner.onLoadFailed();
            }
        }
    }

    //******************************************Md5CheckTask******************************************//




    //*****************************************LoadAfterMd5Task***************************************//

    public static class LoadAfterMd5Task implements Runnable {
        private final Md5CheckTask task;

        public LoadAfterMd5Task(Md5CheckTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Runs the disk load through the owner held by the MD5 task that scheduled it.
            task.owner.loadSoFromDisk();
        }
    }

    //*****************************************LoadAfterMd5Task***************************************//




    public static final String SO_LIBTPCORE = "libTPCore-master.so";
    public static final String SO_LIBTXCODEC = "libTxCodec_neon_news.so";
    /**
     * Expected hex digests that Md5CheckTask compares with the two codec files.
     */
    public static final String SO_LIBTXCODEC_MD5 = "c1c619afe74e0faf0a8aa63a9b7b033d";
    public static final String SO_LIBPLAYERCORE = "libPlayerCore_neon_news.so";
    public static final String SO_LIBPLAYERCORE_MD5 = "bdb13f111a6c48271fa654f06362533b";

    public final void onLoadFailed() {
        // Clears the stored directory and sets version and arch to 0, so the next checks treat the
        // copy as absent, then tells listeners the load failed.
        VideoSoStore.saveVideoSoInfo(null, soType, 0, 0);
        LogFacade.error("VideoSoManagerNew", String.format(Locale.CHINA, "视频播放器So加载失败，资源Id为：%s", VideoSoResUtil.getResKey(resId)));
        notifyListeners(false);
    }
}
