/*
 * Adapts the detail-page video wrapper for a dark-mode layout. When playback starts, it hides the
 * parent container's dark-mode title bar and that bar's share button, and reset shows both again.
 * On completion it resets the player and notifies the fragment's video cell. The videoStarted flag
 * follows onVideoStart and reset, and autoPlayEnabled can veto auto-play before the base rule is
 * consulted.
 */
package com.tencent.news.kkvideo.player;

import com.tencent.news.kkvideo.detail.titlebar.KkDarkModeTitleBar;
import com.tencent.news.kkvideo.videotab.VideoStatusListener;
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar;
import com.tencent.news.utils.view.ViewUtils;

public class DarkModeVideoPlayLogic extends VideoPlayerWrapper {

    /**
     * When false, isAutoPlay returns false whatever the base class says; when true, the base
     * decision stands.
     */
    public boolean autoPlayEnabled = true;
    /**
     * Set true in onVideoStart and false in reset, so it reports whether playback has begun since
     * the last reset.
     */
    public boolean videoStarted = false;

    public DarkModeVideoPlayLogic(DetailLayout layout) {
        super(layout);
    }

    @Override
    public boolean isAutoPlay() {
        if (!autoPlayEnabled) {
            return false;
        }
        return super.isAutoPlay();
    }

    /**
     * Progress ticks are dropped here instead of reaching the base wrapper.
     */
    @Override
    public void onPlayProgress(int progress) {
        //nothing happen
    }

    @Override
    public void onVideoStart() {
        super.onVideoStart();
        // Either the layout or its parent container may be absent, so each link is checked before
        // the title bar is touched.
        if (getDetailLayout() != null && getDetailLayout().getParentContainer() != null) {
            BaseTitleBar kkDarkModeTitleBar = getDetailLayout().getParentContainer().getKkDarkModeTitleBar();
            if (kkDarkModeTitleBar != null) {
                kkDarkModeTitleBar.hideShareBtn();
                ViewUtils.setVisibleOrGone(kkDarkModeTitleBar, false);
            }
        }
        videoStarted = true;
    }

    @Override
    public void reset() {
        super.reset();
        if (getDetailLayout() != null && getDetailLayout().getParentContainer() != null) {
            KkDarkModeTitleBar kkDarkModeTitleBar = getDetailLayout().getParentContainer().getKkDarkModeTitleBar();
            if (kkDarkModeTitleBar != null) {
                kkDarkModeTitleBar.showShareBtn();
                ViewUtils.setVisibleOrGone(kkDarkModeTitleBar, true);
            }
        }
        videoStarted = false;
    }

    @Override
    public void doVideoComplete() {
        super.doVideoComplete();
        // The player is reset after the base completion handling and before the cell is notified.
        player.resetPlayer();
        if (getDetailLayout() != null && getDetailLayout().getKkVideoDetailDarkModeFragment() != null) {
            VideoStatusListener videoStatusListener = getDetailLayout().getKkVideoDetailDarkModeFragment().getVideoPlayerCell();
            if (videoStatusListener != null) {
                videoStatusListener.onVideoComplete(false);
            }
        }
    }

    public boolean isVideoStarted() {
        return videoStarted;
    }
}
