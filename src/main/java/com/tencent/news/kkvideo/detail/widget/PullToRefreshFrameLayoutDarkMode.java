/*
 * Pull-to-refresh frame layout that themes its empty-state layout with the same skin attribute,
 * attrGroup13, as the recycler variant. Five constructors match the superclass ones. Each member
 * first asks for a redirector under class id 26166 and a member index, and hands the call to it
 * when one exists; otherwise the local body runs.
 */
package com.tencent.news.kkvideo.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.PullToRefreshFrameLayout;

public class PullToRefreshFrameLayoutDarkMode extends PullToRefreshFrameLayout {
    /**
     * Delegates with a null AttributeSet, the path used when the view is created in code.
     */
    public PullToRefreshFrameLayoutDarkMode(Context context) {
        super(context, null);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26166, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
        }
    }

    public PullToRefreshFrameLayoutDarkMode(Context context, boolean z, boolean z2, boolean z5, boolean z6) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26166, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, Boolean.valueOf(z), Boolean.valueOf(z2), Boolean.valueOf(z5), Boolean.valueOf(z6));
        }
    }

    public PullToRefreshFrameLayoutDarkMode(Context context, boolean z, boolean z2, boolean z5, boolean z6, int i, int i6) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26166, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, context, Boolean.valueOf(z), Boolean.valueOf(z2), Boolean.valueOf(z5), Boolean.valueOf(z6), Integer.valueOf(i), Integer.valueOf(i6));
        }
    }

    public PullToRefreshFrameLayoutDarkMode(Context context, AttributeSet attributeSet) {
        // Fixes the default style attribute at 0, unlike the three-argument form, which forwards
        // the caller's value unchanged.
        super(context, attributeSet, 0);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26166, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, context, attributeSet);
        }
    }

    public PullToRefreshFrameLayoutDarkMode(Context context, AttributeSet attributeSet, int i) {
        // Forwards the caller's default style attribute as is; the int is boxed only for the
        // redirector call.
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26166, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    @Override
    public void applyEmptyLayoutTheme() {
        RelativeLayout relativeLayout;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26166, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
        } else if ((relativeLayout = this.emptyLayout) != null) {
            SkinHelper.setViewBackgroundRes(relativeLayout, AttrRes2.attrGroup13);
        }
    }
}
