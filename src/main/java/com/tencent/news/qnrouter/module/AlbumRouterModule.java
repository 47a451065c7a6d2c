/*
 * Registers the album feature's three picture routes with the shared DefaultRouterComponent and
 * its AlbumApi service with ServiceMap, all under the module name "L5_album", unless a hot-patch
 * redirector takes the call first.
 */
package com.tencent.news.qnrouter.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.ServiceMap;

public final class AlbumRouterModule {

    public static final void register() {
        // A hot patch may take over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32212, (short) 2);
        // A non-null redirector runs in place of the body, so this call then makes none of the
        // registrations below.
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().registerModule("/picture/album", "L5_album");
        DefaultRouterComponent.getInstance().registerModule("/picture/camera", "L5_album");
        DefaultRouterComponent.getInstance().registerModule("/picture/crop", "L5_album");
        ServiceMap.autoRegisterModule(com.tencent.news.album.api.AlbumApi.class, "L5_album");
    }
}
