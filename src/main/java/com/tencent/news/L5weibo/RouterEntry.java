/*
 * Initializes ServiceMapGenL5weibo and then registers topic routes, unless a redirector under id
 * 4993 takes the call.
 */
package com.tencent.news.L5weibo;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.TopicRouteRegistrar;
import com.tencent.news.qnrouter.service.ServiceMapGenL5weibo;

@Keep
public final class RouterEntry {
    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4993, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // The TopicRouteRegistrar imported here comes from the component package. It differs from
        // the module-package class of the same name used by the topic api entry.
        ServiceMapGenL5weibo.init();
        TopicRouteRegistrar.registerTopicRoutes();
    }

    public RouterEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4993, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
