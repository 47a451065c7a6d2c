package com.tencent.turingfd.sdk.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * Reads a package's signing certificates.
 */
public class SignatureUtil {

    /**
     * The certificates; null when the package cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static Signature[] getSignatures(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return info == null ? null : info.signatures;
        } catch (Throwable t) {
            return null;
        }
    }
}
