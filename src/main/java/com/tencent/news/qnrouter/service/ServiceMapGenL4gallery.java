/*
 * Binds GalleryPhotoApi to GalleryPhotoApiImpl under the default key in ServiceMap when init runs.
 * A patch hook sits in front of both the constructor and init.
 */
package com.tencent.news.qnrouter.service;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gallery.api.GalleryPhotoApi;
import com.tencent.news.gallery.impl.GalleryPhotoApiImpl;

public final class ServiceMapGenL4gallery {
    public ServiceMapGenL4gallery() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23646, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        // Index 2 is the hook for init. A non-null redirector replaces the whole method, so the
        // registration below is not made.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23646, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        ServiceMap.autoRegister(GalleryPhotoApi.class, "_default_impl_", new APIMeta(GalleryPhotoApi.class, GalleryPhotoApiImpl.class, true));
    }
}
