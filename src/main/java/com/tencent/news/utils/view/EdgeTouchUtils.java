/*
 * Tells whether a touch begins near the left edge: it is true only for an ACTION_DOWN event whose
 * x lies under 25 dp converted by DimenUtils.dpToPx. At density 3, for example, x must be below 75
 * px.
 */
package com.tencent.news.utils.view;

import android.view.MotionEvent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class EdgeTouchUtils {

    public static boolean isLeftEdgeDown(MotionEvent evt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37403, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, evt);
        }
        int action = evt.getAction();
        boolean nearLeftEdge = evt.getX() < DimenUtils.dpToPx(25);
        return action == MotionEvent.ACTION_DOWN && nearLeftEdge;
    }

}
