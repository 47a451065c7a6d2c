package com.tencent.news.kkvideo.detail.controller;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.ShareActionController;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionController3;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper;
import com.tencent.news.kkvideo.detail.data.DetailRequestParams;
import com.tencent.news.kkvideo.detail.data.VideoDetailData;
import com.tencent.news.kkvideo.detail.data.VideoDetailRequestManager;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleParent;
import com.tencent.news.kkvideo.detail.sticky.VideoDetailStickyPlayerWidget;
import com.tencent.news.kkvideo.detail.titlebar.KkDarkModeTitleBar;
import com.tencent.news.kkvideo.player.DarkDetailEnterListener;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.kkvideo.player.ListVideoPlayer;
import com.tencent.news.kkvideo.player.VideoPlayerController2;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.kkvideo.playlogic.PositionListener;
import com.tencent.news.kkvideo.playlogic.VideoDetailPlayLogic;
import com.tencent.news.kkvideo.videotab.VideoRecommendController;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.landing.SchemeSourceKt;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.performance.LaunchFrameMonitor;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.perf.api.PagePerformanceInfo;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.skin.SkinHelper2;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.DeviceUtil;
import com.tencent.news.usergrowth.api.GrowthItemFilter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.video.api.VideoItemActionListener;
import com.tencent.news.video.fullscreen.presenter.LoadMorePresenter;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.preload.ListPreloadManager;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base controller for the video detail list page. It wires the list adapter, the player and its
 * play logic, and the detail data manager, and subclasses supply the adapter and page id. Every
 * method first asks PatchRedirectCenter for a redirector under its own id. When one is returned,
 * it handles the call and the body below is skipped, so nothing after that check runs for that
 * call.
 */
public abstract class BaseVideoDetailController implements VideoItemActionListener, KkCommentParent.OnScrollTopListener, VideoCollectionParent.OnScrollTopListener, VideoRelatedArticleParent.OnScrollTopListener, DarkDetailEnterListener, DarkDetailExitListener, VideoDetailController {
    public DarkModeDetailAdapter2 adapter;
    public FrameLayout frameContainer;
    public ListPreloadManager preloader;
    @Nullable
    public VideoDetailStickyPlayerWidget stickyPlayerWidget;
    public String lastTitle;
    public KkDarkModeDetailParentView darkModeParentView;
    public boolean darkModeEntered;
    public Item currentItem;
    public String channelId;
    public String schemeFrom;
    public String channelId2;
    public String detailType;
    public boolean dataReady;
    public VideoPlayerViewContainer playerContainer;
    public String backGuideTag;
    public int currentIndex2;
    public LoadMorePresenter fullScreenPresenter;
    public ShareActionController actionBar;
    public ViewGroup rootView2;
    public VideoCollectionController3 videoCollectionController;
    public KkDarkModeTitleBar titleBar;
    public KkCommentViewHelper commentController;
    public View bottomView;
    public GrowthItemFilter growthItemFilter;
    @Nullable
    public VideoPlayerController2 videoPlayer;
    @Nullable
    public AbstractVideoPlayLogic playLogic2;
    public VideoRecommendController videoTabHelper;
    public PullRefreshRecyclerFrameLayout refreshLayout;
    public FrameLayout overlayContainer;
    public PullRefreshRecyclerView recyclerView;
    public boolean hasStickyBound;
    public PositionListener playLogic;
    public boolean isNetworkUnavailable;
    public boolean darkModeAnimPending;
    public Item pendingItem;
    public PagePerformanceInfo pagePerformance;
    public KkVideoDetailPresenter dataManager;

    public final void postItemTask(VideoPlayCell videoPlayView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 208);
        if (redirector != null) {
            redirector.redirect((short) 208, this, videoPlayView);
            return;
        }
        if (videoPlayView != null) {
            // applyPlayerItem runs later on the task dispatcher, not inline, so the cell is bound
            // after the current call returns. A null cell posts nothing.
            TaskBridge.getDispatcher().post(() -> applyPlayerItem(videoPlayView));
        }
    }

    public void updateCommentCount(String id, int commentNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 157);
        if (redirector != null) {
            redirector.redirect((short) 157, this, id, commentNum);
            return;
        }
        // A null id updates nothing.
        if (id == null) {
            return;
        }
        int childCount = this.recyclerView.getChildCount();
        int i = 0;
        while (i < childCount) {
            VideoPlayCell childAt = IVideoItemViewKt.findVideoItemAt(this.recyclerView, i);
            if (childAt != null) {
                BaseItem dataItem = childAt.getDataItem();
                // A cell without a data item is compared using an empty comment id. The scan
                // covers only the children currently attached to the RecyclerView and stops at the
                // first matching cell, so later cells with the same id are not updated.
                if (TextUtils.equals(dataItem == null ? "" : dataItem.getCommentid(), id)) {
                    childAt.syncCommentNum(commentNum);
                    return;
                }
            }
            ++i;
        }
    }

    public final void unregisterUserGrowth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        if (this.growthItemFilter == null) {
            return;
        }
        this.growthItemFilter.unRegister();
        // Clearing the field makes a second call a no-op and prevents unRegister from running
        // twice.
        this.growthItemFilter = null;
    }

    public void onItemUpdated(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 216);
        if (redirector != null) {
            redirector.redirect((short) 216, this, item);
            return;
        }
        if (item != null) {
            // pendingItem is stored before it is handed to the data manager, so it is kept even
            // when the data manager or title bar is still null.
            this.pendingItem = item;
            if (this.dataManager != null) {
                this.dataManager.setCurrentItem(this.pendingItem);
            }
            if (this.titleBar != null) {
                this.titleBar.updateJumpLayout(item);
            }
        }
    }

    public final void renderFirstScreen(ArrayList<Item> list, boolean refresh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 81);
        if (redirector != null) {
            redirector.redirect((short) 81, new Object[]{this, list, Boolean.valueOf(refresh)});
            return;
        }
        this.syncTlVideoRelate(list);
        if (this.growthItemFilter != null) {
            this.growthItemFilter.filterItems(list);
        }
        // For the first screen the same list is passed as both the whole data and the new data,
        // because nothing came before it.
        onListDataReceived("首屏", list, list);
        if (this.playLogic2 != null) {
            this.playLogic2.setDataList(list);
        }
        Item first = CollectionUtils.first(list);
        // The first item is marked read only when it exists, the video id passes isQQorWXorOther
        // and shouldSaveLastItem allows it. That last check defaults to true here.
        if (first != null && SchemeSourceKt.isQQorWXorOther(this.getVideoId()) && shouldSaveLastItem()) {
            NewsReadStore.markItemRead(first);
        }
    }

    public final void appendNextPage(ArrayList<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 80);
        if (redirector != null) {
            redirector.redirect((short) 80, this, list);
            return;
        }
        List<Item> dataList;
        dataList = this.adapter.getDataList();
        // The incoming page goes through removeCurrentFromList before it is appended, so that
        // filtered page, not the raw one, reaches both the adapter list and the play logic.
        // dataList is the adapter's own list and is extended in place, not copied.
        this.removeCurrentFromList(list);
        dataList.addAll(list);
        this.onListDataReceived("翻页", dataList, list);
        if (this.playLogic2 != null) {
            this.playLogic2.appendDataList(list);
        }
    }

    public void onItemUpdateRequest(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 199);
        if (redirector != null) {
            redirector.redirect((short) 199, this, item);
            return;
        }
        this.refreshAdapter();
    }

    public void nudgeScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 189);
        if (redirector != null) {
            redirector.redirect((short) 189, this);
            return;
        }
        RecyclerView view = this.recyclerView;
        if (view != null) {
            // A one-pixel smooth scroll is enough to trigger the list's scroll callbacks without
            // visibly moving the content.
            view.smoothScrollBy(0, 1);
        }
    }

    public void onDataLoaded(ArrayList<Item> list, DetailRequestParams params, boolean unique, boolean extra, String hasMore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 77);
        if (redirector != null) {
            redirector.redirect((short) 77, this, list, params, Boolean.valueOf(unique), Boolean.valueOf(extra), hasMore);
            return;
        }
        // darkModeEntered is recorded before the null checks, so it is updated even when the
        // adapter or data manager is not ready and binding is skipped.
        this.darkModeEntered = unique;
        if (this.adapter == null || this.dataManager == null) {
            return;
        }
        this.bindDetailData(list, params, unique, extra, hasMore);
    }

    public final void handleListData(ArrayList<Item> list, boolean z, boolean init, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 79);
        if (redirector != null) {
            redirector.redirect((short) 79, this, list, Boolean.valueOf(z), Boolean.valueOf(init), str);
            return;
        }
        // list.get(0) is reached only with a non-empty list, because bindDetailData routes empty
        // or null lists to handleLoadMoreResult instead.
        if (this.checkSameVideoTitle(list)) {
            Item item = list.get(0);
            if (item != null) {
                updateItem(item);
            }
        }
        DarkModeDetailAdapter2 adapter = this.adapter;
        adapter.setPageType(getPageId2());
        adapter.setSchemeFrom(schemeFrom);
        adapter.setLandingPageType(this.channelId2);
        // The start index is read from the data manager before the first screen or next page is
        // applied, so it reflects the size before this batch.
        adapter.setStartIndex(this.dataManager.getListSize());
        // A batch replaces the list when the adapter is empty, a refresh is running, or the caller
        // marks it as initial. Only in every other case is it appended as the next page.
        if (this.adapter.getDataCount() == 0 || this.dataManager.isRefreshing || init) {
            renderFirstScreen(list, init);
        } else {
            appendNextPage(list);
        }
        // The footer is made showable when the batch has more than one item, or when a later page
        // arrives with z set. A single-item first screen leaves it as it was.
        if ((list.size() > 1) || (!init && z)) {
            recyclerView.getmFooterImpl().setNeverShow(false);
        }
        // The list-loaded callback fires only when str is null or empty. Any other value
        // suppresses it.
        if (TextUtils.isEmpty(str)) {
            dispatchListLoaded(list, z, init, "");
        }
    }

    public void bindDetailData(ArrayList<Item> list, @Nullable DetailRequestParams params, boolean isEnd, boolean isRefresh, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 78);
        if (redirector != null) {
            redirector.redirect((short) 78, this, list, params, Boolean.valueOf(isEnd), Boolean.valueOf(isRefresh), str);
            return;
        }
        // Auto play is enabled only for a non-refresh load after dark mode was entered. A refresh
        // always disables it for this bind.
        this.adapter.setAutoPlayEnabled(!isRefresh && this.darkModeEntered);
        // A null or empty list still goes through handleLoadMoreResult, and the recommend,
        // performance and launch reporting below run in both branches.
        if (!CollectionUtils.isEmpty(list)) {
            this.handleListData(list, isEnd, isRefresh, str);
        } else {
            this.handleLoadMoreResult(list, isEnd, isRefresh);
        }
        this.onRecommendDataLoaded(params);
        this.reportListPerformance(list);
        PagePerformanceInfo info = this.pagePerformance;
        if (info != null) {
            info.setFrom(this.getVideoId());
            LaunchFrameMonitor.monitorLaunch(pagePerformance, 273, BizScene.VideoDetailPage);
        }
    }

    public void showExpandedList(ArrayList<Item> list, boolean z, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 75);
        if (redirector != null) {
            redirector.redirect((short) 75, new Object[]{this, list, Boolean.valueOf(z), str});
            return;
        }
        // A null or empty list is ignored. The expanded list replaces the play logic's data, and
        // the current position is re-synced only when the page player is a ListVideoPlayer.
        if (list != null && list.size() > 0) {
            onListDataReceived("展开", list, null);
            if (this.playLogic2 != null) {
                this.playLogic2.setDataList(list);
            }
            VideoPlayerWrapper pageLogic = null;
            // With no dark detail logic, pageLogic stays null and the instanceof check skips the
            // sync.
            if (this.playerContainer.getDarkDetailLogic() != null) {
                pageLogic = this.playerContainer.getDarkDetailLogic().getPlayerLogic();
            }
            if (pageLogic instanceof ListVideoPlayer) {
                ((ListVideoPlayer) pageLogic).syncCurrentItemPosition(list);
            }
        }
    }

    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 123);
        if (redirector != null) {
            redirector.redirect((short) 123, this);
            return;
        }
        SkinHelper2.setViewBackgroundRes(this.rootView2, AttrRes2.attrGroup13);
        SkinHelper2.setViewBackgroundRes(this.frameContainer, AttrRes2.attrGroup3Sub2);
    }

    public void setupPlayLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 172);
        if (redirector != null) {
            redirector.redirect((short) 172, this);
            return;
        }
        VideoPlayerController2 videoPlayerController2 = this.videoPlayer;
        if (videoPlayerController2 == null) {
            return;
        }
        // Order matters here. The position listener is attached first, then the data provider,
        // then the current adapter list. Any missing piece stops setup early, and the play logic
        // is then left without a provider or data.
        this.playLogic2 = (AbstractVideoPlayLogic) videoPlayerController2.getPlayLogic();
        if (this.playLogic2 == null) {
            return;
        }
        if (this.playLogic2 instanceof VideoDetailPlayLogic) {
            ((VideoDetailPlayLogic) this.playLogic2).setPositionListener(this.playLogic);
        }
        if (this.dataManager == null) {
            return;
        }
        final VideoDetailData detailData = this.dataManager.getDetailData();
        if (detailData == null || detailData.getDetailDelegate() == null) {
            return;
        }
        // A new LoadMorePresenter is created on every call, which replaces the provider bound to
        // the play logic.
        this.fullScreenPresenter = new LoadMorePresenter(this.playLogic2, detailData.getDetailDelegate(), getPageId());
        this.playLogic2.bindDataProvider(this.fullScreenPresenter);
        this.playLogic2.setDataList(this.adapter.getDataList());
    }

    public void attachPlayer(@Nullable VideoPlayerController2 videoPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 171);
        if (redirector != null) {
            redirector.redirect((short) 171, this, videoPlayer);
            return;
        }
        // Keeps the title bar drawn above the player and list.
        RelativeLayout layout = this.titleBar;
        if (layout != null) {
            layout.bringToFront();
        }
        this.videoPlayer = videoPlayer;
        // The pending dark-mode flag is cleared only when both the player and a matching cell
        // exist. Otherwise it stays set, and the work is retried on the next attach.
        if (this.darkModeAnimPending) {
            VideoPlayCell findItemViewByVid = this.findItemViewByVid("");
            if (videoPlayer != null && findItemViewByVid != null) {
                this.postItemTask(findItemViewByVid);
                videoPlayer.updatePageType(this.getPageId2(), true);
                this.darkModeAnimPending = false;
            }
        }
        // The adapter gets the container's page logic, not the passed controller, and this happens
        // only when a player and list are present.
        if (videoPlayer != null && this.recyclerView != null) {
            if (this.adapter != null) {
                this.adapter.setPlayerController(this.playerContainer.getVideoPageLogic_2());
            }
            this.reportCurrentItemAlgInfo();
        }
        // The play logic is set up on every attach, even a null one. The progress listener line
        // that follows requires playerContainer and videoTabHelper to be non-null once
        // initVideoTabController returns.
        this.setupPlayLogic();
        this.initVideoTabController();
        this.playerContainer.getVideoPageLogic_2().setProgressListener(this.videoTabHelper.getProgressListener());
    }

    public void loadDetailData(@Nullable VideoDetailData detailData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, detailData);
            return;
        }
        if (detailData == null) {
            // With no detail data supplied, a request is started from the current item, detail
            // type, channel and scheme source. If that also yields null, nothing is bound.
            detailData = VideoDetailRequestManager.getInstance().startRequest(this.currentItem, this.detailType, this.channelId, this.schemeFrom);
        }
        if (detailData == null) {
            return;
        }
        // The refreshing flag is set before binding, so handleListData treats the resulting batch
        // as a first screen.
        this.dataManager.setRefreshing(true);
        this.dataManager.bindDetailData(detailData);
        // Network state is sampled once, after the bind call returns.
        this.isNetworkUnavailable = !NetStatusHelper.isConnected();
    }

    @Override
    public boolean onScrollTop2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 152);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 152, this);
        }
        // Reaching the top is handled by hiding the comment layer, and whether anything was hidden
        // is returned.
        return this.hideComment(true);
    }

    public void activatePreload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 62);
        if (redirector != null) {
            redirector.redirect((short) 62, this);
            return;
        }
        if (this.preloader != null) {
            this.preloader.active();
        }
    }

    public void setPlayerContainer(VideoPlayerViewContainer playerContainer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, playerContainer);
            return;
        }
        this.playerContainer = playerContainer;
    }

    public void setDarkModeDetailView(KkDarkModeDetailParentView darkModeParentView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, darkModeParentView);
            return;
        }
        this.darkModeParentView = darkModeParentView;
    }

    @Override
    public void onExitDarkDetailPageAnimStop(boolean refresh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 210);
        if (redirector != null) {
            redirector.redirect((short) 210, this, refresh);
        }
    }

    public void onItemShown(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 192);
        if (redirector != null) {
            redirector.redirect((short) 192, this, item);
        }
    }

    public void onItemPositionChanged(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 190);
        if (redirector != null) {
            redirector.redirect((short) 190, this, item, position);
        }
    }

    @NonNull
    public abstract DarkModeDetailAdapter2 createListAdapter();

    public VideoTabPlayer getVideoTabLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 196);
        if (redirector != null) {
            return (VideoTabPlayer) redirector.redirect((short) 196, this);
        }
        return null;
    }

    /**
     * The base default is false, and subclasses override this to allow auto play.
     */
    public boolean canAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this);
        }
        return false;
    }

    public boolean isPageVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 195);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 195, this);
        }
        return false;
    }

    public boolean isCommentShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 156);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 156, this);
        }
        return false;
    }

    public boolean shouldSaveLastItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 82);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 82, this);
        }
        // The base default lets the first item be marked as read.
        return true;
    }

    public void resetPlayerState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
        }
    }

    public abstract String getPageId2();

    public boolean isPlayingVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 155);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 155, this);
        }
        return false;
    }

    public boolean isCommentEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        return false;
    }

    public boolean isRelatedArticleShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        return false;
    }

    public void hideOverlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, this);
        }
    }

    public void onItemFocused(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 201);
        if (redirector != null) {
            redirector.redirect((short) 201, this, item);
        }
    }

    public void onItemBound(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 74);
        if (redirector != null) {
            redirector.redirect((short) 74, this, item);
        }
    }

    public void onListLayoutChanged(DeviceUtil reason) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, reason);
        }
    }

    public static class DetailControllerHandler extends Handler {
        public WeakReference<BaseVideoDetailController> activityRef;

        public DetailControllerHandler(BaseVideoDetailController videoDetailController) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10869, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, videoDetailController);
                return;
            }
            this.activityRef = new WeakReference<>(videoDetailController);
        }

        @Override
        public void handleMessage(Message message) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10869, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, message);
                return;
            }
            // The reference is checked here but read again in the branch below.
            if (this.activityRef.get() == null) {
                return;
            }
            // Message 2 starts the first playback of the detail page.
            if (message.what == 2) {
                this.activityRef.get().startFirstPlay(false);
            }
        }
    }
}
