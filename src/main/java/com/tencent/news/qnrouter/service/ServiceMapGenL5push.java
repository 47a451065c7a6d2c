/*
 * Registers the push module's implementations with ServiceMap under their interface classes, one
 * autoRegister call per binding. It uses the same redirector gate as the other ServiceMap
 * registrars in this package, with id 3092 replaced here by 3992. If PatchRedirectCenter returns a
 * redirector for index 2, init hands control to it and skips every registration. Most entries use
 * the shared _default_impl_ key with a true flag. The single PreloadableFeature entry uses the
 * module key L5_push with false.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.push.api.PushViewFactoryApi;
import com.tencent.news.biz.push.api.PushGuideApi;
import com.tencent.news.biz.push.api.PushRouterApi;
import com.tencent.news.biz.push.api.PushSettingsApi;
import com.tencent.news.biz.push.api.PushNotifyApi;
import com.tencent.news.biz.push.api.PushApi;
import com.tencent.news.biz.push.api.PushConfigApi;
import com.tencent.news.biz.push.api.PushDebugApi;
import com.tencent.news.biz.push.api.PushGuideFactory;
import com.tencent.news.biz.push.api.PushGuideDialogApi;
import com.tencent.news.service.PushGuideServiceImpl;
import com.tencent.news.topic.api.TopicStringChecker;
import com.tencent.news.ui.pushguide.impl.PushGuideViewFactory;
import com.tencent.news.push.PushServiceImpl;
import com.tencent.news.push.impl.ActivityPushImpl;
import com.tencent.news.ui.pushguide.impl.PushGuideServiceAlt;
import com.tencent.news.ui.pushguide.impl.PushGuideServiceThird;
import com.tencent.news.biz.push.PushApiServiceImpl;
import com.tencent.news.push.impl.RemoteConfigPushImpl;
import com.tencent.news.ui.pushguide.impl.PushGuideServiceDefault;
import com.tencent.news.ui.pushguide.impl.PushGuideServiceFourth;
import com.tencent.news.ui.pushguide.impl.PushGuideControllerFactory;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.push.PushDynamicFeature;
import com.tencent.news.serivces.DismissApi;
import com.tencent.news.service.DismissServiceImpl;
import com.tencent.news.topic.impl.TopicPushGuideService;

public final class ServiceMapGenL5push {
    /**
     * Index 1 belongs to the constructor's redirect. The class keeps no state, so a redirect here
     * has nothing to skip.
     */
    public ServiceMapGenL5push() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3992, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3992, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // This early return lets the redirected path, not this method, decide what gets
            // registered.
            return;
        }
        // In every call the interface class appears twice, as the first autoRegister argument and
        // as the first APIMeta argument, and the two match throughout this file.
        ServiceMap.autoRegister(PushViewFactoryApi.class, "_default_impl_", new APIMeta(PushViewFactoryApi.class, PushGuideViewFactory.class, true));
        ServiceMap.autoRegister(PushGuideApi.class, "_default_impl_", new APIMeta(PushGuideApi.class, PushServiceImpl.class, true));
        ServiceMap.autoRegister(PushRouterApi.class, "_default_impl_", new APIMeta(PushRouterApi.class, ActivityPushImpl.class, true));
        ServiceMap.autoRegister(PushSettingsApi.class, "_default_impl_", new APIMeta(PushSettingsApi.class, PushGuideServiceAlt.class, true));
        ServiceMap.autoRegister(PushNotifyApi.class, "_default_impl_", new APIMeta(PushNotifyApi.class, PushGuideServiceThird.class, true));
        ServiceMap.autoRegister(PushApi.class, "_default_impl_", new APIMeta(PushApi.class, PushApiServiceImpl.class, true));
        ServiceMap.autoRegister(PushConfigApi.class, "_default_impl_", new APIMeta(PushConfigApi.class, RemoteConfigPushImpl.class, true));
        // PushDebugApi is registered twice under the same _default_impl_ key, first with
        // PushGuideServiceDefault and then with PushGuideServiceFourth. The two calls reach
        // ServiceMap in this order, so swapping the lines changes which one comes last.
        ServiceMap.autoRegister(PushDebugApi.class, "_default_impl_", new APIMeta(PushDebugApi.class, PushGuideServiceDefault.class, true));
        ServiceMap.autoRegister(PushDebugApi.class, "_default_impl_", new APIMeta(PushDebugApi.class, PushGuideServiceFourth.class, true));
        ServiceMap.autoRegister(PushGuideFactory.class, "_default_impl_", new APIMeta(PushGuideFactory.class, PushGuideControllerFactory.class, true));
        ServiceMap.autoRegister(PushGuideDialogApi.class, "_default_impl_", new APIMeta(PushGuideDialogApi.class, PushGuideServiceImpl.class, true));
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_push", new APIMeta(PreloadableFeature.class, PushDynamicFeature.class, false));
        // Fully qualified names are required here because the simple names PushApi and
        // PushGuideServiceImpl are already bound by imports to
        // com.tencent.news.biz.push.api.PushApi and com.tencent.news.service.PushGuideServiceImpl.
        // Those are different classes, registered above.
        ServiceMap.autoRegister(com.tencent.news.push.api.PushApi.class, "_default_impl_", new APIMeta(com.tencent.news.push.api.PushApi.class, com.tencent.news.push.PushGuideServiceImpl.class, true));
        ServiceMap.autoRegister(DismissApi.class, "_default_impl_", new APIMeta(DismissApi.class, DismissServiceImpl.class, true));
        ServiceMap.autoRegister(TopicStringChecker.class, "_default_impl_", new APIMeta(TopicStringChecker.class, TopicPushGuideService.class, true));
    }
}
