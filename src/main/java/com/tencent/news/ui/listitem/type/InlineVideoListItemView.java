/*
 * Feed list item that embeds an inline video player. When the item sits inside a card list, it
 * starts or stops playback depending on whether the item is fully on screen. Both binding
 * (setItemData) and scrolling (onListScrolled) go through refresh, which schedules a visibility
 * check 500 ms later on the main thread and drops any check still pending. The check plays the
 * video when the container lies between the status bar and the screen bottom; otherwise it stops
 * the video if this item is the one playing. Play requests must pass the auto-play settings and
 * then go to listVideoController or to the list's config callback. The playing state is read from
 * the VideoPage found for the item's context.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.NewsLayoutIds;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.player.PullRefreshHelper;
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.ChannelListView;
import com.tencent.news.ui.listitem.ItemCallback;
import com.tencent.news.ui.listitem.PlayProgressListener;
import com.tencent.news.ui.listitem.PlayTimeNotifier;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.platform.ScreenUtils2;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.widget.nb.view.RoundedFrameLayout;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 嵌入Feeds流中间的视频
 */
public class InlineVideoListItemView extends AudioTimeListViewItem implements VideoTabPlayer, PlayProgressListener, VideoPlayable, ItemCallback {
    /**
     * Preferred target for play requests in playVideo. When it is null, the request goes to the
     * owning ChannelListView's config callback instead.
     */
    public VideoPlayCallback listVideoController;
    public TNVideoView videoView;
    public RoundedFrameLayout roundedContainer;
    public View bottomBarView;

    /**
     * One Runnable is kept for the life of the view, so refresh can remove a pending check by
     * reference before posting again. A new lambda on each call could not be matched for removal.
     */
    public Runnable visibilityCheckTask;

    public InlineVideoListItemView(Context context) {
        super(context);
        // When PatchRedirectCenter returns a redirector for class id 15524 and this method index,
        // the call goes to it and the body is skipped. Most methods below use the same pattern.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        visibilityCheckTask = () -> checkVisibilityAndPlay();
    }

    public static boolean isVerticalVideoItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, item);
        }
        // A null item gives false rather than throwing.
        return item != null && item.isShowVerticalVideoMode();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return NewsLayoutIds.news_list_item_inline_video;
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.initViews();
        // All three views come from container and may be null if the layout lacks them.
        // applyCornerRadius guards against that; calcTopMargin and calcBottomMargin read
        // bottomBarView directly, so they need it set here first.
        videoView = (TNVideoView) container.findViewById(ResIds.video_play);
        roundedContainer = (RoundedFrameLayout) container.findViewById(ResIds.rounded_content);
        bottomBarView = container.findViewById(ResIds.bottomBarView);
        applyCornerRadius();
    }

    public final void applyCornerRadius() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Returns quietly when the layout has no rounded_content view.
        if (roundedContainer == null) {
            return;
        }
        roundedContainer.setCornerRadius(DimenUtils.getDimenFloat(getCornerRadiusRes()));
    }

    /**
     * Subclasses can return another dimen resource here to change the radius that
     * applyCornerRadius applies.
     */
    @DimenRes
    public int getCornerRadiusRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return ResourceIds.news_list_content_radius_medium;
    }

    @Override
    public void setItemData(Item item, String channelSrc, int listPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, item, channelSrc, Integer.valueOf(listPosition)});
            return;
        }
        // The superclass binds the new item first, so bindCornerLabel and refresh work on this
        // item and not on the previous one.
        super.setItemData(item, channelSrc, listPosition);
        bindCornerLabel();
        refresh();
    }

    /**
     * The top and bottom offsets reported here are measured at the bottom bar; calcTopMargin and
     * calcBottomMargin explain the sums.
     */
    @Override
    public int getRelativeTopMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        return calcTopMargin();
    }

    @Override
    public int getRelativeBottomMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return calcBottomMargin();
    }

    @Override
    public int videoHeight() {
        return VideoTabPlayerUtils.getPlayPosition(this);
    }

    @Nullable
    @Override
    public Object getExtraInfo(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 11);
        if (redirector != null) {
            return redirector.redirect((short) 11, this, key);
        }
        // No extra info is returned for any key.
        return null;
    }

    @Nullable
    @Override
    public TNVideoView getVideoView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 10);
        if (redirector != null) {
            return (TNVideoView) redirector.redirect((short) 10, this);
        }
        return videoView;
    }

    @Override
    public boolean isOneShotAd() {
        return VideoTabPlayerUtils.isFullscreen(this);
    }

    @Override
    public void setEnablePlayBtn(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, enabled);
        }
    }

    @Override
    public boolean isVideoFinishedLayoutShowing() {
        return VideoTabPlayerUtils.isPaused(this);
    }

    @Override
    public void onVideoPrepared() {
        VideoTabPlaybackUtils.startPlayback(this);
    }

    @Override
    public void onVideoComplete(boolean fromError) {
        VideoTabPlaybackUtils.setMuted(this, fromError);
    }

    @Override
    public void onVideoStartRender() {
        VideoTabPlaybackUtils.releasePlayer(this);
    }

    @Override
    public void onVideoStop(int errorCode, int entryType, String entryText) {
        VideoTabPlaybackUtils.reportEvent(this, errorCode, entryType, entryText);
    }

    @Override
    public void onCpError(boolean viewEnabled, Item item, String url, int extraInt, int errorCode, boolean fromReport,
        View.OnClickListener leftClick, View.OnClickListener rightClick, View.OnClickListener closeClick, View.OnClickListener videoViewClick) {
        CpErrorCallbackKt.dispatchCpError(this, viewEnabled, item, url, extraInt, errorCode, fromReport, leftClick, rightClick, closeClick, videoViewClick);
    }

    @Override
    public void onVideoStart() {
        VideoTabPlaybackUtils.stopPlayback(this);
    }

    @Override
    public void onVideoPause() {
        VideoTabPlaybackUtils.pausePlayback(this);
    }

    @Override
    public void onStatusChanged(int newStatus) {
        VideoTabPlaybackUtils.seekTo(this, newStatus);
    }

    @Override
    public void onProgress(final long currentPosition, final long duration, final int percent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, new Object[]{this, Long.valueOf(currentPosition), Long.valueOf(duration), Integer.valueOf(percent)});
        }
    }

    @Override
    public void onPlayTime(final long timeMs) {
        PlayTimeNotifier.notifyPlayTime(this, timeMs);
    }

    @Override
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        // Only items flagged insideCardList manage their own playback; for all others refresh does
        // nothing. item must already be bound, because its context info is read here. Removing
        // before posting collapses a burst of calls into one check. For example, ten scroll events
        // 50 ms apart give a single check 500 ms after the last one.
        if (item.getContextInfo().insideCardList) {
            // 延迟 500ms 检查可见性后再决定播放或停止
            AppUtil.removeFromMainThread(visibilityCheckTask);
            AppUtil.postToMainThreadDelayed(visibilityCheckTask, 500L);
        }
    }

    @Override
    public void onListScrolled(RecyclerView recyclerView, String channelSrc, int scrollX, int scrollY) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, recyclerView, channelSrc, Integer.valueOf(scrollX), Integer.valueOf(scrollY));
            return;
        }
        // Called on every scroll event; the remove-and-post step in refresh keeps the visibility
        // test from running once per event.
        refresh();
    }

    @Override
    public boolean playVideo(boolean isUserInvoke) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this, isUserInvoke);
        }
        // Returns true only when a play request was actually passed on. Even a call with
        // isUserInvoke true, as made by checkVisibilityAndPlay, is refused when auto-play is off
        // in settings or not allowed for channelId.
        if (!VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()) {
            return false;
        }
        if (!VideoAutoPlayPolicy.isChannelAutoPlayAllowed(channelId)) {
            return false;
        }
        if (listVideoController != null) {
            listVideoController.onWannaPlayVideo(this, item, position, true, isUserInvoke);
            return true;
        } else {
            // With no controller, the request can only go through the list's config, so any other
            // kind of operatorHandler, or a null one, means no play.
            if (!(operatorHandler instanceof ChannelListView)) {
                return false;
            }

            ChannelListView listView = (ChannelListView) operatorHandler;
            VideoPlayCallback listConfig = listView.getListConfig();
            if (listConfig == null) {
                return false;
            }
            listConfig.onWannaPlayVideo(this, item, position, true, isUserInvoke);
            return true;
        }
    }

    public final VideoPlayer getVideoPageLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 23);
        if (redirector != null) {
            return (VideoPlayer) redirector.redirect((short) 23, this);
        }
        // Returns null when no VideoPage is found for the item's context; both callers below check
        // for that.
        VideoPage videoPage = VideoPlayerContainerFinder.getVideoPlayerContainer(getItemContext());
        return videoPage != null ? videoPage.getVideoPageLogic() : null;
    }

    public final boolean isCurrentItemPlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, this);
        }
        VideoPlayer videoPageLogic = getVideoPageLogic();
        // True only when a player exists, it is playing, and its current item equals this view's
        // item. Another item playing in the same page counts as not playing here.
        return videoPageLogic != null && videoPageLogic.isPlaying() && item.equals(videoPageLogic.getCurrentItem());
    }

    public final int calcTopMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this);
        }
        // Sum of three offsets: what PullRefreshHelper.getItemTop returns for container,
        // bottomBarView's top inside its parent, and container's own top. For example, 100 + 300 +
        // 20 gives 420. calcBottomMargin uses the bar's bottom instead, so the two results differ
        // by the bottom bar's height.
        return PullRefreshHelper.getItemTop(container) + bottomBarView.getTop() + container.getTop();
    }

    public final int calcBottomMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        return PullRefreshHelper.getItemTop(container) + bottomBarView.getBottom() + container.getTop();
    }

    public final void bindCornerLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Skipped when the layout has no corner label view.
        if (cornerLabel != null) {
            cornerLabel.setData(item);
        }
    }

    private void checkVisibilityAndPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        // Both edges are compared in screen coordinates, so the item counts as visible only when
        // it is fully inside the window. For example, take a 60 px status bar, a 2000 px screen
        // and a 500 px item. A top of 100 gives a bottom of 600, which is visible, so the video
        // plays. A top of 1600 gives a bottom of 2100, so the video is stopped.
        int[] location = new int[2];
        final View itemView = this.container;
        itemView.getLocationOnScreen(location);
        final int itemTop = location[1];
        final int itemBottom = itemTop + itemView.getHeight();
        final boolean inVisible = itemTop > ImmersiveHelper.statusBarHeight && itemBottom < ScreenUtils2.getScreenHeight();
        if (!inVisible) {
            stopVideoIfPlaying();
            return;
        }
        // Rechecks after a scroll do not restart a video already playing for this item.
        if (!isCurrentItemPlaying()) {
            playVideo(true);
        }
    }

    public final void stopVideoIfPlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15524, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        VideoPlayer videoPageLogic = getVideoPageLogic();
        // Stops only when this item is the one playing, so moving this item off screen never stops
        // another item's video.
        if (!isCurrentItemPlaying() || videoPageLogic == null) {
            return;
        }
        videoPageLogic.stopPlayVideo();
    }
}
