/*
 * Registers one vertical-video path and two non-path keys with DefaultRouterComponent, and six
 * service interfaces with ServiceMap, all under "L5_shortvideo", unless a patch redirector runs
 * instead.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class ShortVideoRouterModule {

    public static final void register() {
        // A hot patch may take over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30201, (short) 2);
        // Returning here leaves all nine registrations undone for this call.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().registerModule("/video/vertical/detail", "L5_shortvideo");
        // The digit-only key and the "_ext_" key are registered as plain strings, the same way as
        // the path above.
        DefaultRouterComponent.getInstance().registerModule("118", "L5_shortvideo");
        DefaultRouterComponent.getInstance().registerModule("_ext_5", "L5_shortvideo");
        // Interfaces from the kkvideo, shortvideo and video packages are all bound to this one
        // module name, so an interface's package does not decide which module registers it.
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.shortvideov2.api.ShortVideoApi.class, "L5_shortvideo");
        ServiceMap.autoRegisterModule(com.tencent.news.kkvideo.video.VideoIdProvider.class, "L5_shortvideo");
        ServiceMap.autoRegisterModule(com.tencent.news.shortvideo.api.ShortVideoViewFactory.class, "L5_shortvideo");
        ServiceMap.autoRegisterModule(com.tencent.news.shortvideo.api.IdListProvider.class, "L5_shortvideo");
        ServiceMap.autoRegisterModule(com.tencent.news.video.column.ColumnVideoApi.class, "L5_shortvideo");
        ServiceMap.autoRegisterModule(com.tencent.news.video.relate.list.RelatedVideoCellFactory.class, "L5_shortvideo");
    }
}
