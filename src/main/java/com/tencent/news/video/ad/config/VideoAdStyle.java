/*
 * Holds string constants for how a mid-video ad is displayed, with two helpers that map an ad's
 * style to a pixel size and to an offset read from dimension resources. Both helpers return 0 for
 * a null ad or an unrecognised style. Both hand the call to a registered redirector when one
 * exists.
 */
package com.tencent.news.video.ad.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

public @interface VideoAdStyle {
    String out = "out";
    String text = "text";
    String bottom = "bottom";
    String left_bottom = "left_bottom";
    String right_bottom = "right_bottom";

    class StyleDimens {
        public static int getStyleSize(VideoMidAd ad) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29814, (short) 2);
            // out and bottom share the same size resource, text has its own, and left_bottom and
            // right_bottom share the corner size.
            return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) ad)).intValue() : ad == null ? 0 : out.equals(ad.style)  ? DimenUtils.getDimensionPixelSize(ResourceIds.midAdOutSize) : text.equals(ad.style)  ? DimenUtils.getDimensionPixelSize(ResourceIds.midAdTextSize) : bottom.equals(ad.style)  ? DimenUtils.getDimensionPixelSize(ResourceIds.midAdOutSize) : (left_bottom.equals(ad.style) || right_bottom.equals(ad.style))  ? DimenUtils.getDimensionPixelSize(ResourceIds.midAdCornerSize) : 0;
        }

        public static int getStyleOffset(VideoMidAd ad) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29814, (short) 3);
            // out and bottom yield the fixed value -1 instead of a resource dimension, while text
            // and the two corner styles each read their own offset resource.
            return redirector != null ? ((Integer) redirector.redirect((short) 3, (Object) ad)).intValue() : ad == null ? 0 : out.equals(ad.style)  ? -1 : text.equals(ad.style)  ? DimenUtils.getDimensionPixelSize(ResourceIds.midAdTextOffset) : bottom.equals(ad.style)  ? -1 : (left_bottom.equals(ad.style) || right_bottom.equals(ad.style))  ? DimenUtils.getDimensionPixelSize(ResourceIds.midAdCornerOffset) : 0;
        }
    }
}
