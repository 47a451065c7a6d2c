/*
 * Drives the video player embedded in a detail page's TopicArticleVideoView and forwards page
 * lifecycle events to its VideoPage container. getVideoPlayer obtains a PlayLogicHost from the
 * PlayLogicFactory service when the view has a container. attachPlayer switches the container's
 * page logic to that host, registers it with PlayLogicRouter and initialises its view. The
 * callback from createWannaPlayListener connects the view to the player and starts list playback
 * when a video asks to play. Static methods redirect through PatchRedirectCenter under id 8134 and
 * the anonymous callback under 8133, returning the redirector's result in place of the body.
 */
package com.tencent.news.detail;

import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.playlogic.VideoPlaySwitcher;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.webdetails.detailcontent.DetailContentManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.topic.topic.article.TopicArticleVideoView;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.playlogic.PlayLogicFactory;
import com.tencent.news.video.playlogic.PlayLogicRouter;
import com.tencent.news.video.playlogic.PlayLogicHost;

public class NewsDetailVideoHelper {

    /**
     * A null view gives a null root.
     */
    public static ViewGroup getVideoRoot(TopicArticleVideoView topicArticleVideoView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8134, (short) 13);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 13, topicArticleVideoView);
        }
        if (topicArticleVideoView != null) {
            return topicArticleVideoView.getVideoRoot();
        }
        return null;
    }

    public static VideoPlayCallback createWannaPlayListener(TopicArticleVideoView topicArticleVideoView, PlayLogicHost playLogicHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8134, (short) 15);
        if (redirector != null) {
            return (VideoPlayCallback) redirector.redirect((short) 15, topicArticleVideoView, playLogicHost);
        }
        // The initializer only reports construction to a redirector; unlike the methods it never
        // skips the object's setup.
        return new VideoPlayCallback() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8133, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, topicArticleVideoView, playLogicHost);
                }
            }

            @Override
            public void onWannaPlayVideo(VideoTabPlayer videoTabPlayer, Item item, int nRequestIndex, boolean bNeedAutoPlay,boolean fromClick) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8133, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, videoTabPlayer, item, Integer.valueOf(nRequestIndex), Boolean.valueOf(bNeedAutoPlay), Boolean.valueOf(fromClick));
                    return;
                }
                // The view is pointed at the player before playback is requested, and each
                // captured reference may be null and is then skipped on its own.
                if (topicArticleVideoView != null) {
                    topicArticleVideoView.setVideoFakeViewCommunicator(videoTabPlayer);
                }
                if(playLogicHost != null){
                    playLogicHost.playFromList(videoTabPlayer,item,nRequestIndex,fromClick,true);
                }
            }

            @Override
            public FilterCondition playConfig() {
                // Not redirected; the play configuration is looked up from this callback by
                // PlayConfigHelper.
                return PlayConfigHelper.getPlayConfig(this);
            }
        };
    }

    /**
     * Returns null when the view or its container is missing; otherwise whatever
     * Services.getMayNull yields for the factory lambda is returned as is.
     */
    public static PlayLogicHost getVideoPlayer(TopicArticleVideoView topicArticleVideoView, PlayerHost playerHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8134, (short) 2);
        if (redirector != null) {
            return (PlayLogicHost) redirector.redirect((short) 2, topicArticleVideoView, playerHost);
        }
        VideoPage videoPlayerViewContainer = null;
        if (topicArticleVideoView != null) {
            videoPlayerViewContainer = topicArticleVideoView.getVideoPlayerViewContainer();
        }

        PlayLogicHost playLogicHost = null;
        if (videoPlayerViewContainer != null) {
            // The lambda needs an effectively final local, and the earlier variable is reassigned,
            // so it is copied first.
            VideoPage videoPage = videoPlayerViewContainer;
            playLogicHost = Services.getMayNull(PlayLogicFactory.class, (factory) -> createPlayer(playerHost,videoPage,factory));
        }
        return playLogicHost;
    }

    public static PlayLogicHost createPlayer(PlayerHost host, VideoPage videoPlayerViewContainer, PlayLogicFactory playLogicFactory){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8134, (short) 16);
        if (redirector != null) {
            return (PlayLogicHost) redirector.redirect((short) 16, host, videoPlayerViewContainer, playLogicFactory);
        }
        // Every player built here asks the factory for logic type 17 with the given host and page.
        return playLogicFactory.createPlayLogic(17,host,videoPlayerViewContainer);
    }

    /**
     * Returns the manager's frame top, whatever the method name suggests, and 0 without a manager.
     */
    public static int getIndex(DetailContentManager detailContentManager){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8134, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, detailContentManager);
        }
        if(detailContentManager != null){
            return detailContentManager.getFrameTop();
        }
        return 0;
    }

    public static int getCurrentIndex(DetailContentManager detailContentManager){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8134, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, detailContentManager);
        }
        // The detail's pages are the article (0) and the comment drawer (1, its "second page"):
        // a missing manager reads as the article page.
        if(detailContentManager == null || detailContentManager.getPageViewPager() == null){
            return 0;
        }
        return detailContentManager.isCommentPage() ? 1 : 0;
    }

    /**
     * Releasing means calling initView on the host; the result is true only when a host was given.
     */
    public static boolean releasePlayer(PlayLogicHost playLogicHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8134, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, playLogicHost);
        }
        if (playLogicHost != null) {
            playLogicHost.initView();
            return true;
        }
        return false;
    }

    /**
     * Like the pause, resume, stop and multi-window methods below, this forwards one call to the
     * page and returns whether a page was there to receive it.
     */
    public static boolean destroyContainer(VideoPage videoPage){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8134, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, videoPage);
        }
        if(videoPage != null){
            videoPage.onDestroy();
            return true;
        }
        return false;
    }

    public static boolean pauseContainer(VideoPage videoPage){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8134, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, videoPage);
        }
        if(videoPage != null){
            // The activity pause is forwarded as is; a null page is a no-op that returns false.
            videoPage.onActivityPause();
            return true;
        }
        return false;
    }

    public static boolean resumeContainer(VideoPage videoPage){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8134, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, videoPage);
        }
        if(videoPage != null){
            // Resume forwards directly to the page, and a missing page returns false.
            videoPage.onResume();
            return true;
        }
        return false;
    }

    public static boolean stopContainer(VideoPage videoPage){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8134, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, videoPage);
        }
        if(videoPage != null){
            // The stop is forwarded only to a non-null page.
            videoPage.onActivityStop();
            return true;
        }
        return false;
    }

    public static boolean attachPlayer(TopicArticleVideoView topicArticleVideoView, PlayLogicHost playLogicHost){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8134, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, topicArticleVideoView, playLogicHost);
        }
        boolean bAttachPlayer = false;
        boolean bInitView = false;
        if (topicArticleVideoView != null && topicArticleVideoView.getVideoPlayerViewContainer() != null) {
            // The container's page logic is switched to the given host even when that host is
            // null.
            VideoPlaySwitcher.switchPlayLogic(topicArticleVideoView.getVideoPlayerViewContainer().getVideoPageLogic(),playLogicHost);
            bAttachPlayer = true;
        }
        // The router is set on every call, including with a null host.
        PlayLogicRouter.setPlayLogic(playLogicHost);
        if (playLogicHost != null) {
            playLogicHost.initView();
            bInitView = true;
        }

        // True only when both a container and a host were present; for example, a host with a null
        // view still has initView run and the router set, yet returns false.
        return bInitView && bAttachPlayer;
    }

    public static boolean stopPlayer(PlayLogicHost playLogicHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8134, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, playLogicHost);
        }
        if (playLogicHost != null) {
            playLogicHost.stop();
            return true;
        }
        return false;
    }

    public static boolean tryPlayVideo(Object extra, PlayLogicHost playLogicHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8134, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, extra, playLogicHost);
        }
        // Only an Item that PlayerRecycler matches as the default item is handled; any other
        // extra, such as a String, returns false.
        if (extra instanceof Item && PlayerRecycler.matchesDefaultItem((Item) extra)) {
            if (playLogicHost != null) {
                boolean canPlay = playLogicHost.isPlayable((Item) extra);
                // The result is true whenever playability was reported, even if the host says the
                // item cannot play; a matching item with a null host returns false.
                playLogicHost.getPlayLogicCallback().notifyPlayable(canPlay, (Item) extra);
                return true;
            }
        }
        return false;
    }

    public static boolean multiWindowChanged(VideoPage videoPage, boolean isInMultiWindow){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8134, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, videoPage, isInMultiWindow);
        }
        if(videoPage != null){
            // The page receives the new multi-window state only when it exists.
            videoPage.onMultiWindowModeChanged(isInMultiWindow);
            return true;
        }
        return false;
    }
}
