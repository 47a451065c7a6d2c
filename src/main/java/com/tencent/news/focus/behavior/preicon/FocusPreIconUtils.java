/*
 * Provides static defaults for the leading label's icon size and its four start/end colours, used
 * by the FocusPreIconBase getters of the same names. Without a redirector, all the colours are 0,
 * which makes applyState use tints, and the icon size is Integer.MAX_VALUE, which makes applyIcon
 * skip padding.
 */
package com.tencent.news.focus.behavior.preicon;

import androidx.annotation.Px;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class FocusPreIconUtils {
    public static int resolveUnfocusedStartColor(FocusPreIcon focusPreIcon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25854, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, focusPreIcon);
        }
        // A value of 0 means the colour is not set: applyState uses a colour pair only when both
        // of its values are non-zero.
        return 0;
    }

    public static int resolveUnfocusedEndColor(FocusPreIcon focusPreIcon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25854, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, focusPreIcon);
        }
        return 0;
    }

    public static int resolveFocusedStartColor(FocusPreIcon focusPreIcon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25854, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, focusPreIcon);
        }
        return 0;
    }

    public static int resolveFocusedEndColor(FocusPreIcon focusPreIcon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25854, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, focusPreIcon);
        }
        return 0;
    }

    @Px
    public static int resolveIconSize(FocusPreIcon focusPreIcon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25854, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, focusPreIcon);
        }
        // applyIcon compares against exactly this value, so any other size, including 0, would be
        // applied as right padding.
        return Integer.MAX_VALUE;
    }
}
