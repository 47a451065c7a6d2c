/*
 * Provides a leading-label variant with a D17 text size and the attrGroup4Sub13 / attrGroup4Sub10
 * tint pair, the same pair FocusPreIconAlt uses. The icon padding is still resolved by
 * FocusPreIconUtils, so this class adds no padding unless a redirector supplies an icon size.
 */
package com.tencent.news.focus.behavior.preicon;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

public class FocusPreIconWithIcon extends FocusPreIconBase {
    public FocusPreIconWithIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25857, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getTextSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25857, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // This replaces the base D16 size, and bindFocusState applies it to the text view right
        // after the text is set.
        return DimenUtils.getDimensionPixelSize(ResourceIds.D17);
    }

    @Override
    public int getUnfocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25857, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ResColors.attrGroup4Sub13;
    }

    @Override
    public int getFocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25857, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return ResColors.attrGroup4Sub10;
    }
}
