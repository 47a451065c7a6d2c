/*
 * Builds a title bar whose content is the base views plus a main title text, with no divider line,
 * so this class never assigns the inherited bottom-line field. As in the sibling bars, every
 * method and constructor checks PatchRedirectCenter for a redirector. When one exists, the call is
 * forwarded to it instead of running its own body.
 */
package com.tencent.news.ui.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar;

public class TitleBarType3 extends BaseTitleBar {
    public TitleBarType3(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24651, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void addContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24651, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The title text is created through the same helper call TitleBarType1 uses, after the
        // base content, but without the divider call that follows there.
        super.addContentView();
        this.mTitleText = this.mCreateViewHelper.inflateMainTextItem();
    }

    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24651, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        } else {
            // With no redirector, initialization is exactly the parent's; the override only adds
            // the redirect check.
            super.init();
        }
    }

    public TitleBarType3(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24651, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public TitleBarType3(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24651, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
