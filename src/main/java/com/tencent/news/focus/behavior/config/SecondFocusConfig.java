/*
 * Sets up a focus-button style from FocusBgStyleDefault for the background, PreIconStyleThree for
 * the leading label and TextStyleThree for the text, each stored in the slot inherited from
 * FocusBehaviorConfig. When a redirector is registered for the constructor, it runs instead and
 * returns before any slot is set.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.FocusBgStyleDefault;
import com.tencent.news.focus.behavior.preicon.PreIconStyleThree;
import com.tencent.news.focus.behavior.text.TextStyleThree;

public class SecondFocusConfig extends FocusBehaviorConfig {
    public SecondFocusConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25841, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.background = new FocusBgStyleDefault();
        this.preIcon = new PreIconStyleThree();
        this.text = new TextStyleThree();
    }
}
