/*
 * Registers video and tag-album paths with DefaultRouterComponent and attaches alias wrappers to
 * them, unless a patch redirector takes the call. Two paths, /video/detail/fragment and
 * /video/immersive/detail, are registered twice each with different classes, and each registration
 * is followed by its own group of aliases, so statement order is part of the setup. Besides
 * DefaultAliasWrapper keys it attaches TagRouteAlias, DetailSelectorFactory and
 * VerticalDetailSelectorFactory instances, and passes a VideoDetailRouter as the fourth argument
 * for one activity.
 */
package com.tencent.news.qnrouter.component;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.DetailSelectorFactory;
import com.tencent.news.kkvideo.detail.VerticalDetailSelectorFactory;
import com.tencent.news.qnrouter.service.DefaultAliasWrapper;
import com.tencent.news.tag.aliaswrapper.TagRouteAlias;
import com.tencent.news.videodetail.VideoDetailRouter;

public final class VideoRouteRegistrar {
    public static final void registerVideoRoutes() {
        // A non-null redirector replaces the whole body.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11253, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2);
            return;
        }
        // Fragment with type 2; TagRouteAlias is the only alias for this path.
        DefaultRouterComponent.getInstance().register("/tag/album_detail", "com.tencent.news.video.tagalbum.page.TagAlbumDetailRootComponentFragment", 2, null);
        DefaultRouterComponent.getInstance().addAlias(new TagRouteAlias(), "/tag/album_detail");
        // First of two registrations of this path: this activity with type 1, then
        // VideoPageFragment with type 2 below.
        DefaultRouterComponent.getInstance().register("/video/detail/fragment", "com.tencent.news.kkvideo.detail.KkAlbumDarkModeActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("101"), "/video/detail/fragment");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("224"), "/video/detail/fragment");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("109"), "/video/detail/fragment");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("540"), "/video/detail/fragment");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("541"), "/video/detail/fragment");
        // Keys "109" and "_ext_112" appear only in this first group; the group after the fragment
        // repeats just "101", "224", "540" and "541".
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("_ext_112"), "/video/detail/fragment");
        DefaultRouterComponent.getInstance().register("/video/detail/fragment", "com.tencent.news.kkvideo.detail.VideoPageFragment", 2, null);
        // A new VerticalDetailSelectorFactory is created at each use; one is also attached to
        // /video/immersive/detail below.
        DefaultRouterComponent.getInstance().addAlias(new VerticalDetailSelectorFactory(), "/video/detail/fragment");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("101"), "/video/detail/fragment");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("224"), "/video/detail/fragment");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("540"), "/video/detail/fragment");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("541"), "/video/detail/fragment");
        // Same pattern for the immersive path: this activity with a DetailSelectorFactory and
        // three "_ext_" keys, then VideoDetailActivity with a VerticalDetailSelectorFactory.
        DefaultRouterComponent.getInstance().register("/video/immersive/detail", "com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DetailSelectorFactory(), "/video/immersive/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("_ext_4"), "/video/immersive/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("_ext_107"), "/video/immersive/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("_ext_108"), "/video/immersive/detail");
        // The only registration in this file whose fourth argument is not null.
        DefaultRouterComponent.getInstance().register("/video/immersive/detail", "com.tencent.news.videodetail.VideoDetailActivity", 1, new VideoDetailRouter());
        DefaultRouterComponent.getInstance().addAlias(new VerticalDetailSelectorFactory(), "/video/immersive/detail");
        // The remaining paths each have one activity with type 1; /video/preview gets no alias.
        DefaultRouterComponent.getInstance().register("/video/ip/detail", "com.tencent.news.video.detail.longvideo.LongVideoDetailActivity", 1, null);
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("223"), "/video/ip/detail");
        DefaultRouterComponent.getInstance().register("/video/preview", "com.tencent.news.video.js.VideoPreviewActivity", 1, null);
        DefaultRouterComponent.getInstance().register("/video/tv/detail", "com.tencent.news.video.detail.longvideo.TvLongVideoDetailActivity", 1, null);
        // Three keys, "229", "228" and "227", go to the TV detail path.
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("229"), "/video/tv/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("228"), "/video/tv/detail");
        DefaultRouterComponent.getInstance().addAlias(new DefaultAliasWrapper("227"), "/video/tv/detail");
    }
}
