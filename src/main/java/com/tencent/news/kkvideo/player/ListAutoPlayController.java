/*
 * Decides which video in a scrolling list should start playing on its own. Touch, scroll and
 * scroll-state callbacks record the last finger action, the last scroll state and the fling
 * velocity. autoPlayRunnable is posted on the shared handler or run directly, waits until those
 * settle, then calls autoPlayIfAllowed. That method checks the setting, the fullScreen flag and ad
 * layouts before findAndPlayVideo scans the container's children from the top. Each child goes
 * through a pre-check, a visible-cell check and canAutoPlayView, whose window comes from
 * getTopOffset and the measured or estimated list height; subclasses supply playItemAt and
 * isViewVisible and may override the scrolling and blocking hooks.
 */
package com.tencent.news.kkvideo.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.biz.weibo.api.WeiboCounter;
import com.tencent.news.biz.weibo.api.WeiboListController;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.exp.ItemVisibility;
import com.tencent.news.kkvideo.utils.AdEndReplayUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlayable;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.mainpage.frame.MainFrameService;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.utils.AdVideoStateChecker;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.ui.listitem.ShortVideoPlayState;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.playlogic.PlayerTypeProvider;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.video.playlogic.ViewPlayLogic;

public abstract class ListAutoPlayController extends VideoPlayerWrapper implements ViewPlayLogic {
    public static float visibleThresholdRatio = 0.16666667f;
    //用于判断快滑状态的阈
    public static int scrollThresholdPx = DimenUtils.dpToPx(200);
    /**
     * While true, reset keeps the player state; onVideoResume clears it and then calls
     * onPendingStart.
     */
    public boolean paused;
    /**
     * Obtained on the first touch while isTouchScrolling is true and recycled on UP or CANCEL, so
     * it is null between gestures.
     */
    public VelocityTracker velocityTracker;
    public int lastPlayIndex = -1;
    /**
     * Stamped on every progress update and volume change; onScrollStateChanged compares it against
     * 800 ms.
     */
    public long lastScrollTime = 0;
    /**
     * Starts as UP, so autoPlayRunnable treats the finger as lifted before any touch has arrived.
     */
    public int lastAction = MotionEvent.ACTION_UP;
    public float visibleRatio = 0.5f;
    /**
     * Height of the play container in the list; below zero until it is measured.
     */
    public int containerHeight = -1;
    /**
     * Returns early when a video is already playing, the player cannot seek, or its playState is
     * 2. With auto-play enabled and isTouchScrolling false, it re-posts itself every 150 ms while
     * the last scroll state is 2 or the finger is still down. It only calls autoPlayIfAllowed once
     * neither holds, e.g. after a fling it keeps waiting until the state moves off 2. With
     * isTouchScrolling true it calls autoPlayIfAllowed straight away.
     */
    public Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                return;
            }
            if (!player.isSeekable()) {
                return;
            }
            if (player.playState == 2) {
                return;
            }
            if (isAutoPlayEnabled()) {
                boolean is_touch_complete = player.pendingPosition == 2;
                boolean is_touch_up = lastAction == MotionEvent.ACTION_UP || lastAction == MotionEvent.ACTION_CANCEL;
                if (!isTouchScrolling() && (is_touch_complete || !is_touch_up)) {
                    // Removing before posting leaves at most one pending copy of this runnable on
                    // the handler.
                    handler.removeCallbacks(autoPlayRunnable);
                    handler.postDelayed(autoPlayRunnable, 150L);
                } else {
                    autoPlayIfAllowed();
                }
            } else {
                //开启广告自动播放准备检测
                AdVideoStateChecker adVideoStateChecker = Services.get(AdVideoStateChecker.class);
                // Even with auto-play off, the ad checker is told to mark the list container as
                // playing.
                if (adVideoStateChecker != null){
                    adVideoStateChecker.setPlaying(player.getListContainer(), true);
                }
            }
        }
    };

    public ListAutoPlayController(VideoPlayer player) {
        super(player);
    }

    /**
     * position is the child index inside the list container, as passed by findAndPlayVideo and
     * tryAutoPlayItem.
     */
    public abstract void playItemAt(Item item, int position);

    //判断视图是否可见
    @Override
    public abstract boolean isViewVisible(View view);

    //判断是否快滑
    public boolean isTouchScrolling() {
        // The default false disables velocity tracking in onTouch and onScroll and makes
        // autoPlayRunnable wait for the finger to lift.
        return false;
    }

    /**
     * Start of the auto-play window; canAutoPlayView uses it as scrollStartOffset, and
     * getAutoPlayOffset adds it to the visible height.
     */
    public int getTopOffset() {
        return 0;
    }

    /**
     * When true, setVisibleToUser leaves playback and the pending runnable untouched.
     */
    public boolean isPlayBlocked() {
        return false;
    }

    @Override
    public void onScroll(ViewGroup listContainer, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(listContainer, firstVisibleItem, visibleItemCount, totalItemCount);
        // Velocity is in pixels per second (1000 ms units). A scroll slower than scrollThresholdPx
        // runs the runnable at once; at 3x density the 200 dp threshold is 600 px/s.
        if (isTouchScrolling() && velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            if (Math.abs(velocityTracker.getYVelocity()) < ListAutoPlayController.scrollThresholdPx) {
                autoPlayRunnable.run();
            }
        }
    }

    @Override
    public void onScrollStateChanged(ViewGroup view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        // autoPlayRunnable reads this stored state and keeps waiting while it is 2.
        player.pendingPosition = scrollState;
        if (scrollState == 0) {
            //拖动结束
            player.retryCount = 0;
        } else if (scrollState == 2) {
            // Going from 0 straight to 2 (retryCount still 0) more than 800 ms after the last
            // progress or volume stamp sets fullScreen, and autoPlayIfAllowed then returns early.
            // Going 1 then 2 sets retryCount to 1 first, so a drag followed by a fling never sets
            // it.
            if (player.retryCount == 0 && System.currentTimeMillis() - lastScrollTime > 800) {
                player.fullScreen = true;
            }
            player.retryCount = 2;
        } else if (scrollState == 1) {
            player.retryCount = 1;
            // State 1 clears fullScreen, so the next drag lets auto-play run again.
            player.fullScreen = false;
        }
    }

    @Override
    public void reset() {
        if (!paused) {
            super.reset();
        }
    }

    @Override
    public boolean onTouch(MotionEvent event, boolean isCallById) {
        // Recorded for every event, even with tracking off, because autoPlayRunnable reads it.
        lastAction = event.getAction();
        if (isTouchScrolling()) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            if (lastAction == MotionEvent.ACTION_CANCEL || lastAction == MotionEvent.ACTION_UP) {
                // Recycled at the end of each gesture; the next touch obtains a fresh tracker.
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        return super.onTouch(event, isCallById);
    }

    @Override
    public void onPageDestroy() {
        // A null token removes every pending callback and message on the handler, autoPlayRunnable
        // included.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Empty hook run from onVideoResume after paused has been cleared.
     */
    public void onPendingStart() {

    }

    @Override
    public void onVideoResume() {
        if (paused) {
            paused = false;
            onPendingStart();
        }
    }

    public void autoPlayIfAllowed() {
        // Any of these guards stops before a scan: setting off, no list container, fullScreen set
        // by a bare fling, an ad video layout, or a landscape video while ShortVideoPlayState
        // reports isPlaying8.
        if (!VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()) {
            return;
        }
        final ViewGroup group = player.getListContainer();
        if (group == null) {
            return;
        }
        if (player.fullScreen) {
            return;
        }
        AdVideoStateChecker adVideoStateChecker = Services.get(AdVideoStateChecker.class);
        if (adVideoStateChecker != null && adVideoStateChecker.isVideoLayout(group)) {
            return;
        }

        if (ShortVideoPlayState.isPlaying8()) {
            if (player.isLandscapeVideo()) {
                return;
            }
        }
        findAndPlayVideo();
        // After the scan, a registered ad checker pauses ad video in the container through
        // loadAdInto.
        Services.callMayNull(AdVideoStateChecker.class, checker -> loadAdInto(group, checker));
    }

    /**
     * A null view or a non-ad cell counts as video; ads answer for themselves with
     * isVideoItem(false).
     */
    public final boolean isVideoItem(VideoPlayCell view) {
        if (view != null && view.getDataItem() instanceof IAdvert) {
            return ((IAdvert) view.getDataItem()).isVideoItem(false);
        }
        return true;
    }

    public boolean isAutoPlayEnabled() {
        return VideoAutoPlayPolicy.isAutoPlayAllowedBySetting() && !ClientExpHelper.isAutoPlayDisabledByExp();
    }

    /**
     * Scans children from the top and stops at the first one accepted by any of three checks, so a
     * higher child always wins over a lower one. A pre-checked cell stops the videos in later
     * children and plays itself. A visible VideoPlayCell that is a video and passes
     * isAutoPlayChannel goes to playItemAt. Otherwise tryAutoPlayItem decides.
     */
    public void findAndPlayVideo() {
        if (player == null || player.getListContainer() == null) {
            return;
        }
        int listCount = player.getListContainer().getChildCount();
        for (int i = 0; i < listCount; i++) {
            final View view = player.getListContainer().getChildAt(i);
            if (VideoAutoPlayHelper.preCheckVideo(view, player.getContainerProvider())) {
                ViewGroup group = player.getListContainer();
                // Later children are stopped first, so only the chosen one keeps playing.
                VideoAutoPlayHelper.stopVideosFrom(group, i + 1);
                VideoAutoPlayHelper.autoPlayVideo(view, player.getContainerProvider());
                return;
            }
            VideoPlayCell videoItemView = IVideoItemViewKt.findVideoItem(view);
            if (videoItemView != null && isVideoItem(videoItemView) && isViewVisible(view) && isAutoPlayChannel(videoItemView)) {
                playItemAt(videoItemView.getDataItem(), i);
                return;
            }
            if (tryAutoPlayItem(i, view)) {
                return;
            }
        }
    }

    /**
     * Returns true as soon as canAutoPlayView accepts the view, even when nothing plays because
     * the cell is missing, fails isAutoPlayChannel, is a sending weibo, or should show replay.
     * That true still ends the scan in findAndPlayVideo. Only a rejected view or an exception
     * returns false, letting the scan move on.
     */
    public boolean tryAutoPlayItem(int index, View view) {
        if (canAutoPlayView(view, index)) {
            try {
                VideoTabPlayer videoItemView = VideoItemViewUtils.getVideoItemView(view);
                if (videoItemView != null && isAutoPlayChannel(videoItemView)) {
                    Item item = videoItemView.getItem();
                    WeiboListController weiboListController = Services.get(WeiboListController.class);
                    boolean isInWeiboSendingList = weiboListController != null && weiboListController.isItemInList(item);
                    // A weibo counts as sending when it is unaudited and either sending or failed,
                    // unless WeiboListController already lists it.
                    boolean weiboSending = item.isWeiBo() && (item.getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue() ||
                            item.getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SENDING.getValue()) && !isInWeiboSendingList;
                    boolean shouldShowReplay = item.isShouldShowReplay();

                    if (!(weiboSending || shouldShowReplay)) {
                        playItemAt(item, index);
                    }
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public boolean isAutoPlayChannel(VideoTabPlayable videoTabPlayable) {
        return AdEndReplayUtils.isReplayBlockedForAd(videoTabPlayable);
    }

    /**
     * End of the auto-play window, e.g. a visible height of 1800 px and a top offset of 120 px
     * give 1920.
     */
    public int getAutoPlayOffset() {
        return getListVisibleHeight() + getTopOffset();
    }

    public boolean checkAutoPlayExp(int top, int bottom, int scrollStartOffset, int scrollEndOffset, int index,
                                    ViewGroup parentView) {
        return ItemVisibility.isItemVisibleAtRatio(top, bottom, scrollStartOffset, scrollEndOffset, index,
                parentView, getScreenRatio());
    }

    /**
     * getPlayerType here returns a height in pixels. It gives 0 without a play logic and the
     * screen estimate when the context or decor view is missing. Otherwise it returns the list
     * height clipped to the decor space below the list top, e.g. list 2000, decor 2340, top 300
     * gives min(2000, 2040) = 2000.
     */
    public PlayerTypeProvider availableHeightProvider = new PlayerTypeProvider() {
        @Override
        public int getPlayerType() {
            VideoPlayLogic videoPlayLogic = player.getPlayLogic();
            Context context = player.getContext();

            ViewGroup windowDecorView = ViewUtils.getWindowDecorView(context);

            if (videoPlayLogic == null) {
                return 0;
            }

            if (context == null || windowDecorView == null) {
                return getScreenVisibleHeight();
            }

            View listView = videoPlayLogic.getPlayLogicInfo().getBindListView();

            int[] out = new int[2];
            // out[1] receives the list's vertical offset inside the decor view.
            ViewUtils.computeRelativeOffset(listView, windowDecorView, out);

            return Math.min(listView.getHeight(), windowDecorView.getHeight() - out[1]);
        }
    };

    @Deprecated
    public int getScreenVisibleHeight() {
        // An estimate made without measuring views, e.g. a 2340 screen minus a 400 minimum video
        // height, a 150 header and a 90 status bar leaves 1700.
        return ScreenUtils.getScreenHeight()
                - sMinVideoHeight
                - getListHeaderHeight()
                - ScreenUtils.getStatusBarHeight(AppUtil.getGlobalApplication());
    }

    public int getListVisibleHeight() {
        // The measured height is used when either scope is set (start at least 0 or stop above 0);
        // otherwise the estimate is used.
        if (ClientExpHelper.getVideoAutoplayStartScope() >= 0 || ClientExpHelper.getVideoAutoplayStopScope() > 0) {
            return availableHeightProvider.getPlayerType();
        }
        return getScreenVisibleHeight();
    }

    public float getScreenRatio() {
        // The start scope is raised to 1 when it is below 1 and PlayerViewUtil.getAspectRatio
        // gives at least 0.8888889, e.g. scope 0.5 with ratio 1.0 yields 1.
        float screenRatio = ClientExpHelper.getVideoAutoplayStartScope();
        float videoDescribeHeight = PlayerViewUtil.getAspectRatio(player, -1);
        if (screenRatio < 1 && videoDescribeHeight >= 0.8888889f){
            screenRatio = 1;
        }
        return screenRatio;
    }

    public final int getListHeaderHeight() {
        // Any exception along the chain, such as a missing play logic, yields 0 so the height
        // estimate still works.
        try {
            return player.getPlayLogic().getPlayLogicInfo().getTopHeaderHeight();
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Only the first visible child holding a VideoPlayCell is compared, and later children are
     * never checked. TextUtils.equals treats two null ids as equal.
     */
    public boolean isCurrentItemPlaying() {
        if (player != null && player.getListContainer() != null) {
            int listCount = player.getListContainer().getChildCount();
            for (int i = 0; i < listCount; i++) {
                final View view = player.getListContainer().getChildAt(i);
                VideoPlayCell videoItemView = IVideoItemViewKt.findVideoItem(view);
                if (videoItemView != null && isViewVisible(view)) {
                    return player.getCurrentItem() != null
                            && TextUtils.equals(VideoItemUtils.getItemId(player.getCurrentItem()), VideoItemUtils.getItemId(videoItemView.getDataItem()));
                }
            }
        }
        return false;
    }

    /**
     * The video spans from its top margin relative to the list down by the video view height,
     * tested against the window from getTopOffset to getAutoPlayOffset. Beyond the settings and
     * the item's own opt-out, the item must match one of the listed display types, be a
     * WeiboCounter cell, or be a stream item that auto-plays without the list player.
     */
    public boolean canAutoPlayView(View view, int index) {
        VideoTabPlayer videoItemView = VideoItemViewUtils.getVideoItemView(view);
        if (videoItemView == null) {
            return false;
        }
        int videoViewTop = videoItemView.getRelativeTopMargin();
        int videoViewBottom = videoViewTop + VideoItemViewUtils.getVideoViewHeight(view);
        int scrollStartOffset = getTopOffset();
        int scrollEndOffset = getAutoPlayOffset();
        Item item = videoItemView.getItem();
        if (item == null){
            return false;
        }
        boolean isAutoPlayVideo = false;
        if (item instanceof IStreamItem) {
            isAutoPlayVideo = ((IStreamItem)item).isAutoPlayVideoWithoutListPlayer();
        }
        boolean isValidVideoType = item.isShowBigVideoMode() || item.isShowBigLiveMode()
                || item.isShowVerticalVideoMode() || videoItemView instanceof WeiboCounter
                || ItemClassifier.isPicShowType1023(item) || ItemClassifier.isPicShowType448(item)
                || ItemClassifier.isPicShowType460(item) || ItemClassifier.isPicShowType537(item)
                || ItemClassifier.isPicShowType434(item) || ItemClassifier.isPicShowType707(item)
                || ItemClassifier.isPicShowType204(item) || isAutoPlayVideo;

        if (isAutoPlayEnabled() && !item.isDisableVideoAutoPlay() && isValidVideoType) {
            // This also needs the video top not to be above the list; when it matches, the window
            // test is skipped.
            if (item.getContextInfo() != null && item.getContextInfo().getPosInAllData() == 1 && videoViewTop >= 0) {
                //contextInfo 可能为null，如果不为null，则根据里面记录的位置自动播放
                return true;
            }
            // Only the first child can force play through the enable_force_play_first_item extra,
            // and again only when its top is not cut off.
            if (videoViewTop >= 0 && index == 0) {
                Boolean enable_force_play_first_item = (Boolean) videoItemView.getExtraInfo("enable_force_play_first_item");
                if (enable_force_play_first_item != null && enable_force_play_first_item) {
                    return true;
                }
            }
            return checkAutoPlayExp(videoViewTop, videoViewBottom, scrollStartOffset, scrollEndOffset, index, player.getListContainer());
        }
        return false;
    }

    @Override
    public void onProgressUpdate(long currentPosition) {
        // lastScrollTime also takes the time of each progress update here, and the 800 ms fling
        // check in onScrollStateChanged reads this value.
        lastScrollTime = System.currentTimeMillis();
    }

    @Override
    public void setVolume(int volume) {
        // Refreshes the same stamp as progress updates, so a fling within 800 ms of a volume
        // change does not set fullScreen.
        lastScrollTime = System.currentTimeMillis();
        super.setVolume(volume);
    }

    public boolean isFastScrollMode() {
        return isTouchScrolling();
    }

    @Override
    public void setVisibleToUser(boolean isVisibleToUser) {
        // Nothing changes when the visible video is already the current item or a subclass blocks
        // play.
        if (isCurrentItemPlaying() || isPlayBlocked()) {
            return;
        }
        // Playback stops and the pending runnable is replaced; the new one runs at once when
        // becoming visible and after 150 ms when hidden.
        player.stopPlayVideo();
        handler.removeCallbacks(autoPlayRunnable);
        Services.instance();
        boolean isReady = Services.get(MainFrameService.class).shouldShowSplash();
        // Outside MainActivityHost the runnable is always posted; inside it, only when
        // MainFrameService reports shouldShowSplash.
        if (!(player.getContext() instanceof MainActivityHost) || isReady) {
            handler.postDelayed(autoPlayRunnable, isVisibleToUser ? 0 : 150L);
        }
    }

    /**
     * Called from autoPlayIfAllowed through Services.callMayNull after the scan; it pauses the
     * checker's video in the container.
     */
    public static void loadAdInto(ViewGroup group, AdVideoStateChecker adVideoChecker) {
        adVideoChecker.pauseVideo(group);
    }
}
