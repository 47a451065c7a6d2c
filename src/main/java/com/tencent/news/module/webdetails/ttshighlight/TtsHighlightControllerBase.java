/*
 * Adds public entry points to stop, scroll to and check a highlight, each forwarding to the
 * matching abstract TtsHighlightListener hook that subclasses implement. Every method first asks
 * PatchRedirectCenter for a redirector and, if one exists, lets it handle the call instead of the
 * local body.
 */
package com.tencent.news.module.webdetails.ttshighlight;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public abstract class TtsHighlightControllerBase extends TtsHighlightBase {
    public TtsHighlightControllerBase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20392, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public void stopHighlight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20392, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        clearHighlightView();
    }

    public void scrollToHighlight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20392, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        scrollToCurrentHighlight();
    }

    public boolean canHighlight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20392, (short) 3);
        if (redirector != null) {
            // The redirected result is unboxed here, so the redirector has to return a non-null
            // Boolean or this line throws.
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return checkCanHighlight();
    }
}
