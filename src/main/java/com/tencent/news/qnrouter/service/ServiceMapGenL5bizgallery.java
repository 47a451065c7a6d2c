/*
 * Registers two gallery bindings in ServiceMap when init runs. PreloadableFeature goes under
 * "L5_biz_gallery" with a false flag, and GalleryNavigationApi under "_default_impl_" with a true
 * flag. If a redirector exists for method index 2 of this class id, init hands over to it and
 * neither binding is made.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.gallery.GalleryApiImpl;
import com.tencent.news.gallery.GalleryDynamicFeatureImpl;
import com.tencent.news.gallery.api.GalleryNavigationApi;

public final class ServiceMapGenL5bizgallery {

    public ServiceMapGenL5bizgallery() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6797, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6797, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            // Neither of the two bindings is made on this path.
            return;
        }
        // Unlike the other files, the named PreloadableFeature entry is registered first here,
        // before the default binding.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_biz_gallery",
                new APIMeta(PreloadableFeature.class, GalleryDynamicFeatureImpl.class, false));
        ServiceMap.autoRegister(GalleryNavigationApi.class, "_default_impl_",
                new APIMeta(GalleryNavigationApi.class, GalleryApiImpl.class, true));
    }
}
