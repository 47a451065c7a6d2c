package com.tencent.fresco.common.util;

import com.tencent.fresco.drawee.backends.pipeline.Fresco;

/**
 * Device-side settings of the image library: the cache root folder and the debug switch.
 */
public class PhoneUtils {

    private static volatile String sCacheRootDir;

    public static void setCacheRootDir(String dir) {
        sCacheRootDir = dir;
    }

    public static String getCacheRootDir() {
        return sCacheRootDir;
    }

    public static boolean getDebugMode() {
        return Fresco.isDebugMode();
    }
}
