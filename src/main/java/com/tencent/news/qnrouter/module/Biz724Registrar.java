/*
 * Binds five route keys and eight service interface classes to the module identifier "L5_biz_724".
 * register() first asks PatchRedirectCenter for a redirector. If one is returned, the call is
 * handed to it and nothing is registered. Otherwise the routes go to the RouteRegistry singleton,
 * and then the services go to ServiceMap, all under the same constant.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.base.RouteRegistry;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class Biz724Registrar {

    /**
     * Every registration below passes this single value, so changing it moves all of this class's
     * routes and services to a different module entry together.
     */
    private static final String MODULE_ID = "L5_biz_724";

    public static final void register() {
        // The id pair passed here belongs to this class. A non-null redirector takes over the
        // whole call, so no route or service is recorded in that case.
        final IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30072, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        RouteRegistry.getInstance().registerModule("/page/morning_post_flod_hover_page", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/page/morningpost", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/page/out_screen_fold_hover_page", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/page/tag724select", MODULE_ID);
        // A numeric-looking key is passed as a plain String to the same registerModule call as the
        // path-style keys.
        RouteRegistry.getInstance().registerModule("357", MODULE_ID);

        // <service>
        ServiceMap.autoRegisterModule(com.tencent.news.biz_724.api.DataViewFactory.class, MODULE_ID);
        // The eight class literals come from three packages under biz_724.api, and each is paired
        // with the same MODULE_ID.
        ServiceMap.autoRegisterModule(com.tencent.news.biz_724.api.PosterProvider.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.biz_724.api.service.AudioPlayApi.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.biz_724.api.service.AudioChannelService.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.biz_724.api.service.TagServiceApi.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.biz_724.api.service.ChannelTagService.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.biz_724.api.service.TagPageNavigator.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.biz_724.api.storage.TagConfigService.class, MODULE_ID);
        // </service>
    }
}
