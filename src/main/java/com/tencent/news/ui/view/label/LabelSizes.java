/*
 * Holds the small and large label sizes, read once as dimension pixel sizes when the class loads
 * and then returned unchanged by the two getters. Every entry point first asks PatchRedirectCenter
 * for a redirector, and when one exists its result replaces the code that follows.
 */
package com.tencent.news.ui.view.label;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

public class LabelSizes {
    public static final int LABEL_SIZE_SMALL;
    public static final int LABEL_SIZE_LARGE;

    static {
        // When a redirector exists here, both sizes stay 0, so a getter reached without its own
        // redirector returns 0.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28232, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            // Final fields need a value on the patched path too.
            LABEL_SIZE_SMALL = 0;
            LABEL_SIZE_LARGE = 0;
        } else {
            LABEL_SIZE_SMALL = DimenUtils.getDimenPixelSize(ResourceIds.labelSizeSmall);
            LABEL_SIZE_LARGE = DimenUtils.getDimenPixelSize(ResourceIds.labelSizeLarge);
        }
    }

    public static int getLargeSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28232, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3)).intValue();
        }
        return LABEL_SIZE_LARGE;
    }

    public static int getSmallSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28232, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2)).intValue();
        }
        return LABEL_SIZE_SMALL;
    }
}
