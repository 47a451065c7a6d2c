/*
 * Static pass-throughs to PkgUtils for the current application's package name and version name,
 * forwarding the Context unchanged.
 */
package com.tencent.dcl.util;

import android.content.Context;

import com.tencent.dcl.library.common.utils.PkgUtils;

public class PackageUtils {

    /**
     * 获取当前应用的包名
     */
    public static String getPkgName(Context context) {
        return PkgUtils.getPkgName(context);
    }

    /**
     * 获取当前应用的版本名
     */
    public static String getVersionName(Context context) {
        return PkgUtils.getVersionName(context);
    }
}
