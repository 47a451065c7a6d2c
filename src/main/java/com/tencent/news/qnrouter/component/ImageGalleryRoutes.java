/*
 * Registers six image preview and gallery paths in the DefaultRouterComponent singleton, each with
 * third argument 1 and a class name given as a string. Only /newsdetail/image/multiples also gets
 * an alias, a DefaultAliasWrapper built from "1", which is added right after that path is
 * registered. A redirector returned by PatchRedirectCenter replaces all of it.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;

public final class ImageGalleryRoutes {
    public static final void registerImageGalleryRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6796, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        DefaultRouterComponent.getInstance().register("/comment/newsdetail/image/preview", "com.tencent.news.ui.ChatPreviewActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/newsdetail/image/gallery/detail", "com.tencent.news.gallery.app.imp.Gallery", 1, null);
        DefaultRouterComponent.getInstance().register("/newsdetail/image/gallery/newsdetail/detail", "com.tencent.news.ui.imagedetail.NewsDetailImgGalleryActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/newsdetail/image/gallery/preview", "com.tencent.news.ui.imagedetail.GalleryDetailPreViewActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/newsdetail/image/multiples", "com.tencent.news.ui.imagedetail.MultiImgDetailActivity", 1, null);
        // The alias names its target by path text repeated from the line above, not by anything
        // returned from register.
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("1"), "/newsdetail/image/multiples");
        DefaultRouterComponent.getInstance().register("/newsdetail/image/preview", "com.tencent.news.ui.imagedetail.DetailPreViewActivity", 1, null);
    }
}
