/*
 * Static helpers that WebMonitor.inject relies on: a lazily created main-thread Handler, an asset
 * loader that caches the SDK script text, the builder of the global-info script line, and warning
 * logging. The asset and stream readers catch their exceptions and return an empty string instead.
 * As a result, loadSdkScript and readAssetAsString never return null.
 */
package com.tencent.news.webmonitor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class MonitorUtils {

    /**
     * 缓存SDK js脚本
     */
    public static String cachedSdkScript;

    public static Handler mainHandler;

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换到主线程
     *
     * @param r 在主线程中执行的任务
     */
    public static void postToMainThread(@NonNull Runnable r) {
        getMainHandler().post(r);
    }

    public static Handler getMainHandler() {
        // Created on first use and bound to the main Looper, so posts from any thread run on the
        // main thread.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static String loadSdkScript(@Nullable Context context) {
        if (TextUtils.isEmpty(cachedSdkScript)) {
            cachedSdkScript = readAssetAsString(context, "monitor_sdk.js");
        }
        return cachedSdkScript;
    }

    public static String buildGlobalInfoScript(@NonNull JsParams params) {
        // Produces "var emonitorGlobalInfo = {...}", declaring a page variable that holds the
        // JsParams JSON.
        return "var emonitorGlobalInfo = " + params.toJsonString();
    }

    public static void logWarning(String str, Object... args) {
        Log.w("WebMonitor", String.format(str, args));
    }

    public static String readAssetAsString(@Nullable Context context, @Nullable String fileName) {
        String result = "";
        // A null context, or a null or empty file name, returns "" without opening any asset.
        if (context == null || fileName == null || fileName.equals("")) {
            return result;
        }

        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            result = readStreamAsString(is, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(is);
        }

        return result;
    }

    public static String readStreamAsString(InputStream is, String charset) {

        ByteArrayOutputStream bos = null;
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(is);
            bos = new ByteArrayOutputStream();
            // Copies the stream in 256-byte chunks until read returns -1. A null or empty charset
            // decodes with the platform default, and an unsupported one is caught and yields "".
            byte[] data = new byte[256];
            int read = 0;
            while ((read = bis.read(data)) != -1) {
                bos.write(data, 0, read);
            }
            if (charset != null && charset.length() > 0) {
                return new String(bos.toByteArray(), charset);
            } else {
                return new String(bos.toByteArray());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(bos);
            closeQuietly(bis);
            // The caller's stream is closed here as well, so it cannot be read again after this
            // call.
            closeQuietly(is);
        }
        return "";
    }
}
