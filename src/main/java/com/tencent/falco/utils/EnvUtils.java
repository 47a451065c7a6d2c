package com.tencent.falco.utils;

import android.content.Context;

import com.tencent.ilivesdk.basecommon.BaseCommonUtils;

/**
 * Which server environment the live SDK talks to; the test environment is chosen at SDK start
 * (BaseCommonUtils.init).
 */
public class EnvUtils {

    public static boolean isTestEnv(Context context) {
        return BaseCommonUtils.isTestEnv();
    }
}
