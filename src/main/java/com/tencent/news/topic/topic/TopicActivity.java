/*
 * Hosts the topic detail screen: a collapsing header above a tab bar and a ViewPager of per-tab
 * list fragments, plus a shared video page, a publish entrance and share actions. onCreate reads
 * the intent into topicItem and mItem, finishes on invalid or fake-prefixed topics, and otherwise
 * runs init, which builds the loader, views and listeners before requesting data. Header data
 * flows through updateHeaderInfo, called by startLoadData and exposed through the TopicDetailView
 * interface the loader is built with. On network data it swaps or reuses the header, derives the
 * tab flags, and feeds one channelList to both the channel bar and the pager adapter so their
 * indices match. Scrolling, keys, video detail transitions and focus-count sync are relayed
 * between the header, title bar and the current fragment through shared public fields.
 */
package com.tencent.news.topic.topic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.AnimResIds;
import com.tencent.news.api.TopicApi;
import com.tencent.news.biz.push.api.PushGuideSwitchListener;
import com.tencent.news.biz.weibo.api.WeiboPermissionChecker;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.channelbar.ChannelBar2;
import com.tencent.news.channelbar.config.ChannelBarConfigManager;
import com.tencent.news.commonutils.LottiePreloader;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.DarkDetailEnterListener;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.kkvideo.playlogic.HeaderHeightListener;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.view.VideoPageFactory;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ChannelPageCallbacks;
import com.tencent.news.list.framework.ChannelPagerAdapter;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.SubSimpleItem;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.PageTabItem;
import com.tencent.news.model.pojo.RankTip;
import com.tencent.news.model.pojo.topic.TopicDetailExtInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.topic.TopicItemModelConverter;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.negativescreen.RefreshNegativeScreenEvent;
import com.tencent.news.news.list.api.LocalHistoryApi;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.perf.api.PagePerformanceInfo;
import com.tencent.news.perf.api.PageRenderState;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.staytime.TimerPool;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.creator.ShareContentCreator;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.textsize.TextSizeReceiverRegistrar;
import com.tencent.news.topic.TopicAttrs;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.TopicItemHelper;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.TopicResIds;
import com.tencent.news.topic.api.TopicStringChecker;
import com.tencent.news.topic.pubweibo.tips.BasePubEntranceView;
import com.tencent.news.topic.pubweibo.tips.PubEntranceViewHelperKt;
import com.tencent.news.topic.topic.article.TopicArticleFragment;
import com.tencent.news.topic.topic.article.TopicArticleVideoView;
import com.tencent.news.topic.topic.cache.TopicFocusCache;
import com.tencent.news.topic.topic.choice.helper.ItemSpanHelper;
import com.tencent.news.topic.topic.controller.FocusReportHelper;
import com.tencent.news.topic.topic.controller.TopicFocusButtonPresenter;
import com.tencent.news.topic.topic.controller.TopicGuidePopUpController;
import com.tencent.news.topic.topic.controller.TopicPubEntrancePresenter;
import com.tencent.news.topic.topic.event.TopicEvent;
import com.tencent.news.topic.topic.event.TopicIndexEvent;
import com.tencent.news.topic.topic.module.TopicChannelInfo;
import com.tencent.news.topic.topic.util.TopicUtils;
import com.tencent.news.topic.topic.view.TitleBar4Topic;
import com.tencent.news.topic.topic.view.topicheader.HeaderViewHeightListener;
import com.tencent.news.topic.topic.view.topicheader.TopicADHeaderView;
import com.tencent.news.topic.topic.view.topicheader.TopicHeaderContainer;
import com.tencent.news.topic.topic.view.topicheader.TopicHeaderController;
import com.tencent.news.topic.topic.view.topicheader.TopicHeaderMajorUpgradeV1;
import com.tencent.news.topic.topic.view.topicheader.TopicHeaderView;
import com.tencent.news.topic.topic.view.topicheader.TopicUgcHeaderView;
import com.tencent.news.topic.topic.view.topicheader.presenter.TopicBottomBgPresenter;
import com.tencent.news.topic.topic.view.topicheader.presenter.TopicHeaderPresenter;
import com.tencent.news.topic.topic.view.topicheader.presenter.TopicUgcPresenter;
import com.tencent.news.topic.topic.welfare.WelfareFragment;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.component.ComponentDimens;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.common.DelayedRefreshEvent;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.ui.page.component.GlobalListModel;
import com.tencent.news.ui.tips.api.ContainerProvider;
import com.tencent.news.ui.view.LoadingAnimView;
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper;
import com.tencent.news.ui.view.detail.ArticleDeletedTipView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.playlogic.PlayLogicPlayer;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.video.videointerface.NextVideoTipListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Registered as the router landing page for the topic list path and its two aliases; the
 * implemented interfaces let the header, scroll pager, video page, focus cache, channel bar and
 * publish presenter call back into this activity.
 */
@LandingPage(path = "/topic/list", alias = {"501", "201"})
public class TopicActivity extends AbsDetailActivity implements TopicDetailView, TopicArticleVideoView,
        ScrollHeaderViewPager.ScrollHeaderContract,
        DarkDetailExitListener,
        DarkDetailEnterListener,
        MyFocusCache.SubSyncListener,
        PushGuideSwitchListener,
        ChannelBar2.OnChannelBarClickListener,
        HeaderViewHeightListener,
        NextVideoTipListener,
        TopicPubEntrancePresenter.PubEntranceHost,
        ContainerProvider,
        TopicHeaderHost,
        PageRenderState {

    // Topic ids that start with this prefix, compared case-insensitively in isFakeTopic, make
    // onCreate show a tip and finish instead of building the page.
    public static final String FAKE_TOPIC_ID_PREFIX = "PTP";
    public static int TITLE_EMPTY_STATE = 1;  // 有默认标题;
    public static int TITLE_SET_STATE = 2;    // 接口标题设置进去;

    // 控制页卡的事件
    public boolean showVideoTab = false;
    // These tab flags start at the defaults shown and are overwritten from topicItem in
    // updateHeaderInfoWhenFromNet before buildChannelList reads them; select and news are passed
    // there as arguments, the others are read as fields.
    public boolean showSelectTab = true;
    public boolean showNewsTab = true;
    public boolean showV8HotTab = false;
    public boolean showV8LastTab = false;
    public boolean showIntroTab = false;
    public boolean showFansTab = true;
    public boolean showWelfareTab = false;
    public boolean showNewsVideoTab = false;
    public boolean showMixedTab = false;

    // Registered in onCreate through registerBroadReceiver and unregistered then set to null in
    // onDestroy, so the null check there skips it on any later call.
    public BroadcastReceiver textSizeReceiver;
    // Set from the schema's behavior parameter by checkNeedAutoOpenPublish and consumed once,
    // being reset to false, when network data first builds the tabs.
    public boolean autoOpenPublish = false;
    // Index of the selected page in channelList, written by the page change listener,
    // selectInitialTab and selectTabById; canShowWxEntrance reads it to look up the current tab
    // id.
    public int currentTabIndex = 0;
    // Channel id from the intent, or the top channel when that is empty; copied to mChlid and
    // handed to the loader, both focus presenters and the share dialog.
    public String channelId;
    // Optional position from the intent, added to the request's extra params under displayPos only
    // when non-empty.
    public String displayPos;
    // Tab id to open first, read from the tabid extra or, when that is empty, from default_tab;
    // matched against channel ids in selectInitialTab.
    public String defaultTab = "";
    // Subtracted from the header height in getTopHeaderHeight; written by scrollToPosition from
    // its second argument.
    public int headerOffset;
    // Lets getHeaderTopMargin schedule its delayed loading-view margin recheck only once per
    // activity.
    public boolean pendingHeightCheck = true;
    // Replaced by setupPubEntrance on each network header update; its visibility decides the
    // scroll pager's bottom margin in onPubVisibilityChanged.
    public BasePubEntranceView pubEntranceView;
    public ImageView videoPubButton;
    // Inflated lazily from a ViewStub on the first showLoading and reused afterwards.
    public LoadingAnimView loadingView;
    // One of the UGC, AD or normal header types chosen by createHeaderView; always replaced
    // together with headerPresenter so the two stay paired.
    public TopicHeaderContainer headerView;
    // The channel bar and the pager adapter are both loaded from this list, so a position means
    // the same tab in each; buildChannelList clears and refills it in place.
    public List<ChannelInfo> channelList = new ArrayList<>();
    public FrameLayout tipContainer;
    public RelativeLayout rootLayout;
    public VideoPage videoPlayerContainer;
    public List<AbsBaseFragment> fragments = new ArrayList<>();
    public ChannelBar channelBar;
    // Recreated on each setupPagerFragments call and null until the first network load, which is
    // why the current-fragment helpers check it before use.
    public ChannelPagerAdapter pagerAdapter;
    public RelativeLayout errorLayout;
    // Publishing entrance presenter created in initListener; initFromHost runs only after the tabs
    // are built, and stop runs in onDestroy.
    public TopicPubEntrancePresenter contentController;
    public ArticleDeletedTipView deletedTipView;
    // Created and replaced together with headerView; receives topic data, scroll limits,
    // visibility and lifecycle calls from this activity.
    public TopicHeaderController headerPresenter;
    public ViewGroup headerContainer;
    public TitleBar4Topic titleBar;
    // Starts as the intent's topic and is replaced by updateHeaderInfo with each non-deleted topic
    // it receives.
    public TopicItem topicItem;
    public TopicDetailExtInfo topicExtInfo;
    public PagePerformanceInfo performanceInfo;
    // Built before initView because startLoadData, run at the end of init, and the retry listener
    // both call it.
    public TopicDetailPresenter dataLoader;
    // Two focus-button presenters share the same setup: titleBarController drives the title bar's
    // right button, focusController the header's focus button.
    public TopicFocusButtonPresenter titleBarController;
    public TopicFocusButtonPresenter focusController;
    // Set from the intent extra and forced on for hot-list module items or search_style 1; changes
    // the header and title bar look and the loading margin, and makes onDestroy publish a refresh
    // event.
    public boolean showSearchStyle;
    // Reset to false by every createHeaderView call, so the branches that test it take their
    // old-style path once a header has been built.
    public boolean useNewStyleHeader;
    public ImageView typeIcon;
    // Once true, canShowUgcPrompt always returns false.
    public boolean promptDismissed = false;
    // Cleared when the ViewPager settles into the idle scroll state.
    public boolean pageScrollPending;
    public ScrollHeaderViewPager scrollHeaderPager;
    public ViewPager viewPager;
    public View tipView;
    public TextView tipText;
    // Makes joinUgcIfNeeded preload the home animation only once per activity.
    public boolean ugcJoined = false;
    // Both stay false until network header data is applied in updateHeaderInfoWhenFromNet;
    // isHeaderLoading and isCanScroll report them to the scroll pager.
    public boolean headerLoaded;
    public boolean canScroll;
    // Created in initListener, so an error layout shown earlier would be given a null listener; it
    // is reattached on every showError.
    public View.OnClickListener errorRetryListener;
    // TITLE_SET_STATE means the topic name is known; only then do the loading, error and deleted
    // views get the header top margin.
    public int headerState = TITLE_EMPTY_STATE;
    // True only when parseIntentExtras found a topic with a non-empty id and threw nothing;
    // onCreate finishes otherwise.
    public boolean dataValid;
    // Drained in onDestroy, each callback receiving onDestroy exactly once and the list ending
    // empty.
    public List<ILifeCycleCallback> lifeCycleCallbacks = new ArrayList<>();
    // Null-checked before each use in onResume and onDestroy.
    public TopicGuidePopUpController pageController;

    /**
     * true: 是否禁用微信入口
     */
    public boolean wxEntranceDisabled = false;

    // Builds the text-size receiver in the constructor so registerBroadReceiver has it ready in
    // onCreate; the receiver ignores null intents and any other action and otherwise calls
    // changeFontSize.
    public TopicActivity() {
        new LinkedHashMap<>(0, 0.75F, true);
        this.textSizeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (!"com.tencent.news.textsizechange".equals(action)) {
                    return;
                }
                changeFontSize();
            }
        };
    }

    @Override
    public void setVideoFakeViewCommunicator(VideoTabPlayer videoTabPlayer) {
    }

    // The order is required: parseIntentExtras fills topicItem and dataValid before anything reads
    // them, and init must build views before the receiver, read-count broadcast and publish check
    // run. Invalid data finishes the activity with a toast only in debug mode; a fake topic also
    // finishes, after showing its tip through showIfEnabled.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntentExtras();
        if (dataValid) {
            if (isFakeTopic()) {
                ToastHelper2.getInstance().showIfEnabled(getString(TopicResIds.fakeTopicTip));
                finish();
            } else {
                init();
                registerBroadReceiver();
                broadcastReadCountPlusOne();
                checkNeedAutoOpenPublish();
            }
        } else {
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showDefault("数据异常\n加载文章失败");
            }
            finish();
        }
    }

    // Runs on every text-size broadcast; it only forwards onPause to the header presenter and does
    // nothing before a header exists.
    public void changeFontSize() {
        if (this.headerPresenter != null) {
            this.headerPresenter.onPause();
        }
    }

    // Example: a tpid of ptp123 or PTP123 counts as fake; a null topicItem never does.
    public final boolean isFakeTopic() {
        return topicItem != null && StringUtil.startsWithIgnoreCase(topicItem.getTpid(), FAKE_TOPIC_ID_PREFIX);
    }

    // initView creates the header and its channel bar that initListener binds to, and
    // startLoadData runs last because it pushes data into those views through updateHeaderInfo.
    public final void init() {
        initDataLoader();
        initView();
        initListener();
        startLoadData();
    }

    public final void initDataLoader() {
        this.dataLoader = new TopicDetailPresenter(this);
    }

    // bindHeaderHeightListener binds only if initView already built a header; channelBar here is
    // the header's bar adopted by refreshChannelBar, and both bus subscriptions end on DESTROY.
    public void initListener() {
        setupTitleBarButtons();
        bindHeaderHeightListener();
        bindPageChangeListener();
        createRetryListener();
        bindScrollTouchListener();
        this.channelBar.setOnChannelBarClickListener(this);
        MyFocusCache.getInstance().addSubListener(this);
        this.contentController = new TopicPubEntrancePresenter(this);
        subscribeTabSwitchEvents();
        subscribeTopicBusEvents();
    }

    // The video page is added full size to the root before the header, and the title bar is then
    // raised above both. attachHeaderView(false) builds the header from intent data without
    // creating a publish entrance.
    public final void initView() {
        // 加载视图
        setContentView(TopicLayouts.topicActivity);
        this.tipContainer = (FrameLayout) findViewById(ResIds.tipContainerId);
        this.rootLayout = (RelativeLayout) findViewById(ResIds.rootLayoutId);
        this.videoPlayerContainer = Services.call(VideoPageFactory.class).create(this);
        // -1 is MATCH_PARENT for both width and height.
        getRoot().addView(this.videoPlayerContainer.getView(), new ViewGroup.LayoutParams(-1, -1));
        this.headerContainer = (ViewGroup) findViewById(TopicIds.headerContainer);
        this.titleBar = (TitleBar4Topic) findViewById(ResIds.titleBarId);
        attachHeaderView(false);
        this.titleBar.bringToFront();
        this.titleBar.setReferBackBarViewSpecial(this.mSchemeFrom);
        // The title bar starts in hide mode; changeTitleBarMode switches it later.
        changeTitleBarMode(false);
        // 初始化状态
        updateHeaderState();

        this.viewPager = (ViewPager) findViewById(ResIds.viewPagerId);
        this.scrollHeaderPager = (ScrollHeaderViewPager) findViewById(ResIds.scrollHeaderPagerId);
        // Links the scroll pager to the ViewPager and to this activity as its
        // ScrollHeaderContract, which supplies max scroll, scroll rate and touch callbacks.
        this.scrollHeaderPager.setData(this.viewPager, this);

        this.videoPubButton = (ImageView) findViewById(ResIds.videoPubButtonId);
        this.typeIcon = (ImageView) findViewById(TopicIds.typeIcon);
        ImmersiveHelper.setImmersiveStatusBar(this);
        this.tipView = this.tipContainer.findViewById(ResIds.tipViewId);
        this.tipText = (TextView) this.tipContainer.findViewById(ResIds.tipTextId);
    }

    // A missing topic or empty name keeps the empty-title state; it is computed once, in initView,
    // from the intent's topic.
    public final void updateHeaderState() {
        if (topicItem == null || StringUtil.isEmpty(topicItem.getTpname())) {
            headerState = TITLE_EMPTY_STATE;
        } else {
            headerState = TITLE_SET_STATE;
        }
    }

    // Returns early when there is no topic. The publish entrance is rebuilt on every network
    // update even when the header is reused, but the header view is added, wired and given a
    // channel bar and focus controller only when createHeaderView built a new one.
    public final void attachHeaderView(boolean isDataFromNet) {
        if(topicItem == null) {
            return;
        }

        boolean newViewCreated = createHeaderView();

        if (isDataFromNet) {
            setupPubEntrance();
        }

        if(!newViewCreated){
            return;
        }

        // -1 is MATCH_PARENT for both dimensions.
        this.headerContainer.addView(this.headerView.getView(), new ViewGroup.LayoutParams(-1, -1));
        this.headerPresenter.setTopicCallback(this);
        this.headerPresenter.setShowSearchStyle(this.showSearchStyle);
        this.headerPresenter.setStatusBarOffset(getStatusBarOffset());

        // Must follow the header swap, because refreshChannelBar takes its bar from the new
        // headerView.
        refreshChannelBar();
        setupFocusController();
    }

    // Removes any previous entrance from its parent first so repeated network updates leave only
    // one. The old style looks the entrance up in the layout and binds its share button with page
    // area commentBox; the new style adds a generated entrance to the tip container.
    public final void setupPubEntrance() {
        if (this.pubEntranceView != null) {
            ViewUtils.removeViewSafely(this.pubEntranceView);
        }

        if (!this.useNewStyleHeader) {
            this.pubEntranceView = (BasePubEntranceView) findViewById(TopicIds.pubEntranceView);
            this.pubEntranceView.setBtnShareClickListener(this.mItem, this.channelId, new ShareClickListener("commentBox"));
        } else {
            this.pubEntranceView = PubEntranceViewHelperKt.addEntranceView(this.tipContainer, this.mItem);
        }
    }

    // Reloads with the same arguments as startLoadData's network path, reading topicItem,
    // displayPos and channelId when clicked, so the current topic is used.
    public final void createRetryListener() {
        this.errorRetryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click handlers here wrap their work in onViewClickedBefore and onViewClicked so
                // the report collector records each click.
                com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClickedBefore(v);
                Map<String, String> map = topicItem.getExtraParam();
                if (!TextUtils.isEmpty(displayPos)) {
                    map.put("displayPos", displayPos);
                }
                dataLoader.loadTopicItem(topicItem.getTpid(), mItem, channelId, map, displayPos);
                com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(v);
            }
        };
    }

    // Guarded on the title bar's right button although it binds the header's focus button; called
    // from both setupTitleBarButtons and attachHeaderView, each call replacing focusController
    // with a new presenter.
    public final void setupFocusController() {
        if (this.titleBar == null || this.titleBar.getBtnRight() == null) {
            return;
        }

        this.focusController = new TopicFocusButtonPresenter(this, this.topicItem, this.headerView.getFocusBtn());
        this.focusController.setPageArea("articleStart");
        this.focusController.setReportProperties(FocusReportHelper.buildReportProperties(this.mItem, "second_timeline"));
        this.focusController.setFocusItem(this.mItem);
        this.focusController.setFallbackItem(this.mItem);
        this.focusController.setChannel(this.channelId);
        ViewUtils.setClickListenerSafe(this.headerView.getFocusBtn(), this.focusController);
    }

    // The back button quits through quitActivity, which clears search focus first. The share
    // button gets HeaderShareClickListener, which opens search instead of the share dialog for one
    // header type.
    public final void setupTitleBarButtons() {
        if (this.titleBar == null) {
            return;
        }

        if (this.titleBar.getBtnLeft() != null) {
            this.titleBar.getBtnLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClickedBefore(v);
                    quitActivity();
                    com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

        if (this.titleBar.getBtnRight() != null) {
            this.titleBarController = new TopicFocusButtonPresenter(this, this.topicItem, this.titleBar.getBtnRight());
            this.titleBarController.setPageArea("titleBar");
            this.titleBarController.setFallbackItem(this.mItem);
            this.titleBarController.setReportProperties(FocusReportHelper.buildReportProperties(this.mItem, "second_timeline"));
            this.titleBarController.setFocusItem(this.mItem);
            this.titleBarController.setChannel(this.channelId);
            this.titleBar.getBtnRight().setOnClickListener(this.titleBarController);
            setupFocusController();
        }

        this.titleBar.setBtnShareClickListener(this.mItem, this.channelId, new HeaderShareClickListener("titleBar"));
    }

    // Returns false so the touch still reaches the scroll pager; the listener only hides the
    // keyboard and clears search focus.
    public final void bindScrollTouchListener() {
        this.scrollHeaderPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearSearchFocus();
                return false;
            }
        });
    }

    // The bar indicator follows drags through scrollBySlide, but the active tab is committed only
    // when scrolling stops (state 0 is idle), using the index stored by onPageSelected.
    public final void bindPageChangeListener() {
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TopicActivity.this.channelBar.scrollBySlide(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == 0) {
                    TopicActivity.this.channelBar.setActive(currentTabIndex);
                    pageScrollPending = false;
                }
            }
        });
    }

    // UGC topics take the UGC header, AD topics the AD header and all others the normal header. An
    // existing header of the right type is reused and false is returned; otherwise the old view is
    // removed and a new view with its matching presenter is created. Title bar styling is
    // reapplied on every call.
    public final boolean createHeaderView() {
        int downBarBackIcon = ResourceIdTable.icon_font_share_edit_normal;
        int textSize = ResourceIds.titleBarIconSize;
        boolean newViewCreation = true;

        if (this.topicItem.isUgc()) {
            if(!(this.headerView != null && (this.headerView instanceof TopicUgcHeaderView))){
                removeHeaderView();
                this.headerView = new TopicUgcHeaderView(this);
                this.headerPresenter = new TopicUgcPresenter((TopicUgcHeaderView) this.headerView);
            } else {
                newViewCreation = false;
            }
        } else if (this.topicItem.isADTopicType()) {
            newViewCreation = switchToAdHeader();
        } else {
            if (!(this.headerView != null && (this.headerView instanceof TopicHeaderView))) {
                removeHeaderView();
                this.headerView = new TopicHeaderView(this);
                this.headerPresenter = new TopicHeaderPresenter((TopicHeaderView) this.headerView);
            } else {
                newViewCreation = false;
            }
            this.titleBar.setShowSearchStyle(this.showSearchStyle);
        }

        this.titleBar.setBtnShareTxt(downBarBackIcon);
        this.titleBar.setBtnShareTextSize(textSize);
        this.titleBar.setBtnLeftTextSize(textSize);
        this.titleBar.setWhiteMode(false);
        this.titleBar.setUseShowHideAnim(true);
        this.useNewStyleHeader = false;
        return newViewCreation;
    }

    // Returns the stored light-mode flag only for the new-style header; otherwise the superclass
    // decides.
    @Override
    public boolean isStatusBarLightMode() {
        if (this.useNewStyleHeader) {
            return this.mIsStatusBarLightMode;
        }

        return super.isStatusBarLightMode();
    }

    // On the first call channelBar is null, so the header's bar is adopted with no data or
    // listener; initListener sets the listener afterwards. On later calls the old bar's listener
    // is cleared and its data cloned before switching, then the new bar gets the listener and the
    // same tabs, so a header swap keeps the tabs shown.
    public final void refreshChannelBar() {
        List data = new ArrayList();
        boolean dataListExists = false;
        if (this.channelBar != null) {
            dataListExists = true;
            this.channelBar.setOnChannelBarClickListener(null);
            data = this.channelBar.cloneOriginalDataList(IChannelModel.class);
        }
        this.channelBar = this.headerView.getChannelBar();
        // Video topics use the videoTopic bar configuration.
        if(this.topicItem != null && this.topicItem.isVideoTopic()) {
            channelBar.setChannelBarConfig(ChannelBarConfigManager.findConfig("videoTopic"));
        }
        if (dataListExists) {
            this.channelBar.setOnChannelBarClickListener(this);
            this.channelBar.initData(ChannelBarItemMapper.toChannelBarItems(data));
        }
    }

    public final void removeHeaderView() {
        if (this.headerView != null) {
            this.headerContainer.removeView(this.headerView.getView());
        }
    }

    // Returns true only when a new AD header and its background presenter were created; an
    // existing AD header is kept unchanged.
    public final boolean switchToAdHeader() {
        boolean newViewCreation = false;
        if (!(this.headerView != null && (this.headerView instanceof TopicADHeaderView))) {
            removeHeaderView();
            this.headerView = new TopicADHeaderView(this);
            this.headerPresenter = new TopicBottomBgPresenter((TopicADHeaderView) this.headerView);
            newViewCreation = true;
        }
        return newViewCreation;
    }

    // Only network data selects a tab; the loading view is hidden here (8 is View.GONE). The
    // intent's defaultTab wins when it matches a channel id, otherwise the topic's own default tab
    // is resolved. The layout request is posted so the scroll pager re-measures after the page
    // change.
    public final void selectInitialTab(boolean isDataFromNet, boolean showWeiBoTab) {
        if (!isDataFromNet) {
            return;
        }

        ViewUtils.setVisibilityValue(this.loadingView, 8);
        if (!TextUtils.isEmpty(this.defaultTab)) {
            LogFacade.warnFormatted("TopicActivity", "schema设定的跳转tab %s", this.defaultTab);
        }
        int targetIndex = indexOfChannel(this.defaultTab);

        // Example: with tabs select, square, fans and defaultTab topic_fans the index is 2, set on
        // the pager, currentTabIndex and the bar together.
        if (targetIndex >= 0) {
            this.viewPager.setCurrentItem(targetIndex, false);
            this.currentTabIndex = targetIndex;
            this.channelBar.setActive(targetIndex);
        } else {
            TopicUtils.resolveDefaultTab(this.topicItem);
            targetIndex = indexOfChannel(TopicUtils.resolveDefaultTab(this.topicItem));
            this.viewPager.setCurrentItem(targetIndex, false);
            this.currentTabIndex = targetIndex;
            this.channelBar.setActive(targetIndex);
        }

        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                scrollHeaderPager.requestLayout();
            }
        });
    }

    public final void bindHeaderHeightListener() {
        if (this.headerView == null) {
            return;
        }
        this.headerView.setHeaderViewHeightChangedListener(this);
    }

    // Acts only when the search box exists and the soft keyboard is active for it: hides the
    // keyboard, then drops focus.
    public final void clearSearchFocus() {
        if (this.titleBar != null && this.titleBar.getSearchBox() != null &&
                ScreenUtils.isInputActive(this, this.titleBar.getSearchBox())) {
            ScreenUtils.hideSoftInputView(this, this.titleBar.getSearchBox());
            this.titleBar.getSearchBox().clearFocus();
        }
    }

    // Sets showKeyWord and pushes the intent topic into the header first, passing isKeywordTopic
    // as updateHeaderInfo's isFromNet flag. Keyword topics then run the topic command directly
    // with no callback; all others go through dataLoader, which was built with this activity as
    // its view.
    public final void startLoadData() {
        boolean local = false;
        Map<String, String> extraParams;
        boolean isKeywordTopic = this.topicItem.isKeyword();
        topicItem.showKeyWord = 1;
        updateHeaderInfo(topicItem, this.topicExtInfo, isKeywordTopic);
        extraParams = topicItem.getExtraParam();
        if (!TextUtils.isEmpty(this.displayPos)) {
            extraParams.put("displayPos", this.displayPos);
        }
        local = isKeywordTopic;
        if (!local) {
            this.dataLoader.loadTopicItem(topicItem.getTpid(), this.mItem, this.channelId, extraParams, this.displayPos);
        } else {
            NetworkCommandHelper.executeCommand(TopicApi.buildTopicItem(topicItem.getTpid(), this.mItem, this.channelId, extraParams, this.displayPos), null);
        }
    }

    // Each TopicEvent's content is used as a tab id; delivery moves to the main thread because it
    // changes views, and the subscription ends on DESTROY.
    public final void subscribeTabSwitchEvents() {
        RxBus.getDefault().toObservable(TopicEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TopicEvent>() {
            @Override
            public void call(TopicEvent event) {
                selectTabById(event.content);
            }
        });
    }

    // Unknown or null ids give -1 and leave the selection as it is.
    public final void selectTabById(String tabId) {
        int targetIndex = indexOfChannel(tabId);
        if (targetIndex >= 0) {
            this.viewPager.setCurrentItem(targetIndex, false);
            this.currentTabIndex = targetIndex;
            this.channelBar.setActive(targetIndex);
        }
    }

    // Keyword topics get exactly one keyword tab. Otherwise tabs are appended in a fixed order,
    // select, square, news video, news news, news, video, v8 hot, v8 last, fans, welfare, intro,
    // mixed, each named from the topic's tab name or a built-in default. With a single tab the
    // type icon is hidden. Module info is attached by position before channelList is refilled.
    public void buildChannelList(boolean hasSelectTab, boolean hasKongjianTab, boolean hasContentTab) {
        List<ChannelInfo> list = new ArrayList<>();

        if (this.topicItem.isKeyword()) {
            list.add(createChannelInfo("topic_keyword", "关键词"));
        } else {
            if (hasSelectTab) {
                list.add(createChannelInfo("topic_select", StringUtil.isEmpty(this.topicItem.getTabName("topic_select")) ? "精选" : this.topicItem.getTabName("topic_select")));
            }
            if (hasKongjianTab) {
                list.add(createChannelInfo("topic_square", StringUtil.isEmpty(this.topicItem.getTabName("topic_square")) ? "大家聊" : this.topicItem.getTabName("topic_square")));
            }

            if (showNewsVideoTab) {
                list.add(createChannelInfo("topic_news_video", StringUtil.isEmpty(this.topicItem.getTabName("topic_news_video")) ? "视频" : this.topicItem.getTabName("topic_news_video")));
            }

            if (this.topicItem.isShowNewsNewsTab()) {
                // Unlike its neighbours, this tab is decided by the topic itself rather than by a
                // flag field or argument.
                list.add(createChannelInfo("topic_news_news", StringUtil.firstNotEmpty(this.topicItem.getTabName("topic_news_news"), "文章")));
            }

            if (hasContentTab) {
                list.add(createChannelInfo("topic_news", StringUtil.isEmpty(this.topicItem.getTabName("topic_news")) ? "补习班" : this.topicItem.getTabName("topic_news")));
            }

            if (showVideoTab) {
                list.add(createChannelInfo("topic_video", StringUtil.isEmpty(this.topicItem.getTabName("topic_video")) ? "视频" : this.topicItem.getTabName("topic_video")));
            }
            if (showV8HotTab) {
                list.add(createChannelInfo("v8_hot", StringUtil.isEmpty(this.topicItem.getTabName("v8_hot")) ? "热门" : this.topicItem.getTabName("v8_hot")));
            }
            if (showV8LastTab) {
                list.add(createChannelInfo("v8_last", StringUtil.isEmpty(this.topicItem.getTabName("v8_last")) ? "最新" : this.topicItem.getTabName("v8_last")));
            }
            if (showFansTab) {
                list.add(createChannelInfo("topic_fans", StringUtil.isEmpty(this.topicItem.getTabName("topic_fans")) ? "粉丝贡献榜" : this.topicItem.getTabName("topic_fans")));
            }
            if (showWelfareTab) {
                list.add(createChannelInfo("topic_welfare", StringUtil.isEmpty(this.topicItem.getTabName("topic_welfare")) ? "福利社" : this.topicItem.getTabName("topic_welfare")));
            }

            if (showIntroTab) {
                list.add(createChannelInfo("topic_intro", StringUtil.isEmpty(this.topicItem.getTabName("topic_intro")) ? "公告" : this.topicItem.getTabName("topic_intro")));
            }
            if (showMixedTab) {
                list.add(createChannelInfo("topic_mixed", StringUtil.isEmpty(this.topicItem.getTabName("topic_mixed")) ? "综合" : this.topicItem.getTabName("topic_mixed")));
            }
        }

        // 8 is View.GONE.
        if (list.size() == 1) {
            ViewUtils.setVisibilityValue(this.typeIcon, 8);
        }
        attachModuleInfo(list);
        this.channelList.clear();
        this.channelList.addAll(list);
    }

    // True only for a UGC topic the user has not subscribed to, when the event index is at least 4
    // and the prompt was not dismissed. Example: index 3 gives false; index 4 on an unsubscribed
    // UGC topic gives true.
    public final boolean canShowUgcPrompt(TopicIndexEvent event) {
        if (!this.topicItem.isUgc() || event.index < 4 || this.promptDismissed
                || TopicFocusCache.getInstance().isSubscribedId(this.topicItem.getTpid())) {
            return false;
        }
        return true;
    }

    // The limit is the header height minus its bottom part and the title-bar-plus-status-bar
    // offset, but never below getMaxIdentifyY. Example: header 900, bottom 120, offset 200 gives
    // 580; with getMaxIdentifyY at 640, 640 is returned.
    @Override
    public float getMaxScroll() {
        return Math.max((float) ((headerView.getHeaderHeight() - headerView.getBottomHeight()) - getStatusBarOffset()), getMaxIdentifyY());
    }

    // The header moves up by 80 percent of getMaxIdentifyY scaled by the rate: with 300 and rate
    // 0.5 that is -120 px. Video-tab topics fade and shift the main content; other topics shift
    // the user root only.
    @Override
    public void scrollRate(float rate) {
        this.titleBar.scrollRate(rate);
        this.headerView.setMaskAlpha(rate);
        if (!showVideoTab) {
            this.headerView.scrollUserRoot(0, -((int) ((getMaxIdentifyY() * rate) * 0.8f)));
        } else {
            this.headerView.setMainRootAlpha(1.0f - rate);
            this.headerView.scrollMainContent(0, -((int) ((getMaxIdentifyY() * rate) * 0.8f)));
        }
    }

    // Stores the second argument as headerOffset, which getTopHeaderHeight subtracts, then asks
    // the current fragment to re-read the header height.
    @Override
    public void scrollToPosition(int offset, int duration) {
        headerOffset = duration;
        refreshTopHeaderHeight();
    }

    // The presenter's value minus the title bar and status bar offset, so scroll limits are
    // measured below the title bar.
    @Override
    public float getMaxIdentifyY() {
        return this.headerPresenter.getMaxIdentifyY() - ((float) getStatusBarOffset());
    }

    // Title bar height in pixels plus the status bar height; for example 132 + 72 gives 204.
    public final int getStatusBarOffset() {
        return getResources().getDimensionPixelOffset(ResourceIds.titleBarHeight) + ImmersiveHelper.statusBarHeight;
    }

    // Priority: the header's own loading margin when positive, then search style, then a topic
    // with a named rank tip, then the default dimension.
    public final int getHeaderTopMargin() {
        if (this.headerView != null && this.headerView.getLoadingMarginTop() > 0) {
            return this.headerView.getLoadingMarginTop();
        }

        // The first call without a header margin schedules one recheck after 50 ms; the recheck
        // comes back here through applyTopMargin, but the cleared flag stops it from scheduling
        // another.
        if (this.pendingHeightCheck) {
            this.pendingHeightCheck = false;
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 0 is View.VISIBLE, so the recheck only touches a loading view that is still
                    // showing.
                    if (TopicActivity.this.loadingView != null && TopicActivity.this.loadingView.getVisibility() == 0) {
                        TopicActivity.this.applyTopMargin(TopicActivity.this.loadingView);
                    }
                }
            }, 50L);
        }

        if (showSearchStyle) {
            return getResources().getDimensionPixelOffset(TopicResIds.loadingMarginTopSearchStyle);
        }

        final RankTip rankTip = this.topicItem.rankTip;
        if (rankTip != null && !TextUtils.isEmpty(rankTip.name)) {
            return getResources().getDimensionPixelOffset(TopicResIds.loadingMarginTopWithRank);
        }

        return getResources().getDimensionPixelOffset(TopicResIds.loadingMarginTopDefault);
    }

    // Base for each tab's module info, built from the current topic, item, channel and scheme
    // source; the type is the current max scroll truncated to int, so it reflects the header at
    // the time the tabs are built.
    public final TopicChannelInfo.Builder createModuleBuilder() {
        return new TopicChannelInfo.Builder().setTopicId(this.topicItem.getTpid()).setTopicItem(this.topicItem).setItem(this.mItem).setChannel(this.channelId).setTitle(this.topicItem.getCatId()).setSubtitle(this.mSchemeFrom).setType((int) getMaxScroll()).setShowTopic(true).setType((int) getMaxScroll());
    }

    // Wraps a bare channel record with the given id and name in a GlobalListModel tied to this
    // page's channel id. Only the select tab carries the page performance info, stored under
    // extra-info key 131.
    public final ChannelInfo createChannelInfo(String id, String name) {
        com.tencent.news.qnchannel.model.ChannelInfo channelInfo = new com.tencent.news.qnchannel.model.ChannelInfo();
        channelInfo.setChannel_id(id);
        channelInfo.setChannel_name(name);

        ChannelInfo channel = new GlobalListModel(channelInfo, this.channelId);
        if ("topic_select".equals(channel.getChannelKey())) {
            channel.putExtraInfo(131, this.performanceInfo);
        }
        return channel;
    }

    // Each tab gets its module info under key 132 with its position, its channel key as
    // description and a page tab for that key; the position must match the order later used by the
    // bar and pager. Null or empty lists are left untouched.
    public final void attachModuleInfo(List<ChannelInfo> channels) {
        int moduleId = 132;
        if (channels != null && channels.size() != 0) {
            for (int i = 0; i < channels.size(); i++) {
                ChannelInfo channelInfo = channels.get(i);
                channelInfo.putExtraInfo(moduleId, createModuleBuilder().setIndex(i).setDescription(channelInfo.getChannelKey()).setPageTab(new PageTabItem(channelInfo.getChannelKey())).build());
            }
        }
    }

    // A ViewStub can be inflated only once, so the stub is used only while loadingView is still
    // null; later calls just show the existing view again.
    public void inflateOrDisplayLoadingLayout() {
        if (loadingView == null) {
            ViewStub stub = (ViewStub) findViewById(ResIds.loadingStubId);
            View view = stub.inflate();
            loadingView = (LoadingAnimView) view.findViewById(ResIds.loadingViewId);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
        }
    }

    // After the first inflation the stub is no longer in the hierarchy, so a null stub falls back
    // to finding the inflated layout by id. The retry listener is attached each time the layout is
    // shown.
    public void inflateOrDisplayErrorLayout() {
        if (errorLayout == null) {
            ViewStub stub = (ViewStub) findViewById(TopicIds.errorLayoutStub);
            if (stub != null) {
                View view = stub.inflate();
                if (view != null) {
                    errorLayout = (RelativeLayout) view.findViewById(ResIds.errorLayoutId);
                }
            } else {
                errorLayout = (RelativeLayout) findViewById(ResIds.errorLayoutId);
            }
        }

        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setOnClickListener(errorRetryListener);
        }
    }

    // The tip text is set only on first inflation; the search view is hidden and the background
    // skin reapplied every time the deleted state is shown.
    public void inflateOrDisplayTopicDeleteLayout() {
        if (deletedTipView == null) {
            ViewStub stub = (ViewStub) findViewById(TopicIds.deletedTipStub);
            if (stub != null) {
                View view = stub.inflate();
                if (view != null){
                    deletedTipView = (ArticleDeletedTipView) view.findViewById(TopicIds.deletedTipView);
                    deletedTipView.setTextTips(getResources().getString(TopicResIds.topicDeletedTip));
                }
            }
        }
        titleBar.hideSearchView();
        if (deletedTipView != null) {
            deletedTipView.setVisibility(View.VISIBLE);
        }
        applyDeletedTipSkin();
    }

    public void applyDeletedTipSkin() {
        SkinHelper.setViewBackgroundRes(deletedTipView, ResColors.deletedTipBackground);
    }

    // The state views are kept exclusive: loading hides the error layout, error hides loading, and
    // deleted hides loading and the header's focus button. The top margin is applied only once the
    // topic name is known.
    @Override
    public void showLoading() {
        inflateOrDisplayLoadingLayout();
        if (headerState == TITLE_SET_STATE) {
            applyTopMargin(loadingView);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        inflateOrDisplayErrorLayout();
        if (headerState == TITLE_SET_STATE) {
            applyTopMargin(errorLayout);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showDelete() {
        inflateOrDisplayTopicDeleteLayout();
        if (headerState == TITLE_SET_STATE) {
            applyTopMargin(deletedTipView);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (headerView.getFocusBtn() != null) {
            headerView.getFocusBtn().setVisibility(View.GONE);
        }
    }

    // Requires a header and layout params that are MarginLayoutParams; the top margin comes from
    // getHeaderTopMargin while left, right and bottom are set to 0.
    public void applyTopMargin(View view) {
        if (view != null) {
            if (headerView != null) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                lp.setMargins(0, getHeaderTopMargin(), 0, 0);
                view.requestLayout();
            }
        }
    }

    // Returns false so the scroll pager keeps its normal interception; the touch only clears
    // search focus.
    @Override
    public boolean disallowIntercept(MotionEvent ev) {
        clearSearchFocus();
        return false;
    }

    // Passes the fast-scroll flag and scale to an article tab, which updates its own channel bar
    // visibility.
    @Override
    public void flowUpDown(boolean fastFlow, float scale) {
        AbsBaseFragment tabFrag = (AbsBaseFragment) pagerAdapter.getCurrentFragment();
        if (tabFrag != null && (tabFrag instanceof TopicArticleFragment)) {
            ((TopicArticleFragment) tabFrag).updateChannelBarVisibility(fastFlow, scale);
        }

        WeiboPermissionChecker weiboPermissionChecker = Services.get(WeiboPermissionChecker.class);
        if (weiboPermissionChecker != null) {
            weiboPermissionChecker.isEnabled();
        }
    }

    // true switches the title bar to show mode and false to hide mode.
    @Override
    public void changeTitleBarMode(boolean view4Search) {
        if (this.titleBar != null) {
            if (view4Search) {
                this.titleBar.changeToShowMode();
            } else {
                this.titleBar.changeToHideMode();
            }
        }
    }

    // Only behavior=publish turns the flag on; a missing map, a missing key or any other value
    // turns it off.
    public void checkNeedAutoOpenPublish() {
        Map<String, String> schemaParams = getSchemaParams();
        if (schemaParams != null && schemaParams.containsKey("behavior")) {
            this.autoOpenPublish = "publish".equals(schemaParams.get("behavior"));
            return;
        }
        autoOpenPublish = false;
    }

    // Handles each topic update: a null or deleted topic shows the deleted state. Otherwise the
    // new topic inherits the old context info, vote id and ranking score where it lacks them,
    // becomes topicItem and is set on mItem. Network data also replaces the ext info, may rebuild
    // the header and rebuilds the tabs. Header height is refreshed on a posted task.
    @Override
    public void updateHeaderInfo(TopicItem tItem, TopicDetailExtInfo tExtItem, boolean isFromNet) {
        if (tItem != null && !tItem.isDelete()) {
            joinUgcIfNeeded(tItem);
            hideTypeIconIfNeeded(tItem);

            // Must run before topicItem is replaced, because the context info, vote id and ranking
            // score are read from the previous topic.
            tItem.setContextInfo(this.topicItem.getContextInfo());
            copyVoteId(tItem);
            copyRankingScore(tItem);
            this.topicItem = tItem;
            this.mItem.setTopic(tItem);
            syncTransparam();
            // A null result from the optional checker counts as false. Push is set to 1 if the
            // topic already had it open or the checker reports its id; only both being false gives
            // 0.
            Boolean pushChecked = Services.getMayNull(TopicStringChecker.class, checker -> checkPushSubscription(checker));
            Boolean subscribed = (pushChecked != null && pushChecked.booleanValue()) ? true : false;
            TopicItem topicItem = this.topicItem;
            topicItem.setOpenPush((!topicItem.isOpenPush() && !subscribed) ? "0" : "1");
            if (isFromNet) {
                this.topicExtInfo = tExtItem;
                // tExtItem may be null on the network path, so its related tags are copied only
                // when it is present.
                if (tExtItem != null) {
                    ListContextInfoBinder.copyPageInfoFromRelatedTags(this.mItem, tExtItem.relate_tags);
                }
                // Rebuilds the header only for network data; intent data keeps the header built in
                // initView.
                attachHeaderView(isFromNet);
            }

            // Share button visibility is forced on for the new-style header with network data; in
            // every other case it follows the topic.
            if (this.useNewStyleHeader && isFromNet) {
                this.titleBar.updateBtnShareVisibility(true);
            } else {
                this.titleBar.updateBtnShareVisibility(this.topicItem);
            }

            // Set after any header swap so the presenter now paired with headerView receives the
            // data.
            this.headerPresenter.setData(this.topicItem, this.topicExtInfo, this.mItem, isFromNet, this.channelId);
            this.titleBar.showSearchView();
            this.titleBar.setSearchText(tItem.getTpname());
            this.titleBar.setPageInfo(this.channelId, this.mItem);
            refreshControllers(this.topicItem);
            updateTitleBar();
            if (isFromNet) {
                updateHeaderInfoWhenFromNet(isFromNet);
            }
            // 针对接口数据加载重刷头部高度
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    refreshTopHeaderHeight();
                }
            });
            updatePubIconSkin();
        } else {
            showDelete();
        }
    }

    private Boolean checkPushSubscription(TopicStringChecker checker) {
        return checker.check(this.topicItem.getTpid());
    }

    // Runs the tab setup in a fixed order: write back counts, read the tab flags, build
    // channelList, load it into the bar, rebuild the pager from the same list, then select the
    // first tab. The publish presenter is initialised afterwards and a pending auto-publish fires
    // once. Finally a cloned item carrying the topic's title, icon, labels, time and read count is
    // passed to the local history service when present.
    public void updateHeaderInfoWhenFromNet(boolean isFromNet) {
        writeBackTopicCounts(this.topicItem);
        this.headerLoaded = true;
        this.canScroll = true;
        boolean hasWeiBoTag = topicItem.isShowWeiBoTab();
        showVideoTab = topicItem.isShowVideoTab();

        showSelectTab = topicItem.isShowSelectTab();
        showNewsTab = topicItem.isShowNewsTab();
        showV8HotTab = topicItem.isShowV8HotTab();
        showV8LastTab = topicItem.isShowV8LastTab();
        // The intro and welfare tabs also need content: non-empty intro text and a non-empty
        // welfare URL.
        showIntroTab = topicItem.isShowIntroTab() && !TextUtils.isEmpty(topicItem.intro);
        showFansTab = topicItem.isShowFansTab();
        showWelfareTab = topicItem.isShowWelfareTab() && !TextUtils.isEmpty(topicItem.welfareTabUrl);
        showNewsVideoTab = topicItem.isShowNewsVideoTab();
        showMixedTab = topicItem.isShowMixedTab();
        updateUgcFocusToast(isFromNet);
        // When none of these tabs is on, one fallback is forced: news for normal topics, v8 last
        // for V8 topics. Example: a topic that enables only the fans tab still gets the news tab
        // added.
        if (!this.showNewsTab && !hasWeiBoTag && !this.showSelectTab
                && !this.showVideoTab && !this.showV8HotTab && !this.showV8LastTab && !showMixedTab) {
            if (!this.topicItem.isV8()) {
                this.showNewsTab = true;
            } else {
                this.showV8LastTab = true;
            }
        }
        buildChannelList(this.showSelectTab, hasWeiBoTag, this.showNewsTab);
        // Bar and pager are both fed from channelList, so position i is the same tab in each.
        this.channelBar.initData(ChannelBarItemMapper.toChannelBarItems(this.channelList));
        setupPagerFragments(this.showSelectTab, hasWeiBoTag, this.showNewsTab);
        selectInitialTab(isFromNet, hasWeiBoTag);

        this.contentController.initFromHost();
        if (this.autoOpenPublish) {
            this.autoOpenPublish = false;
            this.contentController.onPublishSuccess();
        }
        onPubVisibilityChanged();

        if (this.mItem != null) {
            Item item = this.mItem.clone();
            item.setTitle(this.topicItem.getTpname());
            // The topic icon becomes the thumbnail only when the clone has none.
            if (((item.getThumbnails_qqnews().length == 0) && !TextUtils.isEmpty(this.topicItem.getIcon()))) {
                item.setThumbnails_qqnews(new String[]{this.topicItem.getIcon()});
            }
            item.setLabelList(this.topicItem.labelList);
            item.setUp_labelList(this.topicItem.up_labelList);
            item.setTimestamp(this.topicItem.getCtime());
            item.setTopic(this.topicItem);
            item.setReadCount(String.valueOf(this.topicItem.getReadNum()));
            TopicItemModelConverter.copyTopicDetailExt2Item(item, this.topicExtInfo);
            // Runs only when the local history service is registered.
            Services.callMayNull(LocalHistoryApi.class, api -> notifyItemUpdated(item, api));
        }
    }

    public static void notifyItemUpdated(Item item, LocalHistoryApi api) {
        api.containsHistoryItem(item);
    }

    // For UGC topics loaded from the network, sets the join toast texts and focus state on the
    // topic and attaches it to mItem as its UGC topic.
    public final void updateUgcFocusToast(boolean fromNet) {
        if (!fromNet) {
            return;
        }

        if (!this.topicItem.isUgc()) {
            return;
        }

        this.topicItem.mToastNormalText = "加入成功";
        this.topicItem.mToastLinkText = "去社区首页看更新";
        this.topicItem.mIsUgcFocus = 2;
        this.mItem.setUgc_topic(this.topicItem);
    }

    // Posts two list write-back events keyed by topic id, one with the join count and one with the
    // read count.
    public final void writeBackTopicCounts(TopicItem item) {
        if (item == null) {
            return;
        }
        Map<String, Long> map = new HashMap<>();
        map.put(item.getTpid(), Long.valueOf(item.tpjoincount));
        ListWriteBackEvent.create(4).putLong(item.getTpid(), item.getTpjoincount()).post();
        ListWriteBackEvent.create(7).putLong(item.getTpid(), item.getReadNum()).post();
    }

    // Creates a new adapter on every call and attaches it to the pager before data is set. The
    // header's tab area is visible only with more than one tab. mDataFetched is set before
    // setPageInfo so the override below passes the call to the superclass.
    public final void setupPagerFragments(boolean hasSelectTab, boolean hasKongjianTab, boolean hasContentTab) {
        this.pagerAdapter = new ChannelPagerAdapter(getActivity(), getSupportFragmentManager(), null, false);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.fragments.clear();
        this.pagerAdapter.setViewPager(new ChannelPageCallbacks() {
            @Override
            public int getCurrentItem() {
                return viewPager.getCurrentItem();
            }

            @Override
            public void onPageSelected(Object page, int position) {
                // Each page selection refreshes the welfare tab if that is now the current page.
                refreshWelfareFragment();
            }

            @Override
            public void bindGlobalVideoPlayer(Object page) {

            }
        });

        if (this.channelList.size() > 1) {
            this.headerPresenter.setHeaderVisible(true);
            LogFacade.warnFormatted("TopicActivity", "页卡状态 hasChoice:%b hasWeiBo:%b hasArticle:%b", hasSelectTab, hasKongjianTab, hasContentTab);
        } else {
            this.headerPresenter.setHeaderVisible(false);
        }
        this.pagerAdapter.setData(this.channelList);
        this.pagerAdapter.notifyDataSetChanged();
        this.mDataFetched = true;
        setPageInfo();
    }

    // Forwards to the superclass only after setupPagerFragments has set mDataFetched.
    @Override
    public void setPageInfo() {
        if (this.mDataFetched) {
            super.setPageInfo();
        }
    }

    // Sets the video-topic style before the data so the title bar binds with the right mode.
    public final void updateTitleBar() {
        if (this.topicItem == null) {
            return;
        }
        if (this.titleBar != null) {
            this.titleBar.setVideoTopic(topicItem.isVideoTopic());
            this.titleBar.setData(this.topicItem);
        }
    }

    // A missing intent or bundle returns with dataValid still false, which makes onCreate finish.
    // Item and topic are each derived from the other when only one was passed, and any exception
    // also marks the data invalid.
    public final void parseIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        try {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }

            this.performanceInfo = (PagePerformanceInfo) bundle.getParcelable("page_performance_info");
            this.showSearchStyle = bundle.getBoolean("topic_show_search_style");
            String searchStyle = bundle.getString("search_style");

            this.mItem = (Item) bundle.getParcelable("com.tencent.news.detail");
            // Precedence: a hot-list module item of either kind, or search_style equal to 1
            // regardless of the item, forces search style on.
            if (this.mItem != null && (this.mItem.isNewsHotListModuleItemBody() || this.mItem.isDetailHotListModuleItemBody())
                    || "1".equals(searchStyle)) {
                this.showSearchStyle = true;
            }
            mPageJumpType = DetailIntentParser.getPageJumpType(bundle);
            this.displayPos = bundle.getString("displayPos");

            this.topicItem = (TopicItem) bundle.getParcelable("topicItem");
            this.channelId = bundle.getString("com.tencent_news_detail_chlid");
            if (StringUtil.isEmpty(this.channelId)) {
                // Falls back to the top channel when no channel id was passed.
                this.channelId = ChannelNavigator.getTopChannel();
            }
            this.mChlid = this.channelId;
            this.defaultTab = bundle.getString("tabid");

            if (StringUtil.isEmpty(this.defaultTab)) {
                this.defaultTab = bundle.getString("default_tab");
            }

            this.mSchemeFrom = bundle.getString("scheme_from");
            String schemeParam = bundle.getString("scheme_param");
            if (this.mItem == null && this.topicItem != null) {
                this.mItem = TopicItemModelConverter.topicItem2Item(this.topicItem);
            }
            if (this.topicItem == null && this.mItem != null) {
                this.topicItem = ListItemUtils.getTopicItem(this.mItem);
            }
            // Ext info is prefilled only for video-channel items carrying this same topic;
            // otherwise it stays null until network data supplies it.
            this.topicExtInfo = buildDetailExtInfo(this.topicItem, this.mItem);
            if (this.mItem != null) {
                // The item, the topic and their related objects are all switched to the
                // second_timeline page type used throughout this page.
                ListContextInfoBinder.applyToRelated(this.mItem, new Action1<IContextInfoProvider>() {
                    @Override
                    public void call(IContextInfoProvider provider) {
                        provider.getContextInfo().changePageType("second_timeline");
                    }
                });
            }
            if (this.topicItem != null) {
                ListContextInfoBinder.applyToRelated(this.topicItem, new Action1<IContextInfoProvider>() {
                    @Override
                    public void call(IContextInfoProvider provider) {
                        provider.getContextInfo().changePageType("second_timeline");
                    }
                });
            }
            TopicItemHelper.recordItem(this.mItem);
            if (this.topicItem == null || StringUtil.isEmpty(this.topicItem.getTpid())) {
                this.dataValid = false;
            } else {
                this.dataValid = true;
                saveUgcTopic();
                // Push state starts from the focus cache; updateHeaderInfo may later set it to 1.
                this.topicItem.setOpenPush((!TopicFocusCache.getInstance().isPushOpen(this.topicItem.getTpid())) ? "0" : "1");
            }
        } catch (Throwable e) {
            this.dataValid = false;
            SLog.error(e);
        }
    }

    // Example: topic id t1 and a video-channel item whose own topic is t1 give ext info holding
    // the item's related tags; a different or empty id, or a non-video item, gives null.
    public final TopicDetailExtInfo buildDetailExtInfo(TopicItem topic, Item item) {
        if (topic != null && ItemClassifier.isVideoChannelShow(item)) {
            TopicItem topicFromItem = ListItemUtils.getTopicItem(item);
            if (topicFromItem != null && StringUtil.isEqualNonEmpty(topic.getTpid(), topicFromItem.getTpid())) {
                TopicDetailExtInfo extInfo = new TopicDetailExtInfo();
                extInfo.relate_tags = item.getRelate_taginfos();
                ListContextInfoBinder.copyPageInfoFromRelatedTags(item, extInfo.relate_tags);
                return extInfo;
            }
        }
        return null;
    }

    public void saveUgcTopic() {
        if (this.topicItem != null && this.topicItem.isUgc()) {
            isUgcCached();
        }
    }

    // True when the focus cache lists this topic id as subscribed; requires a non-null topicItem.
    public final boolean isUgcCached() {
        return TopicFocusCache.getInstance().isSubscribedId(this.topicItem.getTpid());
    }

    public boolean isKeyWordPage() {
        return this.topicItem != null && this.topicItem.isKeyword();
    }

    // Example: header 900, headerOffset 0 and a 72 px status bar give 828.
    @Override
    public int getTopHeaderHeight() {
        return (headerView.getHeaderHeight() - headerOffset) - ImmersiveHelper.statusBarHeight;
    }

    // Records that the key went down here so onKeyUp can ignore a release whose press arrived
    // elsewhere; the video page gets the key first.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        this.hasKeyDown = true;
        if (this.videoPlayerContainer.getVideoPageLogic().onKeyDown(keyCode, keyEvent)) {
            return true;
        }
        return super.onKeyDown(keyEvent.getKeyCode(), keyEvent);
    }

    // A release without a matching press here is swallowed. For a back release (code 4, action 1,
    // no repeat) the chain is: active player, video page back, the shown span list, the fragment
    // back stack, and finally quitting; the first consumer ends it.
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (!this.hasKeyDown) {
            return true;
        }
        this.hasKeyDown = false;
        if (keyEvent.getKeyCode() == 4 && this.videoPlayerContainer != null && keyEvent.getAction() == 1 && keyEvent.getRepeatCount() == 0) {
            if (this.videoPlayerContainer.getVideoPageLogic().isPlayerActive()) {
                boolean consume = this.videoPlayerContainer.getVideoPageLogic().onKeyUp(keyCode, keyEvent);
                if (consume) {
                    return true;
                }
            }
            if (this.videoPlayerContainer.canBack()) {
                this.videoPlayerContainer.onBack(true);
                return true;
            }
        }
        // Reached for the back key only when the video page did not consume it.
        if (keyEvent.getAction() == 1 && keyEvent.getKeyCode() == 4 && keyEvent.getRepeatCount() == 0) {
            if (ItemSpanHelper.isListShown(this)) {
                RxBus.getDefault().publish(new DelayedRefreshEvent());
                return true;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
                return true;
            }
            quitActivity();
            return true;
        }

        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (this.videoPlayerContainer != null) {
            this.videoPlayerContainer.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    // After super, search-style pages publish a refresh event, lifecycle callbacks are drained and
    // the focus listener removed, then the video page, text-size receiver, header presenter,
    // publish presenter and guide dialog are released.
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.showSearchStyle) {
            RxBus.getDefault().publish(new RefreshNegativeScreenEvent(2));
        }
        destroyLifeCycleCallbacks();
        MyFocusCache.getInstance().removeSubListener(this);
        if (this.videoPlayerContainer != null) {
            this.videoPlayerContainer.onDestroy();
        }
        if (this.textSizeReceiver != null) {
            TextSizeReceiverRegistrar.unregisterReceiver(this.textSizeReceiver);
            this.textSizeReceiver = null;
        }

        if (this.headerPresenter != null) {
            this.headerPresenter.onDestroy();
        }

        if (this.contentController != null) {
            this.contentController.stop();
        }

        if (this.pageController != null) {
            this.pageController.dismissDialog();
        }
    }

    @Override
    public void onPause() {
        // Pauses the stay timer under the same key onResume builds, so the two calls refer to one
        // timer.
        super.onPause();
        if (this.videoPlayerContainer != null) {
            this.videoPlayerContainer.onActivityPause();
        }
        TimerPool.getInstance().pause(buildPageKey());
    }

    @Override
    public void onResume() {
        // Resume continues an existing stay timer for this key and starts a new one otherwise; the
        // focus presenters are refreshed before the video page resumes.
        super.onResume();
        refreshControllersOnResume();
        if (this.videoPlayerContainer != null) {
            this.videoPlayerContainer.onResume();
        }
        if (TimerPool.getInstance().contains(buildPageKey())) {
            TimerPool.getInstance().resume(buildPageKey());
        } else {
            TimerPool.getInstance().start(buildPageKey());
        }
        if (this.headerPresenter != null) {
            this.headerPresenter.onResume();
        }
    }

    // Calls onActionClick on both focus presenters and refreshes the guide controller's focus
    // button; also reused after a subscription count sync.
    public final void refreshControllersOnResume() {
        if (this.titleBarController != null) {
            this.titleBarController.onActionClick();
        }
        if (this.focusController != null) {
            this.focusController.onActionClick();
        }
        if (this.pageController != null) {
            this.pageController.refreshFocusBtnState();
        }
    }

    // Example: hash 12345 and topic id t1 give 12345_t1; without a topic the key ends in the
    // underscore.
    public final String buildPageKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(hashCode()).append("_").append(this.topicItem != null ? this.topicItem.getTpid() : "");
        return sb.toString();
    }

    // Clears search focus so the keyboard is hidden before the superclass quits.
    @Override
    public void quitActivity() {
        clearSearchFocus();
        super.quitActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.videoPlayerContainer != null) {
            this.videoPlayerContainer.onActivityStop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    // Raises the title bar above the video page again once the video detail has closed.
    @Override
    public void exitVideoDetailPageEndNotifySubActivity() {
        this.titleBar.bringToFront();
    }

    @Override
    public void onExitDarkDetailPageAnimStart() {
    }

    // Null until the pager exists, or when the current fragment is not an AbsBaseFragment.
    public final AbsBaseFragment getCurrentFragment() {
        BaseListFragment frag;
        if (this.pagerAdapter != null) {
            frag = this.pagerAdapter.getCurrentFragment();
            if (frag != null && (frag instanceof AbsBaseFragment)) {
                return (AbsBaseFragment) frag;
            }
        }
        return null;
    }

    // The current tab is made visible again once the dark video detail's exit animation ends.
    @Override
    public void onExitDarkDetailPageAnimStop(boolean useDarkLayer) {
        exitVideoDetailPageEndNotifySubActivity();
        ReportAndroidXFragment tabFrag = getCurrentFragment();
        if (tabFrag != null) {
            tabFrag.setUserVisibleHint(true);
        }
    }

    // The current tab is marked not visible while the dark video detail opens over it.
    @Override
    public void onEnterDarkDetailPageAnimStart() {
        ReportAndroidXFragment tabFrag = getCurrentFragment();
        if (tabFrag != null) {
            tabFrag.setUserVisibleHint(false);
        }
    }

    @Override
    public void onEnterDarkDetailPageAnimStop(boolean useDarkLayer) {
    }

    // Only entries of type 0 whose id equals this topic's id update the counts; null entries and
    // empty ids are skipped, and each matching entry applies in turn.
    @Override
    public void syncSubCount(List<SubSimpleItem> simpleItems) {
        for (SubSimpleItem subSimple : simpleItems) {
            if (subSimple != null && this.topicItem != null && !StringUtil.isEmpty(subSimple.getId()) && !StringUtil.isEmpty(this.topicItem.getTpid())) {
                if (subSimple.getType() == 0 && subSimple.getId().equals(this.topicItem.getTpid())) {
                    updateSubCounts(subSimple.getSubCount(), subSimple.getTpjoincount());
                    refreshControllersOnResume();
                }
            }
        }
    }

    // An empty focus count or a negative join count leaves the stored value unchanged. The header
    // is re-bound as non-network data, so the tabs are not rebuilt.
    public final void updateSubCounts(String focusCount, long joinCount) {
        if (!StringUtil.isEmpty(focusCount)) {
            this.topicItem.setSubCount(focusCount);
        }
        if (joinCount >= 0) {
            this.topicItem.setTpjoincount(joinCount);
        }
        this.headerPresenter.setData(this.topicItem, this.topicExtInfo, this.mItem, false, this.channelId);
        refreshControllers(this.topicItem);
    }

    // Shares a converted copy of the topic directly through the share controller, using the topic
    // icon for all image slots and mItem's video id.
    public final void shareTopic() {
        ShareData data = new ShareData();
        data.newsItem = TopicItemModelConverter.topicItem2Item(this.topicItem);
        data.channelId = this.channelId;
        data.vid = VideoItemUtils.getItemId(this.mItem);
        String[] iconList = new String[]{this.topicItem.getIcon()};
        data.setImageWeiXinQQUrls(iconList);
        data.setImageWeiBoQZoneUrls(iconList);

        ShareDialogController.shareToWeChat(this, data, new ShareContentCreator().createShareContent(data));
    }

    @Override
    public String getCurrentItemPageType() {
        return "second_timeline";
    }

    // Only fragments that implement HeaderHeightListener are told; nothing happens before the
    // pager exists.
    public void refreshTopHeaderHeight() {
        if (this.pagerAdapter != null) {
            BaseListFragment frag = this.pagerAdapter.getCurrentFragment();
            if (frag != null && (frag instanceof HeaderHeightListener)) {
                ((HeaderHeightListener) frag).refreshTopHeaderHeight();
            }
        }
    }

    // Linear search on channel ids returning the first match or -1. Example: ids select, square
    // and the id square give 1.
    public final int indexOfChannel(String channel) {
        for (int i = 0; i < this.channelList.size(); i++) {
            if (this.channelList.get(i).getChannelID().equals(channel)) {
                return i;
            }
        }
        return -1;
    }

    // Video topics get the video publish background, all others the standard one.
    public final void updatePubIconSkin() {
        if (this.topicItem != null && this.topicItem.isVideoTopic()) {
            SkinHelper.setViewBackgroundRes(this.videoPubButton, TopicAttrs.videoTopicPubButtonBg);
        } else {
            SkinHelper.setViewBackgroundRes(this.videoPubButton, TopicAttrs.topicPubButtonBg);
        }
    }

    @Override
    public List<ChannelInfo> getCurrentChannel() {
        return this.channelList;
    }

    @Override
    public TopicItem getTopicItem() {
        return this.topicItem;
    }

    @Override
    public VideoPage getVideoPlayerViewContainer() {
        return this.videoPlayerContainer;
    }

    @Override
    public String getOperationExtraId() {
        return this.topicItem != null ? this.topicItem.getTpid() : "";
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public BasePubEntranceView getPubBtn() {
        return this.pubEntranceView;
    }

    @Override
    public ImageView getVideoPubBtn() {
        return this.videoPubButton;
    }

    @Override
    public String getOperationChannelId() {
        return this.channelId;
    }

    @Override
    public String getOperationPageType() {
        return "TopicDetail";
    }

    // Only the old-style header changes the scroll pager's bottom margin, choosing the larger
    // dimension while the publish entrance is visible.
    @Override
    public void onPubVisibilityChanged() {
        if (!this.useNewStyleHeader) {
            ViewUtils.setBottomMarginFromDimen(this.scrollHeaderPager, ViewUtils.isVisible(this.pubEntranceView) ? TopicResIds.bottomMarginWithPub : TopicResIds.bottomMarginWithoutPub);
        }
    }

    @Override
    public ViewGroup getRoot() {
        return this.rootLayout;
    }

    // Tells the current tab that header scrolling ended, if it implements TopicPageScrollListener.
    @Override
    public void onScrollEnd() {
        if (this.pagerAdapter != null) {
            BaseListFragment tabFrag = this.pagerAdapter.getCurrentFragment();
            if (tabFrag instanceof TopicPageScrollListener) {
                ((TopicPageScrollListener) tabFrag).onPageScrollEnd();
            }
        }
    }

    @NotNull
    public BizScene getBizScene() {
        return BizScene.TopicDetailPage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getSelectPosition() {
        if (this.viewPager != null) {
            return this.viewPager.getCurrentItem();
        }
        return 0;
    }

    // Points both focus presenters at the given topic so their state follows the latest data.
    public final void refreshControllers(TopicItem provider) {
        if (this.titleBarController != null) {
            this.titleBarController.setDataProvider(provider);
        }
        if (this.focusController != null) {
            this.focusController.setDataProvider(provider);
        }
    }

    @Override
    public ScrollHeaderViewPager getScrollHeaderViewPager() {
        return this.scrollHeaderPager;
    }

    @Override
    public boolean isHeaderLoading() {
        return !headerLoaded;
    }

    @Override
    public boolean isCanScroll() {
        return canScroll;
    }

    // Render state comes from the current tab; false until the pager exists and its fragment
    // implements PageRenderState.
    @Override
    public boolean isPageRenderFinishedCompletely() {
        if (this.pagerAdapter != null) {
            BaseListFragment frag = this.pagerAdapter.getCurrentFragment();
            if (frag instanceof PageRenderState) {
                return ((PageRenderState) frag).isPageRenderFinishedCompletely();
            }
        }
        return false;
    }

    @Override
    public boolean isFirstFrameRenderFinished() {
        if (this.pagerAdapter != null) {
            BaseListFragment frag = this.pagerAdapter.getCurrentFragment();
            if (frag instanceof PageRenderState) {
                return ((PageRenderState) frag).isFirstFrameRenderFinished();
            }
        }
        return false;
    }

    // Screenshots describe the topic itself whenever one exists.
    @Override
    public Item getScreenshotItem() {
        if (this.topicItem != null) {
            return TopicItemModelConverter.topicItem2Item(this.topicItem);
        }
        return super.getScreenshotItem();
    }

    // Acts only when the tip is not already visible (0 is View.VISIBLE): shows it with the show
    // animation and sets its text and click handler. A click plays the next video when the play
    // logic supports it, then hides the tip.
    @Override
    public void showNextVideoTip(Item item) {
        if (this.tipView == null) {
            return;
        }

        if (this.tipView.getVisibility() != 0) {
            this.tipView.setVisibility(0);
            this.tipView.startAnimation(AnimationUtils.loadAnimation(getActivity(), AnimResIds.nextTipsShow));
            this.tipText.setText("\u5373\u5c06\u64ad\u653e\u4e0b\u4e00\u6761");
            this.tipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClickedBefore(v);
                    VideoPlayLogic playLogic = TopicActivity.this.videoPlayerContainer.getVideoPageLogic().getPlayLogic();
                    if (playLogic instanceof PlayLogicPlayer) {
                        ((PlayLogicPlayer) playLogic).playNext();
                    }
                    hideNextVideoTip();
                    com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    // 8 is View.GONE; an already hidden tip is left alone.
    @Override
    public void hideNextVideoTip() {
        if (this.tipView == null) {
            return;
        }

        if (this.tipView.getVisibility() != 8) {
            this.tipView.setVisibility(8);
        }
    }

    @Override
    public ViewGroup getVideoRoot() {
        return this.rootLayout;
    }

    // Posted to the dispatcher rather than run inline, the same way updateHeaderInfo refreshes the
    // header height.
    @Override
    public void onHeaderViewHeightChanged() {
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                refreshTopHeaderHeight();
            }
        });
    }

    @Override
    public void onPushGuideSwitchChanged(boolean on) {
    }

    @Override
    public int getContainerViewId() {
        return TopicIds.containerView;
    }

    // Index events are handled by a WxEventSubscriber given this activity; the subscription ends
    // on DESTROY and is delivered on the main thread.
    public final void subscribeTopicBusEvents() {
        RxBus.getDefault().toObservable(TopicIndexEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new WxEventSubscriber(this));
    }

    // Requires the entrance to be enabled, an event index of at least 10 and the current tab being
    // select or square. Example: index 12 on the square tab gives true; index 9 gives false on any
    // tab.
    public boolean canShowWxEntrance(TopicIndexEvent event) {
        if (wxEntranceDisabled) {
            return false;
        }
        if (event.index < 10) {
            return false;
        }
        if (this.currentTabIndex < 0) {
            return false;
        }
        if (this.channelList == null || this.channelList.get(this.currentTabIndex) == null) {
            return false;
        }
        String tab = this.channelList.get(this.currentTabIndex).getChannelID();
        if (TextUtils.equals("topic_select", tab) || TextUtils.equals("topic_square", tab)) {
            return true;
        }
        return false;
    }

    @Override
    public Object getCurrentPage() {
        return this.pagerAdapter != null ? this.pagerAdapter.getCurrentFragment() : null;
    }

    // Removes from the head before calling onDestroy, so the list is empty afterwards and each
    // callback runs once.
    public final void destroyLifeCycleCallbacks() {
        while (this.lifeCycleCallbacks.size() > 0) {
            ILifeCycleCallback lifeCycleCallback = this.lifeCycleCallbacks.remove(0);
            if (lifeCycleCallback != null) {
                lifeCycleCallback.onDestroy();
            }
        }
    }

    // Only the first UGC topic seen by this activity triggers the preload.
    public final void joinUgcIfNeeded(TopicItem item) {
        if (item.isUgc() && !this.ugcJoined) {
            this.ugcJoined = true;
            LottiePreloader.preloadHome(getContext());
        }
    }

    // Keeps the previous vote id when the new topic has none.
    public final void copyVoteId(TopicItem item) {
        if (this.topicItem != null && StringUtil.isEmpty(item.voteId) && !StringUtil.isEmpty(this.topicItem.voteId)) {
            item.voteId = this.topicItem.voteId;
        }
    }

    // Example: a cached score of 85 with a new score that is empty or 0 keeps 85; a new score of
    // 90 is kept as is.
    public final void copyRankingScore(TopicItem newTopic) {

        if (newTopic == null || this.topicItem == null) {
            return;
        }

        String rankingScore = newTopic.ranking_score;
        String cachedRankingScore = this.topicItem.ranking_score;

        if ((StringUtil.isEmpty(rankingScore) || "0".equals(rankingScore))
                 && !StringUtil.isEmpty(cachedRankingScore)) {
            newTopic.ranking_score = cachedRankingScore;
        }
    }

    // Keyword and video topics hide the type icon; other topics leave it as it is.
    public final void hideTypeIconIfNeeded(TopicItem item) {
        if (item.isKeyword() || item.isVideoTopic()) {
            ViewUtils.setVisibilityValue(this.typeIcon, View.GONE);
        }
    }

    // A non-empty transparam is copied to mItem and to the topic embedded in mItem, so both carry
    // the latest value.
    public final void syncTransparam() {
        if (!TextUtils.isEmpty(this.topicItem.transparam)) {
            this.mItem.setTransparam(this.topicItem.transparam);
            TopicItem item = ListItemUtils.getTopicItem(this.mItem);
            if (item != null) {
                item.transparam = this.topicItem.transparam;
            }
        }
    }

    // Channel bar clicks switch the pager without animation; the page change listener then updates
    // currentTabIndex and the bar's active tab.
    @Override
    public void onSelected(int index) {
        viewPager.setCurrentItem(index, false);
        ChannelInfo chanInfo = CollectionUtils.getOrNull(this.channelList, index);
        if (chanInfo != null) {
            chanInfo.getChannelKey();
        }
    }

    // Skipped when the activity is already finishing.
    public void registerBroadReceiver() {
        if (!isFinishing()) {
            TextSizeReceiverRegistrar.registerReceiver2(this.textSizeReceiver);
        }
    }

    // True only while the page is showing and the given non-empty id equals this topic's id.
    public final boolean isTargetMatched(String operationExtraId) {
        if (!isPageShowing()) {
            return false;
        }
        if (this.topicItem == null) {
            return false;
        }
        if (TextUtils.isEmpty(operationExtraId)) {
            return false;
        }
        if (!operationExtraId.equals(getOperationExtraId())) {
            return false;
        }
        return true;
    }

    public final void refreshWelfareFragment() {
        AbsBaseFragment frag = getCurrentFragment();
        if ((frag instanceof WelfareFragment)) {
            ((WelfareFragment) frag).refresh();
        }
    }

    // The collector is told before and after normal dispatch, the second time with the dispatch
    // result.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean dispatch = super.dispatchTouchEvent(ev);
        com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatch, false);
        return dispatch;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    // When the header is a TopicHeaderMajorUpgradeV1 the share button opens the search page with
    // header as its source instead of the share dialog.
    public class HeaderShareClickListener extends ShareClickListener {
        public HeaderShareClickListener(String pageArea) {
            super(pageArea);
        }

        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (headerView instanceof TopicHeaderMajorUpgradeV1) {
                RouterFacade.requestFromString(TopicActivity.this.getContext(), "/search/detail")
                        .putString("com.tencent.news.searchStartFrom", "header")
                        .putString("com.tencent.news.launchSearchFrom", "")
                        .putString("init_search_tab_id_key", "all")
                        .putString("from_external_boss_key", "header").go();
            } else {
                super.onClick(v);
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    }

    // Only reports the click when there is no topic. Otherwise opens the share dialog for a
    // converted copy of the topic with this page area, and passes a snapshot provider only while
    // the video page has play logic, reading the player when a snapshot is requested.
    public class ShareClickListener implements View.OnClickListener {
        public String pageArea;

        public ShareClickListener(String pageArea) {
            this.pageArea = pageArea;
        }

        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (topicItem != null) {
                clearSearchFocus();
                ShareDialogController shareDialogController = new ShareDialogController(TopicActivity.this);
                Item shareItem = TopicItemModelConverter.topicItem2Item(topicItem);
                shareDialogController.setShareItemInfo(shareItem, mPageJumpType);
                shareDialogController.setChannelId(channelId);
                String[] hiddenOptions = new String[]{topicItem.getIcon()};
                shareDialogController.setHiddenOptions(hiddenOptions);
                shareDialogController.setExcludedOptions(hiddenOptions);
                shareDialogController.setPageArea(pageArea);
                shareDialogController.showAtView(TopicActivity.this, 102, v);
                if (videoPlayerContainer != null && (videoPlayerContainer.getVideoPageLogic().getPlayLogic() != null)) {
                    shareDialogController.setShareParams(new SnapshotProvider() {
                        @Override
                        public void getSnapshot() {
                            if (videoPlayerContainer != null) {
                                videoPlayerContainer.getVideoPageLogic().getSnapshot();
                            }
                        }

                        @Override
                        public boolean canGetSnapshot() {
                            return videoPlayerContainer != null && videoPlayerContainer.getVideoPageLogic().canGetSnapshot();
                        }
                    });
                } else {
                    shareDialogController.setShareParams(null);
                }
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    }
}
