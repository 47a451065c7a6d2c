/*
 * Provides a leading-label variant that shows no text in either state, because both text resources
 * return 0 and bindFocusState then sets an empty string. Both tints are attr_group4_sub_16, so the
 * colour resource applied through the base tint path is the same whether or not the user follows.
 */
package com.tencent.news.focus.behavior.preicon;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;

public class FocusPreIconHidden extends FocusPreIconBase {
    public FocusPreIconHidden() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25853, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getFocusedTextRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25853, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Returning 0 for both states makes bindFocusState write an empty string. The size, colour
        // and padding steps are still applied to the view.
        return 0;
    }

    @Override
    public int getUnfocusedTextRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25853, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public int getFocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25853, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return ResColors.attr_group4_sub_16;
    }

    @Override
    public int getUnfocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25853, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return ResColors.attr_group4_sub_16;
    }
}
