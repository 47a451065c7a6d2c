/*
 * Casts a LabelItemView to an Android View so that label implementations which are themselves
 * views can hand themselves out from getView, unless a redirector supplies the view.
 */
package com.tencent.news.ui.view.label;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class LabelViewHelper {
    public static View asView(LabelItemView labelItemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28211, (short) 1);
        if (redirector != null) {
            return (View) redirector.redirect((short) 1, labelItemView);
        }
        return (View) labelItemView;
    }
}
