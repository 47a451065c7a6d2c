/*
 * Uses alternative colours for the focused and normal states of the focus button text, plus a
 * larger alternative text size. Overriding getFocusedSize also changes the normal size, because
 * FocusTextBase's getNormalSize delegates to it. Stroke/fill pairs and apply logic are inherited.
 */
package com.tencent.news.focus.behavior.text;

import androidx.annotation.ColorRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

/**
 * Focused and normal text share the alternative size, so only the colour differs between states.
 */
public class FocusTextQuaternary extends FocusTextBase {
    public FocusTextQuaternary() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25876, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @ColorRes
    public int getFocusedColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25876, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Focused: alternative focused text colour resource.
        return ResColors.altFocusedText;
    }

    @Override
    @ColorRes
    public int getNormalColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25876, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Normal: alternative normal text colour resource, used when the normal pair is absent.
        return ResColors.altNormalText;
    }

    @Override
    public int getFocusedSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25876, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Pixel size from the alternative dimension resource; FocusTextBase.getNormalSize returns
        // this value too.
        return DimenUtils.getPixelSize(ResourceIds.focusTextSizeAlt);
    }
}
