/*
 * Uses the focus button text colour in both states and the alternative text size. Because
 * FocusTextBase.getNormalSize delegates to getFocusedSize, the size override applies to unfocused
 * text too. The two colours match, so a focus change here is visible only through a stroke/fill
 * pair that a redirector supplies.
 */
package com.tencent.news.focus.behavior.text;

import androidx.annotation.ColorRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

/**
 * Like FocusTextQuaternary, this overrides getFocusedSize, but with matching colours.
 */
public class FocusTextStrong extends FocusTextBase {
    public FocusTextStrong() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25882, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @ColorRes
    public int getFocusedColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25882, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // The same resource as the normal colour.
        return ResColors.focusBtnText;
    }

    @Override
    @ColorRes
    public int getNormalColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25882, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Unchanged from focused, so the single-tint path gives one colour for both states.
        return ResColors.focusBtnText;
    }

    @Override
    public int getFocusedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25882, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Alternative pixel size; it becomes the normal size through FocusTextBase's delegation.
        return DimenUtils.getPixelSize(ResourceIds.focusTextSizeAlt);
    }
}
