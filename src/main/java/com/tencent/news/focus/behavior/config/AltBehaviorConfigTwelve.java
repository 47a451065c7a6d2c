/*
 * Pairs NewsFocusBackground with FocusTextAccent and PreIconDefault. These three types appear in
 * no other configuration here.
 */
package com.tencent.news.focus.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.NewsFocusBackground;
import com.tencent.news.focus.behavior.preicon.PreIconDefault;
import com.tencent.news.focus.behavior.text.FocusTextAccent;

/**
 * <pre>
 * 1.) 显示 默认的accent背景色
 * 2.) 显示 accent文字色
 * 3.) 隐藏 preicon
 * </pre>
 */
public class AltBehaviorConfigTwelve extends FocusBehaviorConfig {
    public AltBehaviorConfigTwelve() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25838, (short) 1);
        // If a redirector is found, the constructor hands itself over and returns. Background,
        // text and preIcon are assigned only on the normal path.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }

        this.background = new NewsFocusBackground();
        this.text = new FocusTextAccent();
        this.preIcon = new PreIconDefault();
    }
}
