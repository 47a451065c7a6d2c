/*
 * Sets up the default focus-button style: the constructor fills the inherited background, text and
 * preIcon slots with NewsAltFocusBackground, FocusTextPlain and PreIconDefault. When a redirector
 * is registered for the constructor, it runs instead and none of the slots is assigned.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.NewsAltFocusBackground;
import com.tencent.news.focus.behavior.preicon.PreIconDefault;
import com.tencent.news.focus.behavior.text.FocusTextPlain;

public class DefaultFocusConfig extends FocusBehaviorConfig {
    public DefaultFocusConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25840, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.background = new NewsAltFocusBackground();
        this.text = new FocusTextPlain();
        this.preIcon = new PreIconDefault();
    }
}
