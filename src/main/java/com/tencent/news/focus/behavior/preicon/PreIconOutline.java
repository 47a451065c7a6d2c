/*
 * Supplies colours and text size for the outline style of the icon in front of the focus control,
 * overriding getters of FocusPreIconBase. Each getter first consults PatchRedirectCenter and
 * returns the redirector's result when one exists. Otherwise the values come from ResColors and a
 * dimension resource.
 */
package com.tencent.news.focus.behavior.preicon;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

/**
 * Final, so these values cannot be changed by subclassing; the redirector is the only way to swap
 * them at run time.
 */
public final class PreIconOutline extends FocusPreIconBase {
    public PreIconOutline() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25862, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getUnfocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25862, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // The same focus button text resource is used for both states, so focusing does not change
        // this icon's colour.
        return ResColors.focusBtnText;
    }

    @Override
    public int getFocusedTint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25862, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return ResColors.focusBtnText;
    }

    @Override
    public int getTextSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25862, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Resolves the dimension resource to a whole pixel size through DimenUtils, so callers get
        // pixels rather than a resource id.
        return DimenUtils.getPixelSize(ResourceIds.preIconTextSize);
    }
}
