/*
 * Registers the Q&A feature's fourteen route keys with DefaultRouterComponent and eight service
 * interfaces with ServiceMap, every one under the module name "L5_qa". Routes come first, then
 * services. When a patch redirector is returned, the method returns before any of these calls.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class QaRouterModule {

    public static final void register() {
        // A hot patch may take over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29715, (short) 2);
        // The redirector receives the same index 2 that was used to look it up, then the method
        // ends.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Seven slash-separated paths under "/hot/qa/" come first, followed by digit-only keys and
        // one plain word key, and all of them share the same module name.
        DefaultRouterComponent.getInstance().registerModule("/hot/qa/channel/detail", "L5_qa");
        DefaultRouterComponent.getInstance().registerModule("/hot/qa/good/templete", "L5_qa");
        DefaultRouterComponent.getInstance().registerModule("/hot/qa/ip/detail", "L5_qa");
        DefaultRouterComponent.getInstance().registerModule("/hot/qa/list", "L5_qa");
        DefaultRouterComponent.getInstance().registerModule("/hot/qa/pre/list", "L5_qa");
        DefaultRouterComponent.getInstance().registerModule("/hot/qa/question/list", "L5_qa");
        DefaultRouterComponent.getInstance().registerModule("/hot/qa/uncheck/list", "L5_qa");
        // Digit-only keys such as "232" are passed as strings exactly as written, not as numbers.
        DefaultRouterComponent.getInstance().registerModule("232", "L5_qa");
        DefaultRouterComponent.getInstance().registerModule("233", "L5_qa");
        DefaultRouterComponent.getInstance().registerModule("90088", "L5_qa");
        DefaultRouterComponent.getInstance().registerModule("90089", "L5_qa");
        DefaultRouterComponent.getInstance().registerModule("90090", "L5_qa");
        DefaultRouterComponent.getInstance().registerModule("90091", "L5_qa");
        // This key is neither a path nor a number, yet it goes through the same registerModule
        // call as the routes above it.
        DefaultRouterComponent.getInstance().registerModule("should_scroll_to_comment", "L5_qa");
        // The service interfaces follow the routes, and each is identified by its Class object
        // rather than by a string key.
        ServiceMap.autoRegisterModule(com.tencent.news.qa.api.QaReplyEditorApi.class, "L5_qa");
        ServiceMap.autoRegisterModule(com.tencent.news.qa.api.QaUploadApi.class, "L5_qa");
        ServiceMap.autoRegisterModule(com.tencent.news.qa.api.QaFakeQuestionApi.class, "L5_qa");
        ServiceMap.autoRegisterModule(com.tencent.news.qa.api.QaAnswerLimitApi.class, "L5_qa");
        ServiceMap.autoRegisterModule(com.tencent.news.qa.api.QaViewFactory.class, "L5_qa");
        ServiceMap.autoRegisterModule(com.tencent.news.qa.api.QaDraftApi.class, "L5_qa");
        ServiceMap.autoRegisterModule(com.tencent.news.qa.api.QaNavigatorApi.class, "L5_qa");
        ServiceMap.autoRegisterModule(com.tencent.news.qa.api.QaTipsViewFactory.class, "L5_qa");
    }
}
