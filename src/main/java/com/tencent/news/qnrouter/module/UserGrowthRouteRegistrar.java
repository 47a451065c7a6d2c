/*
 * Registers the user-growth module's three route paths and twenty-nine service interfaces, all
 * under the module name L5_user_growth. The routes go to the default router component first. The
 * interfaces are then registered with ServiceMap, drawn from the cubetask, newuser,
 * usergrowth.api, usergrowth.api.interfaces and push packages. The method holds no state and is a
 * single ordered sequence of calls. It is bypassed entirely when a redirector is returned for this
 * method.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.ServiceMap;

/**
 * 用户增长模块路由与服务注册
 */
public final class UserGrowthRouteRegistrar {

    public static final void registerRoutes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(29526, (short) 2);
        // When the redirector exists it receives the call, and none of the thirty-two
        // registrations below happen.
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // Only path-style keys are registered for this module. Unlike some other registrars, it
        // has no numeric-string keys.
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("/minibar/new_user_guide", "L5_user_growth");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("/settings/push_frequency", "L5_user_growth");
        com.tencent.news.qnrouter.component.DefaultRouterComponent.getInstance().registerModule("/user/my/daily_sign", "L5_user_growth");
        // The cubetask and newuser interfaces live outside the usergrowth packages but still pass
        // L5_user_growth. The module name argument alone decides which module they belong to.
        ServiceMap.autoRegisterModule(com.tencent.news.cubetask.ChannelTaskRegistry.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.cubetask.CubeTaskLauncher.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.cubetask.CubeTaskService.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.cubetask.CubeTaskReporter.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.newuser.h5dialog.NewUserH5DialogChecker.class, "L5_user_growth");
        // The usergrowth.api interfaces start here, and each one is tied to the same module name
        // as the routes above.
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.GrowthFilterFactory.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.GrowthStringProvider.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.GrowthEventReporter.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.GrowthUriHandler.class, "L5_user_growth");
        // The interfaces subpackage follows. It supplies most of the registered services,
        // including the H5 dialog, pendant and widget related types.
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.PendantShowHelper.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.ListPendantController.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.CooperatorConfigProvider.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.GrowthVideoProvider.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.GrowthOverlayHost.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.H5DialogChannelChecker.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.H5DialogView.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.H5DialogLauncher.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.H5DialogPresenter.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.GrowthPlaceholderApi.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.H5DialogNavigator.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.H5DialogPropertiesProvider.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.ListFragmentPendantHelper.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.GrowthAnchorApi.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.JsBridgeHandler.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.GrowthWidgetHost.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.GrowthItemClickHandler.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.PendantReporter.class, "L5_user_growth");
        // The last two entries come from the push subpackage. After them the method returns with
        // no result.
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.push.PushPopupListener.class, "L5_user_growth");
        ServiceMap.autoRegisterModule(com.tencent.news.usergrowth.api.interfaces.push.PushPopupController.class, "L5_user_growth");
    }
}
