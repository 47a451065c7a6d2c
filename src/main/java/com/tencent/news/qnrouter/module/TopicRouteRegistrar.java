/*
 * Registers the topic module's entry points under the single module name L5_topic. It first sends
 * nine route keys, six path-style and three numeric strings, to the default router component. It
 * then registers eighteen interface classes with ServiceMap under the same name. No state is kept
 * here. All the work is one ordered list of calls, which is skipped entirely when a redirector is
 * returned for this method.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMap;

/**
 * Topic module - route and service registration.
 */
public final class TopicRouteRegistrar {

    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21652, (short) 2);
        // The redirector receives the call in place of this body, so when one exists none of the
        // nine routes or eighteen interfaces is registered.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // Each route call gets the router component again through getInstance rather than holding
        // it in a local variable. Every call passes L5_topic as the module name.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("/topic/guest/detail", "L5_topic");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("/topic/hot/list", "L5_topic");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("/topic/hot/video/list", "L5_topic");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("/topic/list", "L5_topic");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("/topic/section/detail/fragment", "L5_topic");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("/topic/select", "L5_topic");
        // Numeric strings such as 201 are registered the same way as the path keys above and share
        // the same module name.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("201", "L5_topic");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("352", "L5_topic");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("501", "L5_topic");
        // This interface comes from the weibo package, yet it is registered under L5_topic like
        // the topic interfaces that follow. The module name argument, not the package, decides the
        // grouping.
        ServiceMap.autoRegisterModule(com.tencent.news.biz.weibo.api.WeiboListItemFactory.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicFocusProvider.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicTitleHelper.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicActionCallback.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicDataFactory.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicEntryProvider.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicItemActions.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicPlaceholder.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicInfoProvider.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicLabelBuilderFactory.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicShareProvider.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicItemListProcessor.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicHeaderBinder.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicDataUpdaterFactory.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicStringChecker.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicCacheProvider.class, "L5_topic");
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicTextProvider.class, "L5_topic");
        // This is the last registration. The method returns nothing and reports no failure of its
        // own.
        ServiceMap.autoRegisterModule(com.tencent.news.topic.api.TopicToggleable.class, "L5_topic");
    }
}
