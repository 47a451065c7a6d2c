/*
 * Builds a title bar whose content is the base views plus a main title text and a divider line
 * beneath it, and lets callers change the line's background. Every method, and every constructor
 * after its super call, asks PatchRedirectCenter for a redirector keyed by this class's number and
 * a per-method index. When one is returned, the call is handed to it and the local body is
 * skipped; otherwise the body runs as written.
 */
package com.tencent.news.ui.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar;

public class TitleBarType1 extends BaseTitleBar {

    public TitleBarType1(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24649, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void addContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24649, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The base content is added first. The title text and divider are then created through the
        // shared helper and stored in inherited fields, so setBottomLineBack has a line to color
        // only after this has run.
        super.addContentView();
        this.mTitleText = this.mCreateViewHelper.inflateMainTextItem();
        this.mBottomLine = this.mCreateViewHelper.addDividerLine();
    }

    /**
     * The argument is a background resource id, not a color value. It is applied through
     * SkinHelper so the line follows skin changes.
     */
    public void setBottomLineBack(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24649, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, i);
        } else {
            SkinHelper.setViewBackgroundRes(this.mBottomLine, i);
        }
    }

    public TitleBarType1(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24649, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public TitleBarType1(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24649, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
