/*
 * Registers the album module's two bindings in ServiceMap when init runs. AlbumApi goes under the
 * default key, and PreloadableFeature under the module name "L5_album", both with a true flag. A
 * redirector found for method index 2 of this class id makes init return before either call.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.album.AlbumDynamicFeature;
import com.tencent.news.album.api.AlbumApi;
import com.tencent.news.album.service.AlbumServiceImpl;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;

public final class ServiceMapGenL5album {

    public ServiceMapGenL5album() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9764, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9764, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(AlbumApi.class, "_default_impl_",
                new APIMeta(AlbumApi.class, AlbumServiceImpl.class, true));
        // PreloadableFeature is keyed here by "L5_album" rather than the default key. The audio,
        // favor, gallery and setting maps register the same interface under their own L5 names,
        // which keeps these entries apart.
        ServiceMap.autoRegister(PreloadableFeature.class, "L5_album",
                new APIMeta(PreloadableFeature.class, AlbumDynamicFeature.class, true));
    }
}
