package com.tencent.news.kkvideo.detail.controller;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import androidx.annotation.Nullable;

import com.tencent.news.AnimResIds;
import com.tencent.news.StringResIds;
import com.tencent.news.actionbar.ShareActionController;
import com.tencent.news.base.QuitCapable;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.VideoPageFragment;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionController3;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView;
import com.tencent.news.kkvideo.detail.recommend.VideoDetailTLRecommendLogic;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleHelper;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleParent;
import com.tencent.news.kkvideo.detail.sticky.DarkModeStickyController;
import com.tencent.news.kkvideo.detail.sticky.VideoDetailStickyPlayerWidget;
import com.tencent.news.kkvideo.detail.titlebar.KkDarkModeTitleBar;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.DarkDetailEnterListener;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.kkvideo.player.VideoPlayerController2;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.performance.FirstFrameScrollMonitor;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnplayer.ui.VideoViewStateKt;
import com.tencent.news.res.DrawableResIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.skin.SkinHelper2;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.api.VideoItemActionListener;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.preload.ListPreloadManager;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import java.util.ArrayList;

public abstract class BaseVideoDetailController implements VideoItemActionListener
        , KkCommentParent.OnScrollTopListener
        , VideoCollectionParent.OnScrollTopListener
        , VideoRelatedArticleParent.OnScrollTopListener
        , DarkDetailEnterListener
        , DarkDetailExitListener
        , VideoDetailController {

    /**
     * 详情页面数据
     */
    public KkVideoDetailPresenter dataManager;

    public VideoPlayerViewContainer playerContainer;

    public DetailViewHolder detailViews;

    public ShareActionController actionBar;

    public KkDarkModeTitleBar titleBar;

    public TextView titleView;

    public IconFontView iconFontView;

    /**
     * 下一条提示
     */
    public View rootView;

    public KkDarkModeDetailParentView darkModeParentView;

    public Object cachedData;

    public boolean dataReady;

    public PullRefreshRecyclerFrameLayout refreshLayout;

    public PullRefreshRecyclerView recyclerView;

    public DarkModeDetailAdapter2 adapter;

    public boolean autoPlayEnabled;

    public boolean loadFailed;

    public int currentIndex;

    public String detailType;

    public VideoDetailTLRecommendLogic recommendLogic;

    public Item currentItem;

    public QuitCapable baseCallback;

    public boolean isFullScreen;

    public boolean showComment;

    /**
     * 评论区域控制器
     */
    public KkCommentViewHelper commentController;

    public VideoCollectionController3 collectionController;

    /**
     * 合集分类和内容
     */
    public VideoCollectionParent collectionParent;

    public VideoRelatedArticleParent relatedArticleParent;

    public VideoRelatedArticleHelper relatedArticleController;

    @Nullable
    public VideoPlayerController2 videoPlayer;

    /**
     * 评论tab
     */
    public KkCommentParent commentParent;

    public VideoPageFragment.Condition2 pageCallback;

    /**
     * 整个详情页
     */
    public KkVideoDetailDarkModeFragment darkModeFragment;

    public Context context;

    public String channelId;

    public boolean darkModeActive;

    public Runnable delayedPlayRunnable;

    public boolean allowClickOffline;

    public boolean interceptItemClick;

    public boolean pendingAutoPlay;

    public boolean pendingOpenCollection;

    public boolean hasStickyBound;

    public View.OnClickListener stickyClickListener;

    @Nullable
    public VideoDetailStickyPlayerWidget stickyPlayerWidget;

    public FirstFrameScrollMonitor performanceTracker;

    public ListPreloadManager preloader;

    public void openCollection(KkVideoDetailDarkModeItemView view) {
        openCollectionInternal(view, false);
    }

    public final void openCollectionInternal(KkVideoDetailDarkModeItemView view, boolean autoOpen) {
        if (NetStatusHelper.isMobileConnected()) {
            VideoPlayerViewContainer container = playerContainer;
            if (container != null && !playerContainer.getVideoPageLogic_2().isPlayerReady()) {
                // On a mobile connection the collection is not opened until the player reports
                // ready; on other networks this wait is skipped.
                return;
            }
        }
        adapter.getVideoListBridge().onCollectionShow();
        if (titleBar != null) {
            titleBar.hideTitleBarInCommentMode();
        }
        if (playerContainer != null) {
            playerContainer.getVideoPageLogic_2().setInCollectionMode(true);
        }
        // The page logic is switched into collection mode before the collection page is prepared,
        // and only afterwards receives the collection parent.
        prepareCollectionPage(autoOpen);
        if (playerContainer != null) {
            playerContainer.getVideoPageLogic_2().setCollectionParent(collectionParent);
        }
        darkModeFragment.setCollectionShowing(true);
        if (collectionController != null) {
            collectionController.attachFragment(darkModeFragment);
            collectionController.show(view, view.getDataItem(),
                    playerContainer == null ? null : playerContainer.getVideoPageLogic_2(), autoOpen);
        }
    }

    /**
     * Opens the collection for the first detail item view currently attached to the list. Returns
     * true only if an item view was found and opened.
     */
    public final boolean tryAutoOpenCollection() {
        // 数据未就绪时先记下，稍后再打开
        if (!dataReady) {
            // Remembered so the open can be retried once data arrives; the call reports false
            // meanwhile.
            pendingOpenCollection = true;
            return false;
        }
        if (dataManager != null && dataManager.shouldOpenCollection() && detailViews.listView != null) {
            // Only attached children are scanned, so when no item view is laid out yet nothing
            // opens and the pending flag stays unset.
            for (int i = 0; i < detailViews.listView.getChildCount(); i++) {
                View child = detailViews.listView.getChildAt(i);
                if (child instanceof KkVideoDetailDarkModeItemView) {
                    openCollectionInternal((KkVideoDetailDarkModeItemView) child, true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Plays the origin item in the current play cell. When data or the player is not ready it sets
     * pendingAutoPlay and returns false so a later call can retry.
     */
    public boolean tryPlayOriginItem() {
        if (autoPlayEnabled && !dataReady) {
            pendingAutoPlay = true;
            return false;
        }
        // This reads getVideoPageLogic_2() from playerContainer without a null check, so
        // playerContainer must be set before this runs.
        if (playerContainer.getVideoPageLogic_2() != null && !playerContainer.getVideoPageLogic_2().isPlayerReady()) {
            pendingAutoPlay = true;
            return false;
        }
        if (dataManager != null && dataManager.shouldAutoPlay() && detailViews.listView != null) {
            VideoPlayCell cell = getCurrentPlayCell();
            if (cell != null) {
                playVideoCell(cell, dataManager.getOriginItem(), dataManager.getChannel(), true);
                if (dataManager.shouldScrollToComment()) {
                    // The comment area opens only after playback of the origin item has started.
                    actionBar.clickComment();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * With data already shown, a failed load only warns about the network. With an empty list the
     * whole layout switches to state 2 instead.
     */
    public void onLoadError() {
        RecyclerViewAdapterEx adapterEx = adapter;
        if (adapterEx != null && adapterEx.getDataCount() > 0) {
            if (!NetStatusHelper.isAvailable()) {
                ToastHelper2.getInstance().showWarning(
                        AppUtil.getGlobalApplication().getResources().getString(StringResIds.networkUnavailable));
            }
        } else {
            PullRefreshRecyclerFrameLayout layout = refreshLayout;
            if (layout != null) {
                layout.showState(2);
            }
        }
        AbsPullRefreshRecyclerView listView = recyclerView;
        if (listView != null) {
            // The footer is allowed to show again, so the load-more footer can display the failure
            // state.
            if (listView.getmFooterImpl() != null) {
                recyclerView.getmFooterImpl().setNeverShow(false);
            }
            recyclerView.setFootViewAddMore(true, false, false);
            loadFailed = true;
            DarkModeDetailAdapter2 detailAdapter = adapter;
            if (detailAdapter instanceof DarkModeDetailAdapter2) {
                detailAdapter.setLoadFailed(true);
                adapter.notifyFooterChanged();
            }
        }
    }

    /**
     * Seeds the list with the origin item alone, before the full detail data arrives, so the first
     * video can show at once.
     */
    public void initFromOriginItem() {
        if (dataManager != null && dataManager.getOriginItem() != null) {
            ArrayList<Item> list = new ArrayList<>();
            Item item = dataManager.getOriginItem();
            if (item.getExtraData("isRelateVideo") != null) {
                // Items marked as related videos are not used to seed the list, and the sticky
                // player is not bound for them either.
                return;
            }
            // An item without a vid is left out, so the list stays empty and no origin data is
            // reported.
            if (!StringUtil.isEmpty(VideoItemUtils.getVid(item))) {
                list.add(item);
            }
            initListView();
            if (adapter == null) {
                adapter = initAdapter();
            }
            if (!CollectionUtils.isEmpty(list)) {
                dataManager.setHasOriginData(true);
                cachedData = list;
                onDataLoaded(list, null, false, false, "");
                if (adapter != null) {
                    adapter.setOriginItem(item);
                }
            }
            if (stickyPlayerWidget != null) {
                stickyPlayerWidget.setItem(currentItem);
                stickyPlayerWidget.bindController(
                        new DarkModeStickyController(currentItem, darkModeParentView, () -> getPlayerController()),
                        stickyClickListener);
                // The player is attached to the sticky widget at most once; hasStickyBound keeps
                // later calls from attaching it again.
                if (!hasStickyBound && videoPlayer != null) {
                    stickyPlayerWidget.attachPlayer(videoPlayer);
                    hasStickyBound = true;
                }
            }
        }
    }

    /**
     * With no willPlayId the first video is started, delayed or not as the network preference
     * decides. Otherwise playback of that vid is scheduled.
     */
    public void onDataLoadComplete(ArrayList<Item> list, boolean noMoreData, boolean isOrigin, String willPlayId) {
        recyclerView.onRefreshComplete(true);
        recyclerView.setFootViewAddMore(true, !noMoreData, false);
        refreshLayout.showState(0);
        boolean shouldDelayPlay = VideoDetailNetworkPrefKt.shouldDelayPlay(list);
        if (TextUtils.isEmpty(willPlayId)) {
            startFirstPlay(shouldDelayPlay);
        } else {
            // A null list is passed as a count of 0, so schedulePlay will not auto-play the next
            // item.
            schedulePlay(isOrigin, list != null ? list.size() : 0, willPlayId);
        }
    }

    /**
     * Progress is reported only when checkPlayAllowed accepts the current values.
     */
    public final void onPlayProgress(final long secondRemain, final long totalSecond, final int playerViewState) {
        if (checkPlayAllowed(secondRemain, totalSecond, playerViewState)) {
            reportPlayProgress(secondRemain, totalSecond, playerViewState);
        }
    }

    public final void showNextTips(long secondRemain) {
        // The show animation runs only on the change from hidden to visible, so repeated progress
        // callbacks do not restart it.
        if (secondRemain > 0 && rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
            if (AppUtil.isDebugMode()) {
                LogFacade.errorWithThrowable("BaseVideoDetailController", "show tips mShowComment:" + showComment, new Throwable());
            }
            Animation animation = AnimationUtils.loadAnimation(AppUtil.getGlobalApplication(), AnimResIds.nextTipsShow);
            rootView.startAnimation(animation);
        }
        // Any earlier delayed run is removed before a new one is posted, so one tip never fires
        // twice.
        rootView.removeCallbacks(delayedPlayRunnable);

        titleView.setText("即将播放下一条");
        // After 1500 ms delayedPlayRunnable runs unless a later call or a hide removes it first.
        rootView.postDelayed(delayedPlayRunnable, 1500);

        titleView.setOnClickListener(new NextClickListener(this));
    }

    /**
     * 根据剩余秒数显示或隐藏下一条提示
     */
    public void onPlaybackEnd(long secondRemain, @Nullable Item item) {
        // Full screen uses the player's own tip; otherwise the in-page tip view is used.
        if (isFullScreen) {
            showFullScreenTips2(secondRemain, item);
        } else {
            hideNextTips(secondRemain);
        }
    }

    /**
     * Hides the in-page tip and shows the player's full-screen tip when 0 to 4 seconds remain and
     * no comment, collection or related article panel is open.
     */
    public final void showFullScreenTips2(final long secondRemain, @Nullable Item item) {
        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.GONE);
        }
        if (playerContainer.getVideoPageLogic_2() == null) {
            return;
        }
        // A negative secondRemain also hides the tip; only the range [0, 5) shows it.
        if (secondRemain >= 0 && secondRemain < 5 && !showComment && !isCollectionShowing() && !isRelatedArticleShowing()) {
            // Even in the fullScreen state, the tip shows only if the player type itself is full
            // screen; otherwise it falls through to the hide below.
            if (VideoViewStateKt.isFullScreen(playerContainer.getVideoPageLogic_2().getPlayerType())) {
                playerContainer.getVideoPageLogic_2()
                        .getNextVideoTip()
                        .setFullScreenFourListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                playNext(false);
                                playerContainer.getVideoPageLogic_2().getNextVideoTip().hideFullScreenTips();
                            }
                        });
                playerContainer.getVideoPageLogic_2().getNextVideoTip().showFullScreenTips(item, channelId);
                return;
            }
        }
        playerContainer.getVideoPageLogic_2().getNextVideoTip().hideFullScreenTips();
    }

    /**
     * Outside full screen, the player's full-screen tip is hidden first, then the in-page tip is
     * shown or hidden based on secondRemain.
     */
    public final void hideNextTips(final long secondRemain) {
        if (playerContainer.getVideoPageLogic_2() != null) {
            playerContainer.getVideoPageLogic_2().getNextVideoTip().hideFullScreenTips();
        }

        if (rootView == null) {
            return;
        }

        if (secondRemain >= 0 && secondRemain < 5) {
            // An open comment or related article panel suppresses the tip and cancels the pending
            // auto-play of the next item.
            if (showComment || isRelatedArticleShowing()) {
                rootView.clearAnimation();
                rootView.setVisibility(View.GONE);
                rootView.removeCallbacks(delayedPlayRunnable);
                return;
            }
            showNextTips(secondRemain);
        } else {
            // Already hidden, so the hide animation is not played again.
            if (rootView.getVisibility() == View.GONE) {
                return;
            }
            Animation animation = AnimationUtils.loadAnimation(getContext(), AnimResIds.nextTipsHide);
            rootView.startAnimation(animation);
            // GONE is set after 330 ms so the hide animation can finish first.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rootView.setVisibility(View.GONE);
                }
            }, 330);
        }
    }

    public void applyTheme() {
        applySkin();

        SkinHelper2.setTextColors(iconFontView, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));

        SkinHelper2.setViewBackgroundRes(rootView, DrawableResIds.nextTipsBackground);

        // The pull-refresh theme is applied only when this remote switch is on; it is off by
        // default.
        if (RDConfig.getSwitch("enable_video_detail_apply_theme", false)) {
            PullRefreshRecyclerView list = recyclerView;
            if (list != null) {
                list.applyPullRefreshViewTheme();
            }
        }

        if (commentController != null) {
            commentController.applyTheme();
        }
        if (relatedArticleController != null) {
            relatedArticleController.applySkin();
        }

    }

    /**
     * Starts the first video only while darkModeActive is set and auto-play is off. A player that
     * is already playing just clears the flag.
     */
    public void startFirstPlay(boolean shouldDelayPlay) {
        if (playerContainer.getVideoPageLogic_2() != null && playerContainer.getVideoPageLogic_2().isPlaying()) {
            darkModeActive = false;
            return;
        }
        if (darkModeActive && !autoPlayEnabled) {
            VideoPlayable firstPlayerItemHolder = findFirstPlayerItemHolder();
            // With no playable item or no ready player, the attempt is retried through
            // scheduleDelayedHide after 500 ms.
            if (firstPlayerItemHolder == null || playerContainer.getVideoPageLogic_2() == null || playerContainer.getVideoPageLogic_2().isPlaying()) {
                //等待播放器加载完毕, or 没有视频
                scheduleDelayedHide(500);
            } else {
                if (shouldDelayPlay) {
                    scheduleDelayedHide(0);
                } else {
                    // The first video is not started while the page is hidden; darkModeActive
                    // stays set so a later call can retry.
                    if (darkModeFragment.isPageShowing() == false) {
                        LogFacade.warnMessage("BaseVideoDetailController", "startFirstPlay, block when page is not showing");
                        return;
                    }
                    firstPlayerItemHolder.playVideo(true);
                    darkModeActive = false;
                }
            }
        }
    }

    /**
     * When offline, a tip is shown and the click goes through only if allowClickOffline is set.
     * The interceptor is not used or reset in that case.
     */
    public void onItemClick(VideoTabPlayer player, Item item, int position, boolean autoPlay, boolean isClick, int playType) {
        if (!NetStatusHelper.isAvailable()) {
            if (darkModeFragment.isAdded()) {
                ToastHelper2.getInstance().showTip(context.getResources().getString(ResStrings.networkError));
            }
            if (allowClickOffline) {
                doItemClick(player, item, position, autoPlay, isClick, playType);
            }
            return;
        }
        if (interceptItemClick) {
            // The flag is cleared first, so only one click is intercepted.
            interceptItemClick = false;
            handleInterceptedClick();
            return;
        }
        doItemClick(player, item, position, autoPlay, isClick, playType);
    }

    public final void schedulePlay(boolean isOrigin, int dataCount, final String willPlayVid) {
        if (dataManager == null) {
            return;
        }
        // The next item plays only when the loaded data holds more than one item and this is not
        // the origin load.
        boolean shouldPlayNext = (dataCount > 1 && !isOrigin);
        if (shouldPlayNext && isDarkChannel()) {
            // The delay of 600 ms gives the list time to lay out the item view for willPlayVid. If
            // the view is missing, or something is already playing, nothing happens.
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoPlayable holder = findItemViewByVid(willPlayVid);
                    if (holder != null) {
                        if (!playerContainer.getVideoPageLogic_2().isPlaying()) {
                            holder.playVideo(true);
                            darkModeActive = false;
                        }
                    }
                }
            }, 600L);
        }
    }
}
