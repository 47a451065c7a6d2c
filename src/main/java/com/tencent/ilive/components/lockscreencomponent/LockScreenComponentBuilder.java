/*
 * Builds the lock-screen component by returning a new LockScreenComponentImpl, unless a redirector
 * from PatchRedirectCenter handles the constructor or build.
 */
package com.tencent.ilive.components.lockscreencomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.lockscreencomponent.LockScreenComponentImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LockScreenComponentBuilder extends BaseComponentBuilder {
    public LockScreenComponentBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13764, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13764, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        // No state or dependency is attached here, and every local build creates a new instance.
        return new LockScreenComponentImpl();
    }
}
