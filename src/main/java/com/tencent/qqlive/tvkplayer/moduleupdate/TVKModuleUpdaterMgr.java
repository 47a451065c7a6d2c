/*
 * Entry point for dynamic module updates. The constructor fixes the cache root under the app cache
 * directory and picks the downloader. init runs once under the lock: it deletes cache entries that
 * do not belong to the running SDK version, narrows cacheDir to that version's subdirectory, and
 * starts an asynchronous ModuleUpdater for each listed module. After init, getModulePath and
 * getModuleInfo read a module's unpacked files and lib.config from that directory, and
 * updatePlayerCoreLib runs the TPCore update again with the caller's listener. Before init, those
 * methods throw IllegalStateException or report a failure. The static fileLocks map is handed to
 * every ModuleUpdater and read by isModuleLocked.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.moduleupdate.ITVKModuleUpdaterMgr;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.ModuleDownloaderApi;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.ModuleUpdaterApi;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.TVKModuleInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.SdkInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.ButtonBinder;
import com.tencent.qqlive.tvkplayer.tools.utils.FileUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组件动态下载框架入口实现
 */
public final class TVKModuleUpdaterMgr implements ITVKModuleUpdaterMgr, ModuleUpdaterApi {

    private static final String TAG = "TVKPlayer[TVKModuleUpdaterMgr]";

    /**
     * Maps module name to FileLock. It is static, so every manager instance and every
     * ModuleUpdater it creates share it. Code here only reads which keys are present.
     */
    public static final Map<String, FileLock> fileLocks = new HashMap<>();

    // 所有动态下载的模块名列表，需要每次模块迭代都维护
    public static final List<String> moduleNames = new ArrayList<>();

    static {
        // init starts the updates in this list order.
        moduleNames.add("TPCore");
        moduleNames.add("DownloadProxy");
        moduleNames.add("ckeygenerator");
        moduleNames.add("ckguard");
    }

    public final Context context;                // 应用的上下文对象
    /**
     * Holds the root until init appends the SDK version, so <cache>/TencentVideoSdk becomes
     * <cache>/TencentVideoSdk/V8.1.2. Paths built later depend on init having run.
     */
    public String cacheDir;                      // 组件文件本地存储的根目录
    /**
     * Set last in init and read under the lock by init, updatePlayerCoreLib, getModulePath and
     * getModuleInfo. getPlayerCoreLibUpdateState reads it without the lock.
     */
    public boolean initialized = false;          // 是否完成了初始化
    public final Object lock = new Object();     // 互斥锁

    public final ModuleDownloaderApi downloader; // 组件下载器

    /**
     * 缺省(空实现)的回调监听对象
     */
    public final ITVKModuleUpdateListener defaultListener = new ITVKModuleUpdateListener() {
        @Override
        public void onSuccess() {
            // empty
        }

        @Override
        public void onFailure(TVKError error) {
            // empty
        }
    };

    /**
     * 构造函数
     *
     * @param context    应用的上下文对象
     * @param downloader 指定的下载器实现，如果不需要替换则传null
     */
    public TVKModuleUpdaterMgr(Context context, ModuleDownloaderApi downloader) {
        if (context == null) {
            throw new IllegalArgumentException("context is null.");
        }

        // Storing the application context avoids holding on to an Activity, and the cache path is
        // derived from it.
        this.context = context.getApplicationContext();
        this.cacheDir = this.context.getCacheDir() + File.separator + "TencentVideoSdk";
        // A null downloader selects a TVKModuleDownloader limited to moduleNames.
        this.downloader = downloader != null ? downloader : new TVKModuleDownloader(this.context, moduleNames);
    }

    /**
     * 获取播放器内核库的更新状态
     *
     * @return 更新状态
     */
    @Override
    public int getPlayerCoreLibUpdateState() {
        // Returns 0 when the player core type is 3. Returns 3 when initialized and a TPCore-master
        // library is found, 2 when TPCore has a lock entry, and 1 otherwise. getModulePath is
        // reached only once initialized is true, because it throws before init.
        if (TVKSDKMgr.getPlayerCoreType() == 3) {
            return 0;
        } else if (initialized && !TextUtils.isEmpty(getModulePath("TPCore", "TPCore-master"))) {
            return 3;
        } else if (isModuleLocked("TPCore")) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * 初始化并触发所有组件的更新
     */
    @Override
    public void init() {
        synchronized (lock) {
            if (initialized) {
                Logger2.info(TAG, "TVKModuleUpdaterMgr has already been initialized");
                return;
            }
            Logger2.info(TAG, "init start");

            String curSdkVer = SdkInfo.getSdkVersion();
            // Cleanup runs on the root before it is narrowed. Sibling version directories and
            // loose files are removed, and the directory named for the current version is kept.
            if (!TextUtils.isEmpty(cacheDir)) {
                deleteStaleFiles(cacheDir, curSdkVer);
            }
            // From here on, cacheDir points at the per-version directory. The initialized guard
            // keeps this append from happening twice.
            cacheDir += File.separator + curSdkVer;

            // 执行组件更新
            for (String moduleName : moduleNames) {
                // Each module gets its own ModuleUpdater. A throw for one module is logged and
                // does not stop the rest, and initialized still becomes true if every start
                // failed.
                try {
                    new ModuleUpdater(context, cacheDir, fileLocks, downloader)
                            .updateModuleAsync(moduleName, false, defaultListener);
                } catch (Throwable e) {
                    Logger2.error(TAG, e);
                }
            }
            Logger2.info(TAG, "init complete");

            initialized = true;
        }
    }

    /**
     * 更新播放器内核组件
     *
     * @param listener 组件下载结果监听对象
     */
    @Override
    public void updatePlayerCoreLib(ITVKModuleUpdateListener listener) {
        synchronized (lock) {
            if (listener == null) {
                listener = defaultListener;
            }

            // Before init, the listener gets an immediate MODULE_UPDATE_ERROR failure instead of
            // an exception.
            if (!initialized) {
                Logger2.warn(TAG, "updatePlayerCoreLib, TVKModuleUpdaterMgr not initialized");
                TVKError error = new TVKError(ButtonBinder.PlayerErrorCode.MODULE_UPDATE_ERROR, -1);
                error.addExtraInfo(TVKError.ExtraInfoKey.DETAIL_INFO, "TVKModuleUpdaterMgr not initialized");
                listener.onFailure(error);
                return;
            }

            try {
                // Passes true where init passes false for the same module.
                new ModuleUpdater(context, cacheDir, fileLocks, downloader)
                        .updateModuleAsync("TPCore", true, listener);
            } catch (Throwable e) {
                // Only a throw while starting the update reaches the listener from here, as a
                // failure carrying the throwable. Later outcomes of the asynchronous work are left
                // to ModuleUpdater.
                Logger2.error(TAG, e);
                TVKError error = new TVKError(ButtonBinder.PlayerErrorCode.MODULE_UPDATE_ERROR, -1);
                error.addExtraInfo(TVKError.ExtraInfoKey.DETAIL_INFO, e);
                listener.onFailure(error);
            }
        }
    }

    /**
     * 获取组件内so文件的路径
     *
     * @param moduleName 组件名称
     * @param libName    so文件名
     * @return 组件包路径
     * @throws IllegalStateException 如果中间过程出现状态异常则抛出该异常
     */
    @Override
    public String getModulePath(String moduleName, String libName) throws IllegalStateException {
        synchronized (lock) {
            if (!initialized) {
                throw new IllegalStateException("TVKModuleUpdaterMgr not init.");
            }
            // 解压目录/组件名称/so文件名/
            String fileName = "lib" + libName + ".so";
            // Example: module TPCore with libName TPCore-master searches <cacheDir>/TPCore for
            // libTPCore-master.so, with the CPU architecture passed to the search.
            String moduleDir = cacheDir + File.separator + moduleName;
            String libPath = FileUtils.findLibraryFile(fileName,
                    ModuleUpdateUtil.getCpuArch(), new File(moduleDir));
            Logger2.info(TAG, "getModulePath, moduleName:" + moduleName + ", libName:" + libName + ", libPath:" + libPath);
            return libPath;
        }
    }

    /**
     * 获取本地组件信息
     *
     * @param moduleName 组件名称
     * @return 组件信息
     * @throws FileNotFoundException 如果组件对应的版本/信息不存在，则抛出该异常
     */
    @NonNull
    @Override
    public TVKModuleInfo getModuleInfo(String moduleName) throws FileNotFoundException, IllegalStateException {
        synchronized (lock) {
            if (!initialized) {
                throw new IllegalStateException("moduleUpdaterMgr not init.");
            }
            // A missing lib.config record or an empty module version throws FileNotFoundException.
            // ModuleLibraryLoader treats that as having no downloaded copy.
            final String configPath = cacheDir + File.separator + moduleName + File.separator + "lib.config";
            TVKModuleInfo moduleInfo = ModuleUpdateUtil.readModuleInfo(configPath);
            // 组件对应的模块信息不存在或者组件版本/标识为空则抛出异常
            if (moduleInfo == null || TextUtils.isEmpty(moduleInfo.getModuleVersion())) {
                throw new FileNotFoundException(moduleName + " getModuleInfo is null");
            }
            Logger2.info(TAG, "getModuleVersion, moduleName:" + moduleName + ", module info:" + moduleInfo.toString());
            return moduleInfo;
        }
    }

    /**
     * 删除不需要的组件文件（缓存目录下所有版本目录除了当前SDK版本对应的目录都需要删除）
     *
     * @param moduleRootPath 组件根目录
     * @param curSdkVer      当前SDK版本
     */
    public final void deleteStaleFiles(String moduleRootPath, String curSdkVer) {
        File dir = new File(moduleRootPath);
        File[] files = dir.listFiles();
        // listFiles gives null when the root does not exist or is not a directory, as on a first
        // run, and then nothing is deleted.
        if (files == null) {
            return;
        }

        for (File file : files) {
            // Loose files at the root are deleted. A directory is kept only if its name equals the
            // SDK version exactly.
            if (file.isFile()) {
                file.delete();
                continue;
            }
            String fileName = file.getName();
            if (!curSdkVer.equals(fileName)) {
                FileUtils.deleteRecursively(file);
            }
        }
    }

    /**
     * 判断指定组件当前是否被锁定
     *
     * @param moduleName 组件名称
     * @return 是否被锁定
     */
    public final boolean isModuleLocked(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return false;
        }

        // A module counts as locked as soon as its name is a key in fileLocks.
        for (Map.Entry<String, FileLock> entry : fileLocks.entrySet()) {
            if (moduleName.equals(entry.getKey())) {
                return true;
            }
        }

        return false;
    }
}
