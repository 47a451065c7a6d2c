/*
 * Shared fallback implementations that label views delegate to for corner radius, text size and
 * CornerLabelData updates. Each method forwards to a patch redirector when one exists and
 * otherwise leaves the view untouched.
 */
package com.tencent.news.ui.cornerlabel.factory;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.cornerlabel.common.CornerLabelData;

/**
 * 角标视图的默认实现，默认不做处理
 */
public final class CornerLabelViewHelper {

    public static void setCornerRadius(CornerLabelView labelView, int radius) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26770, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, labelView, radius);
        }
    }

    public static void setLabelTextSize(CornerLabelView labelView, int textSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26770, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, labelView, textSize);
        }
    }

    /**
     * Without a redirector the result is false and the labels are not applied; with one, its
     * result is cast to Boolean and returned to callers such as the big label views'
     * updateLabelData.
     */
    public static boolean updateLabelData(CornerLabelView labelView, CornerLabelData[] labels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26770, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, labelView, labels);
        }
        return false;
    }
}
