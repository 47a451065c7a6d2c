/*
 * Builds the swift-comment effect component by returning a new LiveSwiftCommentEffectComponentImpl
 * with no state or dependencies attached. A redirector from PatchRedirectCenter, when present,
 * replaces the constructor or build.
 */
package com.tencent.ilive.components.liveswiftcommenteffect;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.liveswiftcommenteffectcomponent.LiveSwiftCommentEffectComponentImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LiveSwiftCommentEffectBuilder extends BaseComponentBuilder {
    public LiveSwiftCommentEffectBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13761, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13761, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        // Nothing is configured on the instance before it is returned, so a new build yields a
        // fresh, unconfigured component.
        LiveSwiftCommentEffectComponentImpl impl = new LiveSwiftCommentEffectComponentImpl();

        return impl;
    }
}
