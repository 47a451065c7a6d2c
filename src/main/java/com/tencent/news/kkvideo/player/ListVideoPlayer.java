/*
 * Drives which video in a scrolling detail list plays, when playback is scheduled, and what
 * happens when a video ends. Scroll callbacks update flags such as atListEnd, manualScrolling and
 * needsReplay. When scrolling goes idle, schedulePlay posts the inherited autoPlayRunnable, and
 * playCenteredItem picks the first child cell that isViewVisible accepts and hands its child index
 * to playItemAt. onAdEnd installs one lazily built VideoPlayerCallback that forwards player events
 * to player.videoInterface2 and chooses the next step when a video completes: page on in
 * fullscreen, pause until restoreState, or run doVideoComplete. The inherited fields
 * containerHeight, paused, handler and lastScrollTime are read and written across these paths.
 */
package com.tencent.news.kkvideo.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.kkvideo.KkVideoUtil;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.controller.VideoDetailControllerFactory;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.exp.ExpPlayerPolicy;
import com.tencent.news.kkvideo.player.exp.PlayExperienceImpl;
import com.tencent.news.kkvideo.player.exp.ThresholdPlayExperience;
import com.tencent.news.kkvideo.view.VideoPageHost;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.qnplayer.CoverColorListener;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.R;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.manager.AdReportApi;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.VideoPlaybackUtils;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.ConfigSwitchUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.fullscreen.FullScreenContract;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.pip.VideoPipManager;
import com.tencent.news.video.playlogic.PlayLogicConfig;
import com.tencent.news.video.playlogic.VideoControl;
import com.tencent.news.video.videointerface.VideoEventNotifier;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.view.coverview.CoverView;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

import java.util.List;

public class ListVideoPlayer extends ListAutoPlayController implements VideoControl {

    /**
     * Set when scrolling goes idle and the last visible position is within two of the item count.
     * Cleared at the start of every scroll-state change and by playCenteredItem. isMuted reports
     * this value.
     */
    public boolean atListEnd;
    /**
     * While true, onScroll returns before the parent handling and before scrollPlayed tracking.
     */
    public boolean scrollLocked;
    /**
     * Set on touch scroll and through setMuted. schedulePlay skips scheduling when this is set and
     * auto play is off.
     */
    public boolean manualScrolling;

    /**
     * Cleared when scrolling goes idle. isCurrentItemPlaying accepts this cell even when it fails
     * the visibility check.
     */
    public VideoPlayCell selectedCell;     // 扎实选中的视频
    /**
     * Flips to true once playback is seen during a scroll or on video start. Only
     * resetScrollPlayed clears it.
     */
    public boolean scrollPlayed;
    /**
     * Set on touch scroll and after a completion is handled. setPlayerListener consumes it by
     * forcing autoPlay on the next play data.
     */
    public boolean needsReplay;
    /**
     * When non-null, completion calls playNextPage on it instead of the normal finish path.
     */
    public FullScreenContract fullscreenView;
    /**
     * Data position of the last cell isViewVisible accepted; setPlayMode also writes it. On idle
     * it is compared with the player's current index to avoid replaying the last video.
     */
    public int currentPosition = 0;

    /**
     * Threshold-based policy consulted for visibility, for whether scheduling may post, and for
     * the final isLoading answer.
     */
    public ExpPlayerPolicy playStrategy;
    /**
     * Subtracted from the usable height in getCurrentPosition.
     */
    public int topOffset = 0;

    /**
     * -1 means no pending scroll. setVolume records the target so applyPendingScroll can repeat
     * it.
     */
    public int pendingScrollPosition = -1;                             // 最近一次滚动到的位置
    /**
     * When true: isAutoPlay returns true, reset only resets the video, release is skipped,
     * playCenteredItem does nothing, and completion takes the pause path.
     */
    public boolean autoPlayDisabled;

    /**
     * Filled lazily by getVideoViewContainer. Several methods call that getter as a null check and
     * then use this field directly, so the getter call must come first.
     */
    public VideoPageHost detailView;

    /**
     * Built once on the first onAdEnd and reused on later calls.
     */
    public VideoPlayerCallback videoInterfaceListener;

    public ListVideoPlayer(VideoPlayer videoPlayer) {
        super(videoPlayer);
        // getVideoViewContainer casts the player's context to Activity, so the player must already
        // hold an Activity context when this constructor runs.
        playStrategy = new ThresholdPlayExperience(player,
                getVideoViewContainer(), this, new PlayExperienceImpl(player, this));
        topOffset = 0;

        pendingScrollPosition = -1;
    }

    @Override
    public int getPlayState() {
        // Always reports 1, whatever the playback state is.
        return 1;
    }

    @Override
    public void setPlayMode(int state) {
        // The value goes into currentPosition, the same field the idle check compares with the
        // current index.
        currentPosition = state;
    }

    @Override
    public void onVideoSwitch(int result) {
        VideoPlaybackUtils.dispatchUserGrowth(result);
    }

    @Override
    public boolean isMuted() {
        // Returns the list-end flag, not any audio state.
        return atListEnd;
    }

    @Override
    public void onItemPlay(Item item, int position) {
        this.player.setItemAndPosition(item, position);
    }

    @Override
    public VideoPageHost getVideoViewContainer() {
        if (null == detailView) {
            // If the view is not found, the field stays null and the lookup is tried again on the
            // next call.
            detailView = (VideoPageHost) ((Activity) this.player.getContext())
                    .findViewById(R.id.i_video_detail_id);
        }
        return detailView;
    }

    @Override
    public boolean isAutoPlay() {
        if (autoPlayDisabled) {
            // A disabled auto play makes this report true, bypassing the parent's decision.
            return true;
        }
        return super.isAutoPlay();
    }

    @Override
    public void setMuted(boolean playing) {
        // Writes the manual-scrolling flag that schedulePlay checks.
        manualScrolling = playing;
    }

    @Override
    public void onScroll(ViewGroup adapterView, int i, int i1, int i2) {
        if (scrollLocked) {
            return;
        }
        super.onScroll(adapterView, i, i1, i2);
        // Example: the first scroll callback while the player is already playing and the container
        // exists sets scrollPlayed; later callbacks leave it true.
        boolean playStart = !scrollPlayed && player.isPlaying();
        if (getVideoViewContainer() != null && playStart) {
            scrollPlayed = true;
        }
    }

    @Override
    public void setPlayerListener(VideoPlayInfo video) {
        // If the setting forbids auto play, needsReplay stays set and is tried again on the next
        // call.
        if (needsReplay && VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()) {
            video.autoPlay = true;
            needsReplay = false;
        }
        player.setPlayData(video);
    }

    @Override
    public void onScrollStateChanged(ViewGroup adapterView, int scrollState) {
        super.onScrollStateChanged(adapterView, scrollState);
        // Reset before the switch, so fling and touch-scroll states always leave it false.
        atListEnd = false;
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_FLING:
                break;

            case OnScrollListener.SCROLL_STATE_IDLE:

                selectedCell = null;
                // Example: with 20 items, a last visible position of 18 gives 18 >= 18, so
                // atListEnd is true; a position of 17 gives false.
                atListEnd = PullRefreshHelper.getLastVisiblePosition2(adapterView)
                        >= PullRefreshHelper.getItemCount(adapterView) - 2;

                // At the list end, if the recorded position still matches the current index and
                // PlayLogicConfig.enabled is on, only a warning is logged and nothing new is
                // scheduled.
                if (atListEnd && currentPosition == player.getCurrentIndex() && PlayLogicConfig.enabled) {
                    com.tencent.news.log.LogFacade.warnMessage("PlayerBizDarkDetail", "play last video");
                } else {
                    schedulePlay();
                }

                break;

            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                manualScrolling = true;
                needsReplay = true;
                // On special-jump page types a touch scroll explicitly clears the list-end flag.
                if (getVideoViewContainer() != null
                        && VideoDetailControllerFactory.isSpecialJumpType(detailView.getPageType())) {
                    setAtListEnd(false);
                }
                break;
        }

    }

    @Override
    public void onVideoStart() {
        super.onVideoStart();
    }

    @Override
    public void doVideoComplete() {

        // Completion runs only when not paused and neither the share dialog nor the collection is
        // showing. Setting needsReplay makes the next setPlayerListener force auto play.
        if (!paused && !player.isShareDialogShowing() && !player.isCollectionShowing()
                && getVideoViewContainer() != null) {
            detailView.doVideoComplete();
            needsReplay = true;
        }

    }

    @Override
    public void onVideoStop(int extra1, int xflag, String proxyErrorTxt) {
        if (getVideoViewContainer() != null) {
            // The stop arguments are ignored; only the countdown tips are hidden.
            detailView.hideNextVideoCountdownTips();
        }
    }

    @Override
    public void reset() {
        // With auto play disabled, only the video is reset and the parent reset is skipped.
        if (autoPlayDisabled && player != null) {
            player.resetVideo();
        } else {
            super.reset();
        }
    }


    @Override
    public boolean isFullScreen() {
        // Returns the strategy's play-enabled answer, not the player's fullscreen state.
        return playStrategy.isPlayEnabled();
    }

    @Override
    public void playItemAt(Item item, int position) {

        // Items that can enter picture-in-picture are not played here.
        if (VideoPipManager.canEnterPip(item)) {
            return;
        }

        // position is used as a child index in the list container. playCenteredItem passes its
        // loop index, and onCellDetached passes indexOfChild.
        VideoPlayCell focusedCell = IVideoItemViewKt.findVideoItemAt(player.getListContainer(), position);

        if (null != focusedCell) {

            // 首次播放
            if (player.getCurrentItemView() == null) {
                // On first play, the cell, visibility and data position are bound before
                // playVideo, so the player has a target view.
                player.setPlayCell(focusedCell);
                player.updateVisibility();
                player.setDataPosition(focusedCell.getDataPosition());
            }
            focusedCell.playVideo(true);
        } else {
            // No cell at that index: hand off to onSkipItem, which does nothing here.
            onSkipItem(item, position);
        }

    }

    @Override
    public void onPlayerRelease() {
        // Keeps the player alive when auto play is disabled.
        if (autoPlayDisabled) {
            return;
        }
        super.onPlayerRelease();
    }

    /**
     * 播放列表中第一个可见的视频
     */
    public void playCenteredItem() {

        // Each guard below returns without playing: auto play disabled, no list container, or the
        // detail fragment not showing.
        if (autoPlayDisabled) {
            return;
        }

        if (player == null || player.getListContainer() == null) {
            return;
        }

        if (!isDetailFragmentShowing()) {
            return;
        }

        if (atListEnd) {
            atListEnd = false;
        }

        final int count = player.getListContainer().getChildCount();

        // Scans children in order and plays the first cell that isViewVisible accepts. That check
        // also rewrites containerHeight and currentPosition. shouldSkipView can end the scan early
        // but returns false here.
        for (int i = 0; i < count; i++) {

            View content = player.getListContainer().getChildAt(i);

            VideoPlayCell itemView = IVideoItemViewKt.findVideoItemAt(player.getListContainer(), i);

            if (null != itemView && isViewVisible(itemView.getView())) {

                Item item = itemView.getDataItem();
                int position = itemView.getDataPosition();

                // 页面同步
                if (getAdapter() instanceof DarkModeDetailAdapter2) {
                    ((DarkModeDetailAdapter2) getAdapter()).clickItemAt(item, position);
                }

                // Passes the child index i, not the data position, because playItemAt looks cells
                // up by child index.
                playItemAt(item, i);

                break;
            } else if (shouldSkipView(content, i)){
                break;
            }

        }

    }

    @Override
    public boolean isAutoPlayEnabled() {
        // A remote switch chooses which auto-play rule applies.
        if (ConfigSwitchUtil.getEnableVideoDetailForceAutoPlay()) {
            return KkVideoUtil.isAutoPlayEnabled();
        }
        return VideoAutoPlayPolicy.isAutoPlayAllowedBySetting();
    }

    @Override
    public boolean isCurrentItemPlaying() {
        if (player == null || player.getListContainer() == null) {
            return false;
        }

        final int count = player.getListContainer().getChildCount();

        for (int i = 0; i < count; i++) {

            VideoPlayCell itemView = IVideoItemViewKt.findVideoItemAt(player.getListContainer(), i);

            // Only the first visible or selected cell decides. Its item id must equal the current
            // item's id; two null ids compare equal under TextUtils.equals.
            if (null != itemView && (isViewVisible(itemView.getView()) || itemView == selectedCell)) {

                return player.getCurrentItem() != null
                        && TextUtils.equals(
                        VideoItemUtils.getItemId(player.getCurrentItem()),
                        VideoItemUtils.getItemId(itemView.getDataItem()));

            }

        }

        return false;
    }

    @Override
    public void onVideoPrepared2() {
        super.onVideoPrepared2();
    }


    @Override
    public void onPendingStart() {
        super.onPendingStart();
        // Runs the completion path right after the parent's pending-start handling.
        doVideoComplete();
    }

    @Override
    public boolean isLoading() {

        // Checks run in order and the first decisive one wins; fullscreen always gives false.
        if (player.fullScreen) {
            return false;
        }

        if (player.getCurrentItemView() == null) {
            return true;
        }

        // containerHeight is negative until measured, so it is filled before the position checks
        // use it.
        if (containerHeight < 0) {
            ensurePlayerHeight();
        }

        if (canScrollToNextVideo()) {
            return true;
        }

        // A result of 0 falls through the same way as -1 (not found), so only indices above 0
        // return false here.
        if (findPlayablePosition() > 0) {
            return false;
        }

        if (player.playState == 2) {
            return false;
        }

        int top = player.getCurrentItemView().getRelativeTopMargin();

        int currentPosition = getCurrentPosition();

        if (ScreenUtils.isInMultiWindowMode2(player.getContext())) {
            // Multi-window example: with containerHeight 600, a top of -700 gives 700 > 600, so
            // the result is true. With top 100 and a current position of 50, 50 - 100 < 0 also
            // gives true.
            if (top < 0 && -top > containerHeight ||
                    top > 0 && currentPosition - top < 0) {
                return true;
            }
            return false;
        }

        // Otherwise the threshold strategy decides from the container height.
        return playStrategy.isPositionActive(containerHeight);

    }

    public void schedulePlay() {
        // Manual scrolling with auto play off leaves any queued runnable in place and schedules
        // nothing.
        if (!isAutoPlayEnabled() && manualScrolling) {
            return;
        }
        // Removing first keeps at most one auto-play runnable queued. If the strategy then
        // refuses, nothing new is posted.
        handler.removeCallbacks(autoPlayRunnable);
        if (!playStrategy.isPauseEnabled()) {
            return;
        }
        // A zero delay still defers the run to a later handler message.
        handler.postDelayed(autoPlayRunnable, 0L);

    }

    public void onCellDetached(VideoPlayCell controller) {
        if (null != controller && player != null && player.getListContainer() != null) {
            // Replays through playItemAt with a null item at the detached view's child index.
            playItemAt(null, player.getListContainer().indexOfChild(controller.getView()));
        }
    }

    public void setSelectedCell(@Nullable VideoPlayCell selectedCell) {
        this.selectedCell = selectedCell;
    }

    public boolean isCellSelected() {
        return selectedCell != null;
    }

    public void setAtListEnd(boolean atListEnd) {
        this.atListEnd = atListEnd;
    }


    /**
     * 视频播放完毕
     */
    public void onVideoFinished() {
        doVideoComplete();
    }

    /**
     * A video that ended while the share dialog was open only paused; once the dialog is gone the
     * completion it skipped runs now.
     */
    @Override
    public void restoreState() {
        // Clearing the flag first lets doVideoComplete get past its not-paused guard.
        if (paused) {
            paused = false;
            doVideoComplete();
        }
    }

    public void setFullscreenView(FullScreenContract fullscreenView) {
        this.fullscreenView = fullscreenView;
    }

    public void clearFullscreenView() {
        this.fullscreenView = null;
    }

    public final int getStreamOffset(int position, RecyclerViewEx listContainer) {
        // Offset applies only when 0 < position < data count and the adapter exists.
        if (position > 0 && listContainer != null && listContainer.getAdapter() != null && position < ((RecyclerViewAdapterEx) listContainer.getAdapter()).getDataCount()) {
            try {
                Object item = ((RecyclerViewAdapterEx) listContainer.getAdapter()).getItem(position - 1);
                // Example: for position 5, if item 4 is a stream item with order source 0, the
                // offset is 1 and setVolume scrolls to 4. Any error while reading the item is
                // logged and gives 0.
                if (item instanceof IStreamItem && ((IStreamItem) item).getOrderSource() == 0) {
                    return 1;
                }
            } catch (Throwable throwable) {
                SLog.logThrowable(throwable);
            }
        }

        return 0;
    }

    @Override
    public void setVolume(int position) {
        // Records the scroll time, then scrolls the list so the target sits below a top margin.
        // The margin is 0 in fullscreen, otherwise the maximum video height plus the status bar
        // height.
        lastScrollTime = System.currentTimeMillis();

        int topMargin = player.isFullScreen() ? 0 :
                VideoPlayerWrapper.sMaxVideoHeight
                        + ScreenUtils.getStatusBarHeight(player.getContext());

        if (player.getListContainer() instanceof RecyclerViewEx) {
            RecyclerViewEx list = (RecyclerViewEx) player.getListContainer();
            // Stored only for RecyclerViewEx lists; other containers are neither scrolled nor
            // recorded.
            pendingScrollPosition = position;
            list.setSelectionFromTop(position - getStreamOffset(position, list), topMargin);
            // Hiding the controls is posted through the task dispatcher, so it runs after this
            // call returns.
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    player.getPlayLogic().hideControls();
                }
            });
        }
    }

    @Override
    public boolean isPlayingInBackground() {
        // Same special-jump test as in the touch-scroll handling, against the lazily found
        // container.
        return getVideoViewContainer() != null
                && VideoDetailControllerFactory.isSpecialJumpType(detailView.getPageType());
    }

    public CoverView createDarkCoverView(VideoInfo videoInfo) {
        // The parent's result is cast to CoverView, so it must be one; the dark cover colour is
        // then set with both flags false.
        CoverColorListener coverView = super.createVideoPlayer(videoInfo);
        coverView.setCoverImageDarkColor(false, false);
        return (CoverView) coverView;
    }

    /**
     * 获取当前的播放元素
     */
    public final VideoPlayCell findCurrentCell() {
        // Visible positions map to child indices by subtracting the first visible position. The
        // match uses item ids, and the result is null when no cell matches or the list container
        // is null.
        for (int i = player.firstVisiblePosition; i <= player.lastVisiblePosition; i++) {
            int firstVisiblePositionOffset = i - player.firstVisiblePosition;
            final View itemContainer = player.getListContainer() != null ?
                    player.getListContainer().getChildAt(firstVisiblePositionOffset) : null;
            VideoPlayCell tl = IVideoItemViewKt.findVideoItem(itemContainer);
            if (tl != null && tl.getDataItem() != null && player.getCurrentItem() != null
                    && TextUtils.equals(tl.getDataItem().getId(), player.getCurrentItem().getId())) {
                return tl;
            }
        }
        return null;
    }

    public final Object getAdapter() {
        return PullRefreshHelper.getAdapter2(player.getListContainer());
    }

    public Item resolveDisplayItem(Item item) {
        // Returns the detail page's original item only when both ids are equal and non-empty.
        // Otherwise the given item is returned unchanged.
        Item detailItem = getOriginalDetailItem();
        if ((detailItem != null)
                && StringUtil.isEqualNonEmpty(VideoItemUtils.getItemId(item), VideoItemUtils.getItemId(detailItem))) {
            return detailItem;
        }
        return item;
    }

    public final Item getOriginalDetailItem() {
        // Needs the dark-mode fragment present; otherwise there is no original item.
        if ((detailView != null) && (detailView.getKkVideoDetailDarkModeFragment() != null)) {
            return detailView.getOriginalItem();
        }

        return null;
    }

    public final String getPageType4() {
        // Falls back to the page type "104" when no container is found.
        return getVideoViewContainer() == null ?
                "104" : getVideoViewContainer().getPageType();
    }

    public final boolean isViewAtPosition(int position, View view) {
        // True for a view flush with the list bottom that is either a loading bar or a cell whose
        // data position is position - 1.
        return view != null
                && view.getBottom() == player.getListContainer().getBottom()
                && (isLoadingBar(view)
                || IVideoItemViewKt.matchesVideoItem(view, cell -> matchesPreviousPosition(position, cell)));
    }

    public boolean isDetailFragmentShowing() {
        return getVideoViewContainer() != null && getVideoViewContainer().getParentContainer().isFragmentShowing();
    }

    public final boolean isLoadingBar(View itemView) {
        // A loading bar counts both on its own and as the only child of a group.
        if (itemView instanceof LoadAndRetryBar) {
            return true;
        }

        if (itemView instanceof ViewGroup) {
            ViewGroup itemViewGroup = (ViewGroup) itemView;
            return itemViewGroup.getChildCount() == 1 &&
                    itemViewGroup.getChildAt(0) instanceof LoadAndRetryBar;
        }

        return false;
    }

    public final int findPlayablePosition() {
        if (player == null || player.getListContainer() == null) {
            return -1;
        }

        // Runs only when the player's data position is the second-to-last item. Example: with
        // count 10, dataPosition must be 8.
        int count = PullRefreshHelper.getDataCount(player.getListContainer());

        if (player.dataPosition != count - 2) {
            return -1;
        }

        // Scans from the bottom child. A bottom loading bar with a video cell just above it yields
        // that cell's index i - 1. A bottom cell at data position count - 1 yields i. A loading
        // bar without a cell above it lets the scan continue.
        for (int i = player.getListContainer().getChildCount() - 1; i >= 0; i--) {
            View itemView = player.getListContainer().getChildAt(i);

            if (isViewAtPosition(count, itemView)) {
                if (isPrecededByLoadingBar(i, itemView)) {
                    return i - 1;
                } else if (IVideoItemViewKt.isVideoItemView(itemView)) {
                    return i;
                }
            }
        }

        return -1;
    }

    public final boolean canScrollToNextVideo() {
        if (player == null || player.getListContainer() == null) {
            return false;
        }

        // Looks at the first child after the header views.
        View firstItemView
                = player.getListContainer().getChildAt(
                PullRefreshHelper.getHeaderCount(player.getListContainer()));

        // True when the list can still scroll down and that child is a cell with data position 0
        // at the container's top, while the player is past position 0.
        return player.getListContainer().canScrollVertically(1)
                && IVideoItemViewKt.matchesVideoItem(firstItemView, cell -> isFirstVisibleAtTop(cell));
    }

    public void notifyAdapterChanged() {
        Object adapter = getAdapter();

        // List and RecyclerView adapters are both refreshed; any other adapter type is left alone.
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        } else if (adapter instanceof RecyclerView.Adapter) {
            ((RecyclerView.Adapter) adapter).notifyDataSetChanged();
        }

    }

    public void resetPendingScroll() {
        pendingScrollPosition = -1;
    }

    public void applyPendingScroll() {
        // Repeats the last setVolume scroll, if one was recorded.
        if (pendingScrollPosition != -1) {
            setVolume(pendingScrollPosition);
        }
    }

    public static Boolean matchesPreviousPosition(int position, VideoPlayCell viewCell) {
        // Example: a position of 10 matches a cell at data position 9.
        return viewCell.getDataPosition() == position - 1;
    }

    private Boolean isFirstVisibleAtTop(VideoPlayCell viewCell) {
        return viewCell.getView().getTop() == player.getListContainer().getTop()
                && player.dataPosition >= 1
                && viewCell.getDataPosition() == 0;
    }

    public final boolean isPrecededByLoadingBar(int index, View itemView) {
        // A loading bar at index 0 never matches, since there is no child above it.
        return isLoadingBar(itemView)
                && index - 1 >= 0
                && IVideoItemViewKt.isVideoItemView(player.getListContainer().getChildAt(index - 1));
    }

    public void syncCurrentItemPosition(List<Item> newsList) {
        Item item = player.getCurrentItem();
        int index = player.getCurrentIndex();

        if (item == null) {
            return;
        }

        // Uses equals and stops at the first match. Play is re-notified only if the index moved;
        // an item missing from the list changes nothing.
        for (int i = 0; i < newsList.size(); i++) {
            if (item.equals(newsList.get(i))) {
                if (index != i) {
                    player.notifyItemPlay(item, i);
                }
                break;
            }
        }

    }

    public void resetScrollPlayed() {
        scrollPlayed = false;
    }

    public void setScrollLocked(boolean scrollLocked) {
        this.scrollLocked = scrollLocked;
    }

    public void setAutoPlayDisabled(boolean autoPlayDisabled) {
        this.autoPlayDisabled = autoPlayDisabled;
    }

    public void onPageStart() {

    }

    @Override
    public void onPageReset() {
        // -1 and null are passed for the countdown after the parent reset.
        super.onPageReset();
        if (getVideoViewContainer() != null) {
            detailView.showNextVideoCountdownTips(-1L, null);
        }
    }

    @Override
    public void onPageDestroy() {
        // Drops every queued message on the handler, including any pending auto-play runnable.
        handler.removeCallbacksAndMessages(null);
    }

    public final void ensurePlayerHeight() {
        if (player.getCurrentItemView() instanceof VideoPlayCell) {
            VideoPlayCell container = (VideoPlayCell) player.getCurrentItemView();
            // A measured height above 0 always replaces the stored value. The fallbacks below run
            // only while the value is still negative.
            if (container.getPlayContainerView() != null && container.getPlayContainerView().getHeight() > 0) {
                containerHeight = container.getPlayContainerView().getHeight();
            }
        }

        if (containerHeight < 0) {
            if (player.getContext() instanceof Activity
                    && ((Activity) player.getContext()).getRequestedOrientation()
                    == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                // Example: a usable width of 1080 gives (int) 607.88 = 607.
                containerHeight = (int) (ScreenUtils.getUsableWidth() * 0.5628518F);
            } else {
                containerHeight = ScreenUtils.getUsableHeight();
            }
        }
    }

    @Override
    public void setVisibleToUser(boolean visible) {
        // The visible argument is ignored. Playback stops unless playState is 2 or the current
        // item is the visible one.
        if (player.playState == 2) {
            return;
        }

        if (isCurrentItemPlaying()) {
            return;
        }

        player.stopPlayVideo();
    }

    @Override
    public void setRotationLocked(boolean rotationLocked) {
        super.setRotationLocked(rotationLocked);
    }

    @Override
    public void onFullScreenChanged(boolean isFullscreen, Item item) {
        super.onFullScreenChanged(isFullscreen, item);
    }


    @Override
    public boolean isViewVisible(View itemView) {
        VideoPlayCell viewCell = IVideoItemViewKt.findVideoItem(itemView);

        if (viewCell == null) {
            return false;
        }

        // Unlike ensurePlayerHeight, this rewrites containerHeight on every call, before the null
        // check on the play container.
        if (viewCell.getPlayContainerView() != null && viewCell.getPlayContainerView().getHeight() > 0) {
            containerHeight = viewCell.getPlayContainerView().getHeight();
        } else if (player.getContext() instanceof Activity
                && ((Activity) player.getContext()).getRequestedOrientation()
                == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            containerHeight = (int) (ScreenUtils.getUsableWidth() * 0.5628518F);
        } else {
            containerHeight = ScreenUtils.getUsableHeight();
        }

        if (viewCell.getPlayContainerView() == null) {
            return false;
        }

        Item item = viewCell.getDataItem();
        // Adverts that are not video adverts are never treated as visible.
        if (item != null && item.isAdvert() &&
                !item.isVideoAdvert(false)) {
            return false;
        }

        if (playStrategy.canPlayItem(containerHeight, viewCell, getAutoPlayOffset())) {
            // Acceptance records the cell's data position, which the idle check compares later.
            currentPosition = viewCell.getDataPosition();
            return true;
        }

        return false;
    }

    @Override
    public int getCurrentPosition() {
        // Example: a usable height of 2000, a status bar of 80 and topOffset 0 give 1920.
        return ScreenUtils.getUsableHeight()
                - ScreenUtils.getStatusBarHeight(player.getContext())
                - topOffset;
    }

    @Override
    public CoverColorListener createVideoPlayer(VideoInfo info) {
        return createDarkCoverView(info);
    }

    @Override
    public String getPlayerId() {
        // Special-jump page types, including the "104" fallback, if it qualifies, get one id; all
        // others get the other.
        if (VideoDetailControllerFactory.isSpecialJumpType(getPageType4())) {
            return "video_detail";
        }
        return "album_detail";
    }

    @Override
    public void onAdEnd() {
        if (videoInterfaceListener == null) {
            videoInterfaceListener = new VideoPlayerCallback() {
                @Override
                public boolean onAdExitFullScreenClick(com.tencent.news.video.manager.VideoPlayer vp) {
                    return player.videoInterface2.onAdExitFullScreenClick(vp);
                }

                @Override
                public void onCaptureScreen(Bitmap bitmap) {
                    player.videoInterface2.onCaptureScreen(bitmap);

                }

                @Override
                public void onStatusChanged(int status) {
                    // Status goes to the page container first, then to the player's own callback.
                    if (getVideoViewContainer() != null) {
                        getVideoViewContainer().onStatusChanged(status);
                    }

                    player.videoInterface2.onStatusChanged(status);

                    // Status 3001 (the inner-screen view state) with the dark-mode fragment present tells
                    // the fragment the video is in its inner screen.
                    if (status == 3001
                            && getVideoViewContainer() != null
                            && getVideoViewContainer().getKkVideoDetailDarkModeFragment() != null) {
                        getVideoViewContainer().getKkVideoDetailDarkModeFragment().videoInnerScreen();
                    }
                }

                @Override
                public void onViewConfigChanged(VideoViewConfig config) {
                }

                @Override
                public void onVideoPrepared() {
                    player.videoInterface2.onVideoPrepared();
                }

                @Override
                public void onVideoStart() {

                    player.videoInterface2.onVideoStart();

                    // A new start clears the pause left by a deferred completion.
                    paused = false;

                    if (!scrollPlayed) {
                        scrollPlayed = true;
                    }
                }

                @Override
                public void onVideoStartRender() {
                    // The notifier receives this callback itself.
                    VideoEventNotifier.notifyVideoStartRender(this);
                }

                @Override
                public void onVideoComplete(boolean normalComplete) {

                    // 播放完成
                    if (currentCellOf(ListVideoPlayer.this) != null && currentCellOf(ListVideoPlayer.this).getItem() != null) {
                        currentCellOf(ListVideoPlayer.this).getItem().setVideoPlayComplete();
                    }

                    if (player.videoPlayer != null) {
                        player.videoPlayer.saveProgress(true);
                    }

                    if (currentCellOf(ListVideoPlayer.this) != null && currentCellOf(ListVideoPlayer.this).getItem() instanceof IStreamItem
                            && player != null) {
                        Services.call(AdReportApi.class).reportItemDuration(currentCellOf(ListVideoPlayer.this).getItem(), player.getPlayPosition());
                    }

                    // If the network forbids auto play, a player in playState 2 is put into state
                    // 3001, and no next video is started.
                    if (!VideoAutoPlayPolicy.isAutoPlayNetworkAllowed()) {
                        if (player.playState == 2) {
                            if (null != player.videoPlayer) {
                                player.videoPlayer.setState(3001);
                            }
                        }
                        return;
                    }

                    if (null != fullScreenViewOf(ListVideoPlayer.this)) {
                        fullScreenViewOf(ListVideoPlayer.this).playNextPage();
                        return;
                    }

                    ShareDialogController shareHelper = player.getShareHelper();
                    // With auto play disabled or the share dialog or collection showing,
                    // completion is deferred. paused is set so that restoreState can run it later.
                    if (isAutoPlayDisabledOf(ListVideoPlayer.this) || (shareHelper != null &&
                            shareHelper.isShowing()) || player.isCollectionShowing()) {
                        paused = true;
                        player.onVideoComplete2();
                    } else {
                        // Otherwise the finish path runs doVideoComplete, which checks the dialogs
                        // again.
                        onVideoFinished();
                    }
                }

                @Override
                public void onVideoPause() {
                    player.videoInterface2.onVideoPause();
                }

                @Override
                public void onVideoStop(int arg1, int what, String info) {
                    player.videoInterface2.onVideoStop(arg1, what, info);
                }

                @Override
                public void onCpError(boolean b, Item item, String s, int i, int i1, boolean b1, View.OnClickListener onClickListener, View.OnClickListener onClickListener1, View.OnClickListener onClickListener2, View.OnClickListener onClickListener3) {
                    CpErrorCallbackKt.dispatchCpError(this, b, item, s, i, i1, b1, onClickListener, onClickListener1, onClickListener2, onClickListener3);
                }

            };
        }

        // player.videoPlayer must be non-null here; the same listener is set again on every call.
        player.videoPlayer.setPlayListener(videoInterfaceListener);
    }

    /**
     * Hooks with default answers: never skip a view, ignore flags and skipped items, no extra
     * offset.
     */
    public boolean shouldSkipView(View view, int index) {
        return false;
    }

    public void onStateFlagsChanged(boolean first, boolean second, boolean third) {
    }

    public void onSkipItem(Item item, int position) {
    }

    public int getExtraOffset(Item item) {
        return 0;
    }

    /**
     * Static accessors let the anonymous callback read this instance's fields.
     */
    public static boolean isAutoPlayDisabledOf(ListVideoPlayer listVideoPlayer) {
        return listVideoPlayer.autoPlayDisabled;
    }

    public static com.tencent.news.video.fullscreen.FullScreenContract fullScreenViewOf(ListVideoPlayer listVideoPlayer) {
        return listVideoPlayer.fullscreenView;
    }

    public static VideoPlayCell currentCellOf(ListVideoPlayer videoPlayer) {
        return videoPlayer.findCurrentCell();
    }

}
