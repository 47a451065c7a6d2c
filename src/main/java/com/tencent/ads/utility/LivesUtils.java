/*
 * Says whether an ad type loads by Jce: only when the type maps to a non-empty name, AppAdConfig
 * enables Jce loading, and that name is in AdConfig's comma-separated list.
 */
package com.tencent.ads.utility;

import android.text.TextUtils;

import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AppAdConfig;

public class LivesUtils {

    private static final String TAG = LivesUtils.class.getSimpleName();

    public static boolean checkAdLoadByJce(int type) {
        String adType = Utils.getAdType(type);
        if (TextUtils.isEmpty(adType)) {
            return false;
        }

        // check is load ad by jce
        boolean isLoadByJce = AppAdConfig.getInstance().isLoadByJce();
        if (!isLoadByJce) {
            return false;
        }

        String adTypeListOfLoadByJceStr = AdConfig.getInstance().getAdTypeListOfLoadAdByJce();
        if (TextUtils.isEmpty(adTypeListOfLoadByJceStr)) {
            return false;
        }

        // Items are compared exactly, so "a, b" does not match "b" because of the space.
        String[] adTypeListOfLoadByJce = adTypeListOfLoadByJceStr.split(",");
        for (String item : adTypeListOfLoadByJce) {
            if (item != null && item.equals(adType)) {
                return true;
            }
        }
        return false;
    }


}
