package com.tencent.news.kkvideo.player;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.tencent.mtt.supportui.views.recyclerview.RecyclerViewItem;
import com.tencent.news.animator.AnimatorInterpolators;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.kkvideo.KkVideoItemSource;
import com.tencent.news.kkvideo.VideoLayoutProvider;
import com.tencent.news.kkvideo.VideoPlayerChecker;
import com.tencent.news.kkvideo.detail.itemview.CommentVideoDetailItemView;
import com.tencent.news.kkvideo.detail.itemview.IpAlbumVideoTopItemView;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView;
import com.tencent.news.kkvideo.detail.itemview.VideoDetailItemViewTop;
import com.tencent.news.kkvideo.danmu.VideoDanmuPresenter;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.kkvideo.playlogic.VideoDetailPlayLogic;
import com.tencent.news.kkvideo.utils.VideoDataHelper;
import com.tencent.news.kkvideo.utils.WatchHistoryUtils;
import com.tencent.news.kkvideo.videotab.VideoTabItemMargins;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.qnplayer.PlayerCover;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.behavior.ShareCaptureBehavior;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.manager.AdSwitchApi;
import com.tencent.news.ui.listitem.ItemReplaceListener;
import com.tencent.news.ui.view.ListCoverView;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.api.VideoPlayer;
import com.tencent.news.video.api.inter.VideoInterceptor;
import com.tencent.news.video.behavior.PlayerAttachBehavior;
import com.tencent.news.video.behavior.VideoModeChangeBehavior;
import com.tencent.news.video.compat.VideoItemEquality;
import com.tencent.news.video.factory.VideoLayerRegistry;
import com.tencent.news.video.interceptor.InterceptorCallback;
import com.tencent.news.video.list.cell.CellBinder;
import com.tencent.news.video.playlogic.PlayLogicController;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.video.playlogic.behavior.PlayStateFlagListener;
import com.tencent.news.video.videointerface.VideoStateListener;
import com.tencent.news.video.view.TipsViewHost;
import com.tencent.news.video.view.coverview.CoverView;

@TargetApi(14)
public class DetailLayout implements KkVideoItemSource, SnapshotProvider, TouchInterceptor, VideoDataHelper.DataListener,
        PlayControl, TipsViewHost, PlayStateFlagListener, VideoInterceptor, CoverSelectorAdapter,
        ExitAnimListener, ItemReplaceListener, VideoPlayer, InterceptorCallback {

    @Nullable
    public PlayerAttachBehavior attachBehavior;
    public VideoModeChangeBehavior modeChangeBehavior;
    public VideoStateListener videoStateListener;


    /*
     * ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ 当前播放信息和状态 ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
     */
    // 当前正在播放Item
    public Item currentItem;
    public Item currentItemCopy;
    @Nullable
    public TNVideoView currentVideoView;
    public View contentView;
    public TNVideoView videoView2;
    public NextVideoTip nextVideoTip;
    @Nullable
    public VideoDanmuPresenter danmuManager;
    public ListCoverView listCoverView;

    public VideoPlayerWrapper controlLayer;
    public PlayerKeyHandler player;
    public PlayController videoPlayer;


    public VideoLayoutProvider playBackConfig;
    public VideoPlayLogic playLogic;
    /*
     * ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ 播放状态↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
     */
    // 播放状态
    public int playState;
    // 暂停时视频是否处于播放状态
    public boolean autoPlay2;
    public boolean forcePlay;

    /*
     * ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ 窗口内位置信息 ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    public int dataPosition;

    // itemview
    @Nullable
    public VideoTabPlayer cell;
    public ValueAnimator animator;

    /*
     * 分享
     */
    public Context context;
    public ShareDialogController shareHelper;

    public void hideTitle() {
        VideoPlayerWrapper layer = controlLayer;
        if (layer != null) {
            layer.getTopTitleLayer().hide();
        }
    }

    /**
     * 判断当前是否正在loading状态，如果正在loading状态或者播放，则认为视频正在播放，否则认为视频没有播放
     *
     * @return 如果视频正在播放或者正在loading，返回true，否则返回false
     */
    public final boolean isPlaybackActive() {
        PlayLogicController control = getPlayController();
        //loading表示视频在播放的过程中，loading也属于播放范畴
        return control != null && control.isLoading();
    }

    /**
     * 焦点事件的处理
     *
     * @return 是否处理了事件
     */
    @Override
    public boolean handleKeyDown(int keyCode, @Nullable KeyEvent keyevent) {
        //如果当前在播放，则按键处理
        return player != null && player.isPlaying() && player.onKeyDown(keyCode, keyevent);
    }

    @Override
    public void onPlaybackPaused() {
        // Records whether playback was running, counting a pause for audio focus as running,
        // before pause() changes that state. VideoDetailPlayLogic may override the recorded value.
        if (videoPlayer != null) {
            boolean isPlaying = videoPlayer.isPlaying() || videoPlayer.isVideoPausedForFocus();
            if (playLogic instanceof VideoDetailPlayLogic) {
                autoPlay2 = ((VideoDetailPlayLogic) playLogic).shouldInterceptPause(autoPlay2, isPlaying);
            } else {
                autoPlay2 = isPlaying;
            }
        }

        if (videoPlayer != null) {
            videoPlayer.pause();
        }

        setPlayBtnEnabled(false);
        // After an audio-focus pause, the vid is cleared only in the inline detail state, not in
        // list mode or full screen.
        if (videoPlayer != null && videoPlayer.pauseByAudioFocus() && !isInListMode() && !isFullScreen()) {
            setNilVid();
        }
    }

    /**
     * 是否处于滚动中
     *
     * @return true 是，false 否
     */
    public boolean isInScrollWindow() {
        if (cell == null) {
            return false;
        }
        if (isFullScreen()) {
            return false;
        }

        int top = cell.getRelativeTopMargin();

        // If there is no video view yet, the shared default height stands in so the bottom edge
        // can still be computed.
        int height = currentVideoView == null ? AbstractVideoPlayLogic.defaultVideoHeight : currentVideoView.getHeight();

        int bottom = top + height;
        // This subtracts the top margin from the playback position returned by the controller, not
        // from a pixel offset, so currentTop mixes the two values.
        int currentTop = getPlaybackPosition() - cell.getRelativeTopMargin();

        int rotationOffset = getRotationOffset();

        int horizontalOffset = getHorizontalOffset();

        // The player counts as scrolled out when it is the first visible row and its bottom is
        // above rotationOffset, or when it is the last visible row and currentTop is at or below
        // horizontalOffset. Example: in multi-window landscape, rotationOffset is 40dp, so a
        // bottom of 30dp already counts as out.
        return ((dataPosition == firstVisiblePosition && bottom < rotationOffset)
                || (dataPosition == lastVisiblePosition && currentTop <= horizontalOffset));
    }

    /**
     * 设置PlayLogic自动旋屏锁屏
     *
     * @param isLock 是否锁住旋屏
     */
    public final void setPlayLogicLocked(boolean isLock) {
        PlayLogicController control = getPlayController();

        if (control != null) {
            control.setRotationLocked(isLock);
        }
    }

    /**
     * 在可见区域内时更新当前播放项并播放，否则直接按参数播放
     */
    public void autoPlayIfVisible(boolean playVideoRightNow) {

        // Returns early when another list already owns playback, or when the player is already
        // playing, so a running video is not restarted.
        if (VideoPlayerChecker.isPlayingInOtherList(this)) {
            return;
        }

        if (player != null && player.isPlaying()) {
            return;
        }

        // The view is rebound when the row is in the visible range, when playState is 2 (set by
        // switchToDetailMode), or when the current series is playing. Note that && binds tighter
        // than ||.
        if (dataPosition >= firstVisiblePosition && dataPosition <= lastVisiblePosition || playState == 2
                || isCurrentSeriesPlaying()) {
            // While a series is playing, the item view and title are kept as they are and not
            // rebound.
            if (!isCurrentSeriesPlaying()) {
                setCurrentItemView(getChannelMode());
                refreshTitle();
            }
            if (isPlaybackActive()) {
                playVideo(playVideoRightNow);
            } else {
                onInvisible();
            }

        } else {
            playVideo(playVideoRightNow);
        }
    }

    @Override
    public int getPlayTimeout() {
        VideoTabItemMargins margins = cell;
        if (margins != null) {
            return margins.getRelativeTopMargin();
        } else {
            return getCurrentTopOffset();
        }
    }


    /**
     * 开启alpha低到高动画
     */
    public final void startAlphaAnimation() {
        if (isAnimationNeeded()) {
            cancelPendingTask();

            // The animator is created once and reused. Starting is skipped while it runs or when
            // alpha is already 1, so repeated calls do not stack animations.
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0, 1).setDuration(300);// 动画时长0.3秒
                animator.setInterpolator(AnimatorInterpolators.getInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // 获取改变的值
                        float value = (Float) animation.getAnimatedValue();
                        // Each frame sets the alpha of the video view returned by getVideoView,
                        // which need not be videoView2, the view whose alpha isAnimationNeeded
                        // checks.
                        ViewUtils.setAlphaValue(DetailLayout.getVideoView(DetailLayout.this), value);
                    }
                });
            }
            animator.start();
        }
    }

    /**
     * 分享视频截图
     */
    public final void shareVideoFrame(Bitmap bitmap) {

        // The item is shared only when shareHelper exists, but the frame capture below runs either
        // way.
        if (null != shareHelper) {
            shareItem(currentItemCopy);
        }
        ShareCaptureBehavior.captureWithFrame(context, videoView2, bitmap, shareHelper);
    }

    /**
     * 播放完成
     */
    public void onVideoComplete2() {
        notifyVideoComplete(true);

        // State 3002 is moved back to 3001 before leaving full screen. Note that videoPlayer is
        // used here without a null check.
        if (videoPlayer.getState() == 3002) {
            videoPlayer.setState(3001);
        }
        exitFullScreen2();

        if (!isInListMode()) {
            setNilVid();
        }

        if (danmuManager != null) {
            danmuManager.unbindDanmu();
        }
        PlayLogicController callback = getPlayController();
        if (callback != null) {
            callback.doVideoComplete();
        }
    }

    @Override
    public void setCurrentItem(Item item) {
        currentItemCopy = item;
    }

    public final boolean canShowSpeaker(Item item) {
        // A null item or a non-stream item may show the speaker. Only stream adverts decide for
        // themselves.
        if (item == null) {
            return true;
        } else if (item.isAdvert() && item instanceof IStreamItem) {
            return ((IStreamItem) item).enableShowSpeaker();
        } else {
            return true;
        }
    }


    /**
     * 是否需要播放开始时的alpha动画
     */
    public final boolean isAnimationNeeded() {
        final boolean animatRunning = animator != null && animator.isRunning();
        return ViewUtils.getAlphaValue(videoView2) < 1 && !animatRunning;
    }

    /**
     * 查找当前播放的Item
     */
    @Nullable
    public final View findCurrentItemView() {
        View result = null;
        ViewGroup listContainer = getListContainer();
        int count = listContainer == null ? 0 : listContainer.getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = listContainer.getChildAt(i);
            VideoTabItemMargins cell = VideoItemViewUtils.getVideoItemView(child);
            if (currentItem != null && cell != null && VideoItemEquality.isSameVideo(currentItem, cell.getItem())) {
                // A RecyclerViewItem child is not returned directly: the result comes from the
                // HippyApiBridge service via attachHippyView, and it is null when that service is
                // absent.
                result = (child instanceof RecyclerViewItem) ? Services.getMayNull(HippyApiBridge.class,
                        p -> attachHippyView(child, p)) : child;
                break;
            }
        }
        return result;
    }

    public final View getChildViewAt(int position) {
        ViewGroup listContainer = getListContainer();
        return listContainer != null ? listContainer.getChildAt(position) : null;
    }

    /**
     * 确保视频完整可见
     */
    public final void ensureFullyVisible() {
        if (ViewUtils.getAlphaValue(videoView2) < 1) {
            ViewUtils.setAlphaValue(videoView2, 1);
        }
    }

    public void switchToDetailMode() {
        // playState -1 blocks the switch. Otherwise the state becomes 2 and portrait is disabled
        // before the mode-change behavior runs.
        if (playState == -1) {
            return;
        }
        playState = 2;
        playBackConfig.setPortraitEnabled(false);
        modeChangeBehavior.onEnterMode(videoView2, isViewConfigEnabled());
    }

    public final long getAlphaAnimTimeout() {
        return RemoteValueConfig.getLong("video_alpha_anim_timeout", 500L);
    }

    public String getChannel() {
        if (getPlayLogic() == null) {
            return "";
        }
        return getPlayLogic().getChannel();
    }

    public CoverView createCoverView(VideoInfo info) {
        PlayLogicController callback = getPlayController();
        if (callback != null) {
            return (CoverView) callback.createVideoPlayer(info);
        }
        return null;
    }

    public PlayerCover getCoverView(VideoInfo info) {
        if (listCoverView == null) {
            // The layer is fetched once with id 1 and cached. context must be an Activity or the
            // cast throws.
            listCoverView = (ListCoverView) VideoLayerRegistry.getInstance().getLayer((Activity) context, 1);
        }
        return listCoverView;
    }

    /**
     * 查找播放器当前依附的列表项视图
     */
    public final View getPlayingItemView() {
        VideoTabPlayer itemView = cell;
        // The three dark-mode detail views are returned as is. Any other dark-mode view falls
        // through to the CellBinder and list lookups.
        if (itemView instanceof KkVideoDetailDarkModeItemView) {
            KkVideoDetailDarkModeItemView view = (KkVideoDetailDarkModeItemView) itemView;
            if (view instanceof IpAlbumVideoTopItemView) {
                return view;
            }
            if (view instanceof CommentVideoDetailItemView) {
                return view;
            }
            if (view instanceof VideoDetailItemViewTop) {
                return view;
            }
        }
        if (itemView instanceof CellBinder) {
            return ((CellBinder) itemView).getView();
        }
        View view = findCurrentItemView();
        if (view != null) {
            return view;
        }
        if (contentView != null) {
            VideoTabItemMargins margins = VideoItemViewUtils.getVideoItemView(contentView);
            // The content view is used only if it holds an item equal to currentItem.
            if (currentItem != null && margins != null && currentItem.equals(margins.getItem())) {
                return contentView;
            }
        }
        return null;
    }

    public int getDataPosition() {
        return dataPosition;
    }

    public final int getRotationOffset() {
        // -10 is the default threshold. Only multi-window mode with a 90 or 270 degree display
        // rotation (Surface rotation 1 or 3) raises it to 40dp.
        int rotationOffset = -10;
        if (ScreenUtils.isInMultiWindowMode2(context) && ScreenUtils.getDefaultDisplay2() != null) {
            int rotation = ScreenUtils.getDefaultDisplay2().getRotation();
            if (rotation == 1 || rotation == 3) {
                rotationOffset = DimenUtils.dpToPx(40);
            }
        }
        return rotationOffset;
    }

    /**
     * 播放准备好之后，调用播放逻辑的对应方法
     */
    @Override
    public void resumeAfterPrepare() {
        if (videoPlayer != null) {
            videoPlayer.resetCoverState();

            if (isWaitingStateOrTrue()) {

                if (isLandscapeVideo()) {
                    videoPlayer.setOutputMute(true);
                } else {
                    videoPlayer.setOutputMute(false);
                }

                // 从观看记录中获取播放点
                long pos = 1;
                if (currentItem != null && currentItem.getVideoChannel() != null
                        && currentItem.getVideoChannel().getVideo() != null) {
                    if (videoPlayer != null) {
                        pos = WatchHistoryUtils.getWatchTime(currentItem.getVideoChannel().getVideo().getVid());
                    }
                }
                // A watch time of 0 means no saved point, so the player's own current position is
                // used instead.
                if (pos == 0) {
                    pos = videoPlayer.getCurrentPosition();
                }
                // This is reached only if the player's position is also 0 at the fallback read but
                // non-zero now. The player is then rewound to 0 and stopped rather than started.
                if (pos == 0 && videoPlayer.getCurrentPosition() != 0) {
                    videoPlayer.seekTo(0);
                    videoPlayer.stop();
                } else {
                    // Seeks only when the gap is over 100. This avoids a redundant seek for small
                    // drift, e.g. pos 5000 against position 5050 skips it.
                    if (Math.abs(pos - videoPlayer.getCurrentPosition()) > 100) {
                        videoPlayer.seekTo((int) pos);
                    }
                    // Start is only called from the waiting state, so an already playing player is
                    // not restarted and onPlayStarted is not fired twice.
                    if (videoPlayer.isWaitingState()) {
                        videoPlayer.start();
                        onPlayStarted();
                    }
                }
            }
        }

        // Both flags are cleared even when videoPlayer is null, so a pending auto or forced play
        // never carries over to the next prepare.
        autoPlay2 = false;
        forcePlay = false;
    }

    public final int getHorizontalOffset() {
        int offset = 0;
        if (ScreenUtils.isInMultiWindowMode2(context)) {
            // In multi-window mode the last-row threshold moves 25dp upward. Otherwise it stays at
            // 0.
            offset = -DimenUtils.dpToPx(25);
        }
        return offset;
    }

    public VideoTabPlayer getCurrentItemView() {
        return cell;
    }

    public final int getPlaybackPosition() {
        PlayLogicController control = getPlayController();
        return control == null ? 0 : control.getCurrentPosition();
    }

    public NextVideoTip getNextVideoTip() {
        return nextVideoTip;
    }

    public final boolean canShowAd(Item item, int id, boolean isChannel) {
        AdSwitchApi adSwitch = Services.get(AdSwitchApi.class);
        boolean canShow = !item.isAdvert();

        // Ids 1 to 3 check currentItem, not the item argument. Ids not listed fall back to showing
        // only non-advert items; item must be non-null.
        if (id == 1 || id == 2 || id == 3) {
            return adSwitch != null && adSwitch.isAdItemValid(currentItem);
        }
        if (id == 16 || id == 256) {
            return false;
        }
        if (id == 32 || id == 48 || id == 512 || id == 768) {
            return adSwitch != null && adSwitch.isAdDebug();
        }
        if (id == 4096) {
            if (isSpecialPlayLogic()) {
                return adSwitch != null && adSwitch.isAdEnabled();
            }
            return adSwitch != null && adSwitch.isAdBlocked();
        }
        return canShow;
    }

    public int getCurrentTopOffset() {
        int offset = 0;

        // Without a play logic the offset is 0. Otherwise it is the top margin, or 0 without a
        // cell, plus the scroll offset.
        if (getPlayLogic() != null) {
            int scrollOffset = getPlayLogic().getScrollOffset();
            VideoTabItemMargins margins = cell;
            if (margins != null) {
                offset = margins.getRelativeTopMargin();
            }
            offset += scrollOffset;
        }
        return offset;
    }
}
