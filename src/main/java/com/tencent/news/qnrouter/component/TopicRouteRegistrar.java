/*
 * Registers three activity paths for publishing and weibo detail and attaches two alias keys to
 * the detail path; a patch redirector, when present, takes the call instead.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class TopicRouteRegistrar {
    public static final void registerTopicRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5039, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // Every class here is an activity, registered with type 1 and a null fourth argument.
        DefaultRouterComponent.getInstance().register("/topic/pub/select", "com.tencent.news.topic.pubweibo.PublishSelectDialogActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/topic/pubweibo/text", "com.tencent.news.topic.pubweibo.PubTextWeiboActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/topic/weibo/detail", "com.tencent.news.topic.weibo.detail.graphic.WeiboGraphicDetailActivity", 1, null);
        // Two DefaultAliasWrapper instances with keys "302" and "303" are both attached to the
        // weibo detail path.
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("302"), "/topic/weibo/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("303"), "/topic/weibo/detail");
    }
}
