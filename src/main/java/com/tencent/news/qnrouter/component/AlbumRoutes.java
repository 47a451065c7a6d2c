/*
 * Maps three picture paths (album, camera, crop) to class names, given as strings, in the
 * DefaultRouterComponent singleton, all with third argument 1, unless PatchRedirectCenter hands
 * back a redirector first.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class AlbumRoutes {
    public static final void registerAlbumRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(9763, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // Returning here skips every register call below, so the redirector alone decides what
            // happens to these routes.
            return;
        }
        DefaultRouterComponent.getInstance().register("/picture/album", "com.tencent.news.album.album.LocalAlbumActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/picture/camera", "com.tencent.news.album.camera.CameraActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/picture/crop", "com.tencent.news.album.album.CropImageActivity", 1, null);
    }
}
