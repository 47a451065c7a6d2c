/*
 * Registers seven route keys, six under /comment/newsdetail or /newsdetail/image plus one numeric
 * key, and two gallery service interfaces, all under "L5_biz_gallery". register() either defers
 * entirely to a redirector from PatchRedirectCenter or performs every registration in a fixed
 * order: routes first, then services.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.base.RouteRegistry;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class GalleryRegistrar {

    private static final String MODULE_ID = "L5_biz_gallery";

    public static final void register() {
        // When this lookup yields a redirector, the method forwards to it and skips all nine
        // registrations.
        final IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(35082, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        RouteRegistry.getInstance().registerModule("/comment/newsdetail/image/preview", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/newsdetail/image/gallery/detail", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/newsdetail/image/gallery/newsdetail/detail", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/newsdetail/image/gallery/preview", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/newsdetail/image/multiples", MODULE_ID);
        RouteRegistry.getInstance().registerModule("/newsdetail/image/preview", MODULE_ID);
        // The bare numeric string "1" is registered as a route key beside the path-style ones,
        // under the same module identifier.
        RouteRegistry.getInstance().registerModule("1", MODULE_ID);

        // <service>
        ServiceMap.autoRegisterModule(com.tencent.news.gallery.api.GalleryPhotoApi.class, MODULE_ID);
        ServiceMap.autoRegisterModule(com.tencent.news.gallery.api.GalleryNavigationApi.class, MODULE_ID);
        // </service>
    }
}
