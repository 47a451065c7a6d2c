/*
 * Holds string constants for where a mid-video ad is placed, plus a helper that tests an ad
 * against the out_box value.
 */
package com.tencent.news.video.ad.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public @interface VideoAdPosition {
    String in_box = "in_box";
    String out_box = "out_box";
    String small_video = "small_video";
    String full_screen = "full_screen";

    class PositionChecker {
        public static boolean isOutBoxAd(VideoMidAd ad) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29812, (short) 2);
            // A null ad counts as not out-of-box; when a redirector is registered, its answer
            // replaces this check.
            return redirector != null ? ((Boolean) redirector.redirect((short) 2, (Object) ad)).booleanValue() : ad != null && out_box.equals(ad.position);
        }
    }
}
