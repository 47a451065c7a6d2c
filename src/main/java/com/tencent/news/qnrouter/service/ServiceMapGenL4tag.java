/*
 * Binds TagApiMarker to TagServiceImpl under the default key in ServiceMap, unless a patch
 * redirector for init handles the call instead.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.tag.api.TagApiMarker;
import com.tencent.news.tag.serviceImpl.TagServiceImpl;

public final class ServiceMapGenL4tag {
    public ServiceMapGenL4tag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21159, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The redirector lookup uses this class's number with index 2. A non-null result is invoked,
     * and the method returns before registering.
     */
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21159, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(TagApiMarker.class, "_default_impl_", new APIMeta(TagApiMarker.class, TagServiceImpl.class, true));
    }
}
