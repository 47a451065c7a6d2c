package com.tencent.news.kkvideo.detail.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.tencent.news.base.QuitCapable;
import com.tencent.news.core.tads.model.IKmmAdFeedsItem;
import com.tencent.news.framework.list.ItemMatchFilter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.VideoPageFragment;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.collection.VideoAlbumCollection;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionController3;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper;
import com.tencent.news.kkvideo.detail.data.DetailRequestParams;
import com.tencent.news.kkvideo.detail.data.VideoDetailRequestManager;
import com.tencent.news.kkvideo.detail.recommend.VideoDetailTLRecommendLogic;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleHelper;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleParent;
import com.tencent.news.kkvideo.detail.sticky.VideoDetailStickyPlayerWidget;
import com.tencent.news.kkvideo.detail.titlebar.KkDarkModeTitleBar;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.DarkDetailEnterListener;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.player.VideoPlayInfo;
import com.tencent.news.kkvideo.player.VideoPlayerController2;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.kkvideo.report.ReportPageState;
import com.tencent.news.kkvideo.videotab.VideoRecommendController;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.videotab.recommend.RecommendStrategies;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.model.QnKmmModelCompat;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.performance.VideoDetailMonitor;
import com.tencent.news.performance.VideoDetailTimer;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.CollectionBottomLayer;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.usergrowth.api.GrowthFilterFactory;
import com.tencent.news.usergrowth.api.GrowthItemFilter;
import com.tencent.news.video.api.VideoItemActionListener;
import com.tencent.news.video.preload.ListPreloadManager;
import java.util.ArrayList;

/**
 * Base controller for the video detail page.
 */
public abstract class BaseVideoDetailController implements
        VideoItemActionListener,
        KkCommentParent.OnScrollTopListener,
        VideoCollectionParent.OnScrollTopListener,
        VideoRelatedArticleParent.OnScrollTopListener,
        DarkDetailEnterListener,
        DarkDetailExitListener,
        VideoDetailController {

    // ==================== Fields ====================

    // ---- Context ----
    public Context context;

    // ---- Data ----
    public KkVideoDetailPresenter dataManager;
    public Item currentItem;
    public Item pendingItem;
    public String schemeFrom;
    public String channelId;
    public String channelId2;
    public String detailType;
    public boolean autoPlayEnabled;
    public String lastTitle;
    public Object cachedData;
    public String pageTag;

    // ---- UI Container (view references from DetailViewHolder) ----
    public DetailViewHolder detailViews;
    public ViewGroup rootView2;
    public KkDarkModeTitleBar titleBar;
    public FrameLayout overlayContainer;
    public PullRefreshRecyclerFrameLayout refreshLayout;
    public PullRefreshRecyclerView recyclerView;
    public LoadAndRetryBar loadRetryBar;
    public View rootView;
    public TextView titleView;
    public IconFontView iconFontView;
    public VideoCollectionParent collectionParent;
    public KkCommentParent commentParent;
    public VideoRelatedArticleParent relatedArticleParent;
    public FrameLayout frameContainer;
    public View bottomView;
    @Nullable
    public VideoDetailStickyPlayerWidget stickyPlayerWidget;
    public VideoPlayerViewContainer playerContainer;
    public KkDarkModeDetailParentView darkModeParentView;
    public KkVideoDetailDarkModeFragment darkModeFragment;

    // ---- Adapter ----
    public DarkModeDetailAdapter2 adapter;

    // ---- Player ----
    @Nullable
    public VideoPlayerController2 videoPlayer;
    @Nullable
    public AbstractVideoPlayLogic playLogic2;
    public ListPreloadManager preloader;

    // ---- Sub-Controllers ----
    public KkCommentViewHelper commentController;
    public VideoRelatedArticleHelper relatedArticleController;
    public VideoCollectionController3 collectionController;
    public VideoAlbumCollection.Callback collectionCallback;
    public VideoRecommendController videoTabHelper;
    public VideoDetailTLRecommendLogic recommendLogic;
    public GrowthItemFilter userGrowthManager;

    // ---- Callbacks ----
    public VideoPageFragment.Condition2 pageCallback;
    public QuitCapable baseCallback;
    public DetailControllerHandler uiHandler;
    public Runnable autoHideTask;

    // ---- State ----
    public int currentIndex;
    public boolean forceReload;
    public boolean adShown;
    public String backGuideTag;
    public boolean firstLoaded;
    public boolean pageShown;

    // ---- Timing ----
    public long startTime;

    /**
     * Switches to the given item unless it is already the playing one; a forced refresh always switches.
     */
    @Override
    public void switchVideoItem(VideoTabPlayer host, Item item, int position,
                                boolean playNow, boolean bForceRefresh) {
        // Proceeds when a controller exists and either a different position is requested while
        // playing or nothing is playing at all; a forced refresh bypasses every check. Tapping the
        // position that is already playing is therefore ignored. With no controller and no forced
        // refresh, nothing happens.
        if ((playerContainer.getVideoPlayerController() != null
                && ((currentIndex != position && playerContainer.getVideoPlayerController().isPlaying())
                || !playerContainer.getVideoPlayerController().isPlaying()))
                || bForceRefresh) {
            int videoType = getVideoType(item, position);

            // Stream item: stop the current video and play the next one after a delay
            if (isVideoStreamItem(item) && rootView2 != null) {
                // The controller is read again here because a forced refresh can reach this branch
                // with no controller, so it may be null.
                VideoPlayerController2 player = playerContainer.getVideoPlayerController();
                if (player != null && player.isPlaying()) {
                    player.hideControlLayer();
                    player.stopPlayVideo();
                }
                // The position is recorded before the delayed task is posted, so the task can
                // compare against it when it runs.
                currentIndex = position;
                // Any previously scheduled advance is cancelled first, so only the most recent
                // switch can trigger playNext.
                rootView2.removeCallbacks(autoHideTask);
                autoHideTask = new Runnable() {
                    @Override
                    public void run() {
                        // If another switch changed currentIndex during the 3000 ms wait, this
                        // task does nothing, so a stale delay never skips past the newer
                        // selection.
                        if (currentIndex == position) {
                            playNext(true);
                        }
                    }
                };
                rootView2.postDelayed(autoHideTask, 3000);
            } else {
                requestData(host, item, position, false, playNow, videoType);
                onItemPositionChanged(item, position);
            }
        }
    }

    public final void handleLoadMoreResult(ArrayList<Item> result, boolean isLoadMore, boolean isRefresh) {
        // A refresh result is ignored entirely here. A non-refresh, non-load-more result only
        // re-enables the footer and returns without touching the adapter.
        if (!isRefresh) {
            if (!isLoadMore) {
                recyclerView.getmFooterImpl().setNeverShow(false);
                return;
            }
            onDataLoaded(result, isLoadMore, isRefresh, "");
            adapter.onPageResumed();
        }
    }

    public final void reportAlbumUnfold(VideoPlayInfo playInfo) {
        Item item = playInfo.getItem();
        // The sublist marker is removed after it is seen once, so a later play of the same item is
        // not reported as an album unfold again.
        boolean isSubList = item != null && item.hasSigValue("is_sublist_item");
        if (isSubList) {
            item.removeSigValue("is_sublist_item");
            playInfo.putExtra("key_report", new VideoPlayInfo.ExtraBuilder().setText("albumUnfold"));
        }
    }

    public void initDetailPage(Bundle bundle, boolean z) {
        // pollRequest hands over any request already queued for this item before related items are
        // loaded.
        loadDetailData(VideoDetailRequestManager.getInstance().pollRequest(currentItem));
        if (z) {
            loadRelatedItem();
        }
        // Posting defers the visibility check and the next-video prompt until the content
        // container has been laid out.
        getContentContainer().post(new Runnable() {
            @Override
            public void run() {
                isPageVisible(BaseVideoDetailController.this);
                tryShowNextVideo();
            }
        });
    }

    public final void initUserGrowthService() {
        // Runs at most once per instance. Once a filter is obtained, later calls keep it; if the
        // service returns null, the next call tries again.
        if (userGrowthManager != null) {
            return;
        }
        userGrowthManager = Services.getMayNull(GrowthFilterFactory.class, this::obtainUserGrowth);
    }

    public void replaceAdItem(IKmmAdFeedsItem kmmAdFeedsItem, IKmmAdFeedsItem kmmAdFeedsItem2) {
        Item oldItem = QnKmmModelCompat.compatItem(kmmAdFeedsItem);
        Item newItem = QnKmmModelCompat.compatItem(kmmAdFeedsItem2);
        // If either ad item cannot be converted, nothing is replaced and the adapter is not
        // notified.
        if (oldItem == null || newItem == null) {
            return;
        }
        // findFirstMatchOr is expected to put newItem in place of the first entry matching
        // oldItem. notifyDataChanged then redraws the list.
        adapter.findFirstMatchOr(new ItemMatchFilter(oldItem), newItem);
        adapter.notifyDataChanged();
    }

    public final void reportCurrentItemAlgInfo() {
        // forceReload acts as a once-only guard here. It is set only after a playing item was
        // found, so calls made before playback starts are retried.
        if (forceReload) {
            return;
        }
        try {
            if (playerContainer.getVideoPlayerController() != null && playerContainer.getVideoPlayerController().getCurrentItem() != null) {
                Item currentPlayingItem = playerContainer.getVideoPlayerController().getCurrentItem();
                VideoItemUtils.getItemId(currentPlayingItem);
                if (currentPlayingItem != null) {
                    currentPlayingItem.getAlginfo();
                }
                forceReload = true;
            }
        } catch (Exception e) {
            SLog.e(e);
        }
    }

    public final void reportListPerformance(ArrayList<Item> arrayList) {
        // Reports only when the list holds more than one item. The first item is used as the
        // subject of both the timing report and the monitor report.
        if (CollectionUtils.sizeOrZero(arrayList) > 1) {
            VideoDetailTimer.reportDuration(context, CollectionUtils.getOrNull(arrayList, 0), "shortVideo");
            VideoDetailMonitor.reportVideoDetail(context, CollectionUtils.getOrNull(arrayList, 0), "shortVideo");
        }
    }

    public final void releaseResources2() {
        if (titleBar != null) {
            titleBar.detach();
        }
        if (preloader != null) {
            preloader.onDestroy();
        }
        // State is reset after the title bar and preloader are released, and before the
        // sub-controllers are torn down.
        resetState();
        if (commentController != null) {
            commentController.release(getHostActivity());
        }
        if (relatedArticleController != null) {
            relatedArticleController.hideRelatedArticle();
        }
        if (collectionController != null) {
            collectionController.hideIfShowing();
        }
        // darkModeFragment itself is dereferenced without a null check, so it must be set before
        // this method is called.
        if (darkModeFragment.getCommentManager() != null) {
            darkModeFragment.getCommentManager().release();
        }
        unsubscribeEvents();
        unregisterUserGrowth();
        if (uiHandler != null) {
            // Passing null removes every pending callback and message on the handler, so nothing
            // posted can run after teardown.
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (collectionCallback != null) {
            collectionCallback.clear4();
        }
        if (playLogic2 != null) {
            playLogic2.clearDataList();
        }
        // Clears the shared request queue, so requests that initDetailPage would have polled are
        // dropped as well.
        VideoDetailRequestManager.getInstance().clear();
        if (recommendLogic != null) {
            recommendLogic.onDestroy();
        }
    }

    @CallSuper
    public void bindViews() {
        // Copies the holder's views into the fields. detailViews must already be populated, and
        // overriding methods must call this via super.
        rootView2 = detailViews.container;
        titleBar = detailViews.titleBar;
        overlayContainer = detailViews.playerContainer;
        refreshLayout = detailViews.pullRefreshFrame;
        recyclerView = detailViews.pullRefreshView;
        loadRetryBar = detailViews.loadRetryBar;
        rootView = detailViews.divider;
        titleView = detailViews.titleText;
        iconFontView = detailViews.shareIcon;
        collectionParent = detailViews.collectionParent;
        commentParent = detailViews.commentParent;
        relatedArticleParent = detailViews.relatedArticleParent;
        frameContainer = detailViews.stickyContainer;
        bottomView = detailViews.bottomView;
        // The sticky widget is bound only when related articles are shown; otherwise the field
        // stays null, which is why it is marked @Nullable.
        if (isRelatedArticleShown()) {
            stickyPlayerWidget = detailViews.stickyPlayerWidget;
        }
    }

    public void resumeCurrentPlay() {
        if (playerContainer.getVideoPlayerController() != null) {
            // The current list index is passed as the volume argument.
            playerContainer.getVideoPlayerController().setPlayerVolume(currentIndex);
        }
    }

    /** 滚到当前的list项 */
    public void scrollToCurrentItem() {
        // In immersive mode the status bar height is added to the top offset
        int listviewTopHeight = PlayerLayoutHelper.isImmersiveMode(context)
                ? ScreenUtils.getStatusBarHeight(getContext()) + VideoPlayerWrapper.sMaxVideoHeight
                : VideoPlayerWrapper.sMaxVideoHeight;
        // Header views shift adapter positions, so they are added to the index. The top offset
        // leaves room for the player: for example, with a status bar of 60 px and sMaxVideoHeight
        // of 600 px, the offset in immersive mode is 660 px. The scroll takes 800 ms.
        recyclerView.smoothScrollToPositionFromTop(currentIndex + recyclerView.getHeaderViewsCount(), listviewTopHeight, 800);
    }

    public void setBaseCallback(QuitCapable quitCapable) {
        baseCallback = quitCapable;
    }

    public final void syncTlVideoRelate(final ArrayList<Item> arrayList) {
        Item currentItem;
        Item item;
        // Syncs only when the first item of the new list has the same id as the presenter's
        // current item. A null presenter, a null or empty list, or a null item or current item all
        // return early.
        if (dataManager == null || arrayList == null || arrayList.size() == 0 || (currentItem = dataManager.getCurrentItem()) == null || (item = arrayList.get(0)) == null || !currentItem.getId().equals(item.getId())) {
            return;
        }
        item.setTl_video_relate(currentItem.getTl_video_relate());
        if (currentItem.getTl_video_relate() != null) {
            // The old match_info is kept so that its news list can be merged into the copied
            // relate info and into tl_video_relate.
            VideoMatchInfo matchInfo = item.getMatch_info();
            // A copy is assigned, so merging into match_info does not change the current item's
            // tl_video_relate object.
            item.setMatch_info(currentItem.getTl_video_relate().copy());
            CollectionBottomLayer.mergeNewsList(item.getMatch_info(), matchInfo);
            CollectionBottomLayer.mergeNewsList(item.getTl_video_relate(), matchInfo);
        }
    }

    @Override
    public void setPageArgs(String str, Item item, String str2, String str3, String str4, boolean z) {
        schemeFrom = str;
        currentItem = item;
        // Both the current and the pending item start as the same item.
        pendingItem = item;
        channelId = str2;
        detailType = str3;
        channelId2 = str4;
        autoPlayEnabled = z;
        // initActionBar runs last, after every page argument has been stored.
        initActionBar();
    }

    public void reportPageShow() {
        if (isDarkChannel()) {
            ReportPageState.setPageName("ImmerseAlbumDetailPage");
        } else {
            ReportPageState.setPageName("ImmerseVideodetailPage");
        }
        // A default channel id is filled in only when none is set, so an existing channel id is
        // kept.
        if (TextUtils.isEmpty(ReportPageState.getChannelId())) {
            ReportPageState.setChannelId("news_video_top");
        }
        ReportPageState.reportEvent("");
    }

    @Override
    public void setPageCallback(VideoPageFragment.Condition2 callback) {
        pageCallback = callback;
    }

    @Override
    public void updateStatusBarMode(Context host, boolean isDarkTheme) {
        applyImmersiveStatusBar(host, isDarkTheme, false);
    }

    @Override
    public void updateStatusBarModeForced(Context host, boolean shouldForce) {
        applyImmersiveStatusBar(host, true, shouldForce);
    }

    public void applyImmersiveStatusBar(Context context, boolean z, boolean z2) {
        // Only hosts that implement ImmersiveHost and have immersive mode enabled are changed; any
        // other context is left as it is.
        if (!(context instanceof ImmersiveHelper.ImmersiveHost)) {
            return;
        }
        ImmersiveHelper.ImmersiveHost immersiveHost = (ImmersiveHelper.ImmersiveHost) context;
        if (!immersiveHost.isImmersiveEnabled()) {
            return;
        }
        immersiveHost.setImmersiveStatusBarLightMode(isDarkTitleBar(context, z, z2));
        ImmersiveHelper.setImmersiveStatusBar(immersiveHost);
    }

    public final void onRecommendDataLoaded(@Nullable DetailRequestParams params) {
        // The muted state is applied only when the player already exists. The recommend setup
        // below does not depend on the player.
        if (params != null && videoPlayer != null) {
            videoPlayer.setPlayerMuted(params.isEnabled());
        }
        if (params != null) {
            int type = params.getType();
            // Types 1 and above enable recommendation, and the strategy receives the type shifted
            // down by one (type 1 becomes 0). Types of 0 or less leave the recommend controller
            // untouched.
            if (type >= 1) {
                initVideoTabController();
                videoTabHelper.setRecommendEnabled(true);
                videoTabHelper.setRecommendProvider(new RecommendStrategies.ConditionalStrategy(type - 1, params.getKey()));
            }
        }
    }

    public final boolean checkSameVideoTitle(ArrayList<Item> arrayList) {
        if (dataManager == null) {
            return false;
        }
        // An empty list never counts as a repeat. A null list throws here.
        if (arrayList.size() == 0) {
            return false;
        }
        if (arrayList.size() == 1) {
            // A single-item list that is the cached object is treated as the first load: its item
            // id is remembered as lastTitle and the cache is dropped, so only later lists are
            // compared.
            if (arrayList == cachedData) {
                lastTitle = VideoItemUtils.getItemId(arrayList.get(0));
                arrayList.get(0).getTitle();
                cachedData = null;
                return false;
            }
        }
        // Matches on item id rather than the visible title; no id has been remembered yet, nothing
        // matches.
        return !TextUtils.isEmpty(lastTitle) && TextUtils.equals(VideoItemUtils.getItemId(arrayList.get(0)), lastTitle);
    }

    // Shows the back button guide on the title bar only once
    public final void showBackBtnGuide(boolean z) {
        // adShown doubles as the shown-once flag for the guide. It is set even when the title bar
        // is null, so the guide is never retried.
        if (adShown) {
            return;
        }
        adShown = true;
        if (titleBar != null) {
            titleBar.showBackBtnGuideView(z, backGuideTag, true);
        }
    }
}
