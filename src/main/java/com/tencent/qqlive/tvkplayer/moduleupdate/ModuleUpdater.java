/*
 * Runs the install flow for one updatable module. updateModuleAsync reads the installed
 * lib.config, turns it into a current version, and then works on a background executor. There it
 * calls fetchModuleInfo and needsUpdate, takes the cross-process update lock with
 * tryAcquireSyncLock, and calls downloadModuleFile to fill tempDir/<module>. It then writes
 * lib.config there and runs moveTempModuleSoAndCleanUp while holding the load lock from
 * ModuleUpdateUtil. A module lives at storagePath/<module>, with lib.config at its root and .so
 * files under <version>/<arch>. Update locks that are taken stay in the shared lockMap, keyed by
 * module name.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.moduleupdate.ITVKModuleUpdaterMgr;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.ModuleDownloaderApi;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.TVKModuleInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.SdkInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.ButtonBinder;
import com.tencent.qqlive.tvkplayer.tools.utils.ExecutorHolder;
import com.tencent.qqlive.tvkplayer.tools.utils.FileUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Map;

/**
 * 模块安装流程管理类
 */
public final class ModuleUpdater {

    private static final String TAG = "TVKPlayer[TVKModuleUpdater]";

    /**
     * The constructor rejects a null context and an empty storagePath, but lockMap and
     * moduleInfoProvider are stored without checks. A null provider makes fetchModuleInfo and
     * downloadModuleFile do nothing.
     */
    public final Context context;
    public final String storagePath;
    public final String tempDir;

    public final Map<String, FileLock> lockMap;
    public final ModuleDownloaderApi moduleInfoProvider;

    public ModuleUpdater(@NonNull Context context, @NonNull String storagePath, @NonNull Map<String,
            FileLock> lockMap, ModuleDownloaderApi moduleInfoProvider) throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        if (TextUtils.isEmpty(storagePath)) {
            throw new IllegalArgumentException("TVKModuleUpdater, invalid module storage path.");
        }

        this.context = context;
        this.storagePath = storagePath;
        // Downloads are staged under the app cache dir, with one subdirectory per module, before
        // they are moved into storagePath.
        this.tempDir = context.getCacheDir() + File.separator + "TencentVideoSdkTemp";
        this.lockMap = lockMap;
        this.moduleInfoProvider = moduleInfoProvider;
    }

    /**
     * A regular file at path is deleted first so that a directory can take its place. Throws when
     * that delete fails or mkdirs fails; an existing directory is left as it is.
     */
    public final void ensureDirectory(String path) throws IOException {
        final File file = new File(path);
        boolean success = true;

        if (file.isFile()) {
            success = file.delete();
        }

        if (!file.exists()) {
            success = file.mkdirs();
        }

        if (!success) {
            throw new IOException("create directory failed.");
        }
    }

    /**
     * 下载模块文件信息到临时目录
     *
     * @param latestInfo 模块信息
     * @throws Exception 异常
     */
    public final void downloadModuleFile(TVKModuleInfo latestInfo) throws Exception {
        if (moduleInfoProvider == null || latestInfo == null) {
            return;
        }

        // The per-module temp dir is created if needed and emptied before the provider downloads
        // into it. Because of that, lib.config must be written after this call, or it would be
        // wiped.
        String moduleTempDir = tempDir + File.separator + latestInfo.getModuleName();
        File dirFile = new File(moduleTempDir);
        if (!dirFile.exists()) {
            boolean success = dirFile.mkdirs();
            if (!success) {
                Logger2.info(TAG, "downloadModuleFile mkdir failed!");
            }
        }

        FileUtils.clearDirectory(dirFile);
        moduleInfoProvider.downloadModule(moduleTempDir, latestInfo);
    }

    /**
     * 获取当前module的版本信息
     *
     * @param moduleInfo module信息
     * @return module版本
     */
    public final String getCurrentVersion(TVKModuleInfo moduleInfo) {
        String version = "V0.0.0.0";
        try {
            if (moduleInfo != null) {
                if (SdkInfo.compareVersion(SdkInfo.getSdkVersion(), moduleInfo.getSdkVersion()) == 0) {
                    version = moduleInfo.getModuleVersion();
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }

        return version;
    }

    /**
     * 获取最新的module信息
     *
     * @param version    版本
     * @param moduleName 模块名
     * @return module信息
     */
    public final TVKModuleInfo fetchModuleInfo(final String version, final String moduleName) {
        TVKModuleInfo latestModuleInfo;
        if (moduleInfoProvider == null) {
            return null;
        }

        latestModuleInfo = moduleInfoProvider.getUpdateModuleInfo(moduleName,
                TextUtils.isEmpty(version) ? "V0.0.0.0" : version);
        return latestModuleInfo;
    }

    /**
     * 检查是否需要更新
     *
     * @param curVersion 当前模块版本
     * @param moduleInfo 模块更新信息
     * @param force      是否强制升级
     * @return 是否需要升级
     */
    public final boolean needsUpdate(String curVersion, TVKModuleInfo moduleInfo, boolean force) {
        // Returns true only when an update is forced, by the config or by the caller, and
        // curVersion compares strictly earlier than the offered version. An equal version, a newer
        // local version, or a failed comparison all give false.
        if (null == moduleInfo) {
            Logger2.info(TAG, "no need to update, moduleInfo is null");
            return false;
        }

        // 指定升级或者动态配置升级
        if (!moduleInfo.isForceUpdate() && !force) {
            Logger2.info(TAG, "no need to update, not to force");
            return false;
        }

        try {
            int result = SdkInfo.compareVersion(curVersion, moduleInfo.getModuleVersion());
            if (result < 0) {
                Logger2.info(TAG, "need to update, curVer is earlier than updateVer");
            } else {
                if (result > 0) {
                    Logger2.warn(TAG, "checkUpdate, ret > 0.");
                }
                return false;
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
            return false;
        }

        return true;
    }

    /**
     * 尝试获取模块更新的文件锁
     *
     * @param moduleName 模块名称
     * @return 未能获取到锁（其他进程正在更新）时返回true
     */
    public final boolean tryAcquireSyncLock(final String moduleName) {
        // The return value is inverted: true means the lock was not obtained, because another
        // holder has it or an exception occurred, and the update should be skipped. The lock file
        // is moduleName + "_update.lock" in the cache dir.
        RandomAccessFile raf = null;
        try {
            String syncLockFilePath = context.getCacheDir().getAbsolutePath() + File.separator + moduleName
                    + "_update.lock";
            File lockFile = new File(syncLockFilePath);
            raf = new RandomAccessFile(lockFile, "rw");
            FileChannel fc = raf.getChannel();
            FileLock fileLock = fc.tryLock();

            if (fileLock == null) {
                raf.close();
                return true;
            } else {
                // The file stays open and the lock is held after returning, since closing the file
                // would release it; it is kept in lockMap under moduleName.
                lockMap.put(moduleName, fileLock);
                Logger2.info(TAG, "current process get syncLock:" + fileLock);
                return false;
            }
        } catch (Exception e) {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                    // ignore
                }
            }
            return true;
        }
    }

    /**
     * 将模块临时目录模块安装或升级到实际的目标目录
     *
     * @param moduleName 模块名称
     */
    public final void moveTempModuleSoAndCleanUp(String moduleName) {
        // Expects tempDir/<module> to contain the downloaded .so files and a lib.config written by
        // writeModuleInfo. Without a readable config it returns silently and installs nothing.
        String tempModuleDir = tempDir + File.separator + moduleName;
        String tempConfigFile = tempModuleDir + File.separator + "lib.config";
        TVKModuleInfo curInfo = ModuleUpdateUtil.readModuleInfo(tempConfigFile);
        Logger2.info(TAG, "moveTempModuleSoAndCleanUp, curInfo:" + curInfo);

        if (curInfo == null) {
            return;
        }
        File file = new File(tempModuleDir);
        if (!file.exists() || !file.isDirectory()) {
            return;
        }

        // 清空模块路径
        File storageFile = new File(storagePath + File.separator + moduleName);
        // The whole installed module directory is emptied before the new files are moved in, so
        // only one version stays on disk.
        FileUtils.clearDirectory(storageFile);
        Logger2.info(TAG, "moveTempModuleSoAndCleanUp, cleanup path:" + storageFile.getPath());

        String moduleDir = storagePath + File.separator + moduleName;
        // For example, storagePath "/s", module "m", version "V1.2" and arch "arm64-v8a" give the
        // target "/s/m/V1.2/arm64-v8a".
        String archDir = moduleDir + File.separator + curInfo.getModuleVersion() + File.separator + curInfo.getArch();
        File archFile = new File(archDir);
        if (!archFile.exists()) {
            boolean success = archFile.mkdirs();
            if (!success) {
                Logger2.warn(TAG, "archDir create failed.");
                throw new IllegalStateException("moveTempModuleSoAndCleanUp, archDir create failed.");
            }
        }

        // Only files ending in ".so" are moved to the arch dir; the config is moved on its own
        // into the module root, where updateModuleAsync reads it next time.
        if (!FileUtils.moveFiles(file, archFile, ".so")) {
            throw new IllegalStateException("moveTempModuleSoAndCleanUp, move so failed.");
        }
        Logger2.info(TAG, "moveTempModuleSoAndCleanUp, move so success.");

        File sdkConfigFile = new File(tempConfigFile);
        String newConfigFilePath = moduleDir + File.separator + "lib.config";
        if (!sdkConfigFile.renameTo(new File(newConfigFilePath))) {
            Logger2.info(TAG, "moveTempModuleSoAndCleanUp, rename config file failed!");
            throw new IllegalStateException("moveTempModuleSoAndCleanUp, rename config file failed.");
        }

        // The temp dir is cleared only after both moves have succeeded; any failure throws
        // IllegalStateException to the caller.
        FileUtils.clearDirectory(new File(tempModuleDir));
        Logger2.info(TAG, "moveTempModuleSoAndCleanUp, rename config file success and clear tempDir");
    }

    /**
     * 异步更新模块
     *
     * @param moduleName 模块名称
     * @param forceUpdate 是否强升
     * @param listener 更新监听
     * @throws IOException IO操作失败
     */
    public void updateModuleAsync(final String moduleName, final boolean forceUpdate,
            @NonNull final ITVKModuleUpdaterMgr.ITVKModuleUpdateListener listener) throws IOException {
        // Directory setup and reading the installed version happen on the calling thread and may
        // throw IOException. Everything after that runs on the task executor and reports only
        // through the listener.
        String moduleDir = storagePath + File.separator + moduleName;
        final String tempModuleDir = tempDir + File.separator + moduleName;

        // ensure target dir and temp dir
        ensureDirectory(moduleDir);
        ensureDirectory(tempModuleDir);

        String moduleInfoFileName = moduleDir + File.separator + "lib.config";
        TVKModuleInfo moduleInfo = ModuleUpdateUtil.readModuleInfo(moduleInfoFileName);
        Logger2.info(TAG, "updateModuleAsync " + moduleName + ", moduleInfo is " + moduleInfo);

        // Captured before the task runs, so the background work compares against the version that
        // was installed when the call was made.
        final String curVersion = getCurrentVersion(moduleInfo);
        ExecutorHolder.getInstance().getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                TVKModuleInfo latestModuleInfo = fetchModuleInfo(curVersion, moduleName);
                Logger2.info(TAG, "module name:" + moduleName + ", current version:" + curVersion + ", " +
                        "latestModuleInfo:" + latestModuleInfo);

                if (needsUpdate(curVersion, latestModuleInfo, forceUpdate)) {
                    // The update lock taken here is not released in this method; it stays in
                    // lockMap.
                    if (!tryAcquireSyncLock(moduleName)) {
                        try {
                            downloadModuleFile(latestModuleInfo);
                            // Written into the temp dir after the download, because
                            // downloadModuleFile clears that dir and moveTempModuleSoAndCleanUp
                            // needs this file to find the version and arch.
                            ModuleUpdateUtil.writeModuleInfo(tempModuleDir + File.separator + "lib.config", latestModuleInfo);

                            // The install runs under the per-module load lock, and that lock is
                            // always released in finally, even if the move throws.
                            FileLock loadSoLock = ModuleUpdateUtil.lockSoLoad(moduleName);
                            try {
                                moveTempModuleSoAndCleanUp(moduleName);
                            } finally {
                                ModuleUpdateUtil.unlockSoLoad(loadSoLock);
                            }

                            listener.onSuccess();
                        } catch (Throwable t) {
                            Logger2.error(TAG, t);
                            // Any throwable from download, config write or install is reported as
                            // code 111002, with the throwable attached as detail.
                            TVKError error = new TVKError(ButtonBinder.PlayerErrorCode.MODULE_UPDATE, 111002);
                            error.addExtraInfo(TVKError.ExtraInfoKey.DETAIL_INFO, t);
                            listener.onFailure(error);
                        }
                    } else {
                        Logger2.info(TAG, "no need to update, other process is updating " + moduleName);
                        TVKError error = new TVKError(ButtonBinder.PlayerErrorCode.MODULE_UPDATE, -1);
                        error.addExtraInfo(TVKError.ExtraInfoKey.DETAIL_INFO, "other process is updating" + moduleName);
                        listener.onFailure(error);
                    }
                } else {
                    // No update needed, including when no module info could be fetched, still
                    // counts as success for the listener.
                    listener.onSuccess();
                }
            }
        });
    }
}
