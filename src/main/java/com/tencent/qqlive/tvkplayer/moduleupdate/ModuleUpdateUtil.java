/*
 * Static helpers for installing native modules. parseModuleInfo turns a JSON update config into a
 * TVKModuleInfo for the device's ABI, and getCpuArch supplies that ABI string, computed once and
 * then cached in cpuArch. downloadFile streams a module file to disk, while readModuleInfo and
 * writeModuleInfo save and restore a TVKModuleInfo with Java object serialization. lockSoLoad and
 * unlockSoLoad must be used as a pair around work that touches the loaded libraries; they use a
 * per-module file lock that also holds across processes. Most failures are logged and turned into
 * a null or empty result; writeModuleInfo is the only method that declares IOException.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.moduleupdate.api.TVKModuleInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.SdkInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.http.HttpFactory;
import com.tencent.qqlive.tvkplayer.tools.http.api.HttpExecutor;
import com.tencent.qqlive.tvkplayer.tools.http.api.ITVKHttpProcessor.TVKHttpRequest;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuInfo2;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块更新功能util类，提供了一些更新模块时需要的工具类方法
 */
public class ModuleUpdateUtil {

    private static final String TAG = "[TVKPlayer]TVKModuleUpdateUtil";

    /**
     * Cache for getCpuArch; an empty string means the ABI has not been computed yet.
     */
    public static String cpuArch = "";

    /**
     * 解析so更新配置文件信息
     *
     * @param jsonStr    so更新配置文件
     * @param moduleName 模块名
     * @return 模块信息
     */
    public static TVKModuleInfo parseModuleInfo(String jsonStr, String moduleName) {
        // Returns null if ret is not 0, if module_name differs from moduleName, or if no entry
        // matches the device ABI. A missing required key throws JSONException, which also ends in
        // null.
        TVKModuleInfo info = new TVKModuleInfo();
        Logger2.info(TAG, "input jsonStr=" + jsonStr);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            int ret = jsonObject.getInt("ret");
            if (ret != 0) {
                Logger2.warn(TAG, "config.ret=" + ret);
                return null;
            }

            // 检查返回的安卓库名删是否正确
            String jsonModuleName = jsonObject.getString("module_name");
            if (!jsonModuleName.equals(moduleName)) {
                Logger2.warn(TAG, "moduleName=" + moduleName + ", config.c_so_name=" + jsonModuleName);
                return null;
            }
            info.setModuleName(moduleName);
            // 解析更新信息
            String version = jsonObject.getString("update_ver");
            info.setModuleVersion(version);

            // A config without force_update is treated as a forced update, so needsUpdate will
            // consider it.
            info.setForceUpdate(jsonObject.optBoolean("force_update", true));

            // 获取运行设备的 CPU 架构
            JSONArray jsonArray = jsonObject.getJSONArray("module_info");
            // Only the first entry whose cpu_abi equals the device ABI is used. With device
            // "arm64-v8a" and entries [armeabi-v7a, arm64-v8a], the second entry supplies url and
            // md5.
            String deviceCpuArch = getCpuArch();
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i).getString("cpu_abi").equals(deviceCpuArch)) {
                    info.setArch(deviceCpuArch);
                    info.setUrl(jsonArray.getJSONObject(i).getString("url"));
                    info.setMd5(jsonArray.getJSONObject(i).getString("md5"));
                    break;
                }
            }

            // The url is set only by a matching entry, so an empty url here means no entry
            // matched.
            if (TextUtils.isEmpty(info.getUrl())) {
                Logger2.warn(TAG, "not found " + deviceCpuArch + " library.");
                return null;
            }
        } catch (JSONException e) {
            Logger2.error(TAG, e);
            return null;
        }
        // Saves the SDK version the info was parsed under; getCurrentVersion later trusts a stored
        // module version only when this equals the running SDK version.
        info.setSdkVersion(SdkInfo.getSdkVersion());
        return info;
    }

    /**
     * 下载模块文件
     *
     * @param url      下载地址
     * @param so       目标文件
     * @param timeout  超时时间
     */
    public static void downloadFile(@NonNull String url, File so, int timeout) {
        // FileOutputStream creates or truncates the target before the request is sent. The
        // listener then owns the stream: onData appends each chunk, and onFinished or onFailure
        // closes it. Errors are logged and never passed back to the caller.
        try {
            final FileOutputStream out = new FileOutputStream(so);
            TVKHttpRequest request = new TVKHttpRequest.TVKHttpRequestBuilder(TVKHttpRequest.HttpMethod.GET, "TVKModuleUpdateUtil")
                    .setUrl(url)
                    .setWriteTimeout(timeout)
                    .build();

            HttpFactory.getExecutor().execute(request, new HttpExecutor.ResponseListener() {
                @Override
                public void onFinished() {
                    try {
                        out.close();
                    } catch (Exception e) {
                        Logger2.errorWithMessage(TAG, e, "downloadFile finished, but close file has exception");
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    Logger2.errorWithMessage(TAG, e, "downloadFile has exception");
                    try {
                        out.close();
                    } catch (Exception ignore) {
                    }
                }

                @Override
                public void onData(Map<String, List<String>> responseHeaders, byte[] data, int length)
                        throws IOException {
                    out.write(data, 0, length);
                }
            });
        } catch (IOException e) {
            Logger2.error(TAG, e);
        }
    }

    /**
     * 获取运行设备的 CPU 架构
     *
     * @return 运行设备 CPU 架构
     */
    public static String getCpuArch() {
        // Computed at most once per process while the result is non-empty; every later call
        // returns the cached string.
        if (!TextUtils.isEmpty(cpuArch)) {
            return cpuArch;
        }

        int arch = CpuInfo2.getCpuArchitecture();
        Logger2.info(TAG, "getCpuArch, cpu arch:" + arch);
        switch (arch) {
            case 1:
                cpuArch = "x86";
                break;
            case 2:
                cpuArch = "mips";
                break;
            case 3:
            case 4:
            case 5:
                cpuArch = "armeabi";
                break;
            case 6:
                cpuArch = "armeabi-v7a";
                break;
            case 7:
                cpuArch = "arm64-v8a";
                break;
            default:
                // Codes with no case of their own are split at 7: values above 7 give "arm64-v8a",
                // and lower values such as 0 or negatives give "armeabi-v7a".
                cpuArch = arch > 7 ? "arm64-v8a" : "armeabi-v7a";
                break;
        }
        Logger2.info(TAG, "getCpuArch, cpuArch:" + cpuArch);
        return cpuArch;
    }

    /**
     * 加载so之前，加锁
     *
     * @param moduleName 模块名称
     * @return 文件锁
     */
    public static FileLock lockSoLoad(String moduleName) {
        // The lock file sits in the app cache dir as moduleName + "_load_so.lock", so each module
        // has its own lock. FileChannel.lock blocks until the lock is granted. On any exception
        // the file is closed and null is returned; unlockSoLoad accepts null.
        FileLock lock = null;
        RandomAccessFile randomAccessFile = null;
        try {
            String lockFileName = TVKCommParams.getApplicationContext().getCacheDir().getAbsolutePath()
                    + File.separator + moduleName + "_load_so.lock";
            File lockFile = new File(lockFileName);
            randomAccessFile = new RandomAccessFile(lockFile, "rw");
            FileChannel fc = randomAccessFile.getChannel();
            // The RandomAccessFile stays open on success, because closing it would release the
            // lock; unlockSoLoad closes it through lock.channel().
            lock = fc.lock();
        } catch (Exception e) {
            Logger2.error(TAG, e);
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignore) {
                }
            }
        }
        return lock;
    }

    /**
     * 释放加载so的文件锁
     *
     * @param lock 文件锁
     */
    public static void unlockSoLoad(FileLock lock) {
        if (lock == null) {
            return;
        }
        try {
            // The channel is closed in finally so that the file handle is freed even when release
            // throws.
            lock.release();
        } catch (Exception e) {
            Logger2.error(TAG, e);
        } finally {
            try {
                lock.channel().close();
            } catch (Exception e) {
                Logger2.error(TAG, e);
            }
        }
    }

    /**
     * 从本地获取模块信息文件，获取模块信息
     *
     * @param filename 模块信息文件
     * @return 模块信息
     */
    public static TVKModuleInfo readModuleInfo(String filename) {
        // Returns null when the file is missing, is a directory, or cannot be read back as a
        // TVKModuleInfo, for example a corrupt file or a ClassCastException.
        TVKModuleInfo info = null;
        ObjectInputStream objInStream = null;
        FileInputStream fileInStream = null;
        try {
            final File file = new File(filename);
            if (!file.exists() || file.isDirectory()) {
                return null;
            }

            fileInStream = new FileInputStream(file);
            objInStream = new ObjectInputStream(fileInStream);
            info = (TVKModuleInfo) objInStream.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // Closing the ObjectInputStream also closes the FileInputStream it wraps, so the
                // file stream is closed directly only when the object stream was never built.
                if (objInStream != null) {
                    objInStream.close();
                } else if (fileInStream != null) {
                    fileInStream.close();
                }
            } catch (IOException e) {
                Logger2.error(TAG, e);
            }
        }
        return info;
    }

    /**
     * 写入模块信息文件
     *
     * @param filename 模块信息文件
     * @param info     模块信息
     * @throws IOException IO读写异常
     */
    public static void writeModuleInfo(String filename, TVKModuleInfo info) throws IOException {
        // The file is created when missing, and FileOutputStream truncates it, so any earlier
        // contents are replaced by the single serialized info object.
        ObjectOutputStream objOutputStream = null;
        try {
            final File file = new File(filename);
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    // Failed to create file
                    throw new IOException("create file failed, filename" + filename);
                }
            }

            objOutputStream = new ObjectOutputStream(new FileOutputStream(file));
            objOutputStream.writeObject(info);
        } finally {
            try {
                if (objOutputStream != null) {
                    objOutputStream.close();
                }
            } catch (IOException e) {
                Logger2.error(TAG, e);
            }
        }
    }
}
