/*
 * Builds the push identifier by joining the device IMEI and IMSI with an underscore and cutting it
 * to at most 32 characters. getImeiImsi computes it under the class lock and caches it in
 * imeiImsiKey, so later calls return the cached value while that field stays non-empty.
 */
package com.tencent.news.push.bridge.stub;

import android.text.TextUtils;

import com.tencent.news.log.LogFacade;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.renews.network.utils.NetConfig;

/**
 * 提供imei，用于推送时使用。
 */
public class PushDeviceIdHelper {

    public static String imeiImsiKey = null;

    public static String getImei() {
        return DeviceIdHelper.getImei();
    }

    public static String getImsi() {
        return NetConfig.getImsi();
    }

    /**
     * 获取拼接后的imei和imsi
     */
    public static synchronized String getImeiImsi() {
        if (TextUtils.isEmpty(imeiImsiKey)) {
            // Java string concatenation turns a null IMEI or IMSI into the text "null" rather than
            // failing.
            String originalKey = getImei() + "_" + getImsi();
            if (originalKey == null || originalKey.length() <= 0) {
                originalKey = "NA";
            }
            // For example, a 15-digit IMEI plus "_" plus a 15-digit IMSI gives 31 characters and
            // is kept whole; anything past 32 characters is dropped.
            imeiImsiKey = originalKey.substring(0, min(originalKey.length(), 32));
            LogFacade.info("Push", "[System] Imei_Imsi is: " + imeiImsiKey);
        }
        return imeiImsiKey;
    }

    public static int min(int a, int b) {
        return (a > b) ? b : a;
    }
}
