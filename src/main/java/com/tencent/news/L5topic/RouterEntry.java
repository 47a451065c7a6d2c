/*
 * Initializes ServiceMapGenL5topic and then registers TopicRoutes; a redirector found under id
 * 8742 can replace either init() or the constructor.
 */
package com.tencent.news.L5topic;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.TopicRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5topic;

@Keep
public final class RouterEntry {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8742, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // The service map is set up before the routes here. A redirected call skips both steps.
        ServiceMapGenL5topic.init();
        TopicRoutes.registerTopicRoutes();
    }

    /**
     * The constructor only hands itself to a redirector under index 1. With none it does nothing,
     * because init() is static and needs no instance.
     */
    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8742, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
