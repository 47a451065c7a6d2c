/*
 * Builds a focus button behavior config by filling the inherited background, text and preIcon
 * fields in its constructor. It uses a theme background whose width is the focusBtnWidth dimension
 * in pixels, FocusTextAlt for the text and FocusPreIconNormal for the icon.
 */
package com.tencent.news.focus.behavior;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.behavior.bg.ThemeFocusBackground;
import com.tencent.news.focus.behavior.config.FocusBehaviorConfig;
import com.tencent.news.focus.behavior.preicon.FocusPreIconNormal;
import com.tencent.news.focus.behavior.text.FocusTextAlt;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 关注按钮行为配置
 * 只负责配置该行为下的背景、文字和前置图标的类实例
 */
public class FocusBtnBehaviorConfig extends FocusBehaviorConfig {

    public FocusBtnBehaviorConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25782, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Reached only when no redirector was returned; otherwise the three fields keep whatever
        // FocusBehaviorConfig gave them.
        background = new ThemeFocusBackground() {
            {
                // An initializer block cannot return, so this redirect runs in addition to normal
                // construction and also receives the enclosing config.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(25781, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, FocusBtnBehaviorConfig.this);
                }
            }

            // Overrides only the width; other background behavior comes from ThemeFocusBackground.
            @Override
            public int getFocusWidth() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25781, (short) 2);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 2, this);
                }
                return DimenUtils.getPixelSize(ResourceIds.focusBtnWidth);
            }
        };
        text = new FocusTextAlt();
        preIcon = new FocusPreIconNormal();
    }
}
