/*
 * init() registers album routes and then the album service map, and skips both when a redirector
 * is found for this class.
 */
package com.tencent.news.L5album;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.component.AlbumRoutes;
import com.tencent.news.qnrouter.service.ServiceMapGenL5album;

@Keep
public final class RouterEntry {
    public RouterEntry() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(9589, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static final void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(9589, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
        } else {
            // AlbumRoutes.registerAlbumRoutes() runs before ServiceMapGenL5album.init(). Both sit
            // in the else branch, so they run together or not at all.
            AlbumRoutes.registerAlbumRoutes();
            ServiceMapGenL5album.init();
        }
    }
}
