/*
 * Looks up cached Hippy page data by a URL that TadUtil builds from the cid, component name,
 * action and data. Both methods build that same key, so a true result from checkPageData means
 * getPageData is asking the cache about the same entry.
 */
package com.tencent.ams.splash.hippy;

import android.text.TextUtils;

import com.tencent.ams.splash.fodder.TadHippyManager;
import com.tencent.ams.splash.utility.TadUtil;

public class HippyPageDataLoader {

    private static final String TAG = "HippyPageDataLoader";

    public static boolean checkPageData(String cid, String componentName, String action, String data) {
        // An empty or null cid or component name means "not cached" here, and it makes getPageData
        // return null.
        if (invalidParams(cid, componentName)) {
            return false;
        }

        String url = TadUtil.getPageDataUrl(cid, componentName, action, data);
        return TadHippyManager.getInstance().isCached(url);
    }

    public static String getPageData(String cid, String componentName, String action, String data) {
        if (invalidParams(cid, componentName)) {
            return null;
        }

        String url = TadUtil.getPageDataUrl(cid, componentName, action, data);
        return TadHippyManager.getInstance().getPageData(url);
    }

    private static boolean invalidParams(String cid, String componentName) {
        // TextUtils.isEmpty treats null and "" the same way, so both count as invalid.
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(componentName)) {
            return true;
        }
        return false;
    }
}
