/*
 * Wraps the four SafeResDecryptor calls (video or bitmap, AES or Base64) with logging, timing and
 * EventCenter events. Each method fires a start event, notes the wall-clock time right after it,
 * and calls the decryptor. It then fires a success or an error event carrying the elapsed
 * milliseconds and returns the decryptor's result unchanged. The two numbers passed with every
 * event tell the four paths apart: the first is 1 for AES and 2 for Base64, and the second is 2
 * for video and 1 for bitmap. posId is used only in logs and events.
 */
package com.tencent.ams.splash.utility;

import android.graphics.Bitmap;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.olympic2024.SafeResDecryptor;
import com.tencent.ams.fusion.widget.utils.DecryptUtils;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.report.SplashReporter2;

public class SafeResDecryptionUtils {

    /**
     * Returns the decryptor's boolean, and the output file is only meaningful when it is true.
     * posId is final because the anonymous listener below captures it.
     */
    public static boolean decryptVideoByAES(final String posId, String inputFilePath, String outputFilePath) {
        SLog.i(TAG, "decryptVideoByAES " + "url: " + posId + ", inputFilePath: " + inputFilePath
                + ", outputFilePath: " + outputFilePath);
        EventCenter.getInstance().fireSafeCreativeDecryptStart(posId, 1, 2);
        // startTime is taken after the start event fires, so the reported duration covers the
        // decryption call and the logging that follows it, not the start event itself.
        long startTime = System.currentTimeMillis();
        boolean result = SafeResDecryptor.decryptVideoByAES(inputFilePath, outputFilePath,
                new DecryptUtils.DecryptListener() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String msg) {
                SplashReporter2.getInstance()
                        .fillKeysAndValues(69, new String[]{"custom"},
                                new String[]{"url: " + posId + ", msg: " + msg});
            }
        });
        if (result) {
            SLog.i(TAG, "decryptVideoByAES " + "success, url: " + posId + ", inputFilePath: " + inputFilePath
                    + ", outputFilePath: " + outputFilePath);
            EventCenter.getInstance().fireSafeCreativeDecryptSuccess(posId, 1, 2, System.currentTimeMillis() - startTime);
        } else {
            SLog.w(TAG, "decryptVideoByAES " + "failed, url: " + posId + ", inputFilePath: " + inputFilePath
                    + ", outputFilePath: " + outputFilePath);
            EventCenter.getInstance().fireSafeCreativeDecryptError(posId, 1, 2, System.currentTimeMillis() - startTime);
        }
        return result;
    }

    /**
     * Same flow as the AES video variant but with no listener. A Base64 failure therefore produces
     * only the warning log and the error event, without the extra reporter entry.
     */
    public static boolean decryptVideoByBase64(String posId, String inputFilePath, String outputFilePath) {
        SLog.i(TAG, "decryptVideoByBase64 " + "url: " + posId + ", inputFilePath: " + inputFilePath
                + ", outputFilePath: " + outputFilePath);
        EventCenter.getInstance().fireSafeCreativeDecryptStart(posId, 2, 2);
        long startTime = System.currentTimeMillis();
        boolean result = SafeResDecryptor.decryptVideoByBase64(inputFilePath, outputFilePath);
        if (result) {
            SLog.i(TAG, "decryptVideoByBase64 " + "success, url: " + posId + ", inputFilePath: " + inputFilePath
                    + ", outputFilePath: " + outputFilePath);
            EventCenter.getInstance().fireSafeCreativeDecryptSuccess(posId, 2, 2, System.currentTimeMillis() - startTime);
        } else {
            SLog.w(TAG, "decryptVideoByBase64 " + "failed, url: " + posId + ", inputFilePath: " + inputFilePath
                    + ", outputFilePath: " + outputFilePath);
            EventCenter.getInstance().fireSafeCreativeDecryptError(posId, 2, 2, System.currentTimeMillis() - startTime);
        }
        return result;
    }

    /**
     * A null Bitmap is the failure signal here. The result is returned as-is, so callers must
     * check it for null.
     */
    public static Bitmap decryptBitmapByAES(String posId, String filePath) {
        SLog.i(TAG, "decryptBitmapByAES " + "url: " + posId + ", filePath: " + filePath);
        EventCenter.getInstance().fireSafeCreativeDecryptStart(posId, 1, 1);
        long startTime = System.currentTimeMillis();
        Bitmap bitmap = SafeResDecryptor.decryptBitmapByAES(filePath);
        if (bitmap == null) {
            SLog.w(TAG, "decryptBitmapByAES " + "failed, url: " + posId + ", filePath: " + filePath);
            EventCenter.getInstance().fireSafeCreativeDecryptError(posId, 1, 1, System.currentTimeMillis() - startTime);
        } else {
            SLog.i(TAG, "decryptBitmapByAES " + "success, url: " + posId + ", filePath: " + filePath);
            EventCenter.getInstance().fireSafeCreativeDecryptSuccess(posId, 1, 1, System.currentTimeMillis() - startTime);
        }
        return bitmap;
    }

    /**
     * Mirrors decryptBitmapByAES with the Base64 decryptor, passing 2 instead of 1 as the first
     * event number.
     */
    public static Bitmap decryptBitmapByBase64(String posId, String filePath) {
        SLog.i(TAG, "decryptBitmapByBase64 " + "url: " + posId + ", filePath: " + filePath);
        EventCenter.getInstance().fireSafeCreativeDecryptStart(posId, 2, 1);
        long startTime = System.currentTimeMillis();
        Bitmap bitmap = SafeResDecryptor.decryptBitmapByBase64(filePath);
        if (bitmap == null) {
            SLog.w(TAG, "decryptBitmapByBase64 " + "failed, url: " + posId + ", filePath: " + filePath);
            EventCenter.getInstance().fireSafeCreativeDecryptError(posId, 2, 1, System.currentTimeMillis() - startTime);
        } else {
            SLog.i(TAG, "decryptBitmapByBase64 " + "success, url: " + posId + ", filePath: " + filePath);
            EventCenter.getInstance().fireSafeCreativeDecryptSuccess(posId, 2, 1, System.currentTimeMillis() - startTime);
        }
        return bitmap;
    }

    private static final String TAG = "SafeResDecryptionUtils";
}
