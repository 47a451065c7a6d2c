/*
 * Decides which OEM the app runs under. oemType starts at 4, and updateOemType can only ever set
 * it to 4.
 */
package com.tencent.news.oauth.oem;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.DeviceBrandUtil;

/**
 * 本地检测oem
 */
public class OemDetector {
    // 4 表示华为
    public static int oemType = 0x4;

    public static void updateOemType() {
        if (isHuaweiDevice()) {
            oemType = 4;
        }
    }

    public static boolean isHuaweiDevice() {
        // In debug builds, a saved debug login type of 4 forces Huawei detection regardless of the
        // device brand.
        if (AppUtil.isDebugMode() && 4 == OemLoginHelper.getSavedLoginType()) {
            return true;
        }
        return DeviceBrandUtil.hasEmui();
    }
}
