/*
 * Decides when a list video cell, or an advert video cell, may auto-play, and drives playback on
 * top of ListAutoPlayController for one channel. isViewVisible and isLoading judge how much of the
 * play container is on screen from containerHeight and visibleRatio. shouldAllowAutoPlay,
 * isAutoPlaySwitchOn, isAdVideo and canContinuePlay combine channel policy, the user setting and
 * an advert switch. A runnable posted on the TaskBridge dispatcher retries auto-play and any
 * scroll cancels it; a completion that may continue sets pendingAutoPlay for the next scroll.
 * Every method first hands its call to a PatchRedirectCenter redirector when one exists and then
 * skips its own body.
 */
package com.tencent.news.kkvideo.player;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ads.webview.config.AdSwitchConfig;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.mainpage.frame.MainFrameService;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.tad.list.AdViewFilter;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.pip.VideoPipManager;

public class CpItem extends ListAutoPlayController {

    /**
     * Set through setContinuePlay; when true, isAutoPlaySwitchOn goes on to its other checks even
     * if the channel is not in isChannelInExpList.
     */
    public boolean continuePlay;
    /**
     * Raised by doVideoComplete for an item that may continue, and consumed and cleared by the
     * next onScroll.
     */
    public boolean pendingAutoPlay;
    /**
     * True from the first setVolume call until onPlayerRelease; read through isPlayStarted.
     */
    public boolean playStarted;
    /**
     * Calls tryAutoPlay; it is posted and removed on the TaskBridge dispatcher, so posting and
     * removal must use this same instance.
     */
    public Runnable autoPlayRunnable2;
    /**
     * Channel id passed to every VideoAutoPlayPolicy channel check in this class.
     */
    public String channel;

    public CpItem(VideoPlayer videoPlayer, String str) {
        super(videoPlayer);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, videoPlayer, str);
            return;
        }
        this.playStarted = false;
        // Created once so that onScroll, postAutoPlayDelayed and cancelAutoPlay all remove the
        // same runnable that was posted.
        this.autoPlayRunnable2 = () -> tryAutoPlay();
        this.channel = str;
    }

    /**
     * Starts findAndPlayVideo only when the player exists, is seekable, has this controller as its
     * play-logic callback, has a list container, is not playing, and MainFrameService reports
     * shouldShowSplash as true; if any condition fails, the posted retry does nothing.
     */
    private void tryAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        Services.instance();
        boolean shouldShowSplash = Services.get(MainFrameService.class).shouldShowSplash();
        if (this.player != null && this.player.isSeekable() && this.player.getPlayLogic() != null
                && this.player.getPlayLogic().getPlayLogicCallback() == this && this.player.getListContainer() != null
                && !this.player.isPlaying() && shouldShowSplash) {
            findAndPlayVideo();
        }
    }

    /**
     * After the base completion handling, an item for which canContinuePlay holds does not restart
     * here; restarting waits for the next onScroll, which reads pendingAutoPlay.
     */
    @Override
    public void doVideoComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        super.doVideoComplete();
        if (canContinuePlay(this.player.getCurrentItem())) {
            this.pendingAutoPlay = true;
        }
    }

    /**
     * Any scroll drops a pending auto-play retry; a pending continuation becomes a single
     * setVisibleToUser(true) and is then cleared, so later scrolls do not repeat it.
     */
    @Override
    public void onScroll(ViewGroup viewGroup, int i, int i2, int i3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, viewGroup, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
            return;
        }
        super.onScroll(viewGroup, i, i2, i3);
        TaskBridge.getDispatcher().removeCallbacks(this.autoPlayRunnable2);
        if (this.pendingAutoPlay) {
            setVisibleToUser(true);
            this.pendingAutoPlay = false;
        }
    }

    /**
     * Does nothing unless VideoAutoPlayPolicy.isChannelForbidden(channel) is true or the item
     * passes isAdVideo. A continuable item is tagged with the is_video_channel_play_continue
     * extra. If no cell is found at position i, nothing plays. When the player has no item view
     * yet, the found cell is bound first. If the item cannot enter picture-in-picture,
     * picture-in-picture is exited after playback starts.
     */
    @Override
    public void playItemAt(Item item, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, item, i);
            return;
        }
        if (!VideoAutoPlayPolicy.isChannelForbidden(this.channel) && !isAdVideo(item)) {
            return;
        }
        if (canContinuePlay(item)) {
            item.putExtraData("is_video_channel_play_continue", Boolean.TRUE);
        }
        VideoPlayCell findVideoItemAt = IVideoItemViewKt.findVideoItemAt(this.player.getListContainer(), i);
        if (findVideoItemAt != null) {
            // Binding the cell, refreshing visibility and setting the data position gives the
            // player a view to play into before playVideo(true) runs.
            if (this.player.getCurrentItemView() == null) {
                this.player.setPlayCell(findVideoItemAt);
                this.player.updateVisibility();
                this.player.setDataPosition(findVideoItemAt.getDataPosition());
            }
            findVideoItemAt.playVideo(true);
            if (!VideoPipManager.canEnterPip(item)) {
                VideoPipManager.exitPip();
            }
        }
    }

    public boolean isPlayStarted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return this.playStarted;
    }

    /**
     * Reports whether the current video counts as out of view. A non-forbidden channel with a
     * non-advert item uses the base rule. Full screen and screen mode 2 count as in view, and a
     * missing item view counts as out of view.
     */
    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        if (!VideoAutoPlayPolicy.isChannelForbidden(this.channel) && !isAdVideo(this.player.getCurrentItem())) {
            return super.isLoading();
        }
        if (this.player.isFullScreenFlag()) {
            return false;
        }
        if (this.player.getCurrentItemView() == null) {
            return true;
        }
        // containerHeight must be set before the height comparisons, otherwise a negative value
        // would make them pass for any scroll.
        updateScreenHeight();
        if (this.player.getScreenMode() == 2) {
            return false;
        }
        // Worked example with containerHeight 600 and visibleRatio 0.5: a top margin of -350 gives
        // 350 > 300, so the video counts as out of view above; a margin of -200 keeps it in view.
        int relativeTopMargin = this.player.getCurrentItemView().getRelativeTopMargin();
        int currentPosition = getCurrentPosition();
        if (ScreenUtils.isInMultiWindowMode2(this.player.getContext())) {
            // In multi-window mode the full container height is the threshold above, and below the
            // video is out once its top margin exceeds the current position.
            return (relativeTopMargin < 0 && (-relativeTopMargin) > this.containerHeight)
                    || (relativeTopMargin > 0 && currentPosition - relativeTopMargin < 0);
        }
        boolean z = relativeTopMargin < 0 && (-relativeTopMargin) > this.containerHeight * this.visibleRatio;
        // visibleBottom adds the extra offset and the status bar height to the current position.
        // With containerHeight 600 and visibleRatio 0.5, a video below is out when fewer than 300
        // pixels separate visibleBottom from its top margin.
        int visibleBottom = currentPosition + AnimConstants.extraOffset + ScreenUtils.getStatusBarHeight(this.player.getContext());
        boolean z2 = relativeTopMargin > 0 && visibleBottom - relativeTopMargin < this.containerHeight * (1.0f - this.visibleRatio);
        return z || z2;
    }

    /**
     * Removing before posting means repeated calls restart the delay of i instead of adding
     * another queued retry.
     */
    public void postAutoPlayDelayed(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, i);
            return;
        }
        TaskBridge.getDispatcher().removeCallbacks(this.autoPlayRunnable2);
        TaskBridge.getDispatcher().postDelayed(this.autoPlayRunnable2, i);
    }

    public void cancelAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        TaskBridge.getDispatcher().removeCallbacks(this.autoPlayRunnable2);
    }

    /**
     * Fills containerHeight from the current VideoPlayCell's measured container when it has a
     * positive height. Otherwise, when the Activity requests portrait orientation (value 1), it
     * uses usable width times 0.5628518 (a width of 1080 gives 607). In every other case it uses
     * the usable screen height.
     */
    public final void updateScreenHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Only fills in containerHeight while it is still negative; a value already set is never
        // overwritten here.
        if (this.containerHeight < 0) {
            if (this.player.getCurrentItemView() instanceof VideoPlayCell) {
                VideoPlayCell playCell = (VideoPlayCell) this.player.getCurrentItemView();
                if (playCell.getPlayContainerView() != null && playCell.getPlayContainerView().getHeight() > 0) {
                    this.containerHeight = playCell.getPlayContainerView().getHeight();
                }
            }
            // Reached when the current view is not a VideoPlayCell or its container has not been
            // laid out yet (height 0).
            if (this.containerHeight < 0) {
                if ((this.player.getContext() instanceof Activity) && ((Activity) this.player.getContext()).getRequestedOrientation() == 1) {
                    this.containerHeight = (int) (ScreenUtils.getUsableWidth() * 0.5628518f);
                } else {
                    this.containerHeight = ScreenUtils.getUsableHeight();
                }
            }
        }
    }

    /**
     * True only for an IAdvert item when the user setting allows auto-play and AdSwitchConfig
     * enables video-channel advert auto-play; a null item fails the instanceof check and gives
     * false.
     */
    public final boolean isAdVideo(@Nullable Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, item);
        }
        boolean z = AdSwitchConfig.INSTANCE.isEnableVideoChannelAdAutoPlay();
        return item instanceof IAdvert && VideoAutoPlayPolicy.isAutoPlayAllowedBySetting() && z;
    }

    /**
     * Continuation applies only to adverts that qualify through isAdVideo while isAutoPlaySwitchOn
     * is false.
     */
    public final boolean canContinuePlay(@Nullable Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, item);
        }
        return !isAutoPlaySwitchOn() && isAdVideo(item);
    }

    /**
     * True only when continuePlay is set or the channel is in isChannelInExpList, the user setting
     * allows auto-play, and isChannelForbidden(channel) returns true.
     */
    public final boolean isAutoPlaySwitchOn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        if (!this.continuePlay && !VideoAutoPlayPolicy.isChannelInExpList(this.channel)) {
            return false;
        }
        if (!VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()) {
            return false;
        }
        return VideoAutoPlayPolicy.isChannelForbidden(this.channel);
    }

    /**
     * Either the channel switch or the advert rule is enough; the switch is checked first.
     */
    public final boolean shouldAllowAutoPlay(@Nullable Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, item);
        }
        if (isAutoPlaySwitchOn()) {
            return true;
        }
        return isAdVideo(item);
    }

    public void setContinuePlay(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, z);
            return;
        }
        this.continuePlay = z;
    }

    /**
     * Rejects views that hold no VideoPlayCell, items not allowed to auto-play and items that can
     * enter picture-in-picture. Unlike updateScreenHeight, it overwrites containerHeight on each
     * call that gets past those checks, using the same fallback order.
     */
    @Override
    public boolean isViewVisible(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, view);
        }
        VideoPlayCell findVideoItem = IVideoItemViewKt.findVideoItem(view);
        if (findVideoItem == null) {
            return false;
        }
        Item dataItem = findVideoItem.getDataItem();
        if (!shouldAllowAutoPlay(dataItem)) {
            return false;
        }
        if (VideoPipManager.canEnterPip(dataItem)) {
            return false;
        }
        if (findVideoItem.getPlayContainerView() != null && findVideoItem.getPlayContainerView().getHeight() > 0) {
            this.containerHeight = findVideoItem.getPlayContainerView().getHeight();
        } else if ((this.player.getContext() instanceof Activity) && ((Activity) this.player.getContext()).getRequestedOrientation() == 1) {
            this.containerHeight = (int) (ScreenUtils.getUsableWidth() * 0.5628518f);
        } else {
            this.containerHeight = ScreenUtils.getUsableHeight();
        }
        // containerHeight has already been updated above, so a cell rejected here still changes
        // the height that isLoading later uses.
        if (findVideoItem.getPlayContainerView() == null) {
            return false;
        }
        // For continuable adverts, a registered AdViewFilter service decides visibility; without
        // one, the geometric check below applies.
        if (canContinuePlay(dataItem)) {
            AdViewFilter adViewFilter = Services.get(AdViewFilter.class);
            if (adViewFilter != null) {
                return adViewFilter.filterView(findVideoItem.getView().getContext(), findVideoItem.getPlayContainerView());
            }
        }
        // Visible when the container's bottom in list coordinates exceeds containerHeight times
        // visibleRatio.
        return findVideoItem.getPlayContainerView().getBottom() + findVideoItem.getView().getTop() > this.containerHeight * this.visibleRatio;
    }

    @Override
    public void setVolume(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, i);
            return;
        }
        // playStarted turns true only after the base volume change, and it marks that playback has
        // begun.
        super.setVolume(i);
        this.playStarted = true;
    }

    @Override
    public void onPlayerRelease() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Clearing playStarted makes isPlayStarted report false after the player is released.
        super.onPlayerRelease();
        this.playStarted = false;
    }

    /**
     * Without a redirector this call has no effect.
     */
    public void setPlayEnabled(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11091, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, z);
        }
    }
}
