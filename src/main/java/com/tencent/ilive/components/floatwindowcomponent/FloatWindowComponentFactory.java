/*
 * build() creates a FloatWindowComponentImpl and returns it without wiring any services. Before
 * that, the constructor and build() each check PatchRedirectCenter for a redirector under id
 * 13742, and if one exists they hand the call to it.
 */
package com.tencent.ilive.components.floatwindowcomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.uicomponent.floatwindowcomponent.FloatWindowComponentImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 【直播间UI组件】悬浮框组件
 */
public class FloatWindowComponentFactory extends BaseComponentBuilder {
    public FloatWindowComponentFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13742, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13742, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        return new FloatWindowComponentImpl();
    }
}
