/*
 * Computes pixel positions for an arrow from the geometry of two views plus two offsets read from
 * dimension resources once, when the class loads. Each method first asks for a registered
 * redirector under its own id. When one exists, that method returns the redirector's result and
 * skips its body.
 */
package com.tencent.news.topic.recommend.ui;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;

public class ArrowOffsetHelper {
    /**
     * Set once in the static block below. Both stay 0 when a redirector handles class setup
     * instead of the resource lookups.
     */
    public static final int arrowOffsetX;
    public static final int arrowOffsetY;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19638, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            arrowOffsetX = 0;
            arrowOffsetY = 0;
        } else {
            arrowOffsetX = AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.arrowOffsetXDimen);
            arrowOffsetY = AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.arrowOffsetYDimen);
        }
    }

    // Distance from the right edge of the indicator to the horizontal center of the bottom view
    public static int getArrowX(View indicator, View bottomView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19638, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, indicator, bottomView)).intValue();
        } else {
            // Example: indicator width 1080, bottomView x 900 and width 120, and arrowOffsetX 10
            // give 1080 - 900 - 60 - 10 = 110. The half width uses integer division, and the float
            // total is truncated to int.
            return (int) (indicator.getWidth() - bottomView.getX() - bottomView.getWidth() / 2 - arrowOffsetX);
        }
    }

    public static int getArrowY(View indicator, View bottomView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19638, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, indicator, bottomView)).intValue();
        } else {
            // Sums the status bar height, the indicator's y within its parent, the bottom view's
            // full height and the Y offset, then truncates the float total to int.
            return (int) (ImmersiveHelper.statusBarHeight + indicator.getY() + bottomView.getHeight() + arrowOffsetY);
        }
    }
}
