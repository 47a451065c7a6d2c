/*
 * Subclasses TextLayoutBuilder so its constructor and setWidth can be taken over by a redirector;
 * without one, setWidth defers to the library's own setWidth.
 */
package com.tencent.news.module.helper;

import androidx.annotation.Px;

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CustomTextLayoutBuilder extends TextLayoutBuilder {
    public CustomTextLayoutBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26245, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns what super.setWidth returns, so chained builder calls keep working.
     */
    @Override
    public TextLayoutBuilder setWidth(@Px int width) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26245, (short) 2);
        if (redirector != null) {
            return (TextLayoutBuilder) redirector.redirect((short) 2, this, width);
        }
        return super.setWidth(width);
    }
}
