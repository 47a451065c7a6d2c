/*
 * Registers the topic routes on DefaultRouterComponent, or passes the call to the redirector from
 * PatchRedirectCenter when one exists. Two paths, the topic list Activity and the section topic
 * Fragment, each get the same pair of alias strings.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

/**
 * 专题详情模块
 */
public final class TopicRoutes {

    public static final void registerTopicRoutes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8744, (short) 2);
        // 存在热补丁时交由补丁执行
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            DefaultRouterComponent.getInstance().register("/topic/guest/detail", "com.tencent.news.topic.topic.guests.TopicGuestsActivity", 1, null);
            DefaultRouterComponent.getInstance().register("/topic/list", "com.tencent.news.topic.topic.TopicActivity", 1, null);
            // Each alias string here is added to both paths, in the order 501, 201 for the list
            // and 201, 501 for the section fragment. How an alias attached to two paths is
            // resolved is decided inside DefaultRouterComponent, so edit both pairs together.
            DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("501"), "/topic/list");
            DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("201"), "/topic/list");
            DefaultRouterComponent.getInstance().register("/topic/section/detail/fragment", "com.tencent.news.topic.topic.sectiontopic.SectionTopicCommonFragment", 2, null);
            DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("201"), "/topic/section/detail/fragment");
            DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("501"), "/topic/section/detail/fragment");
        }
    }
}
