/*
 * Concrete seat component with no behaviour of its own: everything after the constructor comes
 * from BaseSeatComponentImpl. When a redirector is registered for class id 33848, construction is
 * handed to it.
 */
package com.tencent.ilive.chataudienceseatcomponent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudChatAudienceSeatComponentImpl extends com.tencent.ilive.chataudienceseatcomponent.BaseSeatComponentImpl {

    public AudChatAudienceSeatComponentImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33848, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
