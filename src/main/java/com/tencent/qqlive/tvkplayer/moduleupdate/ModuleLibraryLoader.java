/*
 * Supplies the player's native-library loader, which prefers a downloaded copy of a .so file and
 * otherwise falls back to the built-in one. A library key is mapped to a module name through
 * libToModuleMap and checked against the fixed set in toCoreModuleName. The updater manager's
 * stored module info and path then decide which file is loaded. A key outside the set fails with
 * FileNotFoundException. A missing module record, an SDK version mismatch, or a failure loading
 * the downloaded file each end in ShareLibLoader.loadLibrary(libKey) instead. No loader is
 * returned while the factory gives no updater manager.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.perf.so.ShareLibLoader;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.ModuleLoaderProviderApi;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.ModuleUpdaterApi;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.TVKModuleInfo;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.TVKModuleUpdaterFactory;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.SdkInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.thumbplayer.api.common.ITPModuleLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * 加载组件内的.so文件
 */
public final class ModuleLibraryLoader implements ModuleLoaderProviderApi {

    private final static String TAG = "TVKPlayer[TVKModuleLibraryLoader]";

    // 库文件名->组件名称映射
    public final static Map<String, String> libToModuleMap = new HashMap<>();

    static {
        libToModuleMap.put("DownloadProxy", "DownloadProxy");
        libToModuleMap.put("TPCore-master", "TPCore");
        libToModuleMap.put("ckeygenerator", "ckeygenerator");
        libToModuleMap.put("ckguard", "ckguard");
    }

    /**
     * 获取ThumbPlayer Module Loader的实现对象
     *
     * @return ThumbPlayer Module Loader实现
     */
    @Override
    public ITPModuleLoader getModuleLoader() {
        // Returning null leaves the caller with no custom loader at all.
        if (TVKModuleUpdaterFactory.getModuleUpdaterMgr(TVKCommParams.getApplicationContext()) == null) {
            return null;
        }

        return new ITPModuleLoader() {

            /**
             * 1. 判断当前key是否在支持动态更新的范围内，不在范围内则抛出异常
             * 2. 判断当前SDK版本和下载的so文件版本是否相等，如果不相等则需要加载内置的so
             * 3. 从组件库加载so文件
             * 4. 如果下载的so文件是有问题的，也需要加载内置的so
             *
             * @param libKey so文件标识（注意不是文件名）
             * @throws Exception 如果中间过程出现异常则抛出异常
             */
            @Override
            public void loadLibrary(@NonNull String libKey) throws Exception {
                Logger2.info(TAG, "getModuleLoader, libName:" + libKey);

                // step1：判断当前key是否在支持动态更新的范围内
                final String moduleName = ModuleLibraryLoader.this.mapLibToModule(libKey);
                if (!ModuleLibraryLoader.this.isModuleAvailable(moduleName)) {
                    throw new FileNotFoundException("moduleName:" + moduleName + " not exist");
                }

                // The cast requires the factory's manager to also implement ModuleUpdaterApi, as
                // TVKModuleUpdaterMgr does.
                final ModuleUpdaterApi moduleUpdaterApi = (ModuleUpdaterApi) TVKModuleUpdaterFactory.getModuleUpdaterMgr(
                        TVKCommParams.getApplicationContext());
                TVKModuleInfo moduleInfo = null;
                // step2：判断当前SDK版本和下载的so文件版本是否相等（true表示不相等），如果不相等则需要加载内置的so
                try {
                    // 获取本地组件信息
                    moduleInfo = moduleUpdaterApi.getModuleInfo(moduleName);
                } catch (Exception e) {
                    // 组件并非有效组件，捕捉后走默认SO加载路径
                    Logger2.info(TAG, "getModuleLoader, there is no downloaded so, moduleName:" + moduleName +
                            " load original library:" + libKey);
                    //本地assets加载
                    ShareLibLoader.loadLibrary(libKey);
                    // For TVKModuleUpdaterMgr, this catch is reached when the manager is not
                    // initialized or the module has no usable lib.config. The built-in library is
                    // loaded and the download path is never tried.
                    return;
                }

                // Get方法不可能为null，只要是异常就一定会捕捉
                boolean needLoadInternalSo = SdkInfo.compareVersions(SdkInfo.getSdkVersion(),
                        moduleInfo.getSdkVersion()) != 0;
                // A download is used only if it was built for exactly the running SDK version. If
                // compareVersions returns anything but 0, for example for a package made for
                // V8.1.0 while V8.1.1 runs, the built-in library is loaded.
                if (needLoadInternalSo) {
                    Logger2.info(TAG, "getModuleLoader, the downloaded so TVKVersion:" + moduleInfo.getSdkVersion() +
                            " is different from current TVKVersion:" + SdkInfo.getSdkVersion() +
                            ", moduleName:" + moduleName + " load original library:" + libKey);
                    //本地assets加载
                    ShareLibLoader.loadLibrary(libKey);
                    return;
                }

                // step3：从组件库加载so文件
                try {
                    // getModulePath looks for lib<key>.so for this CPU under the module directory.
                    // An empty or missing result makes loadLibraryFile throw, and the catch
                    // handles that like a broken file.
                    String cacheSoFilePath = moduleUpdaterApi.getModulePath(moduleName, libKey);
                    Logger2.info(TAG, "getModuleLoader, module name:" + moduleName + ", cache so path:" +
                            cacheSoFilePath);
                    ModuleLibraryLoader.loadLibraryFile(cacheSoFilePath);
                    Logger2.info(TAG, "load so path:" + cacheSoFilePath + " success.");
                } catch (Throwable e) {
                    // step4：如果下载的so文件是有问题的，也需要加载内置的so
                    Logger2.info(TAG, "load downloaded so failed, exception:" + e + ", module name:" +
                            moduleName + ", load original library:" + libKey);
                    //本地assets加载
                    ShareLibLoader.loadLibrary(libKey);
                }
            }
        };
    }

    /**
     * 文件名转换为组件名
     *
     * @param libName 文件名
     * @return 组件名
     */
    public final String mapLibToModule(@NonNull String libName) throws IllegalArgumentException {
        if (TextUtils.isEmpty(libName)) {
            throw new IllegalArgumentException("libName is empty");
        }
        for (Map.Entry<String, String> entry : libToModuleMap.entrySet()) {
            if (libName.contains(entry.getKey())) {
                return entry.getValue();
            }
        }

        // An unknown key yields "", which isModuleAvailable rejects.
        return "";
    }

    /**
     * 判断组件是否有效
     *
     * @param moduleName 组件名
     * @return 组件是否有效
     */
    public final boolean isModuleAvailable(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return false;
        }

        // toCoreModuleName returns null for any name outside its four, which makes the module
        // unavailable.
        String mappedModuleName = toCoreModuleName(moduleName);
        return !TextUtils.isEmpty(mappedModuleName);
    }

    /**
     * 转换为核心组件名称
     *
     * @param moduleName 组件名
     * @return 转换后（核心组件）的名称
     */
    public static String toCoreModuleName(String moduleName) {
        // Calling equals on a null moduleName would throw, so callers must screen out null first,
        // as isModuleAvailable does.
        if (moduleName.equals("DownloadProxy")) {
            return "DownloadProxy";
        } else if (moduleName.equals("TPCore")) {
            return "TPCore";
        } else if (moduleName.equals("ckeygenerator")) {
            return "ckeygenerator";
        } else if (moduleName.equals("ckguard")) {
            return "ckguard";
        }
        return null;
    }

    /**
     * 加载so文件
     *
     * @param libPath so文件全路径名
     * @throws Throwable 如果加载失败则抛出异常
     */
    @SuppressLint("UnsafeDynamicallyLoadedCode")
    public static void loadLibraryFile(String libPath) throws Throwable {
        if (TextUtils.isEmpty(libPath)) {
            throw new IllegalArgumentException("loadLibrary failed, libPath is empty");
        }
        File file = new File(libPath);
        // A directory or an absent path fails here with FileNotFoundException before the native
        // loader is called.
        if (!file.exists() || !file.isFile()) {
            throw new FileNotFoundException();
        }

        try {
            // A native load failure is passed on unchanged, so the caller's catch can fall back to
            // the built-in library.
            ShareLibLoader.load(libPath);
        } catch (Throwable e) {
            throw e;
        }
    }
}
