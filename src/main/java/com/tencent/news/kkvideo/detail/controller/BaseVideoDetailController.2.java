package com.tencent.news.kkvideo.detail.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.actionbar.ShareActionController;
import com.tencent.news.base.QuitCapable;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.DetailFooterCell;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.VideoPageFragment;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionController3;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleParent;
import com.tencent.news.kkvideo.detail.sticky.VideoDetailStickyPlayerWidget;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.DarkDetailEnterListener;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.kkvideo.player.ListVideoPlayer;
import com.tencent.news.kkvideo.player.VideoPlayerController2;
import com.tencent.news.kkvideo.playlist.PlayQueue;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.kkvideo.videotab.VideoRecommendController;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.kk.VideoDetailTitleBarParams;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.utils.AdVideoStateChecker;
import com.tencent.news.ui.listitem.common.DelayedRefreshEvent;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.usergrowth.api.GrowthFilterFactory;
import com.tencent.news.usergrowth.api.GrowthItemFilter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.video.api.PlayerProgress;
import com.tencent.news.video.api.VideoItemActionListener;
import com.tencent.news.video.fullscreen.presenter.LoadMorePresenter;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.playlogic.PlayLogicCallback;
import com.tencent.news.video.preload.ListPreloadManager;
import com.tencent.news.video.view.NetworkTipsConfig;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import java.util.List;

import rx.Subscription;

// Base controller of the video detail page: holds the shared fields and handles playback
// position, list refresh, comment count, dark-mode transitions and the sticky player.
public abstract class BaseVideoDetailController implements
        VideoItemActionListener,
        KkCommentParent.OnScrollTopListener,
        VideoCollectionParent.OnScrollTopListener,
        VideoRelatedArticleParent.OnScrollTopListener,
        DarkDetailEnterListener,
        DarkDetailExitListener,
        VideoDetailController {
    public Context context;
    public ShareActionController actionBar;

    public KkVideoDetailDarkModeFragment darkModeFragment;
    public KkDarkModeDetailParentView darkModeParentView;
    public View rootView;
    public ViewGroup rootView2;
    public PullRefreshRecyclerView recyclerView;
    public DarkModeDetailAdapter2 adapter;
    public VideoCollectionController3 collectionController;
    public KkCommentViewHelper commentController;
    public VideoRecommendController videoTabHelper;
    public GrowthItemFilter userGrowthManager;
    public DetailViewHolder detailViews;
    public String backGuideTag;
    public VideoPageFragment.Condition2 pageCallback;

    public VideoCollectionParent collectionParent;
    public KkCommentParent commentParent;
    public VideoRelatedArticleParent relatedArticleParent;

    @Nullable
    public VideoDetailStickyPlayerWidget stickyPlayerWidget;
    public ListPreloadManager preloader;

    public RecyclerView.ItemDecoration itemDecoration;

    public String channelId, schemeFrom, channelId2;
    public Item currentItem;
    public QuitCapable baseCallback;

    public VideoPlayerViewContainer playerContainer;
    public PlayerProgress playerProgress;

    public LoadMorePresenter fullScreenPresenter;

    public int currentIndex2;
    public int currentIndex;
    public int listIndex;
    public int lastPendingIndex;
    public boolean dataReady;
    public boolean isPaused;
    public boolean isAutoNext;

    public boolean isDarkMode;
    public boolean darkModeEntered;
    public boolean darkModeActive;
    public boolean isFullScreen;
    public boolean isFinished;
    public boolean darkModeAnimPending;

    public Subscription dataSubscription;
    public DetailControllerHandler uiHandler;

    public TextView titleView;
    public IconFontView iconFontView;
    public FrameLayout frameContainer;
    @Nullable
    public VideoPlayerController2 videoPlayer;
    public boolean hasStickyBound;
    @Nullable
    public AbstractVideoPlayLogic playLogic2;
    public LoadAndRetryBar loadRetryBar;
    public View.OnClickListener clickListener;

    public boolean forceReload;
    public boolean adShown;

    private void syncPlaylist() {
        if (playLogic2 != null) {
            playLogic2.setDataList(getListAdapter().getDataList());
        }
    }

    private GrowthItemFilter obtainUserGrowth(GrowthFilterFactory factory) {
        return factory.createFilter(darkModeFragment, () -> refreshWebCellList());
    }

    /**
     * A filter change counts only when filterItems reports it; then the filtered list is
     * re-published and the play logic gets the same list. An empty or missing list is skipped.
     */
    private void refreshWebCellList() {
        List<Item> itemList = adapter != null ? adapter.getDataList() : null;
        if (CollectionUtils.isEmpty(itemList)) {
            return;
        }
        boolean liveDataSet = userGrowthManager.filterItems(itemList);
        if (liveDataSet) {
            onListDataReceived("WebCell", itemList, null);
            if (playLogic2 != null) {
                playLogic2.setDataList(itemList);
            }
        }
    }

    private VideoPlayerController2 getVideoPlayerLogic() {
        return videoPlayer;
    }

    private void applyPlayerItem(VideoPlayCell cell) {
        if (videoPlayer != null) {
            videoPlayer.setCommunicator(cell);
            videoPlayer.applyItemConfig(cell);
            // The sticky widget is attached to the player only once; hasStickyBound blocks
            // repeated attachment on later cells.
            if (stickyPlayerWidget != null && !hasStickyBound) {
                stickyPlayerWidget.attachToPlayer(videoPlayer);
                hasStickyBound = true;
            }
        }
        // isAutoNext is set before pending states are consumed, with visibility true, so a
        // deferred next-video or comment mode can run now.
        isAutoNext = true;
        consumePendingState(true);
    }

    private void recordPlayTime() {
        if (videoPlayer != null) {
            PlayLogicCallback playback = videoPlayer.getPlayController();
            if (playback instanceof ListVideoPlayer) {
                ((ListVideoPlayer) playback).onProgressUpdate(System.currentTimeMillis());
            }
        }
    }

    /**
     * Starting the enter animation clears any pending task and turns off auto-next until a cell is
     * applied again.
     */
    @Override
    public void onEnterDarkDetailPageAnimStart() {
        darkModeAnimPending = false;
        isAutoNext = false;
    }

    /**
     * When the enter animation ends before the player exists, darkModeAnimPending is set so that
     * the item task can run later, once a player is available.
     */
    @Override
    public void onEnterDarkDetailPageAnimStop(boolean completed) {
        VideoPlayCell item = findItemViewByVid("");
        if (videoPlayer != null) {
            postItemTask(item);
        } else {
            darkModeAnimPending = true;
        }
    }

    @Override
    public void onExitDarkDetailPageAnimStart() {
        darkModeAnimPending = false;
    }

    @Override
    public void playNext(boolean isAutoPlay) {
        // Without an adapter there is no list to advance, so playback stops instead.
        if (adapter == null) {
            if (playerContainer.getVideoPageLogic_2() != null) {
                playerContainer.getVideoPageLogic_2().stopPlayVideo();
            }
            return;
        }
        // A visible collection takes over next-video handling, and the list is left untouched.
        if (collectionController != null && collectionController.isCollectionVisible()) {
            collectionController.notifyPresenterVisible(isAutoPlay);
            return;
        }
        PlayQueue<Item> queue = findPlaylist();
        // A play queue that handles the request ends the call; the list only advances when the
        // queue is missing or declines.
        if (queue != null && queue.playNext(isAutoPlay)) {
            return;
        }
        // The sticky player's cached next position wins over currentIndex; it is stored one less
        // because advanceToNextItem moves forward by one from currentIndex.
        if (stickyPlayerWidget != null) {
            int nextInList = stickyPlayerWidget.getCachedPosition(true);
            if (nextInList >= 0) {
                currentIndex = nextInList - 1;
            }
        }
        advanceToNextItem(isAutoPlay);
        // The 200 ms delayed refresh and the preload run after advancing so that they see the new
        // currentIndex.
        DelayedRefreshEvent.postRefreshDelayed(200);
        if (preloader != null) {
            preloader.preloadAt(currentIndex);
        }
    }

    @Override
    public boolean onBackPressed(boolean isTaskRoot) {
        return dispatchBackPressed(false, isTaskRoot);
    }

    public void setPageState(DetailViewHolder template) {
        detailViews = template;
    }

    @Override
    public void onItemAction(VideoTabPlayer vtPlayer, Item item, int position, boolean isReorder, boolean isAutoPlay, boolean isVideoAd) {
        if (playerContainer.getVideoPageLogic_2() == null) {
            return;
        }
        final boolean startListLoading;
        boolean sameItem;
        // The value -10000 marks a request that starts list loading; it is treated as position 0
        // and skips the same-item check below.
        if (position == -10000) {
            startListLoading = true;
            position = 0;
        } else {
            startListLoading = false;
        }
        currentIndex2 = -1;
        // A positive position is a real list index; zero or a negative value is folded to 0, and
        // its magnitude kept in currentIndex2, e.g. -3 gives currentIndex2 = 3 and position = 0.
        if (position > 0) {
            onItemPositionChanged(item, position);
        } else {
            currentIndex2 = -position;
            position = 0;
        }
        // Same item means the index matches and there is either no secondary index (-1) or it
        // equals lastPendingIndex; a different secondary index forces a new request.
        sameItem = (currentIndex == position) && (currentIndex2 == -1 || currentIndex2 == lastPendingIndex);
        // Only when the same unprepared item is chosen again is no new request made; every other
        // case reloads through requestData.
        if (!startListLoading && (sameItem) && (!playerContainer.getVideoPageLogic_2().isVideoPrepared())) {
            if ((sameItem) && (NetStatusHelper.isWifi()) && playerContainer.getVideoPageLogic_2().isVideoPrepared()) {
                new NetworkTipsConfig.NetworkTipsBuilder(context)
                        .setPlayerListener(playerContainer.getVideoPageLogic_2())
                        .setCallback(playerContainer.getVideoPageLogic_2())
                        .setText(VideoItemUtils.getItemId(item))
                        .show();
            }
        } else {
            // Items without play info are passed on with play type 0.
            int playType = item.getPlayVideoInfo() != null ? item.getPlayVideoInfo().adVideoType : 0;
            requestData(vtPlayer, item, position, isReorder, isAutoPlay, playType);
            resumeCurrentPlay();
            onItemFocused(item);
        }
    }

    /**
     * True for an item the ad checker accepts, or for any non-null item with a non-empty video id.
     */
    public final boolean isAdItem(Item item) {
        AdVideoStateChecker adChecker = Services.get(AdVideoStateChecker.class);
        return ((adChecker != null) && (adChecker.isVideoItem(item)))
                || ((item != null) && (!TextUtils.isEmpty(VideoItemUtils.getItemId(item))));
    }

    public boolean checkPlayAllowed(long itemTime, long itemSize, int flags) {
        return VideoAutoPlayPolicy.isAutoPlayNetworkAllowed();
    }

    /**
     * A running player animation, or a missing adapter or player logic, counts as playing; only a
     * real player state can return false.
     */
    public final boolean isDetailPlaying() {
        if (darkModeParentView != null && darkModeParentView.getParentContainer_2().getPlayerAnim() != null
                && darkModeParentView.getParentContainer_2().getPlayerAnim().isRunning()) {
            return true;
        } else if ((adapter != null) && (playerContainer != null) && (playerContainer.getVideoPageLogic_2() != null)) {
            return playerContainer.getVideoPageLogic_2().isPlaying();
        } else {
            return true;
        }
    }

    public final DarkModeDetailAdapter2 setupListAdapter() {
        DarkModeDetailAdapter2 listAdapter = createListAdapter();
        bindAdapter(listAdapter);
        return listAdapter;
    }

    /**
     * With no current item, no action bar is built; the new one starts disabled.
     */
    public void initActionBar() {
        if (currentItem == null) {
            return;
        }
        actionBar = new ShareActionController(ItemStaticMethod.safeGetId(currentItem), context, getExtraParams());
        actionBar.setEnabled(false);
        actionBar.dispatchActions();
    }

    /**
     * The comment count goes out twice: as a broadcast carrying item and comment ids when there is
     * an item, and as a list write-back event keyed by the comment id.
     */
    public void sendCommentNumberRefresh(Context context, Item item, int count) {
        Intent intent = new Intent();
        intent.setAction("refresh.comment.number.action");
        intent.putExtra("refresh_comment_number", count);
        if (item != null) {
            intent.putExtra("refresh_comment_item_id", item.getId());
            intent.putExtra("refresh_comment_id", item.getCommentid());
        }
        BroadcastUtil.sendBroadcastSafely(context, intent);
        ListWriteBackEvent.create(6).putLong(ItemHelper.Helper.safeGetCommentId(item), count).post();
    }

    /**
     * Each pending flag is cleared once it is consumed; isDarkMode stays set while the page is not
     * visible, so it waits for the next visible call. The result is true if either action
     * succeeded.
     */
    public final boolean consumePendingState(boolean isVisible) {
        boolean result = false;
        if (isDarkMode && isVisible) {
            result = tryShowNextVideo();
            isDarkMode = false;
        }
        if (isPaused) {
            result |= tryEnterCommentMode();
            isPaused = false;
        }
        return result;
    }

    /**
     * The overlay is hidden before the views are cleared and the adapter refreshed.
     */
    public final void resetPage() {
        hideOverlay();
        refreshAdapter();
    }

    public void refreshAdapter() {
        detailViews.clearViews();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A missing current item gives an empty article id instead of null.
     */
    public VideoDetailTitleBarParams buildTitleBarParams() {
        VideoDetailTitleBarParams params = new VideoDetailTitleBarParams();
        params.setAlbumExp(false);
        params.setChannelId(channelId);
        params.setPageType(getPageId2());
        params.setSchemeFrom(schemeFrom);
        params.setLandingPageType(channelId2);
        params.setDetailItemModel(getDetailItemModel());
        params.setArticleId(currentItem == null ? "" : currentItem.getId());
        return params;
    }

    public DetailFooterCell createVideoDetailHelper() {
        return new DetailFooterCell(getContext(), getPageId(), stickyPlayerWidget,
                this::getVideoPageLogic);
    }

    /**
     * Preloading works on the current list adapter with a value of 3.
     */
    public void initPreloader() {
        preloader = new ListPreloadManager(recyclerView, getListAdapter(), getPageId(), 3);
    }

    /**
     * The sticky player is created at most once, and only when related articles are shown; it is
     * shared with detailViews.
     */
    public final void initStickyPlayer() {
        if (isRelatedArticleShown() && stickyPlayerWidget == null) {
            stickyPlayerWidget = new VideoDetailStickyPlayerWidget(context, rootView2, recyclerView);
            detailViews.stickyPlayerWidget = stickyPlayerWidget;
        }
    }

    private void setCurrentIndex(int index) {
        currentIndex = index;
        refreshCurrentIndex();
    }

    private Boolean getPlayable() {
        return hasCollectionOrSticky();
    }

    static public boolean getDarkModeEntered(BaseVideoDetailController controller) {
        return controller.darkModeEntered;
    }

    static public boolean getNavHidden(BaseVideoDetailController controller) {
        return controller.isFinished;
    }

    /**
     * Assigns and returns the new value.
     */
    static public boolean setDarkModeActive(BaseVideoDetailController controller, boolean active) {
        return controller.darkModeActive = active;
    }

    static public VideoPageFragment.Condition2 getVideoPageListener(BaseVideoDetailController controller) {
        return controller.pageCallback;
    }

    static public boolean getDarkModeAnimPending(BaseVideoDetailController controller) {
        return controller.darkModeAnimPending;
    }

    static public boolean setDarkModeAnimPending(BaseVideoDetailController controller, boolean active) {
        return controller.darkModeAnimPending = active;
    }
}
