/*
 * Persists the splash ad data in two independent forms and reads either back. cacheSplash writes a
 * Java-serialized copy to filesDir/tad_cache/splash_cache/amsSplashData and a Parcel-marshalled
 * copy through SplashHighSpeedFileUtils, and it fires a cache error event only when both writes
 * fail. readSplashCache loads the serialized copy and readSplashFromParcel loads the Parcel copy.
 * Serialized reads and writes synchronize on fileLock, so within the process they never overlap.
 */
package com.tencent.ams.splash.cache;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadCacheSplash;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.utility.CostAnalysis;
import com.tencent.ams.splash.utility.ParcelUtils2;
import com.tencent.ams.splash.utility.SplashHighSpeedFileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 广告缓存，注意读写文件都需要加文件锁
 */
public class SplashCache2 {

    private static final String TAG = "TadCache";
    public static final String fileSeparator = File.separator;

    private static final String SPLASH_CACHE_FILENAME = "amsSplashData";

    /**
     * Zero-length array used only as the monitor for the serialized file's reads and writes.
     */
    public static final byte[] fileLock = new byte[0];

    /**
     * Computed on first successful getCacheDir call and reused afterwards.
     */
    public static String cacheDirPath = null;

    public static TadCacheSplash readSplashCache() {
        String filePath = getCacheFilePath(SPLASH_CACHE_FILENAME);
        // Null for an empty path, a missing file or a failed read; an object of another type is
        // also turned into null below.
        Object data = readObjectFromFile(filePath);
        SLog.d("readSplashCache:" + data);
        if (data instanceof TadCacheSplash) {
            return (TadCacheSplash) data;
        }
        return null;
    }


    // 缓存数据到文件中 : SplashCache2 -》 saveObjectToFile
    public static void cacheSplash(TadCacheSplash splash) {
        if (splash != null) {
            boolean serCacheRet = false;// 序列化缓存
            String filePath = getCacheFilePath(SPLASH_CACHE_FILENAME);
            serCacheRet = SplashCache2.saveObjectToFile(filePath, splash);// 序列化

            // 序列化缓存+Parcelable缓存
            splash.encodeSelf();// Parcelable 缓存
            // The Parcel copy is written after the serialized one, and it is attempted even if
            // that one failed.
            boolean parCacheRet = SplashCache2.cacheParcelable(splash);
            SLog.d(TAG, "cacheSplashAd, serCacheRet: " + serCacheRet + ", parCacheRet: " + parCacheRet);// 保证至少能有一个成功即可
            // One successful copy is enough; the error event fires only when both fail.
            if (!serCacheRet && !parCacheRet) {// 2者都失败
                EventCenter.getInstance().fireCacheOrderError();// 缓存开屏数据失败
            }
        }
    }

    /**
     * 读取SplashCache 基于Parcel 的 TadCacheSplash，固定路径
     */
    public static TadCacheSplash readSplashFromParcel() {
        long start = CostAnalysis.getCurrentTime();
        byte[] bytes = SplashHighSpeedFileUtils.readTadCacheSplashBytes();// byte[]
        TadCacheSplash tadSplash = null;
        // A missing or empty Parcel file yields null without any unmarshalling.
        if (bytes != null && bytes.length > 0) {
            // Records the file-read time separately from the unmarshal time.
            long step = CostAnalysis.getCurrentTime() - start;
            CostAnalysis.logCost("[readSplashCacheWithParcelable] readFile", step);

            long from = System.currentTimeMillis();
            Parcel parcel = ParcelUtils2.unmarshall(bytes);// byte[] to Parcel

            tadSplash = TadCacheSplash.CREATOR.createFromParcel(parcel);// TadCacheSplash

            step = CostAnalysis.getCurrentTime() - from;
            CostAnalysis.logCost("[readSplashCacheWithParcelable] createFromParcel", step);
        }
        return tadSplash;
    }

    /**
     * 以Parcelable方式缓存数据，写入 SplashHighSpeedFileUtils
     */
    public static boolean cacheParcelable(Parcelable parcelable) {
        SLog.d(TAG, "cacheDataWithParcelable");
        boolean ret = false;
        if (parcelable != null) {
            byte[] bytes = ParcelUtils2.marshall(parcelable);// Parcelable to byte[]
            // Returns true as soon as non-empty bytes are handed to writeTadCacheSplash; that
            // write's outcome is not checked here.
            if (bytes != null && bytes.length > 0) {

                SplashHighSpeedFileUtils.writeTadCacheSplash(bytes);// 真正的文件
                ret = true;
            }
        }
        return ret;
    }

    public static String getCacheFilePath(String fileName) {
        String dirPath = getCacheDir();
        // Without a context the path is "", which readObjectFromFile rejects and which makes
        // saveObjectToFile fail on opening the stream and return false.
        if (dirPath == null) {
            return "";
        }
        File dir = new File(dirPath);
        // The directory is created if absent; mkdirs' result is ignored.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // dirPath already ends with a separator, so plain concatenation is enough.
        return dirPath + fileName;
    }

    public static String getCacheDir() {
        // Stays null until a context with a files directory is available; once set, it is never
        // recomputed.
        if (cacheDirPath == null) {
            Context context = AdCoreUtils.CONTEXT;
            if (context == null) {
                return null;
            }
            File file = context.getFilesDir();
            if (file == null) {
                return null;
            }
            // For a files directory "/x/files" this gives "/x/files/tad_cache/splash_cache/".
            cacheDirPath = file.getAbsolutePath() + fileSeparator + "tad_cache" + fileSeparator + "splash_cache"
                    + fileSeparator;
        }
        return cacheDirPath;
    }

    /**
     * 基于流
     */
    // 缓存数据到文件中 : SplashCache2 -》 saveObjectToFile
    public static boolean saveObjectToFile(String filePath, Object object) {
        boolean ret = false;

        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        ByteArrayOutputStream bos = null;
        synchronized (fileLock) {// 文件锁
            try {

                SLog.d("cacheData:" + object);

                // The object is serialized into memory first, so the file is opened only after
                // serialization succeeds; a serialization error leaves the existing file
                // untouched.
                bos = new ByteArrayOutputStream(4 * 1024);// 字节数据输出流到已知大小的字节数组的字节数组输出流

                oos = new ObjectOutputStream(bos);// 基于流的object
                oos.writeObject(object);
                oos.flush();
                oos.close();

                // Opening the stream truncates any existing file before the bytes are written.
                fos = new FileOutputStream(filePath);// 文件流 FileOutputStream
                bos.writeTo(fos);// bos -> fos
                bos.flush();
                bos.close();
                fos.close();
                // True only when serialization, writing and closing all completed.
                ret = true;
            } catch (FileNotFoundException e) {// 文件可能不存在
                SLog.e("readAd FileNotFoundException", e);
            } catch (IOException e) {
                SLog.e("readAd IOException", e);
            } catch (Throwable e) {
                SLog.e("readAd Throwable", e);
            } finally {
                // The streams are closed again in case an exception skipped the earlier closes;
                // IOExceptions from closing are ignored.
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (IOException e) {
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return ret;
    }

    /**
     * 基于流
     */
    // 读数据：流转化为serizable
    public static Object readObjectFromFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);

        // A directory at the path, or no file at all, gives null without taking the lock.
        if (!file.exists() || !file.isFile()) {
            return null;
        }

        Object data = null;

        ObjectInputStream ois = null;
        BufferedInputStream bis = null;
        synchronized (fileLock) {
            try {// 读过程中出现异常
                // Reads through a 64 KB buffer.
                bis = new BufferedInputStream(new FileInputStream(filePath), 1024 * 64);// 基于流对象的读取序列化对象 FileInputStream
                ois = new ObjectInputStream(bis);// 关键是流对象的读取
                data = ois.readObject();// Seriaziable readObject（）
            } catch (Throwable e) {
                SLog.e(TAG, "readAdSerializableCache error.", e);// 如果反序列化也失败了则报个题
                EventCenter.getInstance().fireDebugEvent(42, "cache order with Parcelable error and "
                        + "Seializable error.", null);

            } finally {
                // Each stream is closed on its own, and close failures are ignored.
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                    }
                }

                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        return data;
    }
}
