/*
 * Supplies two values for debug info, each method first checking for a redirector under id 25730.
 * The comment bucket id comes from ConfigBucketStore, falling back to the remote config key
 * commentBucketId when empty. The location ad code can be overridden in debug mode by an analog
 * city code before falling back to the stored City.
 */
package com.tencent.news.debug;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.location.model.location.City;
import com.tencent.news.location.shareprefrence.LocationCityPrefs;
import com.tencent.news.newslist.entry.NewsListSp;
import com.tencent.news.shareprefrence.ConfigBucketStore;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.interfaces.RemoteConfigKey;
import com.tencent.news.utils.text.StringUtil;

/**
 * debug info utils
 */
public class DebugInfoUtils {

    public static String getBucketId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25730, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8);
        }
        String newsCommentSrc = ConfigBucketStore.getNewsCommentSrc();
        if (StringUtil.isEmpty(newsCommentSrc)) {
            // The remote value is used only when the stored source is null or empty per
            // StringUtil.isEmpty; the remote result itself is returned unchecked.
            newsCommentSrc = AppEnv.getConfig().getRemoteString(RemoteConfigKey.commentBucketId);
        }
        return newsCommentSrc;
    }

    public static String getLocationAdCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25730, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5);
        }
        if (AppUtil.isDebugMode()) {// debug模式下允许模拟切换城市
            String analogCityCode = NewsListSp.getAnalogCityCode();
            if (!StringUtil.isEmpty(analogCityCode)) {
                // A non-empty analog code wins in debug mode, and the literal "------" maps to "".
                // This differs from an unset analog code, which falls through to the saved city.
                return "------".equals(analogCityCode) ? "" : analogCityCode;
            }
        }
        City city = LocationCityPrefs.getCity();
        if (city != null) {
            return city.getAdCode();
        }
        // No stored city gives null, unlike the empty string produced by the "------" case.
        return null;
    }
}
