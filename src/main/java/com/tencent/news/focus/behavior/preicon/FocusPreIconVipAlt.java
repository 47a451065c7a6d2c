/*
 * Provides a leading-label variant with VipAttrIds tints: vipAttrIdA_11 before following and
 * vipAttrIdA_12 after, unlike FocusPreIconVip, which uses one resource for both. The text, the D16
 * size and the binding order all come from FocusPreIconBase.
 */
package com.tencent.news.focus.behavior.preicon;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.vip.api.VipAttrIds;

public class FocusPreIconVipAlt extends FocusPreIconBase {
    public FocusPreIconVipAlt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25855, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getUnfocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25855, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // applyState picks this tint when bindFocusState receives false and the unfocused
        // start/end colours are not both non-zero.
        return VipAttrIds.vipAttrIdA_11;
    }

    @Override
    public int getFocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25855, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return VipAttrIds.vipAttrIdA_12;
    }
}
