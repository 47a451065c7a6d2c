/*
 * Video tab play logic that keeps a progress listener registered from initPlayer until
 * setFullScreen, sets the panel per item in playFromPage, and toggles the hosting activity's slide
 * gesture in playNext and clearPlayer. The constructor builds the listener only when
 * PatchRedirectCenter returns no redirector, and any redirector a method finds takes the call
 * instead of the body. initPlayer adds the listener without attaching the player, and
 * setFullScreen only removes the listener after the base call. Without a redirector, full screen
 * reports active, the seek position is the fixed 15, and isAdPlaying returns the mute controller's
 * answer for the current system mute state.
 */
package com.tencent.news.kkvideo.playlogic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.kkvideo.playlogic.helper.PlayerOffsetHelper;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListItemVideoProgressHelper;
import com.tencent.news.ui.slidingout.SlidingBaseActivity;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.MuteState;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

public class VideoTabPlayLogic extends PlayLogic {

    public VideoTabPlayLogic(PlayerHost playerHost, VideoPage videoPage) {
        super(playerHost, videoPage);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11176, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, playerHost, videoPage);
        } else {
            initProgressListener();
        }
    }

    @Override
    public int getActiveIndex() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11176, (short) 7);
        // playerExtraMargin in pixels plus the bottom margin, e.g. 8 + 20 = 28.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 7, (Object) this)).intValue() : DimenUtils.getDimensionPixelSize(DrawableResIds.playerExtraMargin) + getBottomMargin();
    }

    @Override
    public int getPlayProgress() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11176, (short) 6);
        // The same sum with the top margin, e.g. 8 + 12 = 20.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 6, (Object) this)).intValue() : DimenUtils.getDimensionPixelSize(DrawableResIds.playerExtraMargin) + getTopMargin();
    }

    @Override
    public void initPlayer() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11176, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this);
            return;
        }
        super.initPlayer();
        // Base setup, then the video offset, then the views, and only then the listener.
        PlayerOffsetHelper.applyVideoOffset(getPageLogic());
        initView();
        // progressCallback is null if the constructor took the redirector path, and then no
        // listener is added.
        if (this.progressCallback != null) {
            getPageLogic().addProgressListener(this.progressCallback);
        }
    }

    @Override
    public boolean isFullScreenActive() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11176, (short) 10);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 10, (Object) this)).booleanValue() : true;
    }

    @Override
    public void playFromPage(VideoTabPlayer videoTabPlayer, Item item, int i, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11176, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, videoTabPlayer, item, Integer.valueOf(i), Boolean.valueOf(z));
            return;
        }
        // The base play runs first; only when z is false is the page logic then reset.
        super.playFromPage(videoTabPlayer, item, i, z);
        if (!z) {
            getPageLogic().reset();
        }
        // item must be non-null, since isVerticalVideo is called on it unchecked; the panel is
        // hidden for vertical videos and shown otherwise, and the edited config is written back
        // through setViewConfig.
        VideoViewConfig videoViewConfig = getPageLogic().getViewConfig();
        if (item.isVerticalVideo()) {
            videoViewConfig.panelVisible = false;
        } else {
            videoViewConfig.panelVisible = true;
        }
        getPageLogic().setViewConfig(videoViewConfig);
    }

    @Override
    public void playNext() {
        // Only the slide toggle runs here, and only when the context is a SlidingBaseActivity;
        // playNext passes false, clearPlayer passes true, and neither calls the base method.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11176, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, (Object) this);
        } else if (getContext() instanceof SlidingBaseActivity) {
            ((SlidingBaseActivity) getContext()).disableSlide(false);
        }
    }

    @Override
    public void clearPlayer() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11176, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) this);
            return;
        }
        // With any context other than a SlidingBaseActivity this does nothing.
        if (getContext() instanceof SlidingBaseActivity) {
            ((SlidingBaseActivity) getContext()).disableSlide(true);
        }
    }

    @Override
    public void setFullScreen(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11176, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, Boolean.valueOf(z));
            return;
        }
        super.setFullScreen(z);
        // Removal is skipped when no listener was built.
        if (this.progressCallback != null) {
            getPageLogic().removeProgressListener(this.progressCallback);
        }
    }

    public void initProgressListener() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11176, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
        } else {
            // The listener reads the current item and currentIndex at each progress call and
            // forwards them with playerHost to ListItemVideoProgressHelper.
            this.progressCallback = new PlayProgressListener() {
                {
                    IPatchRedirector iPatchRedirector1 = PatchRedirectCenter.getRedirector(11175, (short) 1);
                    if (iPatchRedirector1 != null) {
                        iPatchRedirector1.redirect((short) 1, this, VideoTabPlayLogic.this);
                    }
                }

                @Override
                public void onProgress(long j, long j2, int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11175, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2,
                                new Object[]{this, Long.valueOf(j), Long.valueOf(j2), Integer.valueOf(i)});
                        return;
                    }
                    Item currentItem = VideoTabPlayLogic.this.getCurrentItem();
                    VideoTabPlayLogic videoTabPlayLogic = VideoTabPlayLogic.this;
                    ListItemVideoProgressHelper.dispatchProgress(j, j2, i, currentItem, videoTabPlayLogic.currentIndex, videoTabPlayLogic.playerHost);
                }

                @Override
                public void onPlayTime(long j) {
                    // Both play-time callbacks bypass the redirector and go to
                    // VideoProgressNotifier with this listener as the source.
                    VideoProgressNotifier.notifyPlayTime(this, j);
                }

                @Override
                public void onPlayTime(long j, long j2) {
                    VideoProgressNotifier.notifyProgress(this, j, j2);
                }
            };
        }
    }

    @Override
    public boolean isAdPlaying() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11176, (short) 9);
        // The result is whatever the mute controller decides, given whether the system is muted.
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 9, (Object) this)).booleanValue() : getMuteController().shouldMute(MuteState.isSystemMuted());
    }

    @Override
    public int getSeekPosition() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11176, (short) 2);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, (Object) this)).intValue() : 15;
    }
}
