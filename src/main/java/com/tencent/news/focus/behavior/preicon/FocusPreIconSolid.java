/*
 * Provides a leading-label variant with a D10 text size, attrGroup4Sub11 as the tint for both
 * states, and textview_following as the focused text, while the unfocused text stays the base
 * attention_text. Its bindFocusState runs the full base binding and then forces the right padding
 * to 0, undoing whatever applyIcon set.
 */
package com.tencent.news.focus.behavior.preicon;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.FocusBtnPreTextProvider;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public final class FocusPreIconSolid extends FocusPreIconBase {
    public FocusPreIconSolid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25849, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getTextSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25849, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return DimenUtils.getDimensionPixelSize(ResourceIds.D10);
    }

    @Override
    public int getUnfocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25849, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return ResColors.attrGroup4Sub11;
    }

    @Override
    public int getFocusedTextRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25849, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Unlike the base, which returns 0 and shows nothing once followed, this gives the focused
        // state visible text.
        return ResStrings.textview_following;
    }

    @Override
    public int getFocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25849, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // This is the same resource as the unfocused tint, so the colour resource does not change
        // between states; only the text does.
        return ResColors.attrGroup4Sub11;
    }

    @Override
    public void bindFocusState(FocusBtnPreTextProvider focusBtnPreTextProvider, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25849, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, focusBtnPreTextProvider, Boolean.valueOf(z)});
            return;
        }
        // The base call must come first because it runs applyIcon. The padding reset below only
        // takes effect because it follows that call.
        super.bindFocusState(focusBtnPreTextProvider, z);
        // Like the base class, a null provider is skipped.
        if (focusBtnPreTextProvider != null) {
            ViewUtils.setPaddingRight(focusBtnPreTextProvider.getFocusBtnPreText(), 0);
        }
    }
}
