/*
 * Shows a media account's home page. The guest comes from the launching intent through the preload
 * proxy, and the activity finishes at once when that guest lacks a user info id. Otherwise it
 * builds a collapsing header, title bar, channel bar and a ViewPager of per-channel fragments, and
 * asks the presenter to load the guest. A later updateHeaderInfo call with needLoadData true
 * builds the tabs, hides the loading view and may show an announcement. Up to three focus buttons
 * (title bar, header, bottom pop) each get a handler, and focus caches and RxBus events re-sync
 * them together. ScrollHeaderContract callbacks drive the header mask, the title alpha and the
 * header height that fragments read. onDestroy removes the cache listeners and subscriptions
 * registered during init.
 */
package com.tencent.news.ui.cp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.actionbar.ShareActionController;
import com.tencent.news.actionbar.TagHolder;
import com.tencent.news.audio.report.AudioPageType;
import com.tencent.news.biz.push.api.PushGuideSwitchListener;
import com.tencent.news.biz.user.UserIds;
import com.tencent.news.biz.user.UserLayouts;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.cache.focus.FocusCacheHelper;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.channelbar.ChannelBar2;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.config.ChannelTypeUtil;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.core.platform.api.AppConfig;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.kkvideo.playlogic.HeaderHeightListener;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.view.VideoPageFactory;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ChannelPageCallbacks;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.performance.FragmentMonitorAttacher;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.mine.AutoPlayVideoCallback;
import com.tencent.news.mine.MineChannelPagerAdapter;
import com.tencent.news.mine.MineTopLevelChannelFragment;
import com.tencent.news.mine.activity.UserPageInfo;
import com.tencent.news.model.Announcement;
import com.tencent.news.model.SubSimpleItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.model.pojo.video.LiveRoomInfo;
import com.tencent.news.model.pojo.video.LiveRoomInfoKt;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.oauth.GuestInfoCache;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.OauthHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.oauth.rx.event.MainLoginExpiredEvent;
import com.tencent.news.oauth.rx.event.StringEvent;
import com.tencent.news.pay.event.PaySubDataEvent;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.perf.api.PagePerformanceInfo;
import com.tencent.news.preloader.annotation.PreloadTask;
import com.tencent.news.preloader.proxy.PreloadProxyFactory;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.UnreadRedDotStore;
import com.tencent.news.submenu.ChannelPager;
import com.tencent.news.topic.topic.article.TopicArticleVideoView;
import com.tencent.news.topic.api.TopicTitleHelper;
import com.tencent.news.topic.topic.controller.FocusReportHelper;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.ToggleCallback;
import com.tencent.news.ui.cp.controller.BottomAddFocusHandler;
import com.tencent.news.ui.cp.controller.CpNormalFocusBtnHandler;
import com.tencent.news.ui.cp.controller.CpRouteExtra;
import com.tencent.news.ui.cp.preload.CpPreloadImpl;
import com.tencent.news.ui.cp.preload.ICpPreload;
import com.tencent.news.ui.cp.view.BottomAddFocusPopView;
import com.tencent.news.ui.cp.view.CpGuestFocusBtn;
import com.tencent.news.ui.cp.view.CpHeaderView;
import com.tencent.news.ui.cp.view.ChannelTimelineListener;
import com.tencent.news.ui.cp.view.TitleBar4Cp;
import com.tencent.news.ui.cp.view.UserCpHeaderView;
import com.tencent.news.ui.guest.GuestAvatarFrameKtKt;
import com.tencent.news.ui.guest.GuestChannelKt;
import com.tencent.news.ui.guest.commonfragment.GuestCommonFragment;
import com.tencent.news.ui.guest.commonfragment.PageTopScrollable;
import com.tencent.news.ui.guest.controller.GuestChannelHelper;
import com.tencent.news.ui.guest.controller.GuestVipUtils;
import com.tencent.news.ui.guest.utils.SubscriptionBinder;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.ui.listitem.CpCardHelper;
import com.tencent.news.ui.listitem.SwitchTabEvent;
import com.tencent.news.ui.listitem.TabNavigator;
import com.tencent.news.ui.listitem.common.DelayedRefreshEvent;
import com.tencent.news.ui.my.focusfans.focus.model.MyFocusData;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier;
import com.tencent.news.ui.my.view.UCCardView;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.util.GuestCommentUtilsKt;
import com.tencent.news.ui.view.AnnouncementDialog;
import com.tencent.news.ui.view.LoadingAnimView;
import com.tencent.news.ui.view.ViewPagerEx;
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper;
import com.tencent.news.ui.view.titlebar.abs.AbsTitleBar;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.user.UserViewUtils;
import com.tencent.news.user.cp.api.CpChannelMenu;
import com.tencent.news.user.cp.api.CpMenuFactory;
import com.tencent.news.user.cp.api.CpNavigator;
import com.tencent.news.user.cp.api.GuestCpApi;
import com.tencent.news.user.page.CpDetailRoute;
import com.tencent.news.vip.api.interfaces.GuestPageApi;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.managers.MyMsgRedDotManager;
import com.tencent.news.log.LogFacade;
import com.tencent.news.debug.tnbuddy.TNBuddyNavigator;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 媒体号主页
 */
@LandingPage(path = "/user/cp/detail", alias = "509", aliasWrapper = CpDetailRoute.class, abTester = CpRouteExtra.class)
@PreloadTask(target = CpPreloadImpl.class)
public class CpActivity extends AbsDetailActivity implements CpView, MyFocusCache.SubSyncListener, CpHeaderView.OnHeightChangedListener,
        TopicArticleVideoView, AbsFocusCache.FocusCacheListener, PushGuideSwitchListener, ScrollHeaderViewPager.ScrollHeaderContract, AudioPageType.AudioPageProvider, TabNavigator, MyFocusCache.FocusInfoListener,
        ChannelBar2.OnChannelBarClickListener, UserPageInfo, PageTopScrollable {
    /**
     * Intent extra key for the initial tab. parseIntent converts its value with
     * ChannelTypeUtil.toOmChannel into selectedTab, and setupChannels looks that value up in the
     * channel list to choose the starting page.
     */
    public static final String SELECTED_TAB = "selected_tab";
    public static final String RSS_HISTORY_TAG_PREFIX = "rss_history_";
    public static final int TYPE_LOADING_ERROR_EXCEPT_HEADER = 2;
    /**
     * Last mode passed to changeTitleBarMode. changeTitleBarMode and refreshFocusViews hand it to
     * the bottom pop so that button's style follows the title bar.
     */
    public boolean titleBarLightMode;
    /**
     * Set only by login-expiry events, which are subscribed only when the page belongs to the
     * logged-in user. The next onResume sees it and leaves through exitPage instead of resuming
     * video and tabs.
     */
    public boolean loginExpired;
    /**
     * The guest being shown. It is first read from the intent and later replaced in
     * updateHeaderInfo. Most handlers dereference it without a null check, which holds because
     * init runs only after parseIntent found a guest with a non-empty user info id.
     */
    public GuestInfo guestInfo;
    public String rawSchema;
    public String selectedTab;
    public String insertContentId;
    // Fragment集合
    public List<IChannelModel> channelList = new ArrayList<>();
    // Fragment集合的Adapter
    public MineChannelPagerAdapter channelPagerAdapter;
    // 底部关注浮层
    public BottomAddFocusPopView bottomAddFocusView;
    public FragmentMonitorAttacher pagePerformanceTracker;
    public PagePerformanceInfo pagePerformanceInfo;
    public SubscriptionBinder subscriptionBinder = new SubscriptionBinder();

    /**
     * True only when parseIntent returns through its success branch. onCreate uses it to choose
     * between init and finish.
     */
    public boolean hasValidGuest;
    public TextView emptyHintView;
    public View loadingView;
    public ScrollHeaderViewPager scrollHeaderViewPager;
    public View.OnClickListener retryClickListener;
    public UserCpHeaderView userCpHeaderView;
    public CpNormalFocusBtnHandler titleFocusController;
    public BottomAddFocusPopView.VisibilityListener bottomViewVisibilityListener;
    public BottomAddFocusHandler bottomFocusController;
    /**
     * Stays false until setupChannels finds at least one tab. isCanScroll returns it to the scroll
     * header.
     */
    public boolean canScroll;
    public LoadingAnimView loadingAnimView;
    // active viewpager对应的index
    public int currentTabIndex;

    /**
     * Read once, when the activity object is constructed, from a remote switch. It gates the VIP
     * page listeners in initViewPagerListeners and the channel info that setupChannels pushes to
     * the title and bottom buttons.
     */
    public boolean enableCpVipView = RDConfig.getSwitch("enable_cp_vip_view");

    /**
     * Read from the "ScrollToTop" extra only for a valid guest. scrollToTopIfNeeded clears it on
     * first use, so later reloads do not scroll the header again.
     */
    public boolean scrollToTopOnStart;

    public VideoTabPlayer videoFakeViewCommunicator;

    /**
     * Only two values exist. updateGuestType picks STATE_EMPTY when the guest already has a
     * nickname and STATE_LOADING otherwise. showLoading and showEmpty reposition their layouts
     * only in STATE_EMPTY.
     */
    private static class PageState {
        public static final int STATE_EMPTY = 2;
        public static final int STATE_LOADING = 1;
    }

    /**
     * Starts as STATE_LOADING. initView then calls updateGuestType, which sets the real value.
     */
    public int pageState = PageState.STATE_LOADING;

    public TitleBar4Cp titleBar;
    public CpHeaderView cpHeaderView;
    public ChannelBar channelBar;
    public ViewPagerEx contentViewPager;
    public RelativeLayout videoRoot;
    public RelativeLayout emptyLayout;
    public CpNormalFocusBtnHandler bigFocusController;
    public GuestInfoCallback cpDataPresenter;
    /**
     * Latest collapse offset from scrollToPosition. getTopHeaderHeight subtracts it, so fragments
     * see the visible header shrink while it collapses.
     */
    public int scrollOffset;
    public VideoPage videoPlayerContainer;

    /**
     * Holds the subscriptions made in initListener, and onDestroy unsubscribes each one. The other
     * RxBus listeners in this class end through bindUntilEvent(DESTROY) instead.
     */
    public List<Subscription> subscriptions = new LinkedList<>();
    /**
     * Created lazily by getCpChannelMenu. It stays null while no CpMenuFactory service is
     * registered.
     */
    public CpChannelMenu cpChannelMenu = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent runs before any view work. init is skipped for an invalid guest because
        // nearly every init step dereferences guestInfo.
        parseIntent();
        if (hasValidGuest) {
            init();
            FocusCacheHelper.markFocusedToday(guestInfo);
        } else {
            finish();
        }
    }

    /**
     * 在parseIntent完成之后进行初始化
     */
    public final void init() {
        // The order matters. initView must precede initListener, since the listeners attach to
        // views, and to bottomAddFocusView, found in initView. startLoadData needs the presenter
        // that initPresenter creates.
        initPresenter();
        initView();
        initListener();
        startLoadData();
        GuestChannelHelper.releaseChannelState();
        // Runs last, after the views and focus handlers exist. It returns early when no Item came
        // with the intent.
        checkAutoInteraction();
    }

    public final void initPresenter() {
        cpDataPresenter = new CpPresenter(this);
    }

    /**
     * 初始化View+数据源
     */
    public final void initView() {
        setContentView(UserLayouts.activity_cp);

        ViewGroup rssPageRoot = findViewById(ResIds.root_layout);
        videoRoot = findViewById(ResIds.video_root);
        // The video page comes from the service registry. Its view fills videoRoot, because -1 is
        // MATCH_PARENT for both width and height.
        videoPlayerContainer = Services.call(VideoPageFactory.class).create(CpActivity.this);
        scrollHeaderViewPager = findViewById(ResIds.scroll_header_view_pager);

        getVideoRoot().addView(videoPlayerContainer.getView(), new ViewGroup.LayoutParams(-1, -1));

        titleBar = findViewById(ResIds.title_bar);
        // The title bar starts in hide mode. changeTitleBarMode below sets it again together with
        // the status bar.
        titleBar.changeToHideMode(true);
        cpHeaderView = findViewById(ResIds.cp_header_view);

        cpHeaderView.setClickable(true);
        cpHeaderView.setCpUI(this);

        // The layout's header must be a UserCpHeaderView, or the cast throws ClassCastException.
        // selectedTab is handed over before any channel exists.
        userCpHeaderView = (UserCpHeaderView) cpHeaderView;
        userCpHeaderView.setSelectedTab(selectedTab);

        channelPagerAdapter = new MineChannelPagerAdapter(this, getSupportFragmentManager(), null, false);
        // Lets the adapter read the pager's current item and attach the lazily created performance
        // tracker to each selected page. Global video binding is a no-op here.
        channelPagerAdapter.setViewPager(new ChannelPageCallbacks() {
            @Override
            public int getCurrentItem() {
                return contentViewPager.getCurrentItem();
            }

            @Override
            public void onPageSelected(@Nullable Object page, int position) {
                getPerformanceTracker().attach(page);
            }

            @Override
            public void bindGlobalVideoPlayer(@Nullable Object cell) {
                // ignore
            }
        });
        contentViewPager = findViewById(ResIds.view_pager);
        contentViewPager.setAdapter(channelPagerAdapter);
        // The first fill uses the intent's guest with needLoadData false. Only the header, title
        // bar and focus data are set, and the channel tabs are built only by a later call with
        // true.
        updateHeaderInfo(guestInfo, false);
        // The channel bar belongs to the header view, so it can only be read once the header is
        // found.
        channelBar = userCpHeaderView.getChannelBar();

        ImmersiveHelper.applyPaddingOnce(cpHeaderView.getCpHeaderAreaLayout(), this, 3);

        changeTitleBarMode(false);
        titleBar.showReferenceBackBarNormal(mSchemeFrom, null);

        updateGuestType();
        cpHeaderView.addOnHeightChangedListener(this);
        scrollHeaderViewPager.setData(contentViewPager, this);
        scrollHeaderViewPager.setHeadCanXScroll(true);

        // The header's big focus button is shown by default and hidden just below when the page is
        // the user's own.
        if (cpHeaderView.getBig_focus_btn() != null) {
            cpHeaderView.getBig_focus_btn().setVisibility(View.VISIBLE);
        }
        // 进入自己的主页时不展示关注按钮
        if (GuestInfoUtils.isCurrentUser(guestInfo)) {
            LogFacade.warnMessage("CpActivity", "om is current user");
            if (cpHeaderView.getBig_focus_btn() != null) {
                cpHeaderView.getBig_focus_btn().setVisibility(View.GONE);
            }
        }

        // The bottom pop is looked up only when the remote value enables it. Otherwise
        // bottomAddFocusView stays null, and every later bottom-pop branch is skipped, including
        // creation of bottomFocusController.
        if (RemoteValues.isMediaHomepageHasOmIndex()) {
            bottomAddFocusView = findViewById(UserIds.bottom_add_focus_view);
            if (bottomAddFocusView != null) {
                bottomAddFocusView.setData(guestInfo);
                // The listener is kept in a field so onDestroy can remove the same instance.
                bottomViewVisibilityListener = visible -> onBottomPopVisibilityChanged(visible);
                bottomAddFocusView.addVisibilityListener(bottomViewVisibilityListener);
            }
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Forwarded so the embedded player can adapt to split-screen changes.
        if (videoPlayerContainer != null) {
            videoPlayerContainer.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存实例状态
    }

    /**
     * 初始化监听器相关
     */
    public final void initListener() {
        // initTitleBar builds the bottom-pop handler, so it depends on initView having set
        // bottomAddFocusView. initBigFocusButton ends with checkNeedAutoFocus, which may start a
        // follow during creation.
        initTitleBar();
        initBigFocusButton();
        initViewPagerListeners();
        initRetryListener();
        subscribeLoginEvents();
        subscribeGuestEvents();

        // Bar clicks reach onSelected in this class. The separate selection listener only restyles
        // the header for the newly chosen position.
        channelBar.setOnChannelBarClickListener(this);
        channelBar.setOnChannelSelectedListener(new ChannelBar2.OnItemSelectedListener() {
            @Override
            public void onSelected(int position) {
                userCpHeaderView.updateUiStyle(channelList, position);
            }
        });

        // These three cache listeners are the ones removed again in onDestroy.
        MyFocusCache.getInstance().addSubListener(this);
        MyFocusCache.getInstance().addFocusInfoListener(this);
        initHeaderListeners();

        UserFocusCache.getInstance().addListener(this);

        RxBus rxBus = RxBus.getInstance();
        // onListWriteBack reacts only to code 67 and reloads the guest. The header listener
        // registered in initHeaderListeners handles code 19.
        subscriptions.add(rxBus.toObservable(ListWriteBackEvent.class)
                .subscribe(this::onListWriteBack));

        subscriptions.add(rxBus.toObservable(PaySubDataEvent.class)
                .subscribe(this::onPayEvent));

        subscriptions.add(rxBus.toObservable(SwitchTabEvent.class)
                .subscribe(this::onSwitchTab));
    }

    public final void subscribeGuestEvents() {
        // Delivers StringEvent values to onFollowStateChanged until onDestroy unsubscribes the
        // binder.
        subscriptionBinder.subscribe(this::onFollowStateChanged);
    }

    public final void initHeaderListeners() {
        cpHeaderView.initPublishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Tapping the publish count collapses the header, but only when tabs exist. With
                // no tabs there is no pager content to reveal.
                if (scrollHeaderViewPager != null && !CollectionUtils.isEmpty(channelList)) {
                    scrollHeaderViewPager.scrollToTop(false);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        cpHeaderView.initZanDataClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (guestInfo != null) {
                    // The up count is passed as a string built by concatenation.
                    UserViewUtils.addThumbUpView(CpActivity.this, guestInfo.getNick(), "" + guestInfo.getUpCount());
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        cpHeaderView.initFocusDataClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // On the user's own page the hippy page is told it is shown. For another guest,
                // the guest page opens with a tab in the current channel.
                if (GuestInfoUtils.isCurrentUser(guestInfo)) {
                    Services.callMayNull(HippyApiBridge.class, hippy -> hippy.onPageShow(CpActivity.this));
                } else {
                    Services.callMayNull(HippyApiBridge.class, hippy -> hippy.openGuestWithTab(CpActivity.this, guestInfo, mChlid));
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        cpHeaderView.initFansDataClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // The master check happens inside the lambda, so a null guest falls through to
                // openGuestPage. Nothing happens when no HippyApiBridge service exists.
                Services.callMayNull(HippyApiBridge.class, hippy -> {
                    if (guestInfo != null && GuestInfoUtils.isMaster(guestInfo)) {
                        hippy.refreshPage(getContext());
                    } else {
                        hippy.openGuestPage(getContext(), guestInfo);
                    }
                });
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        RxBus.getInstance().toObservable(ListWriteBackEvent.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<ListWriteBackEvent>() {
                    @Override
                    public void call(ListWriteBackEvent listWriteBackEvent) {
                        // Only code 19 with an Item that belongs to this guest is handled: its
                        // count is added to the guest and the header count is redrawn. Other codes
                        // and values are ignored, and the subscription lasts until DESTROY.
                        if (listWriteBackEvent.getCode() == 19) {
                            if (listWriteBackEvent.getValue() instanceof Item) {
                                Item item = (Item) listWriteBackEvent.getValue();
                                if (GuestInfoUtils.isItemOfGuest(item, guestInfo)) {
                                    guestInfo.addTuiNum(listWriteBackEvent.getCount());
                                    cpHeaderView.updateSubCount(guestInfo);
                                }
                            }
                        }
                    }
                });
    }

    public final void subscribeLoginEvents() {
        // Registered only on the user's own page. Login type 4 and MainLoginExpiredEvent both just
        // set loginExpired, which the next onResume acts on. OauthHelper events rebuild the
        // comment channel in the tab list.
        if (GuestInfoUtils.isMaster(guestInfo)) {
            RxBus.getInstance().toObservable(LoginEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<LoginEvent>() {
                @Override
                public void call(LoginEvent loginEvent) {
                    if (loginEvent.eventType == 4) {
                        loginExpired = true;
                    }
                }
            });

            RxBus.getInstance().toObservable(OauthHelper.class).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<OauthHelper>() {
                @Override
                public void call(OauthHelper oauth) {
                    GuestCommentUtilsKt.updateCommentChannel(channelList, guestInfo, channelBar);
                }
            });
            RxBus.getInstance().toObservable(MainLoginExpiredEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<MainLoginExpiredEvent>() {
                @Override
                public void call(MainLoginExpiredEvent item) {
                    loginExpired = true;
                }
            });
        }
    }

    public final void initRetryListener() {
        // Retry reloads the current guest through the presenter. showErrorView attaches this
        // listener to the loading view's error state.
        retryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                cpDataPresenter.loadGuestInfo(guestInfo);
                EventCollector.getInstance().onViewClicked(v);
            }
        };
    }

    public final void initBigFocusButton() {
        // The header layout may lack the big button. bigFocusController then stays null, and
        // checkNeedAutoFocus is never reached.
        if (cpHeaderView.getBig_focus_btn() == null) {
            return;
        }
        bigFocusController = new CpNormalFocusBtnHandler(this, guestInfo, cpHeaderView.getBig_focus_btn());
        bigFocusController.setPageArea("articleStart");
        bigFocusController.setReportProperties(FocusReportHelper.buildReportProperties(mItem, "second_timeline"));
        bigFocusController.setFallbackItem(mItem);
        bigFocusController.setChannel(mChlid);
        // Unlike the title handler, this one gets explicit colors and a focus listener. onDestroy
        // unregisters that listener.
        bigFocusController.setColors(ResIdsPrimary.focus_btn_bg, ResIdsPrimary.focus_btn_bg_focused);
        bigFocusController.registerFocusListener();
        cpHeaderView.getBig_focus_btn().setOnClickListener(bigFocusController);
        // Must follow the handler setup, because checkNeedAutoFocus reads
        // bigFocusController.isFocused.
        checkNeedAutoFocus();
    }

    public final void initTitleBar() {
        AbsTitleBar bar = titleBar;
        if (bar != null) {
            if (bar.getBackBtn() != null) {
                titleBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        quitActivity();
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            }
            // Tapping messages hides the hippy page and clears the unread red dot stored for the
            // logged-in user's encoded id.
            titleBar.setMsgClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    Services.callMayNull(HippyApiBridge.class, hippy -> hippy.setPageVisible(getContext(), false));
                    UnreadRedDotStore.clearUnreadMessages(UserInfoManager.getEncodedUinOrOpenid());
                    MyMsgRedDotManager.logMsg("[clearMyMsgUnredUserInfo]");
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            if (titleBar.getBtnFocus() != null) {
                // The title-bar handler gets report properties, fallback item and channel, but no
                // colors and no focus listener registration.
                titleFocusController = new CpNormalFocusBtnHandler(this, guestInfo, titleBar.getBtnFocus());
                titleFocusController.setPageArea("titleBar");
                titleFocusController.setReportProperties(FocusReportHelper.buildReportProperties(mItem, "second_timeline"));
                titleFocusController.setFallbackItem(mItem);
                titleFocusController.setChannel(mChlid);
                titleBar.getBtnFocus().setOnClickListener(titleFocusController);
            }
            if (bottomAddFocusView != null) {
                // The bottom handler suppresses the push-guide toast through the
                // "no_focus_push_guide_toast" param. The pop's VIP container opens the VIP page
                // through onCpVipViewClick.
                bottomFocusController = new BottomAddFocusHandler(this, guestInfo, bottomAddFocusView.getFocusBtn());
                bottomFocusController.putFocusParam("no_focus_push_guide_toast", Boolean.TRUE);
                bottomFocusController.setReportProperties(FocusReportHelper.buildReportProperties(mItem, "second_timeline"));
                bottomFocusController.setFallbackItem(mItem);
                bottomFocusController.setChannel(mChlid);
                bottomAddFocusView.getFocusBtn().setOnClickListener(bottomFocusController);
                bottomAddFocusView.getCpVipViewContainer().setOnClickListener(view -> this.onCpVipViewClick(view));
            }
            initShareListener();
        }
    }

    public void initShareListener() {
        titleBar.setShareClickListener(mItem, mChlid, new CpActivity$ShareClickListener(this));
    }

    public final void initViewPagerListeners() {
        CustomFocusBtn titleFocusBtn = titleBar.getBtnFocus();
        // 添加监听器监听ViewPager当前item的变化
        if (enableCpVipView && titleFocusBtn instanceof ChannelTimelineListener) {
            contentViewPager.addOnPageChangeListener((ChannelTimelineListener) titleFocusBtn);
        }
        if (enableCpVipView && bottomAddFocusView != null) {
            contentViewPager.addOnPageChangeListener(bottomAddFocusView);
        }

        contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The channel bar indicator follows the drag fraction. The header receives the
                // last settled index and the channel list so it can restyle during the slide.
                channelBar.scrollBySlide(position, positionOffset);
                userCpHeaderView.setLastIndex(currentTabIndex);
                userCpHeaderView.setCurrentChannelInfoList(channelList);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When scrolling settles, the bar snaps back to currentTabIndex. A drag that
                // returns to the same page leaves the bar on that page.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // 回到初始状态
                    channelBar.setActive(currentTabIndex);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // 滑到某一页就设置当前页为currentTabIndex
                currentTabIndex = position;
            }
        });
    }

    public final void startLoadData() {
        cpDataPresenter.loadGuestInfo(guestInfo);
    }

    /**
     * 解析intent中的页面参数
     */
    public final void parseIntent() {
        Intent intent = getIntent();
        // With no intent, hasValidGuest keeps its default false and onCreate finishes.
        if (intent == null) {
            return;
        }
        try {
            mItem = intent.getParcelableExtra("com.tencent.news.detail");
            // The guest comes through the preload proxy, which may reuse data prepared before the
            // activity started.
            guestInfo = ((ICpPreload) PreloadProxyFactory.create(CpPreloadImpl.class, this)).getGuestInfo(intent);
            mChlid = intent.getStringExtra("com.tencent_news_detail_chlid");
            // The channel id falls back to the navigator's current channel when the extra is
            // absent or empty.
            if (StringUtil.isEmpty(mChlid)) {
                mChlid = ChannelNavigator.currentChannel;
            }
            rawSchema = DetailIntentParser.getPageJumpTypeFromIntent(intent);
            selectedTab = ChannelTypeUtil.toOmChannel(intent.getStringExtra(SELECTED_TAB));
            mSchemeFrom = intent.getStringExtra("scheme_from");
            pagePerformanceInfo = intent.getParcelableExtra("page_performance_info");
            insertContentId = intent.getStringExtra("insert_content_id");
            // Only this branch marks the guest valid. Every other path, a thrown exception
            // included, ends with hasValidGuest false.
            if (guestInfo != null && !StringUtil.isEmpty(guestInfo.getUserInfoId())) {
                hasValidGuest = true;
                scrollToTopOnStart = intent.getBooleanExtra("ScrollToTop", false);
                return;
            }
        } catch (Throwable e) {
            hasValidGuest = false;
            SLog.printException(e);
        }
        hasValidGuest = false;
    }

    @Override
    public void onDestroy() {
        // The announcement dialog is dismissed before its window goes away with the activity.
        if (announcementDialog != null && announcementDialog.isShowing()) {
            announcementDialog.dismiss();
        }
        if (cpHeaderView != null) {
            cpHeaderView.onDestroyed();
        }
        // The video page gets its own destroy call, separate from the header cleanup above.
        if (videoPlayerContainer != null) {
            videoPlayerContainer.onDestroy();
        }
        if (bottomAddFocusView != null) {
            bottomAddFocusView.removeVisibilityListener(bottomViewVisibilityListener);
        }
        if (bigFocusController != null) {
            bigFocusController.unregisterFocusListener();
        }
        // Listeners and subscriptions are released before super.onDestroy, including the focus
        // cache listener added on UserFocusCache.
        subscriptionBinder.unsubscribe();
        MyFocusCache.getInstance().removeSubListener(this);
        MyFocusCache.getInstance().removeFocusInfoListener(this);
        UserFocusCache.getInstance().removeListener(this);
        // Unsubscribes each RxBus subscription added in initListener.
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        // Focus buttons re-sync before super.onResume, so changes made on other pages show on
        // return.
        refreshFocusViews();
        super.onResume();

        // The red dot request runs only when the item belongs to the user and the
        // "disable_refresh_red_hot_in_time" flag is off.
        if (GuestInfoUtils.isItemOwnerMe(getItem()) && !AppConfig.INSTANCE.getBoolean("disable_refresh_red_hot_in_time", false)) {
            MyMsgRedDotManager.getInstance().requestMyMsgRedDot();
        }

        if (cpHeaderView != null) {
            cpHeaderView.updateSubCount(guestInfo);
        }
        // After a login expiry the method stops here. Video and channel bar are not resumed, and
        // exitPage finishes the activity.
        if (loginExpired) {
            exitPage();
            return;
        }
        if (videoPlayerContainer != null) {
            videoPlayerContainer.onResume();
        }
        if (channelBar != null) {
            // Refreshes the bar and re-applies the tab index kept in currentTabIndex.
            channelBar.refresh();
            channelBar.setActive(currentTabIndex);
        }

        CpNavigator interactor = Services.get(CpNavigator.class);
        if (interactor != null) {
            if (guestInfo != null) {
                // Each resume reloads the CP info. The callback copies the avatar frame into
                // guestInfo, and on the user's own page into the cached guest too, then rebinds
                // the header with needLoadData true and updates the live info. clearGuestInfo does
                // nothing.
                interactor.loadCPInfo(guestInfo, new GuestCpApi() {
                    @Override
                    public void bindGuestInfo(GuestInfo info) {
                        guestInfo.avatarFrameInfo = info.avatarFrameInfo;
                        if (GuestInfoUtils.isMaster(guestInfo) && GuestInfoCache.getGuestInfo() != null) {
                            GuestInfoCache.getGuestInfo().avatarFrameInfo = info.avatarFrameInfo;
                        }
                        cpHeaderView.setData(info, true, mChlid, mItem);
                        setLiveInfo(info.liveInfo);
                    }

                    @Override
                    public void clearGuestInfo() {
                    }
                });
            }
        }
    }

    public final void setLiveInfo(LiveRoomInfo liveInfo) {
        // When the live info equals the current one nothing changes. Otherwise it is stored and
        // the channel bar refreshes to show it.
        if (LiveRoomInfoKt.equalsWith(liveInfo, guestInfo.liveInfo)) {
            return;
        }
        guestInfo.liveInfo = liveInfo;
        channelBar.refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoPlayerContainer != null) {
            videoPlayerContainer.onActivityStop();
        }
        if (userCpHeaderView != null) {
            // The avatar guide is hidden whenever the page stops being visible.
            userCpHeaderView.hideAvatarGuide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayerContainer != null) {
            videoPlayerContainer.onActivityPause();
        }
    }

    @Override
    public void onPushGuideSwitchChanged(boolean isOpen) {
        if (cpHeaderView != null) {
            // Any change to the push guide switch, on or off, marks the header as having a custom
            // order.
            cpHeaderView.setHasCustomOrder(true);
        }
    }


    @Override
    public boolean disallowIntercept(MotionEvent event) {
        // This page never asks the sliding container to hold back touch events.
        return false;
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void showLoading() {
        showLoadingView();
        // The loading view is pushed below the header only in STATE_EMPTY, that is when the guest
        // already has a nickname.
        if (pageState == PageState.STATE_EMPTY) {
            refreshEmptyLayoutMargin();
        }
    }

    public void inflateOrDisplayLoadingLayout() {
        // The stub is inflated once. Later calls reuse the loading views and only restart the
        // animation.
        if (loadingView == null) {
            View inflateView = ((ViewStub) findViewById(ResIds.loading_layout_stub)).inflate();
            loadingView = inflateView.findViewById(CommentListIds.loading_layout);
            loadingAnimView = inflateView.findViewById(ResIds.loading_anim_view);
        }
        loadingAnimView.showLoading();
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor);
    }

    public void showEmpty() {
        inflateOrDisplayEmptyLayout();
        if (pageState == PageState.STATE_EMPTY) {
            // As with loading, the empty layout is offset only in STATE_EMPTY.
            adjustEmptyLayoutMargin();
        }
    }

    @Override
    public void showError() {
        showErrorView();
    }

    public void showLoadingView() {
        inflateOrDisplayLoadingLayout();
    }

    public void showErrorView() {
        // Does nothing when the loading stub was never inflated.
        if (loadingAnimView != null) {
            loadingAnimView.showError(retryClickListener);
        }
    }

    @Override
    public Object getCurrentPage() {
        // A top-level mine fragment is unwrapped to its inner current fragment, so callers see the
        // page actually shown.
        BaseListFragment fragment = getCurrentListFragment();
        if (fragment instanceof MineTopLevelChannelFragment) {
            return ((MineTopLevelChannelFragment) fragment).getCurrentFragmentOrSelf();
        }
        return fragment;
    }

    @Override
    public void onScrollEnd() {
        // When header scrolling ends, the visible page may start its autoplay video.
        Object currentPage = getCurrentPage();
        if (currentPage instanceof AutoPlayVideoCallback) {
            ((AutoPlayVideoCallback) currentPage).checkAutoPlayVideo();
        }
    }

    private CpChannelMenu createCpService(CpMenuFactory factory) {
        // The menu is built over the pager adapter and view pager together with the current guest.
        return factory.createMenu(new ChannelPager(channelPagerAdapter, contentViewPager), guestInfo);
    }

    @Nullable
    public final BaseListFragment getCurrentListFragment() {
        return channelPagerAdapter != null ? channelPagerAdapter.getCurrentFragment() : null;
    }

    @NonNull
    public final CpChannelMenu getCpChannelMenu() {
        // Created lazily. If no factory service exists it stays null and creation is retried on
        // the next call. Each call pushes the latest guest into the menu.
        if (cpChannelMenu == null) {
            cpChannelMenu = Services.getMayNull(CpMenuFactory.class, this::createCpService);
        }
        if (cpChannelMenu != null) {
            cpChannelMenu.updateGuest(guestInfo);
        }
        return cpChannelMenu;
    }

    @Override
    public boolean isCanScroll() {
        return canScroll;
    }

    @Override
    public void flowUpDown(boolean isFlowUp, float rate) {
    }

    @Override
    public void syncSubItem(@NonNull SubSimpleItem subItem) {
        SubListNotifier.notifySubItem(this, subItem);
    }

    @Override
    public void syncSubCount(List<SubSimpleItem> list) {
        for (SubSimpleItem item : list) {
            // Only an item of type 4 whose id equals the guest's user focus id changes the count,
            // and the guest must have a non-empty chlid. All other items are ignored.
            if (item != null && guestInfo != null && !StringUtil.isEmpty(item.getId()) && !StringUtil.isEmpty(guestInfo.chlid)
                    && item.getType() == 4 && item.getId().equals(guestInfo.getUserFocusId())) {
                applySubCount(item.getSubCount());
                refreshFocusViews();
            }
        }
    }

    public final void applySubCount(String subCount) {
        // The resolved count goes to the guest first, then the header redraws and both focus
        // handlers receive the updated guest.
        guestInfo.setSubCount(resolveSubCountText(subCount));
        cpHeaderView.updateSubCount(guestInfo);
        updateFocusControllers(guestInfo);
    }

    public final void updateGuestType() {
        // A missing guest or an empty nickname keeps STATE_LOADING.
        if (guestInfo == null || StringUtil.isEmpty(guestInfo.getNick())) {
            pageState = PageState.STATE_LOADING;
        } else {
            pageState = PageState.STATE_EMPTY;
        }
    }

    public void adjustEmptyLayoutMargin() {
        if (emptyLayout != null && cpHeaderView != null) {
            // The empty layout's top margin equals header height minus type bar plus status bar.
            // For example, 600 - 40 + 60 = 620 px.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
            layoutParams.setMargins(0, getHeaderViewHeightExceptTypeBar(), 0, 0);
        }
    }

    public void refreshEmptyLayoutMargin() {
        if (loadingView != null) {
            // Same offset as adjustEmptyLayoutMargin, but applied to the loading view.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
            layoutParams.setMargins(0, getHeaderViewHeightExceptTypeBar(), 0, 0);
        }
    }

    public void applyEmptyLayoutTheme() {
        SkinHelper.setViewBackgroundRes(emptyLayout, ResColors.empty_layout_bg);
        SkinHelper.setViewBackgroundRes(emptyHintView, ResColors.empty_layout_bg);
        SkinHelper.setTextColorRes(emptyHintView, ResColors.empty_text_color);
    }

    public void inflateOrDisplayEmptyLayout() {
        // The stub is inflated only on the first call. If the stub is already gone, the layout is
        // looked up directly.
        if (emptyLayout == null) {
            ViewStub emptyLayoutStub = findViewById(ResIds.empty_layout_stub);
            if (emptyLayoutStub != null) {
                View emptyView = emptyLayoutStub.inflate();
                if (emptyView != null) {
                    emptyLayout = emptyView.findViewById(ResIds.empty_layout);
                    TextView emptyHintView1 = emptyView.findViewById(ResIds.empty_title);
                    emptyHintView = emptyView.findViewById(ResIds.empty_hint);
                    int emptyImageId = ResIds.empty_image;
                    if (emptyView.findViewById(emptyImageId) instanceof AsyncImageView) {
                        AsyncImageView emptyIconImage = emptyView.findViewById(emptyImageId);
                    }
                }
            } else {
                emptyLayout = findViewById(ResIds.empty_layout);
            }
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // The theme colors are re-applied on every call, so they follow the current skin.
        applyEmptyLayoutTheme();
    }

    @Override
    public void setVideoFakeViewCommunicator(VideoTabPlayer communicator) {
        videoFakeViewCommunicator = communicator;
    }

    @Override
    public boolean isHeaderLoading() {
        return false;
    }

    @Override
    public void scrollToPageTop() {
        if (scrollHeaderViewPager != null) {
            scrollHeaderViewPager.scrollToTop(true);
        }
    }

    /**
     * 头部折叠比率
     */
    @Override
    public void scrollRate(float fixRate) {
        // Mask and title alpha use the same collapse rate, so the title fades in as the header
        // mask darkens.
        cpHeaderView.getMask().setAlpha(fixRate);
        titleBar.setTitleAlpha(fixRate);
    }

    /**
     * 头部折叠时上浮距离
     */
    @Override
    public void scrollToPosition(int scrollPosition, int offset) {
        // The offset is stored before the current fragment re-reads its header height through
        // getTopHeaderHeight.
        scrollOffset = offset;
        refreshTopHeaderHeight();
    }

    /**
     * 头部上浮的最大距离
     */
    @Override
    public float getMaxScroll() {
        // Header height minus type bar minus title bar. For example, 600 - 40 - 88 = 472 px of
        // collapse.
        return cpHeaderView.getHeaderHeight() - cpHeaderView.getTypeBarHeight() - getTitleBarHeight();
    }

    /**
     * 身份标识区域以上的最大移动距离
     */
    @Override
    public float getMaxIdentifyY() {
        // The maximum scroll minus the extra identity area. With 472 and 60, the result is 412.
        return getMaxScroll() - cpHeaderView.getExtraIdentifyHeight();
    }

    @Override
    public int getTopHeaderHeight() {
        // Visible header below the status bar. For example, 600 - 100 - 60 = 440.
        return cpHeaderView.getHeaderHeight() - scrollOffset - ImmersiveHelper.statusBarHeight;
    }

    @Override
    public ViewGroup getVideoRoot() {
        return videoRoot;
    }

    @Override
    public VideoPage getVideoPlayerViewContainer() {
        return videoPlayerContainer;
    }

    @Override
    public int getSelectPosition() {
        // Returns 0 while the pager does not exist yet.
        return contentViewPager != null ? contentViewPager.getCurrentItem() : 0;
    }

    @Override
    public Item getOperationArticle() {
        if (mItem != null) {
            // Marks the item as the user's own (1) or not (0) before it is returned.
            mItem.setIsMySelf(GuestInfoUtils.isMaster(guestInfo) ? 1 : 0);
        }
        return mItem;
    }

    @Override
    public String getOperationChannelId() {
        return mChlid;
    }

    @Override
    public String getOperationExtraId() {
        // Empty string when there is no guest.
        return guestInfo != null ? guestInfo.getUserInfoId() : "";
    }

    @Override
    public String getOperationPageType() {
        return "CpDetail";
    }

    @Override
    public boolean isCpPage() {
        return true;
    }

    @Override
    public String getCurrentItemPageType() {
        return "second_timeline";
    }

    @Override
    public String getUin() {
        return guestInfo != null ? guestInfo.getUin() : "";
    }

    @Override
    public int getAudioPageType() {
        return 4;
    }

    public void onHeightChanged(int newHeight, boolean hasCustomOrder) {
        // Uses header height minus type bar, without the status bar term used in
        // getHeaderViewHeightExceptTypeBar. It is skipped when hasCustomOrder is set.
        if (loadingView != null && !hasCustomOrder) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
            params.setMargins(0, newHeight - cpHeaderView.getTypeBarHeight(), 0, 0);
            loadingView.requestLayout();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The video logic may consume a key first, for example while playing.
        if (videoPlayerContainer != null && videoPlayerContainer.getVideoPageLogic() != null) {
            if (videoPlayerContainer.getVideoPageLogic().onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (videoPlayerContainer != null && videoPlayerContainer.getVideoPageLogic() != null) {
            if (videoPlayerContainer.getVideoPageLogic().onKeyUp(keyCode, event)) {
                return true;
            }
        }
        // Back is tried on each layer in turn: video, thumb-up overlay, the topic title state
        // (which posts DelayedRefreshEvent), the QR card, and finally quitting. It is always
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (UserViewUtils.removeThumbUpView(this)) {
                return true;
            }
            TopicTitleHelper uiHelper = Services.get(TopicTitleHelper.class);
            if (uiHelper != null && uiHelper.isTitleEnabled(this)) {
                RxBus.getInstance().post(new DelayedRefreshEvent());
                return true;
            }

            if (UCCardView.tryHideQRCard(this)) {
                return true;
            }
            quitActivity();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public final void refreshTitleBarData() {
        if (titleBar != null) {
            titleBar.setData(guestInfo);
        }
    }

    /**
     * 关注状态变化时，同步当前用户的粉丝数与关注缓存
     */
    private Unit onFollowStateChanged(StringEvent evt) {
        if (bigFocusController != null && guestInfo != null) {
            // Only events whose value equals the guest's non-empty suid are handled. Any other
            // event returns without changes.
            if (!StringUtil.isSameNonEmpty(evt.getValue(), guestInfo.getSuid())) {
                return null;
            }

            if (bigFocusController.isMyFans()) {
                // The follow count drops by one but never below zero. "5" becomes "4", "0" stays
                // "0", and a non-numeric value parses as 0 and stays "0".
                guestInfo.follownum = String.valueOf(Math.max(StringUtil.parseIntOrDefault(guestInfo.follownum, 0) - 1, 0));
                cpHeaderView.updateSubCount(guestInfo);
            }

            bigFocusController.refreshGuestCache(guestInfo);
        }
        return null;
    }


    public final String resolveSubCountText(String subCount) {
        // If the guest is followed and subCount is "1", or not followed and subCount is "-1", the
        // guest's current count is kept. Any other value, such as "128", is used as is.
        if (UserFocusCache.getInstance().isFocused(guestInfo)) {
            if ("1".equals(subCount)) {
                return String.valueOf(guestInfo.getSubCount());
            }
        } else {
            if ("-1".equals(subCount)) {
                return String.valueOf(guestInfo.getSubCount());
            }
        }
        return subCount;
    }

    @Override
    public void changeTitleBarMode(boolean isLightMode) {
        titleBarLightMode = isLightMode;
        if (titleBar != null) {
            if (isLightMode) {
                titleBar.changeToShowMode(false);
            } else {
                titleBar.changeToHideMode(false);
            }
        }
        // The immersive status bar is re-applied only when the light mode actually changes.
        if (mIsStatusBarLightMode != isLightMode) {
            mIsStatusBarLightMode = isLightMode;
            ImmersiveHelper.setImmersiveStatusBar(this);
        }

        if (bottomAddFocusView != null) {
            // 刷新底部按钮的状态
            bottomAddFocusView.refreshFocusState(titleBarLightMode, true);
            bottomFocusController.onActionClick();
        }
    }

    @Override
    public void exitVideoDetailPageEndNotifySubActivity() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    // 刷新各关注按钮的状态
    public final void refreshFocusViews() {
        // Called from onResume, syncSubCount, refreshMyFocusInfo and onChannelChange. Each handler
        // is skipped when absent.
        if (titleFocusController != null) {
            titleFocusController.onActionClick();
        }
        if (bigFocusController != null) {
            bigFocusController.onActionClick();
        }
        if (bottomAddFocusView != null) {
            // 刷新底部按钮的状态
            bottomAddFocusView.refreshFocusState(titleBarLightMode, true);
            bottomFocusController.onActionClick();
        }
    }

    /**
     * 把最新的GuestInfo同步给各个GuestCommonFragment
     */
    public void updateGuestInfo(List<Fragment> fragments) {
        // Only GuestCommonFragment instances receive the guest. Other fragments are skipped.
        for (Fragment fragment : fragments) {
            if (fragment instanceof GuestCommonFragment) {
                ((GuestCommonFragment) fragment).setGuestInfo(guestInfo);
            }
        }
    }

    /**
     * 更新头部信息，needLoadData为true时初始化频道列表
     */
    @Override
    public void updateHeaderInfo(GuestInfo theGuestInfo, boolean needLoadData) {
        // A null guest is ignored and keeps the previous data.
        if (theGuestInfo == null) {
            return;
        }
        // Hidden channels are removed before the guest is stored, so setupChannels never builds
        // tabs for them.
        GuestChannelKt.removeHiddenChannels(theGuestInfo);
        guestInfo = theGuestInfo;
        updateItemFromGuest(needLoadData, theGuestInfo, mItem);
        cpHeaderView.setData(theGuestInfo, needLoadData, mChlid, mItem);
        updateFocusControllers(guestInfo);
        refreshTitleBarData();
        if (bottomAddFocusView != null) {
            bottomAddFocusView.setData(guestInfo);
        }
        // Only a load with needLoadData true builds tabs, hides the loading view, makes the header
        // non-clickable, shows the announcement and applies the initial scroll.
        if (needLoadData) {
            TNBuddyNavigator.showTnBuddyPage(cpHeaderView.getPortraitView(), theGuestInfo, null);
            GuestVipUtils.reportVipExposure(guestInfo);
            setupChannels();
            loadingView.setVisibility(View.GONE);
            cpHeaderView.setClickable(false);
            showAnnouncement();
            scrollToTopIfNeeded();
        }
        // Posted to the task dispatcher rather than run inline. The current fragment re-reads the
        // header height on a later turn.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                refreshTopHeaderHeight();
            }
        });
        // The avatar frame is bound only when the guest has a frame id and the header has a
        // portrait view.
        if (!StringUtil.isEmpty(theGuestInfo.getAvatarFrameId()) && cpHeaderView.getPortraitView() != null) {
            GuestAvatarFrameKtKt.bindAvatarFrame(
                    this,
                    theGuestInfo,
                    cpHeaderView.getPortraitView(),
                    mItem,
                    mChlid
            );
        }
    }

    public void updateItemFromGuest(boolean isFirstLoad, GuestInfo newGuest, Item guestItem) {
        // Copies guest fields into the page's Item. The isFirstLoad flag is not used here.
        MediaModelConverter.updateItemFromGuestInfo(guestItem, newGuest);
    }

    public final void updateFocusControllers(GuestInfo guestInfo) {
        if (titleFocusController != null) {
            titleFocusController.setDataProvider(guestInfo);
        }
        if (bigFocusController != null) {
            bigFocusController.setDataProvider(guestInfo);
        }

    }

    public final void setupChannels() {
        // The list is cleared first. A guest without tabs leaves it empty, posts showEmpty and
        // leaves canScroll unchanged.
        channelList.clear();
        if (guestInfo.hasNoTab()) {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    showEmpty();
                }
            });

            return;
        }
        canScroll = true;
        channelList = GuestChannelHelper.getChannelModels(guestInfo);
        GuestChannelHelper.applyExtraData(channelList, insertContentId, guestInfo);
        // Picks the page index for selectedTab from the freshly built channel list.
        int channelIndex = getCpChannelMenu().indexOfChannel(selectedTab, channelList);

        // The collapse range is truncated to int for the adapter, so 472.6 becomes 472.
        channelPagerAdapter.setGuestParams(guestInfo, mChlid, (int) getMaxScroll());
        channelPagerAdapter.setData(channelList);
        updateGuestInfo(channelPagerAdapter.getManagerFragments());

        userCpHeaderView.setCurrentChannelInfoList(channelList);
        channelBar.initData(ChannelBarItemMapper.toChannelBarItems(channelList));
        channelBar.setActive(channelIndex);
        currentTabIndex = channelIndex;
        // The pager jumps without animation, and currentTabIndex already matches so the idle
        // callback keeps the bar in place.
        contentViewPager.setCurrentItem(channelIndex, false);

        // 第一次初始化，设置当前子tab，CpVip 点击效果
        CustomFocusBtn titleFocusBtn = titleBar.getBtnFocus();
        // On the first build, the title VIP button learns the channels and the selected index.
        // Afterwards it follows through its page-change listener.
        if (enableCpVipView && titleFocusBtn instanceof CpGuestFocusBtn) {
            ChannelTimelineListener.CpVipChannelHelper.applyChannelInfoList((CpGuestFocusBtn) titleFocusBtn, channelList, channelIndex);
        }

        if (enableCpVipView && bottomAddFocusView != null) {
            bottomAddFocusView.updateChannelInfoList(channelList, channelIndex);
            bottomAddFocusView.refreshFocusState(titleBarLightMode, true);
        }
    }

    /**
     * 头部高度减去类型栏高度，再加上状态栏高度
     */
    public int getHeaderViewHeightExceptTypeBar() {
        return cpHeaderView.getHeaderHeight() - cpHeaderView.getTypeBarHeight() + ImmersiveHelper.statusBarHeight;
    }

    public final void scrollToTopIfNeeded() {
        // Runs only once, and only when tabs exist. The scroll is posted so it happens after the
        // current layout work.
        if (scrollToTopOnStart && scrollHeaderViewPager != null && !CollectionUtils.isEmpty(channelList)) {
            scrollToTopOnStart = false;
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    scrollHeaderViewPager.scrollToTop(true);
                }
            });
        }
    }

    public final void checkAutoInteraction() {
        if (mItem == null) {
            return;
        }

        // 根据schema参数自动执行交互动作
        new ShareActionController(guestInfo.chlid, this, getSchemaParams()).dispatchActions();
    }

    /**
     * Set by showAnnouncement and dismissed in onDestroy while still showing.
     */
    public Dialog announcementDialog;

    // 检测schema中是否要求自动关注
    public void checkNeedAutoFocus() {
        Map<String, String> schemeParams = getSchemaParams();
        // Only behavior=follow in the schema params triggers anything. Missing params or another
        // value return early.
        if (schemeParams == null || !schemeParams.containsKey("behavior")) {
            return;
        }
        String behavior = schemeParams.get("behavior");
        if (!"follow".equals(behavior)) {
            return;
        }
        boolean focused = bigFocusController.isFocused();
        // An existing follow is left alone. Offline shows a toast instead of following, and online
        // the follow is applied through the big button's handler.
        if (!focused) {
            // 需要手动关注
            if (!NetStatusHelper.isConnected()) {
                ToastHelper2.getInstance().showIfEnabled(getResources().getString(ResourceIdTable.network_unavailable));
            } else {
                bigFocusController.applyFocusState(true, false);
            }
        }
    }

    public final void showAnnouncement() {
        GuestInfo model = guestInfo;
        if (model != null) {
            String announcement = model.announcement;
            // A non-null announcement text is shown in a dialog with an empty title.
            if (announcement != null) {
                announcementDialog = AnnouncementDialog.showAnnouncement(this, new Announcement("", announcement));
            }
        }
    }

    public String getChannelId() {
        return guestInfo != null ? guestInfo.getUserInfoId() : "";
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void refreshMyFocusInfo(MyFocusData data, boolean isFakeAdd, String channelId) {
        if (cpHeaderView != null) {
            cpHeaderView.updateSubCount(guestInfo);
        }
        refreshFocusViews();
    }

    public void refreshTopHeaderHeight() {
        BaseListFragment fragment = getCurrentListFragment();
        if (fragment instanceof HeaderHeightListener) {
            ((HeaderHeightListener) fragment).refreshTopHeaderHeight();
        }
    }

    /**
     * 退出
     */
    public final void exitPage() {
        // Opens the user's own guest page in the current channel before this activity finishes.
        CpCardHelper.openMyGuestPage(this, mChlid, "", null);
        finish();
    }

    public final void onListWriteBack(ListWriteBackEvent listWriteBackEvent) {
        if (listWriteBackEvent.getCode() != 67) {
            return;
        }
        startLoadData();
    }

    public final void onPayEvent(PaySubDataEvent payEvent) {
        if (!UserFocusCache.getInstance().isFocused(guestInfo)) {
            // A payment event for a guest who is not followed first posts a sticky TagHolder keyed
            // by this context's hash and the guest chlid. The guest is reloaded in both cases.
            RxBus.getInstance().postSticky(new TagHolder(this.getContext().hashCode(), guestInfo.chlid));
        }
        startLoadData();
    }

    public final void onSwitchTab(SwitchTabEvent event) {
        // Selects the first channel whose show type matches the event. Without a match nothing
        // changes.
        for (int i = 0, size = channelList.size(); i < size; i++) {
            if (channelList.get(i).getChannelShowType() == event.getShowType()) {
                channelBar.setActive(i);
                currentTabIndex = i;
                contentViewPager.setCurrentItem(i, true);
                break;
            }
        }
    }

    /**
     * 底部关注浮层显示或隐藏时，调整ViewPager的底部间距
     */
    public final void onBottomPopVisibilityChanged(boolean visible) {
        if (visible) {
            // While the pop is visible the pager's bottom margin equals its height, so content is
            // not covered. When hidden the margin returns to 0.
            int h = bottomAddFocusView.getHeightInWindow();
            ViewUtils.setBottomMargin(contentViewPager, h);
        } else {
            ViewUtils.setBottomMargin(contentViewPager, 0);
        }
    }

    /**
     * 切换到指定频道的tab
     */
    @Override
    public void jumpToTab(String channel) {
        // An unknown channel returns -1 and leaves the bar as it is. The current fragment is
        // toggled in either case.
        int channelIndex = getCpChannelMenu().indexOfChannel(channel, channelList);
        if (channelIndex != -1) {
            channelBar.setActive(channelIndex);
        }
        BaseListFragment fragment = getCurrentListFragment();
        if (fragment instanceof ToggleCallback) {
            ((ToggleCallback) fragment).onStateChanged(true);
        }
    }

    @Override
    public void onSelected(int position) {
        // Positions outside the list are ignored. With 3 channels, position 3 returns without
        // changes.
        if (CollectionUtils.sizeOrZero(channelList) <= position) {
            return;
        }
        currentTabIndex = position;
        if (contentViewPager != null) {
            contentViewPager.setCurrentItem(position, false);
        }
    }


    private void onCpVipViewClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);

        // Nothing happens when no GuestPageApi service is registered. The click is reported before
        // and after either way.
        Services.callMayNull(GuestPageApi.class, this::openVipPage);

        EventCollector.getInstance().onViewClicked(view);
    }

    private void openVipPage(GuestPageApi api) {
        api.openGuestPage(getContext(), getChannelId(), 3, guestInfo, null);
    }

    @Override
    public void onChannelChange() {
        // Switching channels re-syncs every focus button.
        refreshFocusViews();
    }

    /**
     * 兜底用的chlid，不为空
     */
    public final String getChannelIdOrDefault() {
        // Falls back to the navigator's current channel when mChlid is empty.
        return StringUtil.isEmpty(mChlid) ? ChannelNavigator.currentChannel : mChlid;
    }

    public final FragmentMonitorAttacher getPerformanceTracker() {
        // Created on first use with the performance info passed in by the intent.
        if (pagePerformanceTracker == null) {
            pagePerformanceTracker = new FragmentMonitorAttacher(BizScene.UserDetailPage, pagePerformanceInfo);
        }
        return pagePerformanceTracker;
    }

    public final float getTitleBarHeight() {
        int titleBarHeight = 0;
        if (titleBar != null) {
            // Before layout the height is 0, so the bar is measured with the usable width exactly
            // and the usable height as a ceiling.
            if (titleBar.getHeight() > 0) {
                titleBarHeight = titleBar.getHeight();
            } else {
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableWidth(),
                        View.MeasureSpec.EXACTLY);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableHeight(),
                        View.MeasureSpec.AT_MOST);
                titleBar.measure(widthMeasureSpec, heightMeasureSpec);
                titleBarHeight = titleBar.getMeasuredHeight();
            }
        }

        return titleBarHeight;
    }
}
