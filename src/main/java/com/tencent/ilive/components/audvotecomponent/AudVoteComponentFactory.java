/*
 * Returns a new LiveVoteComponentImpl from build() with no further setup, unless
 * PatchRedirectCenter supplies a redirector for id 13736, in which case the constructor and
 * build() hand off to it and build() returns the redirector's result instead.
 */
package com.tencent.ilive.components.audvotecomponent;

import com.tencent.ilive.base.component.BaseComponentBuilder;
import com.tencent.ilive.livevotecomponent.LiveVoteComponentImpl;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudVoteComponentFactory extends BaseComponentBuilder {
    public AudVoteComponentFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13736, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Object build() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13736, (short) 2);
        if (redirector != null) {
            return redirector.redirect((short) 2, this);
        }
        LiveVoteComponentImpl liveVoteComponent = new LiveVoteComponentImpl();
        return liveVoteComponent;
    }
}
