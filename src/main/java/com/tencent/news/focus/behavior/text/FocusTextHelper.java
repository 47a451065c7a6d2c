/*
 * Static source for the optional stroke and fill colour pairs of the focus button text, used by
 * FocusTextBase's four pair getters. Each method returns whatever the redirector for its index
 * gives. When there is no redirector, each returns 0, which FocusTextBase reads as no pair.
 */
package com.tencent.news.focus.behavior.text;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Holds no state; the behavior argument is only forwarded to the redirector.
 */
public final class FocusTextHelper {
    public static int getActiveFillColor(FocusTextBehavior focusTextBehavior) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25873, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, focusTextBehavior);
        }
        // 0 makes FocusTextBase.applyFocusState fall back to the focused colour resource for the
        // focused state.
        return 0;
    }

    public static int getActiveStrokeColor(FocusTextBehavior focusTextBehavior) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25873, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, focusTextBehavior);
        }
        // Any 0 in the active pair, including this one, disables the pair path.
        return 0;
    }

    public static int getNormalFillColor(FocusTextBehavior focusTextBehavior) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25873, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, focusTextBehavior);
        }
        // For the unfocused state, a 0 here sends applyFocusState to getNormalColor.
        return 0;
    }

    public static int getNormalStrokeColor(FocusTextBehavior focusTextBehavior) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25873, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, focusTextBehavior);
        }
        // Both normal values must be non-zero for applyStrokeAndFill to be used.
        return 0;
    }
}
