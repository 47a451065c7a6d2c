/*
 * Static helpers that measure views and compare a scrolling danmu item's position with its
 * container's width. Each method first asks the patch redirector for a replacement. When one is
 * returned, the call is forwarded to it and the local body is skipped.
 */
package com.tencent.news.tag.view.danmu.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.tag.view.danmu.view.AbstractDanmuView;

public class DanmuViewUtils {

    public static void warmUp(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21243, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context);
        }
    }

    /**
     * Returns true when the item or its view is missing, or when the view's right edge plus speed
     * lies left of the container width. Example: container 1080, view 200, speed 320. At
     * translationX 1080 the sum is 1600, so the result is false; at 559 it is 1079, so the result
     * is true.
     */
    public static boolean isBlockedAtEnd(AbstractDanmuView danmuView, ViewGroup danmuContainer, int speed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21243, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, danmuView, danmuContainer, speed);
        }
        return danmuView == null || danmuView.getView() == null
                || danmuView.getView().getTranslationX() + danmuView.getView().getMeasuredWidth() + speed
                < getViewWidth(danmuContainer);
    }

    /**
     * Measures only while the view has no laid-out width yet; otherwise it returns the width from
     * the last measure pass. Null gives -1, and measureView ignores null.
     */
    public static int getViewWidth(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21243, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, view);
        }
        if (view == null || view.getWidth() == 0) {
            measureView(view);
        }
        return view != null ? view.getMeasuredWidth() : -1;
    }

    /**
     * Works like getViewWidth but for height: it measures only while the laid-out height is 0, and
     * returns -1 for null.
     */
    public static int getViewHeight(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21243, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, view);
        }
        if (view == null || view.getHeight() == 0) {
            measureView(view);
        }
        return view != null ? view.getMeasuredHeight() : -1;
    }

    public static void measureView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21243, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, view);
            return;
        }
        if (view != null) {
            // UNSPECIFIED in both directions lets the view report its natural size with no limit
            // from a parent.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
    }
}
