/*
 * Registers the user growth module's thirty-nine service bindings in ServiceMap when init runs.
 * Each entry passes an interface, a string key and an APIMeta carrying the same interface, its
 * implementing class and a boolean. The PreloadableFeature entry uses the key "L5_user_growth" and
 * false, and all other entries use "_default_impl_" and true. The constructor and init first look
 * up a patch redirector under id 12225, with indices 1 and 2, and init returns without registering
 * anything when a redirector exists.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cubetask.ChannelTaskRegistry;
import com.tencent.news.cubetask.CommentTaskService;
import com.tencent.news.cubetask.CubeTaskLauncher;
import com.tencent.news.cubetask.CubeTaskManager2;
import com.tencent.news.cubetask.CubeTaskReporter;
import com.tencent.news.cubetask.CubeTaskService;
import com.tencent.news.cubetask.TabMTaskManager;
import com.tencent.news.cubetask.surprise.CubeSurpriseTaskService;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.floatbtn.controller.FloatBackBtnController;
import com.tencent.news.floatbtn.impl.SchemeUaInfoProvider;
import com.tencent.news.newuser.h5dialog.NewUserH5DialogChecker;
import com.tencent.news.newuser.impl.NewUserServiceImpl;
import com.tencent.news.service.PushRetainService;
import com.tencent.news.share.secretcode.SecretCodeApi;
import com.tencent.news.share.secretcode.SecretCodeApiImpl;
import com.tencent.news.share.secretcode.SecretCodeProvider;
import com.tencent.news.share.secretcode.SecretCodeProviderImpl;
import com.tencent.news.ui.guidemask.GuideMaskApi;
import com.tencent.news.ui.guidemask.GuideMaskService;
import com.tencent.news.ui.guidemask.bottomtab.TabTrendFocusGuideService;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.ui.integral.task.IntegralTaskDelegate;
import com.tencent.news.ui.newuser.h5dialog.impl.H5DialogConfigProviderImpl;
import com.tencent.news.ui.newuser.h5dialog.impl.H5DialogDisplayImpl;
import com.tencent.news.ui.newuser.h5dialog.impl.H5DialogItemHandlerImpl;
import com.tencent.news.ui.newuser.h5dialog.impl.H5DialogPropertiesProviderImpl;
import com.tencent.news.ui.newuser.h5dialog.impl.H5DialogReporterImpl;
import com.tencent.news.ui.newuser.h5dialog.impl.H5DialogTaskFactoryImpl;
import com.tencent.news.ui.newuser.h5dialog.impl.TipsServiceImpl;
import com.tencent.news.ui.newuser.h5dialog.scene.nonblock.NonBlockSceneImpl;
import com.tencent.news.ui.tips.api.TipManagerApi;
import com.tencent.news.user.growth.backbtn.api.BackButtonApi;
import com.tencent.news.user.growth.flex.FlexPageServiceImpl;
import com.tencent.news.user.growth.flex.api.FlexPageApi;
import com.tencent.news.user.growth.redpacket.RedPacketServiceImpl;
import com.tencent.news.user.growth.redpacket.api.RedPacketApi;
import com.tencent.news.usergrowth.UserGrowthFeature;
import com.tencent.news.usergrowth.api.GrowthEventReporter;
import com.tencent.news.usergrowth.api.GrowthFilterFactory;
import com.tencent.news.usergrowth.api.GrowthMarker;
import com.tencent.news.usergrowth.api.GrowthStringProvider;
import com.tencent.news.usergrowth.api.GrowthUriHandler;
import com.tencent.news.usergrowth.api.interfaces.CooperatorConfigProvider;
import com.tencent.news.usergrowth.api.interfaces.GrowthAnchorApi;
import com.tencent.news.usergrowth.api.interfaces.GrowthItemClickHandler;
import com.tencent.news.usergrowth.api.interfaces.GrowthOverlayHost;
import com.tencent.news.usergrowth.api.interfaces.GrowthPlaceholderApi;
import com.tencent.news.usergrowth.api.interfaces.GrowthVideoProvider;
import com.tencent.news.usergrowth.api.interfaces.GrowthWidgetHost;
import com.tencent.news.usergrowth.api.interfaces.H5DialogChannelChecker;
import com.tencent.news.usergrowth.api.interfaces.H5DialogLauncher;
import com.tencent.news.usergrowth.api.interfaces.H5DialogNavigator;
import com.tencent.news.usergrowth.api.interfaces.H5DialogPresenter;
import com.tencent.news.usergrowth.api.interfaces.H5DialogPropertiesProvider;
import com.tencent.news.usergrowth.api.interfaces.H5DialogView;
import com.tencent.news.usergrowth.api.interfaces.JsBridgeHandler;
import com.tencent.news.usergrowth.api.interfaces.ListFragmentPendantHelper;
import com.tencent.news.usergrowth.api.interfaces.ListPendantController;
import com.tencent.news.usergrowth.api.interfaces.PendantReporter;
import com.tencent.news.usergrowth.api.interfaces.PendantShowHelper;
import com.tencent.news.usergrowth.api.interfaces.push.PushPopupController;
import com.tencent.news.usergrowth.api.interfaces.push.PushPopupListener;
import com.tencent.news.usergrowth.impl.CommonPendantFloatViewControllerImpl;
import com.tencent.news.usergrowth.impl.GrowthVideoTaskProvider;
import com.tencent.news.usergrowth.impl.GuideMaskServiceImpl;
import com.tencent.news.usergrowth.impl.H5DialogChannelImpl;
import com.tencent.news.usergrowth.impl.H5DialogSceneImpl;
import com.tencent.news.usergrowth.impl.H5JsApiDialogImpl;
import com.tencent.news.usergrowth.impl.NewUserLeaveDataImpl;
import com.tencent.news.usergrowth.impl.OlympicPosterShareService;
import com.tencent.news.usergrowth.impl.OlympicSupportService;
import com.tencent.news.usergrowth.impl.PendantServiceImpl;
import com.tencent.news.usergrowth.impl.PlaceholderPushServiceImpl;
import com.tencent.news.usergrowth.impl.PlaceholderServiceImpl;
import com.tencent.news.usergrowth.impl.PushGuideImpl;
import com.tencent.news.usergrowth.impl.SimplePendantFloatViewControllerImpl;
import com.tencent.news.usergrowth.impl.SimplePendantServiceImpl;

public final class ServiceMapGenL5usergrowth {
    /**
     * Registration does not need an instance, since init is static; the constructor's only work is
     * the redirector check at index 1, passing the new instance along.
     */
    public ServiceMapGenL5usergrowth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12225, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // The redirector is fetched on each call rather than cached, so the outcome of each init
        // call depends on what PatchRedirectCenter returns at that moment.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12225, (short) 2);
        // A null result means no redirector applies, and init falls through to the registrations.
        if (redirector != null) {
            redirector.redirect((short) 2);
            // When a redirector handles the call, none of the thirty-nine entries below is made.
            return;
        }
        // The four cube task bindings come first, with interfaces and implementations all from the
        // cubetask package or its surprise subpackage.
        ServiceMap.autoRegister(ChannelTaskRegistry.class, "_default_impl_", new APIMeta(ChannelTaskRegistry.class, CommentTaskService.class, true));
        ServiceMap.autoRegister(CubeTaskLauncher.class, "_default_impl_", new APIMeta(CubeTaskLauncher.class, CubeSurpriseTaskService.class, true));
        ServiceMap.autoRegister(CubeTaskService.class, "_default_impl_", new APIMeta(CubeTaskService.class, CubeTaskManager2.class, true));
        ServiceMap.autoRegister(CubeTaskReporter.class, "_default_impl_", new APIMeta(CubeTaskReporter.class, TabMTaskManager.class, true));
        // The key "L5_user_growth" keeps this entry apart from the tag, topic and user center
        // entries for the same PreloadableFeature interface. It is also the only entry in this
        // file whose APIMeta flag is false.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_user_growth", new APIMeta(PreloadableFeature.class, UserGrowthFeature.class, false));
        // From here to the end, every entry uses "_default_impl_" and true, and no interface
        // appears twice among these thirty-four entries.
        ServiceMap.autoRegister(NewUserH5DialogChecker.class, "_default_impl_", new APIMeta(NewUserH5DialogChecker.class, NonBlockSceneImpl.class, true));
        ServiceMap.autoRegister(SecretCodeApi.class, "_default_impl_", new APIMeta(SecretCodeApi.class, SecretCodeApiImpl.class, true));
        ServiceMap.autoRegister(SecretCodeProvider.class, "_default_impl_", new APIMeta(SecretCodeProvider.class, SecretCodeProviderImpl.class, true));
        // From here to the red packet entry, interfaces come from ui and user.growth packages
        // rather than usergrowth.api. The entries after them draw interfaces from usergrowth.api
        // and its interfaces subpackages.
        ServiceMap.autoRegister(GuideMaskApi.class, "_default_impl_", new APIMeta(GuideMaskApi.class, GuideMaskService.class, true));
        ServiceMap.autoRegister(IntegralTaskApi.class, "_default_impl_", new APIMeta(IntegralTaskApi.class, IntegralTaskDelegate.class, true));
        ServiceMap.autoRegister(TipManagerApi.class, "_default_impl_", new APIMeta(TipManagerApi.class, TipsServiceImpl.class, true));
        ServiceMap.autoRegister(BackButtonApi.class, "_default_impl_", new APIMeta(BackButtonApi.class, FloatBackBtnController.class, true));
        // The flex page and red packet entries bind their api interfaces to the ServiceImpl
        // classes of the same user.growth subpackages.
        ServiceMap.autoRegister(FlexPageApi.class, "_default_impl_", new APIMeta(FlexPageApi.class, FlexPageServiceImpl.class, true));
        ServiceMap.autoRegister(RedPacketApi.class, "_default_impl_", new APIMeta(RedPacketApi.class, RedPacketServiceImpl.class, true));
        // These five interfaces come from usergrowth.api, each bound to an implementation from
        // ui.newuser.h5dialog.impl or usergrowth.impl.
        ServiceMap.autoRegister(GrowthFilterFactory.class, "_default_impl_", new APIMeta(GrowthFilterFactory.class, H5DialogTaskFactoryImpl.class, true));
        ServiceMap.autoRegister(GrowthStringProvider.class, "_default_impl_", new APIMeta(GrowthStringProvider.class, NewUserLeaveDataImpl.class, true));
        ServiceMap.autoRegister(GrowthMarker.class, "_default_impl_", new APIMeta(GrowthMarker.class, OlympicPosterShareService.class, true));
        ServiceMap.autoRegister(GrowthEventReporter.class, "_default_impl_", new APIMeta(GrowthEventReporter.class, OlympicSupportService.class, true));
        ServiceMap.autoRegister(GrowthUriHandler.class, "_default_impl_", new APIMeta(GrowthUriHandler.class, SimplePendantServiceImpl.class, true));
        // From here through the pendant reporter, interfaces come from usergrowth.api.interfaces.
        // Their implementations are spread over usergrowth.impl, ui.newuser.h5dialog.impl,
        // floatbtn.impl, newuser.impl and ui.guidemask.bottomtab.
        ServiceMap.autoRegister(PendantShowHelper.class, "_default_impl_", new APIMeta(PendantShowHelper.class, CommonPendantFloatViewControllerImpl.class, true));
        ServiceMap.autoRegister(ListPendantController.class, "_default_impl_", new APIMeta(ListPendantController.class, PendantServiceImpl.class, true));
        ServiceMap.autoRegister(CooperatorConfigProvider.class, "_default_impl_", new APIMeta(CooperatorConfigProvider.class, SchemeUaInfoProvider.class, true));
        ServiceMap.autoRegister(GrowthVideoProvider.class, "_default_impl_", new APIMeta(GrowthVideoProvider.class, GrowthVideoTaskProvider.class, true));
        ServiceMap.autoRegister(GrowthOverlayHost.class, "_default_impl_", new APIMeta(GrowthOverlayHost.class, GuideMaskServiceImpl.class, true));
        ServiceMap.autoRegister(H5DialogChannelChecker.class, "_default_impl_", new APIMeta(H5DialogChannelChecker.class, H5DialogChannelImpl.class, true));
        // The six H5 dialog interfaces in this run are bound to classes from two packages,
        // ui.newuser.h5dialog.impl and usergrowth.impl. They are interleaved with the placeholder
        // entry rather than listed together.
        ServiceMap.autoRegister(H5DialogView.class, "_default_impl_", new APIMeta(H5DialogView.class, H5DialogConfigProviderImpl.class, true));
        ServiceMap.autoRegister(H5DialogLauncher.class, "_default_impl_", new APIMeta(H5DialogLauncher.class, H5DialogSceneImpl.class, true));
        ServiceMap.autoRegister(H5DialogPresenter.class, "_default_impl_", new APIMeta(H5DialogPresenter.class, H5DialogDisplayImpl.class, true));
        ServiceMap.autoRegister(GrowthPlaceholderApi.class, "_default_impl_", new APIMeta(GrowthPlaceholderApi.class, PlaceholderServiceImpl.class, true));
        ServiceMap.autoRegister(H5DialogNavigator.class, "_default_impl_", new APIMeta(H5DialogNavigator.class, H5DialogReporterImpl.class, true));
        ServiceMap.autoRegister(H5DialogPropertiesProvider.class, "_default_impl_", new APIMeta(H5DialogPropertiesProvider.class, H5DialogPropertiesProviderImpl.class, true));
        // NewUserServiceImpl is the only implementation here from newuser.impl.
        // NewUserH5DialogChecker near the top also comes from the newuser package but is bound to
        // a scene class from ui.newuser.h5dialog.
        ServiceMap.autoRegister(ListFragmentPendantHelper.class, "_default_impl_", new APIMeta(ListFragmentPendantHelper.class, NewUserServiceImpl.class, true));
        ServiceMap.autoRegister(GrowthAnchorApi.class, "_default_impl_", new APIMeta(GrowthAnchorApi.class, PlaceholderPushServiceImpl.class, true));
        ServiceMap.autoRegister(JsBridgeHandler.class, "_default_impl_", new APIMeta(JsBridgeHandler.class, H5JsApiDialogImpl.class, true));
        // TabTrendFocusGuideService comes from the same ui.guidemask area as GuideMaskService,
        // which is bound to GuideMaskApi above. GrowthOverlayHost instead uses the separate
        // GuideMaskServiceImpl from usergrowth.impl.
        ServiceMap.autoRegister(GrowthWidgetHost.class, "_default_impl_", new APIMeta(GrowthWidgetHost.class, TabTrendFocusGuideService.class, true));
        ServiceMap.autoRegister(GrowthItemClickHandler.class, "_default_impl_", new APIMeta(GrowthItemClickHandler.class, H5DialogItemHandlerImpl.class, true));
        ServiceMap.autoRegister(PendantReporter.class, "_default_impl_", new APIMeta(PendantReporter.class, SimplePendantFloatViewControllerImpl.class, true));
        // The last two entries bind the push popup interfaces from usergrowth.api.interfaces.push;
        // the controller's implementation comes from the shared service package rather than
        // usergrowth.
        ServiceMap.autoRegister(PushPopupListener.class, "_default_impl_", new APIMeta(PushPopupListener.class, PushGuideImpl.class, true));
        // This is the last registration, and init ends here with nothing returned to the caller.
        ServiceMap.autoRegister(PushPopupController.class, "_default_impl_", new APIMeta(PushPopupController.class, PushRetainService.class, true));
    }
}
