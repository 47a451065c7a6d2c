package com.tencent.news.kkvideo.player;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.kkvideo.KkVideoItemSource;
import com.tencent.news.kkvideo.PlaybackConfig;
import com.tencent.news.kkvideo.detail.DarkModeUtils;
import com.tencent.news.kkvideo.detail.collection.SubPageCallback;
import com.tencent.news.kkvideo.player.exp.PlayerExpHelper;
import com.tencent.news.kkvideo.playlogic.ChannelVideoLogic;
import com.tencent.news.kkvideo.playlogic.FeedVideoPlayLogic2;
import com.tencent.news.kkvideo.utils.PlayCountCache;
import com.tencent.news.kkvideo.videotab.VideoStatusListener;
import com.tencent.news.kkvideo.videotab.VideoTabFullscreenPlayer;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.list.framework.behavior.BehaviorProvider;
import com.tencent.news.list.framework.behavior.BehaviorUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ItemReplaceListener;
import com.tencent.news.ui.listitem.ListItemListener;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.ui.listitem.type.InlineVideoListItemView;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.utils.SystemUiUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.VideoPlayController;
import com.tencent.news.video.api.inter.VideoInterceptor;
import com.tencent.news.video.behavior.VideoModeChangeBehavior;
import com.tencent.news.video.interceptor.InterceptorCallback;
import com.tencent.news.video.interceptor.InterceptorListener;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.playlogic.PlayLogicCallback;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.video.playlogic.behavior.PlayStateFlagListener;
import com.tencent.news.video.videointerface.VideoStateListener;
import com.tencent.news.video.view.TipsViewHost;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Coordinates an inline video player with its list, full-screen mode and list-item listeners.
 * playState -1 and 0 are the states in which full-screen exit does nothing.
 */
@TargetApi(14)
public class DetailLayout implements KkVideoItemSource,
        SnapshotProvider, TouchInterceptor, PlayCountCache.DataListener,
        PlayControl, TipsViewHost, PlayStateFlagListener, VideoInterceptor,
        DarkDetailEnterListener, DarkDetailExitListener, ItemReplaceListener,
        com.tencent.news.video.api.VideoPlayer, InterceptorCallback {

    public boolean autoPlay;
    public VideoViewConfig viewConfig;
    public Func0<Boolean> canPlayCondition;
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    public boolean detached;
    public NextVideoTip nextVideoTip;
    public VideoPlayLogic playLogic;
    public boolean fullScreen;
    public View contentView;
    public PlayerAnim ownerListener;
    public VideoTabPlayer currentController;
    public VideoPlayController videoPlayer;
    public TNVideoView videoView;
    @Nullable
    public TNVideoView currentVideoView;
    public Item currentItem;
    public TNVideoView videoView2;
    public SubPageCallback collectionHelper;
    public VideoInfo videoInfo;
    public PlaybackConfig playBackConfig;
    public VideoPlayerHelper playerHelper;
    public boolean playPending;
    public int playState;
    public boolean autoPlay2;
    public boolean forcePlay;
    public boolean autoPlayPending;
    public PlayerExpHelper expHelper;
    public VideoStateListener videoInterface;
    public VideoModeChangeBehavior modeChangeBehavior;
    public Context context;

    /**
     * Exits full screen only from an active state; -1 and 0 return at once, so a second call is a
     * no-op. Playback is re-enabled before the views are restored.
     */
    public void exitFullScreen2() {
        if (playState == -1 || playState == 0) {
            return;
        }
        playBackConfig.setPlaybackEnabled(true);

        if (isSpecialPlayLogic()) {
            AnimOffsets.adjustForPlayLogic((FeedVideoPlayLogic2) playLogic);
        }

        if (playState == 2) {
            nextVideoTip.hideFullScreenTips();
        }
        // Must follow the playState == 2 check, because that check reads the previous state to
        // decide whether the full-screen tips are on screen.
        playState = 0;

        // System UI is restored when the layout is still attached, and always on tablets, even
        // when detached.
        if (!detached || DarkModeUtils.isTablet(context)) {
            SystemUiUtils.setFullScreen((Activity) getContext(), false);
        }

        // In list mode no container is looked up, so onExitMode gets null. Otherwise it gets the
        // container of the cell holding the current player view, or null if no cell is found.
        boolean inListMode = isInListMode();
        View playContainerView = null;
        if (!inListMode) {
            VideoPlayCell playCell = IVideoItemViewKt.findVideoItem(getCurrentPlayerView());
            if (playCell != null) {
                playContainerView = playCell.getPlayContainerView();
            }
        }
        modeChangeBehavior.onExitMode(playContainerView, isViewConfigEnabled());

        // The inner-screen switch runs now. Hiding the controls is posted to the dispatcher so it
        // runs after the current exit work. getPlayLogic() is read again when the task runs, not
        // captured here.
        if (getPlayLogic() != null) {
            getPlayLogic().getPlayLogicInfo().videoInnerScreen();
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    getPlayLogic().hideControls();
                }
            });
        }
    }

    /**
     * True only for FeedVideoPlayLogic2 that asks to keep playing. exitFullScreen2 then adjusts
     * animation offsets.
     */
    public final boolean isSpecialPlayLogic() {
        return playLogic instanceof FeedVideoPlayLogic2 && ((FeedVideoPlayLogic2) playLogic).shouldKeepPlaying();
    }

    public final boolean isDetailPlayLogic() {
        return playLogic instanceof ChannelVideoLogic && ((ChannelVideoLogic) playLogic).isAutoPlayAllowed();
    }

    public boolean isFullScreenFlag() {
        return fullScreen;
    }

    @Override
    public void onPlayEnd() {
        ensureFullyVisible();

        // Remembers the current view before the swap. Order matters: the current view is shown and
        // handed to the player for UI before the full-screen videoView is hidden, so there is
        // always a visible surface.
        videoView2 = currentVideoView;
        // Clears the insets listener on the full-screen view so it no longer reacts after it is
        // hidden.
        ScreenUtils.setInsetsListener(videoView, null);
        ViewUtils.setVisibilityValue(currentVideoView, View.VISIBLE);

        if (videoPlayer != null) {
            videoPlayer.setVideoViewForUi(currentVideoView);
        }

        ViewUtils.setVisibilityValue(videoView, View.GONE);
    }

    public final boolean canExitPlay() {
        // Only ChannelVideoLogic can refuse. Any other play logic may always exit.
        if (getPlayLogic() instanceof ChannelVideoLogic) {
            return ((ChannelVideoLogic) getPlayLogic()).isPlayable();
        }
        return true;
    }

    public boolean isPendingStart() {
        return this.autoPlayPending;
    }

    /**
     * Treats a player as detached when its root view has no parent. A ListItemListener with a null
     * item view falls through to the VideoPlayCell check. A type matching none of these counts as
     * attached.
     */
    public final boolean isDetached(@NonNull VideoTabPlayer tabPlayer) {
        if (tabPlayer instanceof View) {
            return ((View) tabPlayer).getParent() == null;
        }
        if (tabPlayer instanceof ListItemListener) {
            ListItemListener listItemListener = (ListItemListener) tabPlayer;
            if (listItemListener.getItemView() != null) {
                return listItemListener.getItemView().getParent() == null;
            }
        }
        if (tabPlayer instanceof VideoPlayCell) {
            return ((VideoPlayCell) tabPlayer).getView().getParent() == null;
        }
        return false;
    }

    public boolean isPlayLogicAttached() {
        return getPlayLogic().isPlayerReady();
    }

    public boolean isStateNone() {
        return playState == -1;
    }

    public final boolean isCurrentSeriesPlaying() {
        return currentController instanceof VideoTabFullscreenPlayer &&
                ((VideoTabFullscreenPlayer) currentController).isPlaying();
    }

    /**
     * For the full-screen series player this returns its loading flag, not its playing flag. Every
     * other controller, including null, is allowed.
     */
    public final boolean shouldAllowPlay() {
        if (currentController instanceof VideoTabFullscreenPlayer) {
            return ((VideoTabFullscreenPlayer) currentController).isLoading();
        }
        return true;
    }

    @Override
    public void resumeIfPaused() {
        // Resumes only a paused player that is marked for auto resume. Both flags are then
        // cleared, so the resume happens once per marking.
        if (videoPlayer != null && videoPlayer.isPaused() && autoPlay2) {
            videoPlayer.start();
            refreshTitle();
            autoPlay2 = false;
            forcePlay = false;
        }
    }

    /**
     * Both conditions are needed: one of the listed item types or article types, and the item
     * itself flagged vertical.
     */
    public final boolean isVerticalVideoItem(Item item) {
        return (ItemClassifier.isWeiboVideo(item)
                || ItemClassifier.isSatisfyV8Detail(item)
                || ItemClassifier.isPicShowType56(item)
                || InlineVideoListItemView.isVerticalVideoItem(item)
                || "91020".equals(ItemStaticMethod.safeGetArticleType(item)))
                && item.isVerticalVideo();
    }

    public boolean isPlayingAd() {
        return videoPlayer != null && videoPlayer.isPlayingAD();
    }

    public boolean isCollectionShowing() {
        return collectionHelper != null && collectionHelper.isSubPageVisible();
    }

    public boolean isVideoPrepared() {
        return videoPlayer != null && videoPlayer.isPlayingComplete();
    }

    public boolean isViewConfigEnabled() {
        return viewConfig != null && viewConfig.controlsVisible;
    }

    @Override
    public void setInterceptorListener(@Nullable InterceptorListener listener) {
        if (videoPlayer != null) {
            videoPlayer.setInterceptorListener(listener);
        }
    }

    public final void releaseVideoPlayer() {
        if (videoPlayer != null) {
            videoPlayer.recyclePlayer();
        }
    }

    @Override
    public void onItemReplaced(final Item oldItem, final Item newItem) {
        // Reacts only when the replaced item is the one playing. The controller lookup is posted
        // so it runs after the replacement has been applied. The communicator is swapped only if
        // it changed.
        if (oldItem != null && oldItem.equals(currentItem)) {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    VideoTabPlayer controller = DetailLayout.getPlayerInfo(DetailLayout.this, true);
                    if (DetailLayout.getCurrentChannel(DetailLayout.this) != controller) {
                        DetailLayout.this.setCommunicator(controller);
                    }
                }
            });
        }
    }

    public final void notifyListItemBehavior(final VideoPlayable listItemListener,
                                             final Action1<VideoStatusListener> action) {
        // List items without behaviors are notified only directly by the callers; there is nothing
        // to subscribe to here.
        if (!(listItemListener instanceof BehaviorProvider)) {
            return;
        }
        BehaviorUtils.subscribe((BehaviorProvider) listItemListener, VideoStatusListener.class, (q) -> invokeAction(action, q));
    }

    public void notifyVideoComplete(boolean ipcObj) {
        final View view = getCurrentPlayerView();
        // ipcObj selects how the list item is found from the player view. Either lookup may yield
        // null, and then nothing is notified.
        final VideoPlayable listItemListener = ipcObj ? VideoItemViewUtils.getItemViewHolder(view)
                : IVideoItemViewKt.findListItemView(view);
        if (listItemListener != null) {
            listItemListener.onVideoComplete(false);
            notifyListItemBehavior(listItemListener, q -> dispatchVideoComplete(q));
        }
    }

    public final void notifyVideoStart() {
        final VideoPlayable listItemListener = VideoItemViewUtils.getItemViewHolder(getCurrentPlayerView());
        if (listItemListener != null) {
            listItemListener.onVideoStart();
            notifyListItemBehavior(listItemListener, q -> dispatchVideoStart(q));
        }

        // The play controller is notified after the list item and its behaviors.
        PlayLogicCallback callback = getPlayController();
        if (callback != null) {
            callback.onVideoStart();
        }
    }

    public void onActivityPause() {
        PlayLogicCallback callback = getPlayController();
        if (callback != null) {
            callback.onActivityPause();
        }

        // The callback hears of the pause before the player is paused and reported.
        if (videoPlayer != null) {
            videoPlayer.pauseAndReport();
        }
    }

    public void syncPlayingState() {
        if (videoPlayer != null) {
            forcePlay = videoPlayer.isPlaying();
        }
    }

    public void pauseVideo2() {
        detachTipsView(null);

        PlayLogicCallback callback = getPlayController();
        if (callback != null ) {
            callback.onVideoPause();
        }
    }

    public void checkAutoPlay() {
        // A null condition never blocks. When the condition returns true, the size update is
        // skipped.
        if (canPlayCondition != null
                && canPlayCondition.call()) {
            return;
        }

        if (isStateIdle()) {
            updateSizeForCell();
        }
    }

    public void onScreenConfigChanged(Configuration newConf) {
        refreshTitle();
    }

    public final void notifyVideoPause() {
        final VideoPlayable listItemListener = VideoItemViewUtils.getItemViewHolder(getCurrentPlayerView());
        if (listItemListener != null) {
            listItemListener.onVideoPause();
            notifyListItemBehavior(listItemListener, q -> dispatchVideoPause(q));
        }

        PlayLogicCallback callback = getPlayController();
        if (callback != null) {
            callback.onDataRefresh();
        }
    }

    public void notifyFullScreenChanged(boolean nextState) {
        PlayLogicCallback callback = getPlayController();
        if (callback != null ) {
            boolean tipVisible = ViewUtils.isVisible(nextVideoTip);
            callback.onPlayStateChanged(isFullScreen(), nextState, tipVisible);
        }
    }

    public void requestOrientation(boolean fullscreen) {
        // Full screen is requested only while the current view is visible. Otherwise an idle
        // player locks the activity to portrait, and a busy one gets the other player setting.
        // context must be an Activity here.
        if (fullscreen
                && ViewUtils.isVisible(currentVideoView)) {
            setPlayerSetting(3002);
        } else if (isStateIdle()) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setPlayerSetting(3001);
        }
    }

    public final void notifyVideoPauseToListItem() {
        notifyVideoPause();
    }

    public void notifyItemPlay(Item item, int rowIndex) {
        PlayLogicCallback callback = getPlayController();
        if (callback != null) {
            callback.onItemPlay(item, rowIndex);
        }
    }

    @Override
    public void bindPlayer(VideoPlayInfo listener) {
        PlayLogicCallback callback = getPlayController();
        if (callback != null) {
            callback.setPlayerListener(listener);
        }
    }

    public void setItemAndPosition(Item item, int position) {
        currentItem = item;

        setDataPosition(position);

        // currentItem must be non-null. The video info is always taken from the item just set,
        // after the position is stored.
        videoInfo = currentItem.getPlayVideoInfo();
    }

    public void onListScroll(ViewGroup listView, int listState, int startPosition, int endPosition) {
        // Ignores scroll events from any list other than the one hosting the player.
        if (listView != getListContainer()) {
            return;
        }

        // Scroll handling is suppressed while the owner animation runs.
        if (ownerListener != null && ownerListener.isAnimating()) {
            return;
        }

        PlayLogicCallback callback = getPlayController();
        // Forwards the scroll only if something can be affected: an available player, playback in
        // the background, or a playing series player.
        if (!isPlayerAvailable()
                && (callback == null || !callback.isPlayingInBackground())
                && !isCurrentSeriesPlaying()) {
            return;
        }

        if (callback != null) {
            callback.onScroll(listView, listState, startPosition, endPosition);
        }
    }

    public void onListScrolled(ViewGroup listView, int listState, int startPosition, int endPosition) {
        // Skipped while the player is in state 3002. When the container is neither list type,
        // firstVisiblePosition keeps its old value and only lastVisiblePosition is recomputed.
        if (videoPlayer != null && videoPlayer.getState() != 3002) {
            ViewGroup container = getListContainer();
            if (container instanceof PullRefreshListView) {
                // Header rows are removed so positions index the data. For example, listState 5
                // with 2 headers gives 3. With startPosition 4, lastVisiblePosition is 3 + 4 - 1 =
                // 6.
                firstVisiblePosition = listState - ((PullRefreshListView) container).getHeaderViewsCount();
            } else if (container instanceof PullRefreshRecyclerView) {
                firstVisiblePosition = listState - ((PullRefreshRecyclerView) container).getHeaderViewsCount();
            }
            lastVisiblePosition = firstVisiblePosition + startPosition - 1;
            setPauseState(false);
        }
    }

    public void onListScrollStateChanged(ViewGroup listView, int state) {
        // Same filter as onListScroll: only the hosting list's state changes are forwarded.
        if (listView != getListContainer()) {
            return;
        }

        PlayLogicCallback callback = getPlayController();
        if (callback != null) {
            callback.onScrollStateChanged(listView, state);
        }
    }

}
