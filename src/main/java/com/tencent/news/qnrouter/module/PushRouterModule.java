/*
 * Registers the push feature's five route keys with DefaultRouterComponent and twelve service
 * interfaces with ServiceMap, all under the module name "L5_push", unless a hot-patch redirector
 * handles the call instead.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class PushRouterModule {

    public static final void register() {
        // A hot patch may take over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29627, (short) 2);
        // With a redirector present, neither the routes nor the services below are registered by
        // this call.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // The debug path is registered without any condition, in the same way as the group and
        // settings paths.
        DefaultRouterComponent.getInstance().registerModule("/debug/add/push", "L5_push");
        DefaultRouterComponent.getInstance().registerModule("/push/group", "L5_push");
        DefaultRouterComponent.getInstance().registerModule("/settings/push", "L5_push");
        // Numeric keys are passed as strings, so "506" is registered as text, exactly like the
        // paths.
        DefaultRouterComponent.getInstance().registerModule("506", "L5_push");
        DefaultRouterComponent.getInstance().registerModule("90043", "L5_push");
        ServiceMap.autoRegisterModule(com.tencent.news.biz.push.api.PushViewFactoryApi.class, "L5_push");
        ServiceMap.autoRegisterModule(com.tencent.news.biz.push.api.PushGuideApi.class, "L5_push");
        ServiceMap.autoRegisterModule(com.tencent.news.biz.push.api.PushRouterApi.class, "L5_push");
        ServiceMap.autoRegisterModule(com.tencent.news.biz.push.api.PushSettingsApi.class, "L5_push");
        ServiceMap.autoRegisterModule(com.tencent.news.biz.push.api.PushNotifyApi.class, "L5_push");
        ServiceMap.autoRegisterModule(com.tencent.news.biz.push.api.PushApi.class, "L5_push");
        ServiceMap.autoRegisterModule(com.tencent.news.biz.push.api.PushConfigApi.class, "L5_push");
        ServiceMap.autoRegisterModule(com.tencent.news.biz.push.api.PushDebugApi.class, "L5_push");
        ServiceMap.autoRegisterModule(com.tencent.news.biz.push.api.PushGuideFactory.class, "L5_push");
        ServiceMap.autoRegisterModule(com.tencent.news.biz.push.api.PushStatusApi.class, "L5_push");
        ServiceMap.autoRegisterModule(com.tencent.news.biz.push.api.PushGuideDialogApi.class, "L5_push");
        // This PushApi is in a different package from the PushApi registered at the top of the
        // list, so the two Class objects are separate keys even though their simple names match.
        ServiceMap.autoRegisterModule(com.tencent.news.push.api.PushApi.class, "L5_push");
    }
}
