/*
 * An IconFontView that passes its XML attributes to SkinInternalHelper and SkinHelper and hides
 * itself from accessibility when it has no content description. The one- and two-argument
 * constructors chain to the three-argument one, where that setup runs after the superclass
 * constructor. getIconFontTypeface returns null in the layout editor and otherwise uses
 * IconFontView's typeface.
 */
package com.tencent.news.utilshelper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.utils.text.StringUtil;

public class SkinIconFontView extends IconFontView {
    @Override
    public Typeface getIconFontTypeface() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31870, (short) 4);
        if (redirector != null) {
            return (Typeface) redirector.redirect((short) 4, this);
        }
        // The icon font cannot be loaded inside the layout editor
        if (isInEditMode()) {
            return null;
        }
        return super.getIconFontTypeface();
    }

    public SkinIconFontView(Context context) {
        // Chains with null attributes and style 0. By the time the redirector check below runs,
        // the full constructor's setup has already happened.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31870, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public SkinIconFontView(Context context, AttributeSet attributeSet) {
        // Default style 0 is passed on. As with the one-argument form, the setup runs before this
        // redirector check.
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31870, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public SkinIconFontView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31870, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        // Runs after super returns, so the view is fully built when the skin helpers read
        // attributeSet.
        SkinInternalHelper.setSkinAttrTag(this, context, attributeSet);
        SkinHelper.applySkinAttrs(this, attributeSet);
        // Icons without a description are hidden from accessibility services
        if (StringUtil.isEmpty(getContentDescription())) {
            // Value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO. The check runs only once, at
            // construction, so a description set later leaves the view hidden.
            setImportantForAccessibility(2);
        }
    }
}
