/*
 * Picks the Lottie URL for hot-push backgrounds and finish animations from a LottieConfig
 * according to the call origin: origin 2 reads the android_weibo field and every other origin
 * reads android. The has-methods wrap the getters, so a null config or an empty URL counts as
 * absent. When a redirector exists for a method, it handles the call instead of the local body.
 */
package com.tencent.news.topic.weibo.detail.util;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.IHotPushUtil;
import com.tencent.news.module.viptype.HotPushGuestConfig;

public class HotPushLottieUtil {

    public static String getBackgroundUrl(HotPushGuestConfig.LottieConfig lottieConfig, @IHotPushUtil.From int from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5487, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, lottieConfig, from);
        }
        if (lottieConfig == null) {
            return null;
        }

        // Origin 2 selects the weibo-specific field; for example from 1 or from 3 both get the
        // android field.
        if (from == 2) {
            return lottieConfig.android_weibo;
        } else {
            return lottieConfig.android;
        }
    }

    public static boolean hasBackgroundUrl(HotPushGuestConfig.LottieConfig lottieConfig, @IHotPushUtil.From int from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5487, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, lottieConfig, from);
        }
        return !TextUtils.isEmpty(getBackgroundUrl(lottieConfig, from));
    }

    public static String getFinishUrl(HotPushGuestConfig.LottieConfig lottieConfig, @IHotPushUtil.From int from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5487, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, lottieConfig, from);
        }
        if (lottieConfig == null) {
            return null;
        }

        // Reads the same two fields as getBackgroundUrl, so which animation is returned depends
        // only on which LottieConfig the caller passes in, such as guestConfig.finish.
        if (from == 2) {
            return lottieConfig.android_weibo;
        } else {
            return lottieConfig.android;
        }
    }

    public static boolean hasFinishUrl(HotPushGuestConfig.LottieConfig lottieConfig, @IHotPushUtil.From int from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5487, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, lottieConfig, from);
        }
        if (TextUtils.isEmpty(getFinishUrl(lottieConfig, from))) {
            return false;
        }
        // A non-empty URL alone is not enough: only origin 2 reports a finish URL, so origins 1
        // and 3 always get false here.
        return from == 2;
    }

}
