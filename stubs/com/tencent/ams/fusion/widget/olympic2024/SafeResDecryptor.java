package com.tencent.ams.fusion.widget.olympic2024;

import android.graphics.Bitmap;

import com.tencent.ams.fusion.widget.utils.DecryptUtils;

/**
 * Stands in for the ad SDK's decryptor of protected ad creatives (AES or Base64 protected images
 * and videos). The protection is not undone here: every decryption fails (false, or no bitmap) and
 * the listener is told so, which callers report as a decryption error.
 */
public class SafeResDecryptor {

    private static final String NOT_AVAILABLE = "creative decryption is not available";

    public static boolean decryptVideoByAES(String inputFilePath, String outputFilePath,
            DecryptUtils.DecryptListener listener) {
        if (listener != null) {
            listener.onFail(NOT_AVAILABLE);
        }
        return false;
    }

    public static boolean decryptVideoByBase64(String inputFilePath, String outputFilePath) {
        return false;
    }

    public static Bitmap decryptBitmapByAES(String filePath) {
        return null;
    }

    public static Bitmap decryptBitmapByBase64(String filePath) {
        return null;
    }
}
