/*
 * Implements the downloader the updater manager uses. getUpdateModuleInfo asks the server, through
 * ModuleInfoRequester, for a module's latest info, but only for the module names given at
 * construction. downloadModule fetches that module's zip into the target directory, checks its MD5
 * against the info, unpacks it in place and deletes the archive. Problems in downloadModule are
 * thrown to the caller, while getUpdateModuleInfo reports them as null.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.moduleupdate.api.ModuleDownloaderApi;
import com.tencent.qqlive.tvkplayer.moduleupdate.api.TVKModuleInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.FileUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.io.File;
import java.util.List;

/**
 * 组件动态下载实现类
 */
public class TVKModuleDownloader implements ModuleDownloaderApi {

    private final static String TAG = "TVKPlayer[TVKModuleDownloader]";

    public final Context context;
    /**
     * Allow-list checked by getUpdateModuleInfo. The manager passes its static moduleNames here.
     */
    public final List<String> moduleNames;

    /**
     * 构造函数
     *
     * @param context     应用的上下文对象
     * @param moduleNames 有效的组件名称列表
     */
    public TVKModuleDownloader(@NonNull Context context, @NonNull List<String> moduleNames) {
        this.context = context;
        this.moduleNames = moduleNames;
    }

    /**
     * 计算文件MD5值
     *
     * @param filePath 文件路径
     * @return 文件MD5值
     */
    public static String computeFileMd5(String filePath) {
        // Returns "" when the file is missing, is a directory, or cannot be hashed, including a
        // null path, whose exception is caught and logged.
        String md5 = "";
        try {
            File file = new File(filePath);
            if (file.exists() && !file.isDirectory()) {
                md5 = FileUtils.getFileMd5(file);
            }
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
        return md5;
    }

    /**
     * 下载组件压缩包，校验后解压
     *
     * @param path       压缩包路径
     * @param moduleInfo 下载包相关信息对象
     * @throws Exception 如果下载或者解压中间过程有问题则抛出该异常
     */
    @Override
    public void downloadModule(@NonNull String path, @NonNull TVKModuleInfo moduleInfo) throws Exception {
        Logger2.info(TAG, "downloadModule, path:" + path + ", moduleInfo:" + moduleInfo);
        if (TextUtils.isEmpty(path) || moduleInfo == null) {
            throw new IllegalArgumentException("path:" + path + ", moduleInfo:" + moduleInfo);
        }

        // Example: a path of /a/b and a path of /a/b/ both give /a/b/lib.zip.
        String zipPath = path + (path.endsWith(File.separator) ? "lib.zip" : File.separator + "lib.zip");
        // createZipFile only clears out a leftover archive.
        File zipFile = createZipFile(zipPath);

        //下载zip压缩包，默认超时时间30秒
        Logger2.info(TAG, "zip file download, url:" + moduleInfo.getUrl() + ", zipPath:" + zipPath);
        ModuleUpdateUtil.downloadFile(moduleInfo.getUrl(), zipFile, 30000);

        // 校验MD5
        Logger2.info(TAG, "check zip file md5:" + moduleInfo.getMd5());
        String md5 = computeFileMd5(zipPath);
        // The comparison ignores case, so upper-case and lower-case hex digits both match. On a
        // mismatch this throws before anything is unzipped, and the bad zip stays on disk until
        // the next createZipFile deletes it.
        if (!md5.equalsIgnoreCase(moduleInfo.getMd5())) {
            throw new Exception("verify md5 error.");
        }

        //解压zip压缩包
        Logger2.info(TAG, "unzip path:" + path);
        // Unpacks into path itself, beside lib.zip, so the module's files land in the directory
        // the caller gave.
        FileUtils.unzipFile(zipPath, path);
        Logger2.info(TAG, "unzip finish.");

        // 删除压缩包
        if (new File(zipPath).delete()) {
            // If the delete fails, nothing is logged and the method still returns normally.
            Logger2.info(TAG, "zipPath delete.");
        }
    }

    /**
     * 获取远端可更新的组件信息
     *
     * @param moduleName    组件名称
     * @param curModuleName 当前组件版本号
     * @return 返回远端组件信息
     */
    @Override
    public TVKModuleInfo getUpdateModuleInfo(@NonNull String moduleName, @NonNull String curModuleName) {
        if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(curModuleName)) {
            Logger2.warn(TAG, "moduleName:" + moduleName + ", curModuleVer:" + curModuleName);
            return null;
        }

        // A name outside the list returns null without any network request.
        if (!moduleNames.contains(moduleName)) {
            Logger2.warn(TAG, "getUpdateModuleInfo moduleName: " + moduleName + " is invalid");
            return null;
        }

        // 获取远端组件信息
        TVKModuleInfo updateInfo = new ModuleInfoRequester(context).requestModuleInfo(moduleName, curModuleName);
        // The requester's null covers bad arguments, no response, a nonzero code or unreadable
        // JSON, and it is passed on as is.
        if (updateInfo == null) {
            Logger2.info(TAG, "no remote update module info");
            return null;
        }

        return updateInfo;
    }

    /**
     * 创建组件压缩包文件
     *
     * @param zipPath 压缩包存放全路径
     * @return 对应存放路径的File对象
     * @throws Exception 如果创建过程有问题则抛出该异常
     */
    public final File createZipFile(String zipPath) throws Exception {
        File zipFile = new File(zipPath);

        //如果已经存在zip文件，删除重新下载
        if (zipFile.exists()) {
            // Deleting and then recreating leaves an empty file. Failures are only logged, so a
            // file that could not be removed is returned as it stands. If no file exists, only the
            // File object is returned.
            if (!zipFile.delete()) {
                Logger2.info(TAG, "zip file delete err.");
            }
            if (!zipFile.createNewFile()) {
                Logger2.info(TAG, "file already exists.");
            }
        }
        return zipFile;
    }
}
