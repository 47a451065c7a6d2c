/*
 * Sets up a focus-button style that reuses ContrastFocusBackground, as FourthFocusConfig does, but
 * combines it with FocusTextWeak and PreIconSolid in the inherited text and preIcon slots. A
 * registered constructor redirector runs instead and leaves all three slots unset by this
 * constructor.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.ContrastFocusBackground;
import com.tencent.news.focus.behavior.preicon.PreIconSolid;
import com.tencent.news.focus.behavior.text.FocusTextWeak;

public class ThirdFocusConfig extends FocusBehaviorConfig {
    public ThirdFocusConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25842, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.background = new ContrastFocusBackground();
        this.text = new FocusTextWeak();
        this.preIcon = new PreIconSolid();
    }
}
