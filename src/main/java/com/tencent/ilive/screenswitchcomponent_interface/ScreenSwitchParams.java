/*
 * Holds no fields; its constructor only lets a redirector that PatchRedirectCenter returns for id
 * 33504, index 1, run against the new instance.
 */
package com.tencent.ilive.screenswitchcomponent_interface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 全竖屏切换参数
 */
public class ScreenSwitchParams {
    public ScreenSwitchParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33504, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
