package com.tencent.news.kkvideo.detail.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.barskin.BarSkinColorHelper;
import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.cache.item.InfoBindingItemList;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionController3;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper;
import com.tencent.news.kkvideo.detail.data.VideoListLogger;
import com.tencent.news.kkvideo.detail.experiment.LandingBackHelper;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleHelper;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleParent;
import com.tencent.news.kkvideo.detail.sticky.VideoDetailStickyPlayerWidget;
import com.tencent.news.kkvideo.detail.titlebar.KkDarkModeTitleBar;
import com.tencent.news.kkvideo.detail.widget.LoadAndRetryBarDarkMode;
import com.tencent.news.kkvideo.player.DarkDetailEnterListener;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.kkvideo.player.VideoPlayerController2;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.kkvideo.videotab.VideoRecommendController;
import com.tencent.news.list.framework.logic.ListDividerDecoration;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.performance.FirstFrameScrollMonitor;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper2;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.ui.VideoSourceHelper;
import com.tencent.news.ui.listitem.ListItemHelper;
import com.tencent.news.ui.mainchannel.ChannelLogHelper;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.utils.DebugHelper;
import com.tencent.news.utils.lang.CollectionUtil;
import com.tencent.news.utils.platform.PlatformHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.TipsHelper;
import com.tencent.news.video.api.PlayerProgress;
import com.tencent.news.kkvideo.view.VideoPageHost;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Subscription;
import rx.functions.Func0;

public abstract class BaseVideoDetailController implements VideoPageHost, KkCommentParent.OnScrollTopListener,
        VideoCollectionParent.OnScrollTopListener, VideoRelatedArticleParent.OnScrollTopListener,
        DarkDetailEnterListener, DarkDetailExitListener, VideoDetailController {

    public LoadAndRetryBar loadRetryBar;
    public KkCommentParent commentParent;
    public VideoRelatedArticleParent relatedArticleParent;
    public View rootView;
    public IconFontView iconFontView;
    public TextView titleView;
    public DarkModeDetailAdapter2 adapter;
    public FrameLayout frameContainer;
    public RecyclerView.ItemDecoration itemDecoration;
    @Nullable
    public VideoDetailStickyPlayerWidget stickyPlayerWidget;
    public PlayerProgress behaviorHelper;
    public KkDarkModeDetailParentView darkModeParentView;
    public Item currentItem;
    public String channelId;
    public String schemeFrom;
    public String channelId2;
    public boolean dataReady;
    public VideoPlayerViewContainer playerContainer;
    public long startTime;
    public int targetMediaPosition;
    public Subscription dataSubscription;
    public String detailTitle;
    public DetailViewHolder detailViews;
    public ViewGroup rootView2;
    public VideoCollectionController3 collectionController;
    public KkDarkModeTitleBar titleBar;
    public KkCommentViewHelper commentController;
    public View bottomView;
    public VideoRelatedArticleHelper relatedArticleController;
    public FirstFrameScrollMonitor performanceTracker;
    @Nullable
    public VideoPlayerController2 videoPlayer;
    @Nullable
    public AbstractVideoPlayLogic playLogic2;
    public VideoRecommendController videoTabHelper;
    public PullRefreshRecyclerFrameLayout refreshLayout;
    public FrameLayout overlayContainer;
    public PullRefreshRecyclerView recyclerView;
    public int initViewCount;
    public View.OnClickListener clickListener;
    public int currentIndex;
    public Func0<Boolean> autoPlayCondition;
    public String detailUrl;
    public Item pendingItem;
    public KkVideoDetailDarkModeFragment darkModeFragment;
    public Context context;
    public KkVideoDetailPresenter dataManager;

    public static class DetailControllerHandler extends Handler {
        public WeakReference<BaseVideoDetailController> activityRef;

        public DetailControllerHandler(BaseVideoDetailController baseVideoDetailController) {
            // Every method first asks the patch redirector for a replacement; when one is returned
            // the body below is skipped entirely, so changes here have no effect while a redirect
            // is active.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10869, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, baseVideoDetailController);
                return;
            }
            this.activityRef = new WeakReference<>(baseVideoDetailController);
        }

        @Override
        public void handleMessage(Message msg) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10869, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, msg);
                return;
            }
            // The controller is held weakly so a queued message cannot keep a destroyed page
            // alive; once it is collected, messages are dropped.
            if (this.activityRef.get() == null) {
                return;
            }
            // Only message 2 is acted on, and it starts the first play without the flag set; every
            // other code is ignored.
            if (msg.what == 2) {
                this.activityRef.get().startFirstPlay(false);
            }
        }
    }

    public void initRelatedArticleController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 141);
        if (redirector != null) {
            redirector.redirect((short) 141, this);
            return;
        }
        if (relatedArticleController == null) {
            relatedArticleController = new VideoRelatedArticleHelper(getHostActivity(), channelId, detailViews.relatedArticleParent);
        }
        relatedArticleController.setSkipCondition(autoPlayCondition);
        relatedArticleController.setVideoListController(getBehaviorHelper());
    }

    public void disablePullRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this);
            return;
        }
        dataManager.requestData(false);
    }

    public void resolveDetailTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 212);
        if (redirector != null) {
            redirector.redirect((short) 212, this);
            return;
        }
        // Page jump type "108" with related video info takes its title from that info; the shared
        // EMPTY_TEXT is cleared so a later page does not reuse it.
        if (pendingItem != null && "108".equals(pendingItem.getPageJumpType()) && pendingItem.getTl_video_relate() != null) {
            detailTitle = VideoMatchInfo.getDetailTitle(pendingItem.getTlVideoRelate());
            WebDetailParams.EMPTY_TEXT = "";
        } else if (!WebDetailParams.isShowVideoTitle(getExtraParams())) {
            detailTitle = "";
        } else {
            // Otherwise the title is consumed from the shared static field and the field is reset,
            // so each value is read at most once.
            detailTitle = WebDetailParams.EMPTY_TEXT;
            WebDetailParams.EMPTY_TEXT = "";
        }
    }

    public void ensureTitleBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Assumes the context is an Activity; any other context fails with a ClassCastException
        // here.
        Activity activity = (Activity) context;
        // Reuses a title bar already present in the activity instead of adding a second one with
        // the same id.
        KkDarkModeTitleBar bar = (KkDarkModeTitleBar) activity.findViewById(ResIds.dark_mode_title_bar);
        if (bar == null) {
            bar = new KkDarkModeTitleBar(context);
            bar.setId(ResIds.dark_mode_title_bar);
            // Full width, wrap-content height, pinned to the top of the dark mode parent.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            params.gravity = Gravity.TOP;
            darkModeParentView.addView(bar, params);
        }
        // Brought to front on every call so content added after it cannot cover the bar.
        bar.bringToFront();
        titleBar = bar;
        detailViews.titleBar = bar;
    }

    public final void initVideoTabController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 87);
        if (redirector != null) {
            redirector.redirect((short) 87, this);
            return;
        }
        if (videoTabHelper == null) {
            videoTabHelper = new VideoRecommendController(this, playerContainer.getDarkDetailLogic(), darkModeFragment.getChannel());
        }
    }

    public void initView2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        // Counts calls only to warn in debug builds; the setup below is not guarded and runs again
        // on each call.
        initViewCount++;
        if (DebugHelper.isDebug() && initViewCount > 1) {
            TipsHelper.getInstance().showTip("initView调用多次", 0);
        }
        initStickyPlayer();
        // The adapter is created once and kept across repeated calls.
        if (adapter == null) {
            adapter = initAdapter();
        }
        recyclerView.setAdapter(adapter);

        recyclerView.getmFooterImpl().setNeverShow(true);
        // This listener is replaced by the data manager further down, so the title bar does not
        // remain the scroll position listener.
        recyclerView.setOnScrollPositionListener(titleBar);
        recyclerView.setCanScrollList(true);
        adapter.setListener(dataManager);
        // The close-landing action on the complete button is only wired for the dark mode retry
        // bar.
        if (loadRetryBar instanceof LoadAndRetryBarDarkMode) {
            ((LoadAndRetryBarDarkMode) loadRetryBar).setPageType(getPageId2());
            ((LoadAndRetryBarDarkMode) loadRetryBar).setCompleteClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10851, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, BaseVideoDetailController.this);
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10851, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, v);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(v);
                    LandingBackHelper.closeLandingPage(schemeFrom, context);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

        recyclerView.setOnScrollPositionListener(dataManager);
        titleBar.updateTitleBar(buildTitleBarParams());
        playerContainer.getVideoPageLogic().setPlayerStateListener(null);

        initPreloader();
        resetPage();
        // Runs after resetPage so the current item is applied to a freshly reset page.
        onItemUpdateRequest(currentItem);

        // The divider decoration is added on every call when comments are enabled, so repeated
        // calls stack decorations.
        if (isCommentEnabled()) {
            itemDecoration = new ListDividerDecoration(context);
            recyclerView.addItemDecoration(itemDecoration);
        }

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public boolean handled;

            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10861, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BaseVideoDetailController.this);
                } else {
                    handled = false;
                }
            }

            @Override
            public void onGlobalLayout() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10861, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Waits for a layout in which the player cell exists; the flag keeps the bind from
                // happening twice even if removal of the listener does not occur.
                if (!handled && getDarkModeAnimPending(BaseVideoDetailController.this)) {
                    VideoPlayCell target = findItemViewByVid("");
                    // Returning without setting the flag keeps the listener active so a later
                    // layout can retry.
                    if (videoPlayer == null || target == null) {
                        return;
                    }
                    handled = true;
                    BaseVideoDetailController.bindVideoCell(BaseVideoDetailController.this, target);
                    videoPlayer.updatePageType(getPageId2(), true);
                    setDarkModeAnimPending(BaseVideoDetailController.this, false);
                    // removeOnGlobalLayoutListener exists only from API 16; below that the
                    // listener stays registered and the flag alone stops repeat work.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    @CallSuper
    public void bindViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, view);
            return;
        }
        // Ensure title bar
        ensureTitleBar();
        rootView2 = view.findViewById(ResIds.video_detail_root);
        detailViews.container = rootView2;
        overlayContainer = view.findViewById(VideoViewIds.player_container);
        detailViews.playerContainer = overlayContainer;
        bottomView = view.findViewById(VideoViewIds.bottom_view);
        detailViews.bottomView = bottomView;
        refreshLayout = view.findViewById(ResIds.pull_refresh_layout);
        detailViews.pullRefreshFrame = refreshLayout;
        // The recycler view comes from the refresh layout, so the refresh layout id must be
        // present in the view.
        recyclerView = (PullRefreshRecyclerView) refreshLayout.getPullRefreshRecyclerView();
        detailViews.pullRefreshView = recyclerView;
        refreshLayout.showState(3);

        // The retry bar is the recycler's footer, so it depends on the recycler bound just above.
        loadRetryBar = recyclerView.getFootView();
        detailViews.loadRetryBar = loadRetryBar;
        rootView = rootView2.findViewById(ResIds.divider);
        detailViews.divider = rootView;
        titleView = rootView2.findViewById(ResIds.title_text);
        detailViews.titleText = titleView;
        iconFontView = rootView2.findViewById(ResIds.share_icon);
        detailViews.shareIcon = iconFontView;
        frameContainer = detailViews.stickyContainer;
        performanceTracker = new FirstFrameScrollMonitor(BizScene.VideoDetailPage, recyclerView);
    }

    public boolean isVideoAutoPlayAllowed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 138);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 138, this);
        }
        // Allowed only with a network and a page logic whose player is not yet available; a
        // missing container or logic gives false.
        return NetStatusHelper.isAvailable() && NetStatusHelper.isAvailable()
                && playerContainer != null && playerContainer.getVideoPageLogic() != null && !playerContainer.getVideoPageLogic().isPlayerAvailable();
    }

    public boolean isVideoStreamItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 194);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 194, this, item);
        }
        // True only for stream items that are not video items; a null item gives false.
        return item instanceof IStreamItem && !((IStreamItem) item).isVideoItem(false);
    }

    public Boolean hasCollectionOrSticky() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 143);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 143, this);
        }
        return collectionController != null || stickyPlayerWidget != null;
    }

    public boolean isPlayerFullScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 168);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 168, this);
        }
        return playerContainer.getVideoPageLogic().isFullScreen();
    }

    public final boolean isVideoAdvert() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 104);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 104, this);
        }
        Item item = getNextItem();
        // The cast to IAdvert relies on isAdvert meaning the item implements IAdvert.
        return item != null && item.isAdvert() && ((IAdvert) item).isVideoItem(false);
    }

    public boolean isCollectionShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 146);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 146, this);
        }
        if (collectionController == null) {
            return false;
        }
        return collectionController.isCollectionVisible();
    }

    public boolean isRelatedArticleShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 147);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 147, this);
        }
        return relatedArticleController != null && relatedArticleController.isShown();
    }

    public boolean isBackGuideShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this);
        }
        return titleBar != null && titleBar.isShowingBackBtnGuideView();
    }

    public boolean isDarkTitleBar(Context context, boolean inCell, boolean isScrollHeader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 73);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 73,
                    new Object[]{this, context, Boolean.valueOf(inCell), Boolean.valueOf(isScrollHeader)});
        }
        // Inside a cell the bar is dark only for a matching video source under a non-default
        // theme; a scroll header or sticky player always gives false.
        if (inCell) {
            if (isScrollHeader) {
                return false;
            }
            if (stickyPlayerWidget != null) {
                return false;
            }
            if (VideoSourceHelper.checkSource(getVideoId(), channelId2)) {
                return !SkinHelper2.isDefaultTheme();
            } else {
                return false;
            }
        }
        // outside a cell the status bar follows the bar skin or the app theme
        if (!BarSkinManager.isSkinEnabled()) {
            return ThemeSettingsHelper.getInstance().isDayMode();
        } else {
            return BarSkinColorHelper.isStatusBarLightMode();
        }
    }

    public final boolean isDarkChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 191);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 191, this);
        }
        return VideoDetailControllerFactory.isValidJumpType(getPageId2());
    }

    public final void onListDataReceived(String tag, List<Item> source, @Nullable List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 83);
        if (redirector != null) {
            redirector.redirect((short) 83, this, tag, source, list);
            return;
        }
        ListItemHelper.prepareItems(source);
        InfoBindingItemList dataList = new InfoBindingItemList();
        CollectionUtil.addAll(dataList, source);
        // Logging uses the separate list when given, but the adapter always receives the source
        // items.
        List<Item> itemList = (null == list) ? source : list;
        VideoListLogger.log(getPageId(), pendingItem, "收到 " + tag + " 数据：" + ChannelLogHelper.describeItems(itemList));
        adapter.setItems(dataList);
        adapter.onPageResumed();
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        if (commentController != null) {
            commentController.onQuickPhotoResult(requestCode, resultCode, data);
        }
    }

    public void onItemRemoved(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 193);
        if (redirector != null) {
            redirector.redirect((short) 193, this, index);
            return;
        }
        // Keeps currentIndex on the same item after a removal at or before it; removing the
        // current item moves the index back one.
        if (currentIndex >= index) { currentIndex--; }
    }

    public void onPageHidden() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 99);
        if (redirector != null) {
            redirector.redirect((short) 99, this);
            return;
        }
        if (dataManager != null) {
            dataManager.restoreCommentFields();
        }
    }

    public void handleConfigChange(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 65);
        if (redirector != null) {
            redirector.redirect((short) 65, this, newConfig);
            return;
        }
        boolean showing = darkModeParentView != null
                && darkModeParentView.getParentContainer().isFragmentShowing();
        // Only when the platform says the host should handle the change, and only while the
        // fragment is showing, are children updated.
        if (PlatformHelper.shouldHandleConfigChange(getHostActivity())) {
            if (showing) {
                if (commentController != null) {
                    commentController.onConfigChanged(newConfig);
                }
                if (relatedArticleController != null) {
                    relatedArticleController.onConfigurationChanged(newConfig);
                }
                if (adapter != null) {
                    adapter.onPageResumed();
                }
            }
        }
    }

    public void notifyTitleBarDataReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 76);
        if (redirector != null) {
            redirector.redirect((short) 76, this);
            return;
        }
        // Throws if called before the title bar is bound.
        titleBar.onDataReady(getDetailItemModel());
    }
}
