/*
 * Shows a pull-to-refresh ranked news list whose kind (pageType 1 to 5) is worked out in onCreate
 * from the launching intent's item and jump type. That kind then picks the header view type, the
 * adapter, the pull time tag, the tip colours and the title bar style. onCreate parses the intent,
 * inflates the layout, and then builds the presenter, views, listeners and receivers before
 * loading starts. The Read24HoursView methods (showLoading, showList, showError, updateHeader,
 * setAdapterData) set what is on screen. Two copies of one header type are kept: one is the list's
 * header row, and the other sits in an overlay that moves with it while the scroll listener fades
 * the header text out and the title bar in. Broadcast receivers and an RxBus subscription keep
 * read state, comment counts and hot-spot state in sync until releaseResources tears them down in
 * onDestroy.
 */
package com.tencent.news.ui.read24hours;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.audio.report.AudioPageType;
import com.tencent.news.base.RootViewProvider;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.channel.utils.ChannelJumpUtil;
import com.tencent.news.config.ReadBroadcastUtil;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.PickRankAdapter;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.hot.HotLayoutIds;
import com.tencent.news.hot.HotViewIds;
import com.tencent.news.hot.page.Read24HoursRouteAlias;
import com.tencent.news.hot.service.HotSpotWriteBackUtil;
import com.tencent.news.kkvideo.detail.DarkModeDetailPageActivity;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.read24hours.HotSpot24HourInfo;
import com.tencent.news.model.pojo.read24hours.Read24HoursNetData;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.news.list.NewsListStrings;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.perf.api.PagePerformanceInfo;
import com.tencent.news.perf.api.PerfSession;
import com.tencent.news.performance.FirstFrameScrollMonitor;
import com.tencent.news.performance.LaunchFrameMonitor;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.component.request.ComponentRequest;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.system.NewsHadReadReceiver;
import com.tencent.news.system.RefreshCommentNumBroadcastReceiver;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.utils.StreamItemOpener;
import com.tencent.news.tad.services.ServiceLookup;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.adapter.NewsListAdapter;
import com.tencent.news.ui.component.ComponentDimens;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.listitem.type.BigVideoListItem;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.ui.read24hours.hotcommentranking.HotCommentRankingViewHolder;
import com.tencent.news.ui.read24hours.presenter.Read24HoursPresenterFactory;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.tips.api.ContainerProvider;
import com.tencent.news.ui.view.PullHeader.RssGirlTipsHelper;
import com.tencent.news.ui.view.RefreshTipBarAnimManager;
import com.tencent.news.ui.view.RssGirlView;
import com.tencent.news.ui.view.recyclerview.RecyclerViewExKt;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.utils.VideoSdkHelper;
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.List;

import kotlin.Unit;

import rx.Subscription;
import rx.functions.Action2;

/**
 * 24小时阅读 页面
 */
@LandingPage(alias = {"528", "525", "531", "539", "524", "532", "562", "536", "90034", "_ext_10"}, aliasWrapper = Read24HoursRouteAlias.class, path = "/newslist/24hours/list")
public class Read24HoursActivity extends DarkModeDetailPageActivity implements Read24HoursView, AudioPageType.AudioPageProvider, RefreshCommentNumBroadcastReceiver.CommentCountListener, ContainerProvider, RootViewProvider {
    // Page root found by HotViewIds.pageRoot; applyRootTheme paints it with the page background,
    // and it is separate from the inherited root found by ResIds.root.
    public View rootView;
    // The list's data adapter, created in initAdapter before the list exists; the read-state
    // receiver and comment-count updates both write into it.
    public NewsListView adapter;
    // Header row added to the list in initRecyclerView; contentHolder is a second instance of the
    // same type placed in contentContainer, and both get the same data, alphas and state
    // refreshes.
    public Read24HoursBaseItem headerHolder;
    public Read24HoursBaseItem contentHolder;
    // Frame wrapping the pull-refresh list; its showState codes switch between the list, empty,
    // error and loading views used below.
    public PullRefreshRecyclerFrameLayout pullRefreshLayout;
    // Video-aware item handler, created once by initVideoListener and passed to the adapter as its
    // handler.
    public ListItemHelper2 itemHolder;
    public Read24HoursTitlebar titleBar;
    public RssGirlView rssGirlView;
    public TextView forwardTipView;
    // Tips helper built over rssGirlView and the list; showLily uses it to show the pull tip with
    // the page title.
    public RssGirlTipsHelper pullHeader;
    // Overlay holding contentHolder's view above the list; it is translated with the header row
    // and hidden once the header has scrolled away.
    public FrameLayout contentContainer;
    public Read24HoursPresenter presenter;
    public NewsHadReadReceiver newsHadReadReceiver;
    public RefreshCommentNumBroadcastReceiver commentReceiver;
    // Only updateHeader sets this; until header data arrives the share button stays hidden and
    // title bar share theming is skipped.
    public boolean shareEnabled = false;
    // Position of the first visible list item from the last onScroll call; if it is above 0 when
    // scrolling stops, the fully shown title bar is forced.
    public int scrollOffset;
    public String sourceType;
    // 1 to 5, chosen in onCreate; it stays 0 when the activity has no intent, so
    // isSupportedPageType is false and the default hotspot header is used.
    public int pageType;
    // Channel id of the page, used in the pull time tag, the forward tip's channel jump and the
    // header data; for a channel-choice item without a news module it stays null.
    public String pageChild;
    public String pageTitle;
    // Scroll distance over which the title bar fades in; 0 means not yet computed, and the first
    // scroll with the header visible computes it once.
    public float fadeStartOffset = 0.0f;
    public PagePerformanceInfo pagePerformanceInfo;

    public PerfSession perfTracker;

    // Both this and titleBarHeight are set to the title bar height in readDimensions; headerOffset
    // is the distance over which the header text fades out.
    public float headerOffset = 0.0f;
    public float titleBarMargin = 0.0f;
    // RxBus subscription for list write-back events; unsubscribed and nulled in releaseResources.
    public Subscription writeBackSubscription;
    // Raw intent extra, handed to the presenter through onInsertContentId in initPresenter.
    public String insertRelateContentIds;
    public int titleBarHeight;
    // forwardTipShown tracks whether the tip is slid into view; forwardTipEnabled is set only by
    // bindHotSpotInfo, and while it is false the show and hide animations do nothing.
    public boolean forwardTipShown;
    public boolean forwardTipEnabled;

    @Override
    public ViewGroup getRoot() {
        return super.getRoot();
    }

    // The same page type string is written into the item's context in onCreate.
    @Override
    public String getCurrentItemPageType() {
        return "second_timeline";
    }


    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        // Slide interceptors are kept per activity in the shared registry, keyed by this activity.
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void videoInnerScreen() {

    }

    @Override
    public void bindPlayer() {

    }

    @Override
    public void unBindPlayer() {

    }

    @Override
    public void setViewPagerCanScroll(boolean canScroll) {

    }

    @Override
    public void prepareVideoDetailPage() {
        // Brings the inherited root view above the title bar before the video detail page shows;
        // exitVideoDetailPageEndNotifySubActivity puts the title bar back on top.
        root.bringToFront();
    }

    @Override
    public void exitVideoDetailPageEndNotifySubActivity() {
        titleBar.bringToFront();
    }

    @Override
    public int getAbsoluteTopMarin() {
        // Negative of the immersive offset the video SDK reports for this activity, so the
        // absolute top sits above the status-bar area.
        return -VideoSdkHelper.getImmersiveOffset(this);
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent() != null) {
            try {
                // The item may be absent; every branch below either keeps a non-null item or
                // builds a placeholder, so mItem is non-null by the time its context is changed.
                mItem = (Item) getIntent().getSerializableExtra("com.tencent.news.detail");
                sourceType = DetailIntentParser.getPageJumpTypeFromIntent(getIntent());
                mSchemeFrom = getIntent().getStringExtra("scheme_from");
                mChlid = getIntent().getStringExtra("com.tencent_news_detail_chlid");
                insertRelateContentIds = getIntent().getStringExtra("insert_relate_content_ids");

                // An empty channel id falls back to the current top channel.
                if (StringUtil.isEmpty(mChlid)) {
                    mChlid = ChannelNavigator.getTopChannel();
                }
                pagePerformanceInfo = (PagePerformanceInfo) getIntent().getParcelableExtra("page_performance_info");
                // Branch order matters: jump type "10" wins even when an item was passed, and it
                // replaces that item. Example: an intent with a weekly item but jump type "10"
                // opens as pageType 5, not 4.
                if ("10".equals(sourceType)) {
                    mItem = new Item();
                    mItem.setChlid("news_news_hotcommentnews");
                    mItem.setArticletype("90018");
                    pageType = 5;
                    pageChild = "news_news_hotcommentnews";
                    pageTitle = "热评榜";
                } else if (mItem == null) {
                    mItem = new Item();
                    mItem.setChlid("news_news_twentyf");
                    pageType = 1;
                    pageChild = "news_news_twentyf";
                    pageTitle = "热点精选";
                    mItem.setArticletype("525");
                } else if (ItemStaticMethod.isHotSpotNews(mItem)) {
                    pageType = 1;
                    pageChild = mItem.getChlid();
                    pageTitle = "热点精选";
                } else if (mItem.isChannelChoice()) {
                    pageType = 2;
                    if (mItem.getNewsModule() != null) {
                        pageChild = mItem.getNewsModule().getForwardChlid();
                        pageTitle = mItem.getNewsModule().getForwardChlName();
                    }
                } else if (ItemStaticMethod.isPickListNews(mItem)) {
                    pageType = 3;
                    pageChild = mItem.getChlid();
                    pageTitle = "鹅友热推榜";
                } else if (mItem.isWeekly()) {
                    pageType = 4;
                    pageChild = mItem.getChlid();
                    pageTitle = "周报";
                } else {
                    pageType = 1;
                    pageChild = "news_news_twentyf";
                    pageTitle = "热点精选";
                }
                mItem.getContextInfo().changePageType("second_timeline");
            } catch (Throwable throwable) {
                if (AppUtil.isDebugMode()) {
                    throw new RuntimeException(throwable);
                }
                ToastHelper2.getInstance().showTip("数据解析异常");
                LogFacade.errorWithThrowable("Read24HoursActivity", "intent数据解析异常", throwable);
                quitActivity();
                return;
            }
        }
        // Setup order is required: the presenter is built from mItem, initView needs pageType and
        // creates the adapter before the list, initListener needs the list and the presenter,
        // registerReceivers hands the adapter to the read receiver, and only then does
        // onPresenterReady start loading.
        setContentView(HotLayoutIds.activityRead24Hours);
        initPresenter();
        initView();
        initListener();
        registerReceivers();
        onPresenterReady();
        requestDataLoad();
        presenter.onCreate();
        System.currentTimeMillis();
    }

    public final void initListener() {
        pullRefreshLayout.setRetryButtonClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                // Retry calls the presenter with true, the same flag onPresenterReady uses; a pull
                // refresh passes false.
                presenter.onVisibilityChanged(true);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                quitActivity();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // setOnClickListener makes the view clickable, so setClickable(false) follows it;
        // updateStatusBarTheme later sets clickability to match the status-bar light mode whenever
        // that mode flips.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        titleBar.setClickable(false);
        titleBar.setShareBtnOnClickListener(new ShareClickListener(this));
        // Scroll listeners are attached last because they touch the title bar and the list that
        // initView has set up.
        initScrollListeners();
    }

    public final void initView() {
        // initView order: the title bar first, the adapter before the list that uses it, the list
        // before the tips helper that wraps it, and dimensions before any scroll callback reads
        // them.
        rootView = findViewById(HotViewIds.pageRoot);
        root = (ViewGroup) findViewById(ResIds.root);
        initTitleBar();
        initAdapter();
        initRecyclerView();
        initRssGirlView();
        initForwardTip();
        readDimensions();
        applyBackButtonTheme();
        applyRootTheme();
    }

    @Override
    public String getChannel() {
        return mChlid;
    }

    @Override
    public void toastNetError() {
        // Skipped once the activity is finishing.
        if (!isFinishing()) {
            ToastHelper2.getInstance().showIfEnabled(getResources().getString(ResStrings.netErrorTip));
        }
    }

    @Override
    public void showManualMessage() {
        pullRefreshListView.setAutoLoading(false);
        pullRefreshListView.setFootViewAddMore(false, true, true);
    }

    @Override
    public void setFooterHaveMore() {
        pullRefreshListView.setFootViewAddMore(true, true, false);
    }

    @Override
    public void setFooterNoMore() {
        pullRefreshListView.setFootViewAddMore(false, false, false);
    }

    public void showFooter() {
        if (pullRefreshListView.getFootView() != null) {
            pullRefreshListView.getFootView().setVisibility(View.VISIBLE);
        }
    }

    public void onClickVideoCover(View view, Item item, int position) {
        // Rapid repeat taps are dropped before anything is played or opened.
        if (ClickThrottleUtils.isRapidClick()) {
            return;
        }
        if (item != null && view != null) {
            // Compares the video id of the playing item with the tapped one; the same video
            // already playing is not restarted, but in either case the detail page opens with page
            // style 1.
            boolean isSameVideoPlaying = scrollVideoHolderView.isPlaying() && scrollVideoHolderView.getCurrentItem() != null && TextUtils.equals(scrollVideoHolderView.getCurrentItem().getVideoVid(), item.getVideoVid());
            if (!isSameVideoPlaying) {
                updateVideoState(view, false, position, item);
            }
            goVideoDetailActivity(item, 1, position);
        }
    }

    public final void updateVideoState(View view, boolean autoPlay, int position, Item item) {
        // Only a view tagged with a BigVideoListItem can be played in place; other views skip
        // playback.
        if (view.getTag() instanceof BigVideoListItem) {
            playLogic.playFromPage((BigVideoListItem) view.getTag(), item, position, autoPlay);
        }
    }

    public void goVideoDetailActivity(Item item, int pageStyle, int position) {
        Bundle bundle = new Bundle();
        // Article type "4" opens the detail with page_type 6, and every other type with 5.
        if ("4".equals(item.getArticletype())) {
            bundle.putInt("page_type", 6);
        } else {
            bundle.putInt("page_type", 5);
        }
        bundle.putInt("page_style", pageStyle);
        bundle.putParcelable("com.tencent.news.detail", item);
        bundle.putString("com.tencent.news.newsdetail", item.getTitle());
        bundle.putString("com.tencent_news_list_item", String.valueOf(position));
        bundle.putString("com.tencent_news_detail_chlid", mChlid);
        enterVideoDetailPage(bundle, item, item.getTitle().toString(), false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // playLogic is inherited and may be null here, so pause and resume both guard it.
        if (this.playLogic != null) {
            this.playLogic.onHide();
        }
        ListAttachListener.Default.notifyPause(this.pullRefreshListView, getChannel());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.playLogic != null) {
            this.playLogic.onShow();
        }
        // Both header copies reapply the current text size on every resume; contentHolder is
        // checked, while headerHolder is expected to exist after onCreate.
        headerHolder.onTextSizeChanged();
        if (contentHolder != null) {
            contentHolder.onTextSizeChanged();
        }
        ListAttachListener.Default.notifyResume(this.pullRefreshListView, getChannel());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        // Drops the list caches stored under this page's fixed key once resources are released.
        NewsCacheManager.getInstance().removeCachesByChannel("Read24HoursPageKey");
    }


    @Override
    public void onRefreshComplete() {
        pullRefreshListView.onRefreshComplete(true);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Rebinds all rows after a multi-window change, if the adapter exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void releaseResources() {
        // Each receiver and the subscription is nulled after release, so a second call skips them.
        if (newsHadReadReceiver != null) {
            BroadcastUtil.unregisterReceiver(this, newsHadReadReceiver);
            newsHadReadReceiver = null;
        }
        if (commentReceiver != null) {
            BroadcastUtil.unregisterReceiver(this, commentReceiver);
            commentReceiver = null;
        }
        if (writeBackSubscription != null) {
            writeBackSubscription.unsubscribe();
            writeBackSubscription = null;
        }
        if (presenter != null) {
            presenter.onDestory();
        }
        if (perfTracker != null) {
            perfTracker.finish();
        }
    }

    @Override
    public void refreshCommentCount(final String itemId, String commentId, final long commentCount) {
        // Defers the count update until the current thread's message queue is idle; returning
        // false removes the handler after one run, so each broadcast updates the adapter once.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (adapter != null) {
                    NewsListAdapter.updateCommentNum(adapter, itemId, commentCount);
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public void setAdapterData(List<Item> list) {
        adapter.addListAndPrepare(list).refreshFrom(-1);
    }

    public void addAdapterData(List<Item> list) {
        adapter.setItems2(list).refreshFrom(-1);
    }

    @Override
    public NewsListView getAdapter() {
        return this.adapter;
    }

    @Override
    public void updateHeader(Read24HoursNetData read24HoursNetData) {
        // shareEnabled changes only when data, hot-spot info and mItem are all present; otherwise
        // the old value is kept, and the button is shown or hidden from it. Example: canShare 0,
        // or an empty share URL for this channel, gives false and hides the button.
        boolean canShare = true;
        if (read24HoursNetData != null && read24HoursNetData.hotSpot24HourInfo != null && this.mItem != null) {
            if (StringUtil.isEmpty(this.mItem.getCommonShareUrl("", getChannel())) || read24HoursNetData.hotSpot24HourInfo.canShare == 0) {
                canShare = false;
            }
            shareEnabled = canShare;
        }
        titleBar.getShareBtn().setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
        if (read24HoursNetData != null && read24HoursNetData.hotSpot24HourInfo != null) {
            bindHotSpotInfo(read24HoursNetData.hotSpot24HourInfo);
        }
    }

    @Override
    public void showLily() {
        if (pullRefreshLayout != null) {
            // An empty remote message falls back to the bundled default string.
            String newsMarkMsg = RemoteConfigHelper.getInstance().getRemoteConfig().getNewsMarkMsg();
            if (newsMarkMsg.length() == 0) {
                newsMarkMsg = AppUtil.getGlobalApplication().getString(NewsListStrings.defaultNewsMarkMsg);
            }
            // Makes the overlay header visible again, because scrolling past the header hides it.
            if (this.contentContainer != null) {
                this.contentContainer.setVisibility(View.VISIBLE);
            }
            pullHeader.showPullTips(pageTitle, newsMarkMsg, null, true, RefreshTipBarAnimManager.StayDuration.NORMAL.getStyle());
            // Holds the refresh header open at the tip position: tip top minus list top minus
            // notify height. Example: tips at 300 px, list at 100 px and a notify height of 40 px
            // give 160 px.
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    pullRefreshListView.onRefreshCompleteByHold(Read24HoursActivity.this.pageTitle, Read24HoursActivity.this.pullHeader.getTipsTop() - Read24HoursActivity.this.pullRefreshListView.getTop() - Read24HoursActivity.this.pullRefreshListView.getNotifyHeight(), true);
                }
            });
        }
    }

    @Override
    public void showList() {
        if (pullRefreshLayout != null) {
            // showState codes used on this page: 0 list, 1 empty, 2 error, 3 loading.
            pullRefreshLayout.showState(0);
        }
    }

    @Override
    public void showLoading() {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.showState(3);
        }
    }

    @Override
    public void showError(boolean quiet) {
        // With rows already shown, a failure only toasts, unless quiet or finishing, with wording
        // chosen by connectivity, and it ends the refresh as failed so the list stays visible;
        // only an empty list switches to error state 2.
        if (adapter != null && adapter.getDataCount() != 0) {
            if (!isFinishing() && !quiet) {
                if (NetStatusHelper.isConnected()) {
                    ToastHelper2.getInstance().showIfEnabled(getResources().getString(ResStrings.loadFailedTip));
                } else {
                    ToastHelper2.getInstance().showIfEnabled(getResources().getString(ResStrings.networkUnavailableTip));
                }
            }
            if (pullRefreshListView != null) {
                pullRefreshListView.onRefreshComplete(false);
                return;
            }
            return;
        }
        if (pullRefreshLayout != null) {
            pullRefreshLayout.showState(2);
        }
    }

    @Override
    public void showEmpty() {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.showState(1);
        }
    }

    public final void initRecyclerView() {
        pullRefreshLayout = findViewById(ResIds.pullRefreshLayout);
        if (pullRefreshLayout != null) {
            pullRefreshLayout.applyFrameLayoutTheme();
            pullRefreshLayout.setTransparentBg();
        }
        pullRefreshListView = (PullRefreshRecyclerView) pullRefreshLayout.getPullRefreshRecyclerView();
        pullRefreshListView.setAutoLoading(true);
        pullRefreshListView.setFooterType(1);
        // The list's first drawn frame reports launch performance for the hotspot scene, using the
        // intent's performance info.
        RecyclerViewExKt.runOnFirstFrame(pullRefreshListView, () -> reportFirstFrame());
        // Also monitors scrolling after the first frame; it is finished in releaseResources.
        perfTracker = new FirstFrameScrollMonitor(BizScene.HotSpotPage, pullRefreshListView);
        if (pullRefreshListView.getmFooterImpl() != null) {
            pullRefreshListView.getmFooterImpl().setFullWidth();
            pullRefreshListView.getmFooterImpl().setBackgroundColor(ResColors.footerBg, ResColors.footerBg);
        }
        // Must be found before initContentHolder, which adds the overlay header to it.
        contentContainer = findViewById(HotViewIds.contentContainer);

        initContentHolder();
        // The header row is added before setAdapter; headerHolder must already exist, so
        // initContentHolder runs first.
        pullRefreshListView.addHeaderView(headerHolder.getItemView());
        pullRefreshListView.setAdapter(adapter);
        // Only page types 1 to 5 get the header flag and a pull time tag. Example: pageType 1 on
        // channel news_news_twentyf gives page_id_hotspot_news_news_twentyf; type 3 uses the
        // channel-choice prefix with a trailing underscore; types 4 and 5 share one fixed tag.
        if (isSupportedPageType()) {
            pullRefreshListView.setHasHeader(true);
            pullRefreshListView.initView();
            if (pageType == 1) {
                pullRefreshListView.setPullTimeTag(String.format("%s_%s", "page_id_hotspot", pageChild));
            } else if (pageType == 2) {
                pullRefreshListView.setPullTimeTag(String.format("%s_%s", "page_id_channel_choice", pageChild));
            } else if (pageType == 3) {
                pullRefreshListView.setPullTimeTag(String.format("%s_%s_", "page_id_channel_choice", pageChild));
            } else {
                pullRefreshListView.setPullTimeTag("page_id_read_24_hours");
            }
        }
    }

    private Unit reportFirstFrame() {
        LaunchFrameMonitor.monitorLaunch(pagePerformanceInfo, 16, BizScene.HotSpotPage);
        return null;
    }

    public final void initVideoListener() {
        // Created once; later calls keep the first handler and its play callback.
        if (itemHolder == null) {
            itemHolder = new Read24HoursListAdapter(this, getContext(), getChannel());
            itemHolder.setItemFilter(new VideoPlayCallback() {
                @Override
                public void onWannaPlayVideo(VideoTabPlayer videoTabPlayer, Item item, int position, boolean isClick, boolean isAutoPlay) {
                    // Playback requests from list rows go to the inherited play logic and are
                    // ignored while it is null.
                    if (playLogic != null) {
                        playLogic.playFromList(videoTabPlayer, item, position, isAutoPlay, true);
                    }
                }

                @Override
                public FilterCondition playConfig() {
                    return PlayConfigHelper.getPlayConfig(this);
                }
            });
        }
    }

    public final void initContentHolder() {
        // Each page type uses one view type for both the list header and the overlay copy; unknown
        // types, including 0, fall back to the hotspot view.
        if (pageType == 1) {
            headerHolder = new Read24HoursHotspotItem(this);
            contentHolder = new Read24HoursHotspotItem(this);
            contentContainer.addView(((Read24HoursHotspotItem) contentHolder).getItemView());
        } else if (pageType == 2) {
            headerHolder = new Read24HoursTitleItem(this);
            contentHolder = new Read24HoursTitleItem(this);
            contentContainer.addView(((Read24HoursTitleItem) contentHolder).getItemView());
        } else if (pageType == 3) {
            headerHolder = new Read24HoursImageItem(this);
            contentHolder = new Read24HoursImageItem(this);
            contentContainer.addView(((Read24HoursImageItem) contentHolder).getItemView());
        } else if (pageType == 4) {
            headerHolder = new Read24HoursItemView(this);
            contentHolder = new Read24HoursItemView(this);
            contentContainer.addView(((Read24HoursItemView) contentHolder).getItemView());
        } else if (pageType == 5) {
            headerHolder = new HotCommentRankingViewHolder(this);
            contentHolder = new HotCommentRankingViewHolder(this);
            contentContainer.addView(((HotCommentRankingViewHolder) contentHolder).getItemView());
        } else {
            headerHolder = new Read24HoursHotspotItem(this);
            contentHolder = new Read24HoursHotspotItem(this);
            contentContainer.addView(((Read24HoursHotspotItem) contentHolder).getItemView());
        }
    }

    public final void initAdapter() {
        if (pageType == 3) {
            // The rank page (pageType 3) gets a PickRankAdapter; other pages use the default.
            adapter = new NewsListView(mChlid, new PickRankAdapter());
        } else {
            adapter = new NewsListView(mChlid);
        }
        adapter.setItemClickAction(new Action2<BaseViewHolder, ListItemHolder>() {
            @Override
            public void call(BaseViewHolder baseViewHolder, ListItemHolder listItemHolder) {
                bindItem(baseViewHolder, listItemHolder);
            }

            public void bindItem(BaseViewHolder baseViewHolder, ListItemHolder listItemHolder) {
                // Only news rows are dispatched; other holder types ignore clicks.
                if (listItemHolder instanceof NewsListItem) {
                    Item item = ((NewsListItem) listItemHolder).getItem();
                    dispatchItemClick(baseViewHolder.itemView, item, listItemHolder.getPosition(), null);
                }
            }
        });
        // itemHolder must be built before it is set as the adapter's handler.
        initVideoListener();
        adapter.setHandler(itemHolder);
    }

    public final void initScrollListeners() {
        pullRefreshListView.setOnScrollPositionListener(createScrollListener());
        pullRefreshListView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
            @Override
            public boolean onClickFootView(int type) {
                // Footer types 10 and 11 ask the presenter to load for this channel and report
                // handled; 12 reports not handled, and any other type is reported handled without
                // action.
                switch (type) {
                    case 10:
                        presenter.onItemUrl(getChannel());
                        return true;
                    case 11:
                        presenter.onItemUrl(getChannel());
                        return true;
                    case 12:
                        return false;
                    default:
                        return true;
                }
            }
        });
        pullRefreshListView.setOnRefreshListener(new AbsPullRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.onVisibilityChanged(false);
            }
        });
        pullRefreshListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Distance scrolled since the last drag start or the last threshold crossing.
            int scrollDistance = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 1 is RecyclerView's dragging state, so each new drag starts counting from
                // zero.
                if (newState == 1) {
                    this.scrollDistance = 0;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                this.scrollDistance += dy;
                // Crossing 90dp downward hides the forward tip, and 90dp upward shows it; either
                // way the counter restarts. Example: if 90dp is 270 px, three 100 px downward
                // steps reach 300 and hide it.
                if (this.scrollDistance > DimenUtils.dpToPx(90)) {
                    this.scrollDistance = 0;
                    hideForwardTip();
                } else if (this.scrollDistance < (-DimenUtils.dpToPx(90))) {
                    this.scrollDistance = 0;
                    showForwardTip();
                }
            }
        });
    }

    @NonNull
    public final AbsPullRefreshRecyclerView.OnScrollPositionListener createScrollListener() {
        return new AbsPullRefreshRecyclerView.OnScrollPositionListener() {
            @Override
            public void onScroll(RecyclerViewEx recyclerViewEx, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fade logic runs only while the header row is the first visible item; past it,
                // the overlay is hidden and the title bar is forced to its fully shown state.
                if (firstVisibleItem == 0) {
                    View childAt = recyclerViewEx.getChildAt(0);
                    if (childAt == null) {
                        return;
                    }
                    // Computed once: header height minus the title bar and status bar, minus
                    // headerOffset, plus the margin, with a floor of 10. Example: header 500,
                    // title bar 100, status bar 60, margin 10 and headerOffset 100 give
                    // (500-160)-100+10 = 250.
                    if (fadeStartOffset == 0.0f) {
                        fadeStartOffset = (childAt.getHeight() - (titleBarHeight + ImmersiveHelper.statusBarHeight)) - headerOffset + titleBarMargin;
                        fadeStartOffset = Math.max(10.0f, fadeStartOffset);
                    }
                    float distance = Math.abs(childAt.getTop());
                    // header text fades out while the title bar fades in
                    float textAlpha = (headerOffset - distance) / headerOffset;
                    if (textAlpha < 0.0f) {
                        textAlpha = 0.0f;
                    }
                    if (textAlpha > 1.0f) {
                        textAlpha = 1.0f;
                    }
                    headerHolder.setTextAlpha(textAlpha);
                    // The title starts to appear only after headerOffset minus the margin has been
                    // scrolled. With the example above, a distance of 50 gives text 0.5 and bottom
                    // 0, and a distance of 340 gives text 0 and bottom (340-100+10)/250 = 1.
                    float bottomAlpha = ((distance - headerOffset) + titleBarMargin) / fadeStartOffset;
                    if (bottomAlpha < 0.0f) {
                        bottomAlpha = 0.0f;
                    }
                    if (bottomAlpha > 1.0f) {
                        bottomAlpha = 1.0f;
                    }
                    headerHolder.setBottomAlpha(bottomAlpha);
                    titleBar.setTitleAlpha(bottomAlpha);
                    // The overlay header and the tips view follow the list header through its top
                    // offset.
                    if (!(contentContainer == null || contentHolder == null)) {
                        contentHolder.setBottomAlpha(bottomAlpha);
                        contentHolder.setTextAlpha(textAlpha);
                        contentContainer.setTranslationY((float) childAt.getTop());
                        rssGirlView.setTranslationY((float) childAt.getTop());
                    }
                    // At full alpha the overlay is hidden and the solid title bar style applied;
                    // below that, the style for sitting over the header is used.
                    if (bottomAlpha >= 1.0f) {
                        if (contentContainer != null) {
                            contentContainer.setVisibility(View.GONE);
                        }
                        resetTitleBar();
                    } else {
                        applyTitleBarTheme();
                    }
                    updateStatusBarTheme(bottomAlpha >= 1.0f);
                } else {
                    if (contentContainer != null) {
                        contentContainer.setVisibility(View.GONE);
                    }
                    // Only a positive position forces the solid title bar and status bar; any
                    // other position just hides the overlay.
                    if (firstVisibleItem > 0) {
                        updateStatusBarTheme(true);
                        resetTitleBar();
                    }
                }
                scrollOffset = firstVisibleItem;
            }

            @Override
            public void onScrollStateChanged(RecyclerViewEx recyclerViewEx, int scrollState) {
                // When the list reports state 0 with the header scrolled off, the solid title bar
                // and status bar are applied again.
                if (scrollState == 0 && scrollOffset > 0) {
                    updateStatusBarTheme(true);
                    resetTitleBar();
                }
            }
        };
    }

    public final void initForwardTip() {
        forwardTipView = (TextView) findViewById(HotViewIds.forwardTip);
        forwardTipView.setVisibility(View.GONE);
        forwardTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                // Tapping the tip adds the page's channel and jumps to it.
                ChannelJumpUtil.addAndJumpChannel(Read24HoursActivity.this, pageChild, "Read24HoursActivity");
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    public final void initTitleBar() {
        titleBar = (Read24HoursTitlebar) findViewById(HotViewIds.titleBar);
        // The bottom line stays hidden until resetTitleBar shows it once the title is fully shown.
        titleBar.hideBottomLine(true);
        titleBar.bringToFront();
        // Share stays hidden until updateHeader decides from the loaded data.
        titleBar.getShareBtn().setVisibility(View.GONE);
        // The back-to-app button appears only when the page was opened with a scheme source and an
        // item.
        if (mItem != null && !TextUtils.isEmpty(mSchemeFrom)) {
            titleBar.showBackToAppBtn(mSchemeFrom, mItem);
        }
    }

    public final void initRssGirlView() {
        rssGirlView = (RssGirlView) findViewById(HotViewIds.rssGirlView);
        // The rank page uses fixed tip colours, the hotspot page uses skin colours, and other
        // types keep the view's default theme.
        if (pageType == 3) {
            rssGirlView.setThemeInjector(new RssGirlView.ThemeInjector() {
                @Override
                public int getBgColor() {
                    return Color.parseColor("#FFDFAC");
                }

                @Override
                public int getTextColor() {
                    return Color.parseColor("#E21B1B");
                }
            });
        } else if (pageType == 1) {
            rssGirlView.setThemeInjector(new RssGirlView.ThemeInjector() {
                @Override
                public int getBgColor() {
                    return SkinHelper.getContextColor(Read24HoursActivity.this.getContext(), ResColors.rssGirlBg);
                }

                @Override
                public int getTextColor() {
                    return SkinHelper.getContextColor(Read24HoursActivity.this.getContext(), ResColors.rssGirlText);
                }
            });
        }
        // Needs pullRefreshListView, so initRssGirlView must run after initRecyclerView.
        pullHeader = new RssGirlTipsHelper(rssGirlView, pullRefreshListView, "热点精选");
    }

    public void requestDataLoad() {
        initVideoPage(6);
    }

    public final void initPresenter() {
        // The presenter type is chosen from mItem, so onCreate must settle mItem first.
        presenter = Read24HoursPresenterFactory.createPresenter(mItem, this);
        presenter.onInsertContentId(insertRelateContentIds);
    }

    public final void dispatchItemClick(View view, Item item, int position, Bundle bundle) {
        // Stream items are opened by the StreamItemOpener service when it can be looked up;
        // big-video items play in place and open the video detail; everything else goes through
        // the router.
        if (item instanceof IStreamItem) {
            ServiceLookup.consumeService(StreamItemOpener.class, opener -> this.onStreamItemAd(item, opener));
        } else if (ItemDisplayUtils.isBigVideoModeItem(item)) {
            onClickVideoCover(view, item, position);
        } else {
            Bundle extras = new Bundle();
            // Extras are built from the inherited search hot-word fields when they are present,
            // then the caller's bundle is merged in and overrides equal keys.
            if (!TextUtils.isEmpty(mFromSearchDailyHotWord)) {
                extras.putString("from_search_daily_hot_word", mFromSearchDailyHotWord);
                extras.putString("daily_hot_word_direct_into_newsid", "" + mSearchDailyHotWordDirectIntoNewsID);
            }
            if (bundle != null) {
                extras.putAll(bundle);
            }
            ComponentRequest request = RouterFacade.buildItemRequest(this, item, mChlid, item.getTitle(), position);
            // Special picture items record their own id as the insert content id in their context
            // before navigation.
            if (ItemClassifier.isSpecialPicItem(item)) {
                item.getContextInfo().insertContentId = item.getId();
            }
            request.go();
        }
    }

    private void onStreamItemAd(Item item, StreamItemOpener streamItemOpener) {
        streamItemOpener.openStreamItem(this, (IStreamItem) item);
    }

    public final void applyRootTheme() {
        // Checks the inherited root, then paints rootView with the page background.
        if (root != null) {
            SkinHelper.setViewBackgroundRes(this.rootView, ResColors.pageBg);
        }
    }

    public final void applyBackButtonTheme() {
        if (isLightPageType()) {
            titleBar.setBackBtnBackgroudColor(ResColors.backBtnBgNormal);
        }
    }

    public final void readDimensions() {
        // headerOffset and titleBarHeight share the title bar height; the first status-bar mode is
        // light only for page types 2 and 4.
        this.headerOffset = titleBarHeight = getResources().getDimensionPixelOffset(ComponentDimens.titleBarHeight);
        titleBarMargin = DimenUtils.getDimenFloat(ResDimens.titleBarMargin);
        mIsStatusBarLightMode = isLightPageType();
    }

    public final boolean isLightPageType() {
        // Types 2 and 4 are light pages, which decides the back button colour and the status-bar
        // mode.
        return pageType == 2 || pageType == 4;
    }

    public final boolean isSupportedPageType() {
        return pageType == 1 || pageType == 2 || pageType == 3 || pageType == 4 || pageType == 5;
    }

    public final void onPresenterReady() {
        // Starts the first load, then broadcasts that mItem was read.
        presenter.onVisibilityChanged(true);
        launchNewsIntent();
    }

    public final void launchNewsIntent() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Uses the read-broadcast action from the intent when there is one, and otherwise the
        // default action that registerReceivers also listens on.
        String listItemReadId = ReadBroadcastUtil.getListItemReadId(getIntent());
        if (listItemReadId != null) {
            intent.setAction(listItemReadId);
        } else {
            intent.setAction("news_had_read_broadcastnews_news_top");
        }
        bundle.putParcelable("news_id", mItem);
        intent.putExtras(bundle);
        BroadcastUtil.sendBroadcastSafely(this, intent);
    }

    public final void registerReceivers() {
        if (newsHadReadReceiver == null) {
            // Read-state updates for the default action are applied to the adapter, so the adapter
            // must exist before this runs.
            newsHadReadReceiver = new NewsHadReadReceiver("news_news_top", adapter);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("news_had_read_broadcastnews_news_top");
            PandoraMonitor.registerReceiver(this, newsHadReadReceiver, intentFilter);
        }
        if (commentReceiver == null) {
            commentReceiver = new RefreshCommentNumBroadcastReceiver(this);
            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction("refresh.comment.number.action");
            PandoraMonitor.registerReceiver(this, commentReceiver, intentFilter2);
        }
        if (writeBackSubscription == null) {
            // The subscription holds this activity until releaseResources unsubscribes it.
            writeBackSubscription = RxBus.getDefault().toObservable(ListWriteBackEvent.class).subscribe(listWriteBackEvent -> this.onListWriteBack(listWriteBackEvent));
        }
    }

    private void onListWriteBack(ListWriteBackEvent listWriteBackEvent) {
        // Only hot-spot write-backs refresh both header copies; other events are ignored.
        if (HotSpotWriteBackUtil.isHotSpotWriteBack(listWriteBackEvent)) {
            headerHolder.refreshState();
            contentHolder.refreshState();
        }
    }

    public final void updateStatusBarTheme(boolean titleFullyShown) {
        // Acts only in immersive mode, and reapplies the status bar and title bar clickability
        // only when the mode flips. Example: a type 1 page in day mode is not light while over the
        // header, and turns light once the title is fully shown.
        if (isImmersiveEnabled()) {
            boolean wasLightMode = mIsStatusBarLightMode;
            if (titleFullyShown) {
                mIsStatusBarLightMode = themeSettingsHelper.isDayMode();
            } else {
                mIsStatusBarLightMode = isLightPageType() && themeSettingsHelper.isDayMode();
            }
            if (wasLightMode != mIsStatusBarLightMode) {
                ImmersiveHelper.setImmersiveStatusBar(this);
                titleBar.setClickable(mIsStatusBarLightMode);
            }
        }
    }

    // Solid title bar state: full title alpha, normal back button, share button without the
    // overlay theme, and bottom line shown.
    public final void resetTitleBar() {
        titleBar.setTitleAlpha(1.0f);
        titleBar.setBackBtnBackgroudColor(ResColors.backBtnBgNormal);
        if (shareEnabled) {
            titleBar.setShareBtnTheme(false);
        }
        titleBar.hideBottomLine(false);
    }

    // Style while the title bar sits over the header: light page types keep the normal back
    // button, other types use the overlay colours, and the share button is themed only when
    // sharing is enabled.
    public final void applyTitleBarTheme() {
        titleBar.hideBottomLine(true);
        if (isLightPageType()) {
            titleBar.setBackBtnBackgroudColor(ResColors.backBtnBgNormal);
            if (shareEnabled) {
                titleBar.setShareBtnTheme(false);
                return;
            }
            return;
        }
        titleBar.setBackBtnBackgroudColor(ResColors.backBtnBgOverlay);
        if (shareEnabled) {
            titleBar.setShareBtnTheme(true);
        }
    }

    public final void showForwardTip() {
        // Guarded by both flags, so repeated calls during one scroll start one animation; the tip
        // slides up from 65dp below into place.
        if (forwardTipView != null && !forwardTipShown && forwardTipEnabled) {
            forwardTipShown = true;
            Animator animator = ObjectAnimator.ofFloat(forwardTipView, "translationY", new float[]{(float) DimenUtils.dpToPx(65), 0.0f});
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    }

    public final void hideForwardTip() {
        if (forwardTipView != null && forwardTipShown && forwardTipEnabled) {
            forwardTipShown = false;
            // Slides the tip 65dp down out of place; the view stays visible, only offset.
            Animator animator = ObjectAnimator.ofFloat(forwardTipView, "translationY", new float[]{0.0f, (float) DimenUtils.dpToPx(65)});
            animator.setInterpolator(new AccelerateInterpolator());
            animator.start();
        }
    }

    // Builds a display-only Item from the hot-spot info to drive both header copies and the title
    // bar.
    public final void bindHotSpotInfo(HotSpot24HourInfo hotSpot24HourInfo) {
        Item item = new Item();
        item.setUrl(hotSpot24HourInfo.imgurl);
        item.setNight(hotSpot24HourInfo.imgurlNight);
        item.setSubTitleImgUrl(hotSpot24HourInfo.subTitleImgUrl);
        item.setSubTitleImgUrlNight(hotSpot24HourInfo.subTitleImgUrlNight);
        // On the top channel, a fixed title replaces the server title when the remote style flag
        // is on.
        if ("news_news_top".equals(mChlid) && RemoteValues.isModuleHotEventNewsStyleEnabled()) {
            item.setTitle("要闻精选");
        } else {
            item.setTitle(hotSpot24HourInfo.title);
        }
        item.setTimeStr(hotSpot24HourInfo.subTitle);
        item.setTimestamp(hotSpot24HourInfo.timestamp);
        if (mItem != null) {
            item.setArticletype(mItem.getArticletype());
        }
        bindHeaderItem(item, hotSpot24HourInfo.width, hotSpot24HourInfo.height);
        // The forward tip is enabled only when the item is a channel choice, the server sets
        // showForward to 1, wording is present and the page channel is known; if any check fails,
        // the tip is hidden and both flags are cleared.
        if (mItem == null || !mItem.isChannelChoice() || hotSpot24HourInfo.showForward != 1 || TextUtils.isEmpty(hotSpot24HourInfo.wording) || ChannelEntryHolder.getDefaultEntry().findChannelInfo(pageChild) == null) {
            forwardTipEnabled = false;
            forwardTipShown = false;
            forwardTipView.setVisibility(View.GONE);
            return;
        }
        forwardTipView.setText(hotSpot24HourInfo.wording);
        forwardTipView.setVisibility(View.VISIBLE);
        // When enabled, the tip starts out shown, so an upward scroll does not re-animate it until
        // a downward scroll has hidden it.
        forwardTipShown = true;
        forwardTipEnabled = true;
    }

    public final void bindHeaderItem(Item item, int width, int height) {
        // Both copies get the same data and aspect ratio; forceLayout asks each view for a fresh
        // layout pass so the new ratio is applied.
        headerHolder.setItemData(item, pageChild, 0);
        headerHolder.setSubtitle(mChlid);
        headerHolder.updateAspectRatio(width, height);
        headerHolder.getItemView().forceLayout();
        if (contentHolder != null) {
            contentHolder.setItemData(item, pageChild, 0);
            contentHolder.setSubtitle(mChlid);
            contentHolder.updateAspectRatio(width, height);
            contentHolder.getItemView().forceLayout();
        }
        ((FrameLayout.LayoutParams) rssGirlView.getLayoutParams()).setMargins(0, headerHolder.getItemView().getHeight(), 0, 0);
        titleBar.setTitleText(item.getTitle());
        titleBar.setSubTitle(buildTimeText(item));
    }

    public final String buildTimeText(Item item) {
        // Weekly and comment-rank pages prefer the server time text; otherwise, or when that text
        // is empty, the day-relative time of the timestamp plus an update suffix is used, and an
        // empty format gives an empty subtitle.
        if (pageType == 4 || pageType == 5) {
            String timeStr = item.getTimeStr();
            if (!TextUtils.isEmpty(timeStr)) {
                return timeStr;
            }
        }
        String formatDayRelativeTime = TimeFormatUtil.formatDayRelativeTime(item.getTimestamp());
        if (!TextUtils.isEmpty(formatDayRelativeTime)) {
            return formatDayRelativeTime + " 更新";
        }
        return "";
    }

    @Override
    public int getContainerViewId() {
        return HotViewIds.pageContainer;
    }

    @Override
    public PlayLogicHost getVideoLogic() {
        return playLogic;
    }

    public int getPageType() {
        return this.pageType;
    }

    public String getPageChild() {
        return this.pageChild;
    }

    public int getTitleHeight() {
        // 0 until the title bar has been found.
        if (titleBar != null) {
            return titleBar.getHeight();
        }
        return 0;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return this.mIsStatusBarLightMode;
    }

    @Override
    public String getOperationPageType() {
        return "Read24Hour";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        VideoPage videoPage = this.videoPageView;
        // On every touch event, before dispatch, sliding out is disabled while the video page
        // fragment is showing and enabled otherwise.
        if (videoPage == null || !videoPage.isFragmentShowing()) {
            disableSlide(false);
        } else {
            disableSlide(true);
        }
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void finish() {
        if (this.presenter != null) {
            this.presenter.onRefresh();
        }
        super.finish();
    }

    @Override
    public int getAudioPageType() {
        return 5;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
    }

    // Accessors through which the page's list handler (Read24HoursListAdapter) and its share
    // listeners (ShareClickListener, SnapshotShareListener) reach the page's list, player and
    // share dialog.
    public static PullRefreshRecyclerView getPullRefreshRecyclerView(Read24HoursActivity activity) {
        return activity.pullRefreshListView;
    }

    public static VideoPlayer getPlayerLogic(Read24HoursActivity activity) {
        return activity.scrollVideoHolderView;
    }

    public static NewsListView getDataAdapter(Read24HoursActivity activity) {
        return activity.adapter;
    }

    public static void handleItemClick(Read24HoursActivity activity, View view, Item item, int position, Bundle bundle) {
        activity.dispatchItemClick(view, item, position, bundle);
    }

    public static boolean isShareEnabled(Read24HoursActivity activity) {
        return activity.shareEnabled;
    }

    public static String getShareChannel(Read24HoursActivity activity) {
        return activity.getChannel();
    }

    public static Read24HoursTitlebar getTitleBar(Read24HoursActivity activity) {
        return activity.titleBar;
    }

    // Every getShareDialogFor accessor returns the same getShareDialog() result; only the names
    // differ.
    public static ShareDialog getShareDialogForItem(Read24HoursActivity activity) {
        return activity.getShareDialog();
    }

    public static ShareDialog getShareDialogForHiddenOptions(Read24HoursActivity activity) {
        return activity.getShareDialog();
    }

    public static ShareDialog getShareDialogForExcludedOptions(Read24HoursActivity activity) {
        return activity.getShareDialog();
    }

    public static ShareDialog getShareDialogForShow(Read24HoursActivity activity) {
        return activity.getShareDialog();
    }

    public static ShareDialog getShareDialogForPageArea(Read24HoursActivity activity) {
        return activity.getShareDialog();
    }

    public static ShareDialog getShareDialogForCallback(Read24HoursActivity activity) {
        return activity.getShareDialog();
    }

    public static ShareDialog getShareDialogForSnapshot(Read24HoursActivity activity) {
        return activity.getShareDialog();
    }

    // These three accessors return the same videoPageView field.
    public static VideoPage getVideoPageOwner(Read24HoursActivity activity) {
        return activity.videoPageView;
    }

    public static VideoPage getVideoPageOwnerForLogicCheck(Read24HoursActivity activity) {
        return activity.videoPageView;
    }

    public static VideoPage getVideoPageOwnerForSnapshot(Read24HoursActivity activity) {
        return activity.videoPageView;
    }
}
