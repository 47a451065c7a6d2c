/*
 * A title bar built on TitleBarType1. It repaints its own background and its inner layout's
 * background from the current skin, and it can show a centered reference back bar that carries
 * given text. Every method and constructor first asks PatchRedirectCenter for a redirector under
 * its own index. When one is returned, the call is handed to it and the local body is skipped, so
 * the behavior described here holds only when no redirector exists.
 */
package com.tencent.news.ui.search;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.titlebar.TitleBarType1;

public class DailyHotTitleBar extends TitleBarType1 {
    public DailyHotTitleBar(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7284, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    /**
     * Without a redirector this only defers to the parent's init; with one, the parent's init is
     * not run at all.
     */
    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7284, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this);
        } else {
            super.init();
        }
    }

    @Override
    public void refreshTitleBarBgColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7284, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this);
            return;
        }
        // The parent's color refresh runs first, so the two skin backgrounds set next replace
        // whatever it applied.
        super.refreshTitleBarBgColor();
        SkinHelper.setViewBackgroundRes(this, this.mNavigationBarBackground);
        SkinHelper.setViewBackgroundRes(this.mLayout, AttrRes2.titleBarLayoutBg);
    }

    public void showReferenceBar(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7284, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this, (Object) str);
            return;
        }
        // The center view is created once and reused on later calls, so repeated calls update the
        // same bar instead of stacking new views.
        if (this.mReferenceClickBack == null) {
            this.mReferenceClickBack = this.mCreateViewHelper.addCenterView();
        }
        showReferenceBackBarNormal(str, null);
    }

    public DailyHotTitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7284, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    public DailyHotTitleBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7284, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
