/*
 * Keeps an app id, key and version together and round-trips them through a Java properties file.
 * readRemoteVerifyInfo never throws for a missing or unreadable file; it logs and returns an
 * instance whose unread fields are null. writeRemoteVerifyInfo replaces each null with an empty
 * string before storing. So writing {null, "k", "1"} and reading it back gives {"", "k", "1"},
 * which equals treats as different from what was written. equals and hashCode cover all three
 * fields, so a read instance can be compared with an expected one.
 */
package com.tencent.rfix.loader.verify;

import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.rfix.loader.utils.PatchFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.Properties;

public class RemoteVerifyInfo {

    private static final String TAG = "RFix.RemoteVerifyInfo";

    /**
     * Keys in the properties file; the reader and writer must use the same keys for values to
     * survive a round trip.
     */
    private static final String APP_ID = "app_id";
    private static final String APP_KEY = "app_key";
    private static final String APP_VERSION = "app_version";

    public final String appId;
    public final String appKey;
    public final String appVersion;

    public RemoteVerifyInfo(String appId, String appKey, String appVersion) {
        this.appId = appId;
        this.appKey = appKey;
        this.appVersion = appVersion;
    }

    /**
     * 读取远程配置缓存文件
     *
     * @param cacheFile 远程配置缓存文件
     * @return RemoteVerifyInfo
     */
    public static RemoteVerifyInfo readRemoteVerifyInfo(File cacheFile) {
        // These stay null if opening or loading the file fails, and getProperty also gives null
        // for any key the file lacks.
        String appId = null;
        String appKey = null;
        String appVersion = null;
        FileInputStream inputStream = null;
        try {
            Properties properties = new Properties();
            inputStream = new FileInputStream(cacheFile);
            properties.load(inputStream);
            appId = properties.getProperty(APP_ID);
            appKey = properties.getProperty(APP_KEY);
            appVersion = properties.getProperty(APP_VERSION);
        } catch (FileNotFoundException e) {
            RFixLog.w(TAG, "readRemoteVerifyInfo file not exist. path=" + cacheFile.getAbsolutePath());
        } catch (IOException e) {
            RFixLog.w(TAG, "readRemoteVerifyInfo read property failed.", e);
        } finally {
            PatchFileUtils.closeQuietly(inputStream);
        }
        // An instance is returned even after a failure, never null, so callers must check its
        // fields rather than the result itself.
        return new RemoteVerifyInfo(appId, appKey, appVersion);
    }

    public static boolean writeRemoteVerifyInfo(RemoteVerifyInfo remoteVerifyInfo, File cacheFile) {
        // Null arguments give false without logging anything.
        if (remoteVerifyInfo == null || cacheFile == null) {
            return false;
        }
        RFixLog.i(TAG, "writeRemoteVerifyInfo fileName=" + cacheFile.getName() + " remoteVerifyInfo=" + remoteVerifyInfo);
        boolean success = false;
        FileOutputStream output = null;
        try {
            // A file with no parent path makes this null; the exception that follows is caught
            // below and the method returns false.
            File saveFileDir = cacheFile.getParentFile();
            if (!saveFileDir.exists()) {
                // noinspection ResultOfMethodCallIgnored
                saveFileDir.mkdirs();
            }
            // Properties rejects null values, which is why each null becomes an empty string.
            String appIdVal = remoteVerifyInfo.appId != null ? remoteVerifyInfo.appId : "";
            String appKeyVal = remoteVerifyInfo.appKey != null ? remoteVerifyInfo.appKey : "";
            String appVersionVal = remoteVerifyInfo.appVersion != null ? remoteVerifyInfo.appVersion : "";
            Properties properties = new Properties();
            properties.put(APP_ID, appIdVal);
            properties.put(APP_KEY, appKeyVal);
            properties.put(APP_VERSION, appVersionVal);
            //save to file
            output = new FileOutputStream(cacheFile, false);
            properties.store(output, "");
            // This is set only after store completes, so any failure before this point leaves the
            // result false.
            success = true;
        } catch (Exception e) {
            RFixLog.w(TAG, "writeRemoteVerifyInfo write property failed,", e);
        } finally {
            PatchFileUtils.closeQuietly(output);
        }
        return success;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof RemoteVerifyInfo) {
            RemoteVerifyInfo that = (RemoteVerifyInfo) o;
            return Objects.equals(appId, that.appId) && Objects.equals(appKey, that.appKey) && Objects.equals(appVersion, that.appVersion);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(appId, appKey, appVersion);
    }

    @Override
    public String toString() {
        return "RemoteVerifyInfo{" + "appId='" + appId + '\'' + ", appKey='" + appKey + '\'' + ", appVersion='" + appVersion + '\'' + '}';
    }
}
