/*
 * Extends the title-text-and-divider bar with a share button that is created only when addShareBtn
 * is called, not during content setup. Methods and constructors defer to a PatchRedirectCenter
 * redirector when one exists for their index, and the local body is skipped in that case. The
 * class is abstract, so it can only be instantiated through subclasses.
 */
package com.tencent.news.ui.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public abstract class TitleBarType2 extends TitleBarType1 {

    private static final int SHARE_BTN_WITH_DOT = 0;

    private static final int SHARE_BTN = 1;

    private static final float SHARE_BTN_SCALE = 1.1f;

    public TitleBarType2(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24650, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void addContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24650, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        } else {
            // Adds nothing beyond the parent's title text and divider, so the share button is not
            // part of the content built here.
            super.addContentView();
        }
    }

    public void addShareBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24650, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        } else {
            // Stored in the inherited share-button field; calling this again replaces that
            // reference with whatever the helper returns next.
            this.mShareBtn = this.mCreateViewHelper.createShareBtn();
        }
    }

    public TitleBarType2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24650, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public TitleBarType2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24650, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
