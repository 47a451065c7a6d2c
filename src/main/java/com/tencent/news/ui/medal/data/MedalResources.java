/*
 * Supplies the day and night medal icon drawables and builds the Lottie animation URL for a medal
 * from its type, level and theme.
 */
package com.tencent.news.ui.medal.data;

import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.news.list.ListResIds;

public class MedalResources {
    @DrawableRes
    public static int getDayIconRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24149, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3);
        }
        return ListResIds.medalDayIcon;
    }

    @DrawableRes
    public static int getNightIconRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24149, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4);
        }
        return ListResIds.medalNightIcon;
    }

    /**
     * @param medalInfo 勋章信息
     * @param isDayMode 日间模式
     * @return 对应勋章lottie地址
     */
    public static String getLottieFileName(MedalInfo medalInfo, boolean isDayMode) {
        // A null medal yields an empty string. Otherwise the name follows the pattern: type_id
        // "3", level 2, day mode gives "medal_type3_level2_day.lottie", which
        // LottieUrls.getMedalSkinUrl turns into the URL; a null type_id is formatted as "null".
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24149, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, medalInfo, isDayMode);
        }
        if (medalInfo == null) {
            return "";
        }
        String fileName = String.format("medal_type%s_level%s_%s.lottie",
                medalInfo.type_id, medalInfo.medal_level, isDayMode ? "day" : "night");
        String url = LottieUrls.getMedalSkinUrl(fileName);

        return url;
    }
}
