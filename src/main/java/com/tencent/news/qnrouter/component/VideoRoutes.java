/*
 * Registers four unrelated video paths in the DefaultRouterComponent singleton with no aliases.
 * The web video and full-screen paths use third argument 1, and the download debug and TV category
 * paths use 2. A returned redirector replaces all four calls.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class VideoRoutes {
    public static final void registerVideoRoutes() {
        // An installed patch may take over this registration.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(17307, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            // Returning here means this method registers none of the four paths.
            return;
        }
        DefaultRouterComponent.getInstance().register("/newsdetail/web/video/detail", "com.tencent.news.webview.WebVideoActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/video/download/debug", "com.tencent.news.kkvideo.detail.longvideo.download.presentation.VideoDownloadDebugFragment", 2, null);
        DefaultRouterComponent.getInstance().register("/video/live/full_screen", "com.tencent.news.ui.view.player.FullPlayVideoActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/video/tv/category", "com.tencent.news.longvideo.tvcategory.root.TvCategoryRootFragment", 2, null);
    }
}
