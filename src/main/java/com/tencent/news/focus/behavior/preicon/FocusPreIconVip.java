/*
 * Provides a leading-label variant whose tint is VipAttrIds.vipAttrIdA_3 in both states, with
 * text, size and binding taken from FocusPreIconBase. Because the tint resource is the same,
 * following changes only the label text, from attention_text to empty, and how applyTint writes
 * the colour according to the focused flag.
 */
package com.tencent.news.focus.behavior.preicon;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.vip.api.VipAttrIds;

public class FocusPreIconVip extends FocusPreIconBase {
    public FocusPreIconVip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25850, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getUnfocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25850, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return VipAttrIds.vipAttrIdA_3;
    }

    @Override
    public int getFocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25850, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return VipAttrIds.vipAttrIdA_3;
    }
}
