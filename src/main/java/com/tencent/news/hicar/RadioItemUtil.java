/*
 * Reads display values from an Item's playing radio info. The user name falls back to a fixed
 * placeholder when the info is missing or the name is empty. The duration multiplies voice_timelen
 * by 1000 to give milliseconds, or 0 when the info is absent.
 */
package com.tencent.news.hicar;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.text.StringUtil;

public class RadioItemUtil {

    public static String getRadioUserName(Item item) {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12503, (short) 2);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, item);
        }
        // A missing radio info yields an empty name, which the check below then replaces.
        String s = item.getPlayingRadioInfo_2() != null ? item.getPlayingRadioInfo_2().user_name : "";
        if (StringUtil.isEmpty(s)) {
            // The placeholder covers both a null or empty user_name and a missing radio info
            // object.
            s = "示例电台";
        }
        return s;
    }

    public static long getRadioDurationMs(Item item) {
        IPatchRedirector iPatchRedirector =
            PatchRedirectCenter.getRedirector(12503, (short) 3);
        if (iPatchRedirector != null) {
            return (Long) iPatchRedirector.redirect((short) 3, item);
        }
        // For example, voice_timelen 95 gives 95000. The 1000L literal makes the product long, so
        // values past the int range are not truncated.
        return item.getPlayingRadioInfo_2() != null ? item.getPlayingRadioInfo_2().voice_timelen * 1000L : 0L;
    }
}
