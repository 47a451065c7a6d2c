/*
 * Shows a user's profile page. In onCreate, parseGuestIntent reads the Item, GuestInfo and page
 * options from the Intent, and the activity finishes at once when no valid guest results.
 * Otherwise init builds the views, wires listeners and event subscriptions, and asks a
 * GuestPresenter to load data. The GuestView methods implemented here (updateHeaderInfo,
 * showLoading, showError, showEmpty) render each outcome. The guestInfo field is the state shared
 * by the header, the title bar, the focus controllers and the tab pager. The ScrollHeaderViewPager
 * contract methods tie header scrolling to the title bar mode, the status bar and the bottom
 * follow bar.
 */
package com.tencent.news.ui.guest;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.actionbar.ShareActionController;
import com.tencent.news.audio.report.AudioPageType;
import com.tencent.news.biz.user.UserIdRes;
import com.tencent.news.biz.user.UserLayoutRes;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.cache.focus.FocusCacheHelper;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.channelbar.ChannelBar2;
import com.tencent.news.config.ChannelTypeUtil;
import com.tencent.news.core.platform.api.AppConfig;
import com.tencent.news.debug.tnbuddy.TNBuddyNavigator;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.kkvideo.playlogic.HeaderHeightListener;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.view.VideoPageFactory;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ChannelPageCallbacks;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.performance.FragmentMonitorAttacher;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.managers.MyMsgRedDotManager;
import com.tencent.news.mine.AutoPlayVideoCallback;
import com.tencent.news.mine.MineChannelPagerAdapter;
import com.tencent.news.mine.MineTopLevelChannelFragment;
import com.tencent.news.mine.activity.UserPageInfo;
import com.tencent.news.mine.theme.GuestThemeDataProviderKt;
import com.tencent.news.model.Announcement;
import com.tencent.news.model.SubSimpleItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.msg.api.MsgRouteLauncher;
import com.tencent.news.oauth.GuestInfoLoader;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.OauthHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.oauth.rx.event.MainLoginExpiredEvent;
import com.tencent.news.oauth.rx.event.StringEvent;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.perf.api.PagePerformanceInfo;
import com.tencent.news.preloader.annotation.PreloadTask;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.shareprefrence.UnreadRedDotStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.submenu.ChannelPager;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.api.TopicTitleHelper;
import com.tencent.news.topic.topic.article.TopicArticleVideoView;
import com.tencent.news.topic.topic.controller.FocusReportHelper;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.ui.cp.controller.BottomAddFocusHandler;
import com.tencent.news.ui.cp.view.BottomAddFocusPopView;
import com.tencent.news.ui.guest.controller.GuestChannelHelper;
import com.tencent.news.ui.guest.controller.GuestVipUtils;
import com.tencent.news.ui.guest.preload.GuestPreloadImpl;
import com.tencent.news.ui.guest.utils.SubscriptionBinder;
import com.tencent.news.ui.guest.view.GuestHeaderView;
import com.tencent.news.ui.guest.view.GuestTitleBar;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.ui.listitem.CpCardHelper;
import com.tencent.news.ui.listitem.common.FloatLayerCloseEvent;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.ui.my.profile.controller.UserProfileCache;
import com.tencent.news.ui.my.profile.event.UserProfileClearEvent;
import com.tencent.news.ui.my.view.UCCardView;
import com.tencent.news.ui.util.GuestCommentUtilsKt;
import com.tencent.news.ui.view.AnnouncementDialog;
import com.tencent.news.ui.view.LoadingAnimView;
import com.tencent.news.ui.view.ViewPagerEx;
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper;
import com.tencent.news.user.UserViewUtils;
import com.tencent.news.user.cp.api.CpMenuFactory;
import com.tencent.news.user.page.GuestPage207Route;
import com.tencent.news.user.page.GuestPage208Route;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import rx.functions.Action1;

/**
 * 详情页
 */

@LandingPage(path = "/user/guest/detail", alias = {"207", "208"}, aliasWrapper = {GuestPage207Route.class, GuestPage208Route.class})
@PreloadTask(target = GuestPreloadImpl.class)
public class GuestActivity extends AbsDetailActivity implements AudioPageType.AudioPageProvider, GuestView,
        ScrollHeaderViewPager.ScrollHeaderContract, TopicArticleVideoView, MyFocusCache.SubSyncListener,
        ChannelBar2.OnChannelBarClickListener, GuestTitleBar.CollapseListener, UserPageInfo {

    // 不保存实例状态
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
    // Loading and empty layouts either cover the whole page, or sit below the header when the
    // header can already be drawn; showLoading and showEmpty then shift them down by the header
    // height.
    public static int TYPE_LOADING_ERROR_FULL_SCREEN = 1;
    public static int TYPE_LOADING_ERROR_EXCEPT_HEADER = 2;

    // Set to a GuestPresenter in createDataLoader; every reload, whether from retry, a login event
    // or a login expiry, goes through startLoadData to this loader.
    protected GuestInfoCallback dataLoader;
    protected Dialog announcementDialog;
    private MineChannelPagerAdapter pagerAdapter;
    // Rebuilt by setupTabs. An empty list means no tabs, which blocks the publish-click and
    // requested scroll-to-top, and bounds the positions onSelected accepts.
    protected List<IChannelModel> channelModels = new ArrayList<>();
    // Replaced on each header update through refreshGuestInfo, which keeps the isInMasterStatus
    // flag set while parsing the Intent; most views and controllers read this field rather than
    // their own copies.
    protected GuestInfo guestInfo;
    protected GuestTitleBar titleBar;
    protected ChannelBar channelBar;
    /**
     * 判断此guestInfo对应的用户是否有效，如果无效，则关闭此页面
     */
    private boolean hasValidGuest;
    private ViewPagerEx viewPager;
    protected TextView allDescView;
    protected LoadingAnimView loadingView;
    protected RelativeLayout emptyLayout;
    protected TextView emptyTextView;
    protected ScrollHeaderViewPager scrollHeaderViewPager;
    // Decided once in initView by updateLoadingErrorType, from whether the guest already has a
    // real nick.
    private int loadingErrorType = TYPE_LOADING_ERROR_FULL_SCREEN;

    protected BottomAddFocusPopView bottomFocusPopView;
    // Kept as a field so onDestroy can remove the same listener instance it added.
    private BottomAddFocusPopView.VisibilityListener focusVisibilityListener;

    protected SnapshotProvider shareHelper;
    // Created in initView through the VideoPageFactory service; activity lifecycle and
    // multi-window changes are forwarded to it.
    private VideoPage videoPlayerView;
    private RelativeLayout videoRoot;
    // Stored only through setVideoFakeViewCommunicator; nothing in this class reads it.
    private VideoTabPlayer videoFakeViewCommunicator;

    /**
     * 选中的栏目名，由外部传入
     */
    private String selectedTab;
    // Last page index chosen by a swipe, a channel-bar click or setupTabs; applied to the channel
    // bar once a swipe settles.
    private int selectedPosition;
    protected GuestHeaderView headerView;
    /**
     * 判断标题栏是否已经被折叠
     */
    private boolean titleBarCollapsed;
    // The top value last given to scrollToPosition, subtracted in getTopHeaderHeight.
    private int headerOffset;
    public GuestFocusController focusController;
    private GuestFocusController titleBarFocusController;
    private BottomAddFocusHandler focusPopController;
    // Stays false until setupTabs builds at least one tab; reported to the scroll header through
    // isCanScroll.
    private boolean canScroll;

    /**
     * 加载数据成功后，是否需要滑动到顶部
     */
    private boolean needScrollToTop;

    // Subscribed in initDataWriteBack and unsubscribed in onDestroy.
    protected SubscriptionBinder subscriptionBinder = new SubscriptionBinder();

    // Created lazily by getTracker with the performance data passed from the previous page.
    private FragmentMonitorAttacher performanceTracker;

    /**
     * 上一页传过来的性能数据
     */
    private PagePerformanceInfo pagePerformanceInfo;

    // Marks the item as the viewer's own or not, using the current guestInfo, just before handing
    // it out, so the flag follows the latest guest data.
    @Override
    public Item getOperationArticle() {
        if (mItem != null) {
            mItem.setIsMySelf(GuestInfoUtils.isMaster(guestInfo) ? 1 : 0);
        }
        return mItem;
    }

    // Parsing must come first: init and the rest rely on guestInfo. When the guest is invalid the
    // activity finishes and returns before init, so no views or loaders are set up.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseGuestIntent();

        if (!hasValidGuest) {
            finish();
            return;
        }
        init();

        FocusCacheHelper.markFocusedToday(guestInfo);
    }

    // Order matters: the loader must exist before startLoadData. initListener attaches to views
    // that initView looks up. checkAutoInteraction runs last, on the parsed item.
    private void init() {
        createDataLoader();
        initView();
        initListener();
        startLoadData();
        checkAutoInteraction();
    }

    private void createDataLoader() {
        dataLoader = new GuestPresenter(this);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return mIsStatusBarLightMode;
    }

    /**
     * 在onCreate中调用一次，解析Intent参数
     */
    private void parseGuestIntent() {
        // A null Intent leaves hasValidGuest false, so onCreate finishes the page.
        final Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        try {
            mItem = (Item) intent.getParcelableExtra("com.tencent.news.detail");
            guestInfo = ItemHelper.Helper.getGuestInfo(mItem);
            mSchemeFrom = intent.getStringExtra("scheme_from");
            mChlid = intent.getStringExtra("com.tencent_news_detail_chlid");
            // Channel falls back in two steps: a missing extra takes the top channel, and if that
            // is still empty the current channel is used.
            if (mChlid == null) {
                mChlid = ChannelNavigator.getTopChannel();
            }

            if (StringUtil.isEmpty(mChlid)) {
                mChlid = ChannelNavigator.currentChannel;
            }
            // The raw tab extra is converted by ChannelTypeUtil before resolveTabIndex looks it up
            // among the channel models.
            selectedTab = ChannelTypeUtil.toGuestChannel(intent.getStringExtra("selected_tab"));
            // 判断此guestInfo对应的用户是否有效，如果无效，则关闭此页面
            hasValidGuest = (guestInfo != null && !StringUtil.isEmpty(guestInfo.getUserInfoId()));

            // The self_no_login flag alone makes the guest valid. For example, with no user id but
            // the flag true, hasValidGuest ends true.
            hasValidGuest |= intent.getBooleanExtra("self_no_login", false);

            if (hasValidGuest && guestInfo != null) {
                // Master status is true for the logged-in user's own page or when self_no_login is
                // set; refreshGuestInfo later carries this flag onto newer GuestInfo objects.
                guestInfo.isInMasterStatus = GuestInfoUtils.isCurrentUser(guestInfo) || intent.getBooleanExtra("self_no_login", false);
            }
            // One-shot request, consumed and cleared by scrollToTopIfRequested after tabs exist.
            needScrollToTop = intent.getBooleanExtra("ScrollToTop", false);

            // 获取页面性能数据
            pagePerformanceInfo = intent.getParcelableExtra("page_performance_info");
        } catch (Exception e) {
            // Any parse failure is only logged. hasValidGuest keeps whatever value it had when the
            // exception was thrown, which is false if it was thrown before that assignment, and
            // onCreate then finishes the page.
            SLog.e(e);
        }
    }

    protected void initView() {
        setContentView(UserLayoutRes.activity_guest);

        // 视频部分
        videoRoot = (RelativeLayout) this.findViewById(ResIds.video_root);
        // The video page fills video_root. Lists in the tabs reach it through
        // getVideoPlayerViewContainer and getVideoRoot.
        videoPlayerView = Services.call(VideoPageFactory.class).create(this);
        getVideoRoot().addView(videoPlayerView.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 头部视图
        scrollHeaderViewPager = (ScrollHeaderViewPager) findViewById(ResIds.scroll_header_view_pager);

        titleBar = (GuestTitleBar) this.findViewById(ResIds.title_bar);
        titleBar.setOnCollapseListener(this);

        allDescView = (TextView) this.findViewById(ResIds.all_desc_view);
        headerView = (GuestHeaderView) findViewById(ResIds.guest_header_view);
        headerView.setAllDescView(allDescView);

        channelBar = (ChannelBar) findViewById(ResIds.channel_bar);
        viewPager = (ViewPagerEx) findViewById(ResIds.view_pager);

        // The title bar gets the possibly partial intent data first and starts expanded;
        // updateHeaderInfo later passes it fuller data.
        titleBar.setData(guestInfo, this);
        titleBar.changeToExpandMode(true);

        // Immersive padding is applied once to each header variant, the logged-in area and the
        // no-login view, with different mode arguments.
        ImmersiveHelper.applyPaddingOnce(
                headerView.getCpHeaderAreaLayout(),
                this,
                3
        );
        ImmersiveHelper.applyPaddingOnce(
                headerView.getNoLoginHeaderView(),
                this,
                2
        );
        // Sets the initial expanded state, so titleBarCollapsed and the status bar mode match
        // before any scrolling.
        changeTitleBarMode(false);

        // The title stays invisible until scrollRate raises its alpha as the header scrolls away.
        titleBar.setTitleAlpha(0);

        updateLoadingErrorType();

        // Links header scrolling to the view pager; this activity answers the contract calls such
        // as getMaxScroll and scrollRate.
        scrollHeaderViewPager.setData(viewPager, this);
        scrollHeaderViewPager.setHeadCanXScroll(true);
        titleBar.showReferenceBackBarNormal(mSchemeFrom, null);

        // A user never sees a follow button on their own page.
        boolean guest = GuestInfoUtils.isMaster(guestInfo);
        ViewUtils.setVisibleOrGone(headerView.getFocusBtn(), !guest);

        // Clears channel state held by GuestChannelHelper before this page builds its tabs.
        GuestChannelHelper.releaseChannelState();

        // The bottom follow bar is used only when this remote switch is on. Its visibility changes
        // move the pager's bottom margin through onFocusPopVisibilityChanged.
        if (RemoteValues.isMediaHomepageHasOmIndex()) {
            bottomFocusPopView = (BottomAddFocusPopView) findViewById(UserIdRes.bottom_focus_pop_view);
            if (bottomFocusPopView != null) {
                bottomFocusPopView.setData(guestInfo);
                focusVisibilityListener = GuestActivity.this::onFocusPopVisibilityChanged;
                bottomFocusPopView.addVisibilityListener(focusVisibilityListener);
            }
        }
    }

    // The incoming info takes the current isInMasterStatus because that flag is set only in
    // parseGuestIntent; new data would otherwise lose it. The current guestInfo must not be null
    // here.
    protected void refreshGuestInfo(GuestInfo guestInfo) {
        guestInfo.isInMasterStatus = this.guestInfo.isInMasterStatus;
        this.guestInfo = guestInfo;
    }

    public void startLoadData() {
        dataLoader.loadGuestInfo2(guestInfo);
    }

    // After login, an OM account is sent to the CP detail page and this page closes. Any other
    // account reloads this page in place.
    public void loginSuccessTryJumpCP() {
        GuestInfo userInfo = UserInfoManager.getGuestInfo();
        if (userInfo != null && userInfo.isOM()) {
            CpCardHelper.openCpDetail(this, userInfo, mChlid, selectedTab, null, -1);
            finish();
        } else {
            startLoadData();
        }
    }

    // For example, a guest with a real nick from the Intent gets TYPE_LOADING_ERROR_EXCEPT_HEADER,
    // so loading shows below a drawn header. A null guest or empty nick gets the full-screen type.
    private void updateLoadingErrorType() {
        if (guestInfo == null
                || StringUtil.isEmpty(guestInfo.getRealNick())) {
            loadingErrorType = TYPE_LOADING_ERROR_FULL_SCREEN;
        } else {
            // 如果Guest的数据已经可以获取，则在加载loading时显示空白
            loadingErrorType = TYPE_LOADING_ERROR_EXCEPT_HEADER;
        }
    }

    // Unlike refreshGuestInfo, this replaces guestInfo as is, without copying the master-status
    // flag, then re-themes the header and the title bar.
    public void updateGuestPageSkin(@NonNull GuestInfo guestInfo) {
        this.guestInfo = guestInfo;
        headerView.updateHeaderTheme(guestInfo, true);
        titleBar.updateTitleBarTheme(guestInfo);
    }

    public void tryShowHeaderThemeModule() {
        if (headerView != null) {
            headerView.showThemeModule();
        }
    }

    // All RxBus subscriptions here end on DESTROY. Login and login-expiry events are subscribed to
    // only on the master's own page.
    protected void initListener() {
        initPageChangeListener();
        initRetryListener();
        initHeaderClickListeners();
        initChatButton();
        initDataWriteBack();
        MyFocusCache.getInstance().addSubListener(this);
        channelBar.setOnChannelBarClickListener(this);
        // Profile-clear events are handled only while the profile cache is disabled;
        // onProfileChanged checks the same condition again.
        if (!UserProfileCache.isEnabled()) {
            RxBus.getDefault().toObservable(UserProfileClearEvent.class)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(this::onProfileChanged);
        }
        RxBus.getDefault().toObservable(OauthHelper.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1() {
                    public void onOauthEvent(OauthHelper oauthEvent) {
                        // Any OauthHelper event refreshes the comment channel entry among the
                        // current channel models and channel bar.
                        GuestCommentUtilsKt.updateCommentChannel(channelModels, guestInfo, channelBar);
                    }

                    @Override
                    public void call(Object param) {
                        onOauthEvent((OauthHelper) param);
                    }
                });
        if (GuestInfoUtils.isMaster(guestInfo)) {
            RxBus.getDefault().toObservable(LoginEvent.class)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object param) {
                            onLoginEvent((LoginEvent) param);
                        }

                        public void onLoginEvent(LoginEvent loginEvent) {
                            // Event type 0 goes through loginSuccessTryJumpCP, which may leave the
                            // page; type 4 only reloads. Other types are ignored.
                            if (loginEvent.eventType == 0) {
                                loginSuccessTryJumpCP();
                            } else if (loginEvent.eventType == 4) {
                                startLoadData();
                            }
                        }
                    });

            RxBus.getDefault().toObservable(MainLoginExpiredEvent.class)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object param) {
                            onLoginExpired((MainLoginExpiredEvent) param);
                        }

                        public void onLoginExpired(MainLoginExpiredEvent event) {
                            startLoadData();
                        }
                    });
        }

        RxBus.getDefault().toObservable(ListWriteBackEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object param) {
                        onListWriteBack((ListWriteBackEvent) param);
                    }

                    public void onListWriteBack(ListWriteBackEvent writeBackEvent) {
                        // Code 3 only redraws the counts. Code 19 first adds the event count to
                        // the guest's tui number, but only when the written-back item belongs to
                        // this guest.
                        if (writeBackEvent.getCode() == 3) {
                            headerView.updateDataBarCount(guestInfo);
                        } else if (writeBackEvent.getCode() == 19) {
                            Object value = writeBackEvent.getValue();
                            if (value instanceof Item && GuestInfoUtils.isItemOfGuest((Item) value, guestInfo)) {
                                guestInfo.addTuiNum(writeBackEvent.getCount());
                                headerView.updateDataBarCount(guestInfo);
                            }
                        }
                    }
                });
    }

    // Without an Item nothing runs. Otherwise a ShareActionController built from the guest's
    // coral_uid and the schema params dispatches its actions with enabled set to false.
    protected void checkAutoInteraction() {
        if (mItem == null) {
            return;
        }

        ShareActionController checker = new ShareActionController(guestInfo.coral_uid, this, getSchemaParams());
        checker.setEnabled(false);
        checker.dispatchActions();
    }

    // Called with needRequestCount true for a fresh load, and with false from onResume and
    // onProfileChanged to redraw from the current data. Hidden channels are removed before the
    // info is stored, so tabs built from it never include them.
    @Override
    public void updateHeaderInfo(GuestInfo info, boolean needRequestCount) {
        if (info == null) {
            return;
        }
        GuestChannelKt.removeHiddenChannels(info);

        refreshGuestInfo(info);

        info.data = GuestThemeDataProviderKt.getGuestThemeData(info);
        titleBar.setData(info, GuestActivity.this);
        titleBar.refreshVisibility();

        // Both controllers are null on the first call; updateHeaderByLoginState below creates them
        // through setupHeaderActions when the page is not another master's.
        if (focusController != null) {
            focusController.setDataProvider(info);
        }
        if (titleBarFocusController != null) {
            titleBarFocusController.setDataProvider(info);
        }
        headerView.setData(info, needRequestCount, this, mChlid, mItem);
        updateHeaderByLoginState(info);
        updateTitleText();

        // 只有够第一次登陆成功或者进入详情时才加载用户信息
        if (needRequestCount) {
            TNBuddyNavigator.showTnBuddyPage(headerView.getPortraitView(), info, null);

            GuestVipUtils.reportVipExposure(guestInfo);
            setupTabs(info);
            loadingView.setVisibility(View.GONE);
            showAnnouncement();
            scrollToTopIfRequested();
        }
        // The avatar frame is bound only when the info names a frame and the portrait view exists.
        if (!StringUtil.isEmpty(info.getAvatarFrameId()) && headerView.getPortraitView() != null) {
            GuestAvatarFrameKtKt.bindAvatarFrame(this, info, headerView.getPortraitView(), mItem, mChlid);
        }
        // Refreshes the bottom bar's follow state for the current collapse state, then runs its
        // handler's action step.
        if (bottomFocusPopView != null && focusPopController != null) {
            bottomFocusPopView.refreshFocusState(titleBar.isCollapsed(), true);
            focusPopController.onActionClick();
        }
    }

    // A null guest shows an empty title, not stale text.
    private void updateTitleText() {
        if (titleBar != null) {
            if (guestInfo != null) {
                titleBar.setTitleText(guestInfo.getRealNick());
            } else {
                titleBar.setTitleText("");
            }
        }
    }

    // The flag is cleared before posting, so the scroll happens at most once. It waits until tabs
    // exist; posting runs it after the current update instead of inside it.
    private void scrollToTopIfRequested() {
        if (needScrollToTop && scrollHeaderViewPager != null && !CollectionUtils.isEmpty(channelModels)) {
            needScrollToTop = false;
            TaskBridge.getDispatcher().post(this::scrollToTopOfPage);
        }
    }

    private void scrollToTopOfPage() {
        scrollHeaderViewPager.scrollToTop(true);
    }

    // The dialog is kept so onDestroy can dismiss it if still showing.
    private void showAnnouncement() {
        if (guestInfo == null || guestInfo.announcement == null) {
            return;
        }
        announcementDialog = AnnouncementDialog.showAnnouncement(this, new Announcement("", guestInfo.announcement));
    }

    // A guest without tabs shows the empty layout and leaves canScroll false, so the header does
    // not scroll. Otherwise the tab index comes from the CpMenuFactory service and falls back to 0
    // when the service is absent or gives null.
    private void setupTabs(@NonNull GuestInfo info) {
        channelModels.clear();
        if (info.hasNoTab()) {
            showEmpty();
            return;
        }
        canScroll = true;

        channelModels = GuestChannelHelper.getChannelModels(guestInfo);
        Integer tabIndex = Services.getMayNull(CpMenuFactory.class, it -> resolveTabIndex(it));
        int selectTabIndex = tabIndex == null ? 0 : tabIndex;

        pagerAdapter = new MineChannelPagerAdapter(
                this,
                getSupportFragmentManager(),
                null,
                false
        );
        // Each selected tab is attached to the performance tracker; binding a global video player
        // is a no-op on this page.
        pagerAdapter.setViewPager(new ChannelPageCallbacks() {
            @Override
            public int getCurrentItem() {
                return viewPager.getCurrentItem();
            }

            @Override
            public void onPageSelected(@Nullable Object tab, int pos) {
                getTracker().attach(tab);
            }

            @Override
            public void bindGlobalVideoPlayer(@Nullable Object tab) {

            }
        });

        // The adapter gets the max header scroll cut to an int, for example 580.6 becomes 580.
        pagerAdapter.setGuestParams(guestInfo, mChlid, (int) getMaxScroll());
        pagerAdapter.setData(channelModels);
        viewPager.setAdapter(pagerAdapter);
        channelBar.initData(ChannelBarItemMapper.toChannelBarItems(channelModels));
        // For example, a selectedTab found at index 2 activates bar item 2, records 2 and shows
        // page 2 without animation, so bar and pager agree from the start.
        channelBar.setActive(selectTabIndex);
        // 初始化完tab后tab页默认在第一页,这里同步一下记录的当前index,不然刚进入页面滑动topbar会出现不显示
        selectedPosition = selectTabIndex;
        viewPager.setCurrentItem(selectTabIndex, false);
    }

    private FragmentMonitorAttacher getTracker() {
        if (performanceTracker == null) {
            performanceTracker = new FragmentMonitorAttacher(BizScene.UserDetailPage, pagePerformanceInfo);
        }
        return performanceTracker;
    }

    // Builds a menu over the current adapter and pager and looks up the selected tab's index among
    // the channel models.
    private Integer resolveTabIndex(CpMenuFactory factory) {
        return factory.createMenu(new ChannelPager(pagerAdapter, viewPager), guestInfo)
                .indexOfChannel(selectedTab, channelModels);
    }

    // When the header is already drawn, the empty layout is pushed below it.
    public void showEmpty() {
        inflateOrDisplayEmptyLayout();
        if (loadingErrorType == TYPE_LOADING_ERROR_EXCEPT_HEADER) {
            adjustEmptyLayoutMargin();
        }
    }

    // The first call inflates the stub and keeps the layout and text views. Once inflated, the
    // stub leaves the hierarchy, so on later calls before the field is set the layout is found
    // directly. emptyTextView is set only on the stub path.
    public void inflateOrDisplayEmptyLayout() {
        if (emptyLayout == null) {
            ViewStub viewStub = (ViewStub) findViewById(ResIds.empty_view_stub);
            if (viewStub != null) {
                View itemView = viewStub.inflate();
                if (itemView != null) {
                    emptyLayout = (RelativeLayout) itemView.findViewById(ResIds.empty_layout);
                    emptyTextView = (TextView) itemView.findViewById(ResIds.empty_text);
                }
            } else {
                emptyLayout = (RelativeLayout) findViewById(ResIds.empty_layout);
            }
        }

        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        applyEmptyLayoutTheme();
    }

    // Re-applies skin colours each time the empty layout is shown, so it follows the current
    // theme.
    void applyEmptyLayoutTheme() {
        SkinHelper.setViewBackgroundRes(emptyLayout, ResColors.empty_layout_bg);
        SkinHelper.setViewBackgroundRes(emptyTextView, ResColors.empty_layout_bg);
        SkinHelper.setTextColorRes(emptyTextView, ResColors.empty_text_color);
    }

    @Override
    public void showError() {
        showErrorView();
    }

    // Before the loading view has been inflated nothing is shown; once shown, the error state
    // retries through retryListener, which reloads the data.
    protected void showErrorView() {
        if (loadingView != null) {
            loadingView.showError(retryListener);
        }
    }

    // The margin change is posted to the main thread, so it runs after the current work rather
    // than inside it.
    @Override
    public void showLoading() {
        showLoadingView();
        if (loadingErrorType == TYPE_LOADING_ERROR_EXCEPT_HEADER) {
            AppUtil.postToMainThread(this::adjustLoadingLayoutMargin);
        }
    }

    protected void showLoadingView() {
        inflateOrDisplayLoadingLayout();
    }

    // The loading stub is inflated on the first call only; later calls reuse the same view and
    // just restart its loading state.
    public void inflateOrDisplayLoadingLayout() {
        if (loadingView == null) {
            loadingView = (LoadingAnimView) ((ViewStub) this.findViewById(ResIds.loading_view_stub)).inflate().findViewById(ResIds.loading_anim_view);
        }
        // 更新显示Loading状态
        loadingView.showLoading();
    }

//<editor-fold desc="调整布局">

    /**
     * 如果显示加载中或显示空数据时，对两种布局进行微调
     */
    public void adjustLoadingLayoutMargin() {
        // Top margin equals the header height without its bottom part, for example 900 minus 120
        // gives 780. The top-left layout parameters must be RelativeLayout ones.
        if (loadingView != null && headerView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
            int headerTopMargin = getHeaderViewHeightExceptTypeBar();
            layoutParams.setMargins(0, headerTopMargin, 0, 0);
        }
    }

    public void adjustEmptyLayoutMargin() {
        if (emptyLayout != null && headerView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
            int headerTopMargin = getHeaderViewHeightExceptTypeBar();
            layoutParams.setMargins(0, headerTopMargin, 0, 0);
        }
    }


//</editor-fold>

    private void initPageChangeListener() {
        // The channel bar slides along during a swipe, but its active item changes only when the
        // pager settles, using the position stored on selection.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                channelBar.scrollBySlide(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    channelBar.setActive(selectedPosition);
                }
            }
        });
    }

    /**
     * 初始化错误/无状态刷新的监听器
     */
    protected View.OnClickListener retryListener;

    // Every retry goes back through startLoadData, and so through the same loader as the first
    // load.
    private void initRetryListener() {
        retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadData();
            }
        };
    }

    // With a header, leaving may first show its exit alert; with no header the activity quits
    // directly.
    private void tryExitPage() {
        if (headerView != null) {
            headerView.tryShowExitAlertDialog(true);
        } else {
            quitActivity();
        }
    }

    // The message button hides the Hippy page and clears stored unread counts for the logged-in
    // account. The bottom bar's follow handler gets the same item, channel and report properties
    // as the header's.
    protected void initTitleBarActions() {
        if (titleBar != null) {
            titleBar.setBackBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tryExitPage();
                }
            });

            titleBar.setShareClickListener(mItem, mChlid, new ShareClickListener(this));

            titleBar.setMsgClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Services.callMayNull(HippyApiBridge.class, it -> it.setPageVisible(getContext(), false));
                    UnreadRedDotStore.clearUnreadMessages(UserInfoManager.getEncodedUinOrOpenid());
                    MyMsgRedDotManager.logMsg("[clearMyMsgUnredUserInfo]");
                }
            });
        }
        if (bottomFocusPopView != null) {
            focusPopController = new BottomAddFocusHandler(this, guestInfo,
                    bottomFocusPopView.getFocusBtn());
            focusPopController.putFocusParam("no_focus_push_guide_toast", true);
            focusPopController.setReportProperties(FocusReportHelper.buildReportProperties(mItem, "second_timeline"));
            focusPopController.setFallbackItem(mItem);
            focusPopController.setChannel(mChlid);
            bottomFocusPopView.getFocusBtn().setOnClickListener(focusPopController);
        }
    }

    // Called from updateHeaderByLoginState on every update that is not for another master, so
    // listeners and controllers are re-bound with the latest guestInfo.
    protected void setupHeaderActions() {
        initTitleBarActions();
        initFocusButtons();
    }

    // The header controller is created once and registers focus events, which onDestroy
    // unregisters; later calls only swap its data. The title bar's controller is built anew on
    // every call and replaces the field.
    private void initFocusButtons() {
        if (null == focusController) {
            focusController = new GuestFocusController(this, guestInfo, headerView.getFocusBtn());
            focusController.registerFocusEvent();
        } else {
            focusController.setDataProvider(guestInfo);
        }

        focusController.setPageArea("articleStart");
        focusController.setFocusItem(mItem);
        focusController.setChannel(mChlid);
        focusController.refresh(ResourceIds.focus_btn_width, ResourceIds.focus_btn_height);
        headerView.getFocusBtn().setOnClickListener(focusController);

        if (null == titleBarFocusController) {
            titleBarFocusController = new GuestFocusController(this, guestInfo, titleBar.getBtnFocus());
        } else {
            titleBarFocusController.setDataProvider(guestInfo);
        }

        titleBarFocusController = new GuestFocusController(this, guestInfo, titleBar.getBtnFocus());
        titleBarFocusController.setPageArea("titleBar");
        titleBarFocusController.setFocusItem(mItem);
        titleBarFocusController.setChannel(mChlid);
        titleBarFocusController.refresh(ResourceIds.focus_btn_width, ResourceIds.focus_btn_height);
        titleBar.getBtnFocus().setOnClickListener(titleBarFocusController);
    }

    // Chat is hidden when private messages are turned off remotely or teen mode is on.
    private boolean isChatHidden() {
        return RemoteValueConfig.isPrivateMsgDisabled() || GuestChannelKt.isTeenMode();
    }

    // When chat is hidden the button keeps no click listener.
    private void initChatButton() {
        if (isChatHidden()) {
            return;
        }

        ViewUtils.setClickListenerSafe(headerView.getChatBtn(), new ChatClickListener(this));
    }

    // 初始化头部发布、点赞、关注数、粉丝数的点击事件
    private void initHeaderClickListeners() {
        // 点击发布，滚动到顶部
        headerView.initPublishClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Publish click scrolls the header back only when tabs exist, without the
                        // animation flag used for the requested scroll.
                        if (scrollHeaderViewPager != null && !CollectionUtils.isEmpty(channelModels)) {
                            scrollHeaderViewPager.scrollToTop(false);
                        }
                    }
                }
        );
        // 点赞
        headerView.initZanClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the thumb-up view with the guest's nick and up count as a string;
                        // back-key handling removes it first.
                        UserViewUtils.addThumbUpView(
                                GuestActivity.this,
                                guestInfo.getNick(),
                                "" + guestInfo.getUpCount()
                        );

                    }
                }
        );
        // 关注数
        headerView.initFocusDataClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Follow and fan counts route differently for the viewer's own page than
                        // for another user's, all through the optional Hippy bridge.
                        if (GuestInfoUtils.isCurrentUser(guestInfo)) {
                            Services.callMayNull(HippyApiBridge.class, it -> it.onPageShow(GuestActivity.this));
                        } else {
                            Services.callMayNull(HippyApiBridge.class, it -> it.openGuestWithTab(GuestActivity.this, guestInfo, mChlid));
                        }
                    }
                }
        );

        // 粉丝数
        headerView.initFansDataClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GuestInfoUtils.isCurrentUser(guestInfo)) {
                            Services.callMayNull(HippyApiBridge.class, it -> it.refreshPage(getContext()));
                        } else {
                            Services.callMayNull(HippyApiBridge.class, it -> it.openGuestPage(getContext(), guestInfo));
                        }
                    }
                }
        );

    }

    // On another master's page only the back button is wired and sharing is hidden. In every other
    // case the Item is updated from guestInfo, header actions are set up and sharing is shown.
    private void updateHeaderByLoginState(GuestInfo guestInfo) {
        if (GuestInfoUtils.isOtherMaster(guestInfo)) {
            refreshNoLoginListener();
            titleBar.hideShareBtn();
        } else {
            MediaModelConverter.updateItemFromGuestInfo(mItem, this.guestInfo);
            setupHeaderActions();
            titleBar.showShareBtn();
        }
    }

    private void initDataWriteBack() {
        subscriptionBinder.subscribe(this::onUnfollowEvent);
    }

    // Redraws the header from the current info without a new request and refreshes every pager
    // page.
    private void onProfileChanged(UserProfileClearEvent event) {
        if (!UserProfileCache.isEnabled()) {
            updateHeaderInfo(guestInfo, false);
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    // Reacts only when the event value equals this guest's suid. If the guest follows the viewer,
    // the follow count drops by one and never below zero. For example "5" becomes "4", "0" stays
    // "0", and unparsable text becomes "0". Returns null for the Kotlin Unit type.
    private Unit onUnfollowEvent(StringEvent event) {
        if (focusController != null && guestInfo != null
                && StringUtil.isSameNonEmpty(event.getValue(), guestInfo.getSuid())) {
            if (focusController.isMyFans()) {
                guestInfo.follownum = String.valueOf(Math.max(StringUtil.parseIntOrDefault(guestInfo.follownum, 0) - 1, 0));
                headerView.updateDataBarCount(guestInfo);
            }
            focusController.removeFocusFromCache(guestInfo);
        }
        return null;
    }

    /**
     * 重置onClickListener
     */
    public void refreshNoLoginListener() {
        if (titleBar != null) {
            titleBar.setBackBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tryExitPage();
                }
            });
        }
    }

    // How far the header can scroll before the title bar covers it: header height minus its bottom
    // part minus title bar height. For example 900 − 120 − 200 = 580.
    @Override
    public float getMaxScroll() {
        return getHeaderHeight() - headerView.getBottomHeight() - getTitleBarHeight();
    }

    /**
     * 获取header的最大显示高度，不包括频道栏
     */
    private int getHeaderViewHeightExceptTypeBar() {
        return getHeaderHeight() - headerView.getBottomHeight();
    }

    /**
     * headerView的高度，尚未布局时手动测量
     */
    private int getHeaderHeight() {
        int height = 0;
        if (headerView != null) {
            if (headerView.getHeight() > 0) {
                height = headerView.getHeight();
            } else {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.AT_MOST);
                headerView.measure(widthSpec, heightSpec);
                height = headerView.getMeasuredHeight() + ImmersiveHelper.statusBarHeight;
            }
        }
        return height;
    }

    /**
     * titleBar的高度，尚未布局时手动测量
     */
    private float getTitleBarHeight() {
        int height = 0;
        if (titleBar != null) {
            if (titleBar.getHeight() > 0) {
                height = titleBar.getHeight();
            } else {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.AT_MOST);
                titleBar.measure(widthSpec, heightSpec);
                height = titleBar.getMeasuredHeight() + ImmersiveHelper.statusBarHeight;
            }
        }
        return height;
    }

    @Nullable
    private BaseListFragment getCurrentListFragment() {
        return pagerAdapter != null ? pagerAdapter.getCurrentFragment() : null;
    }

    // A top-level mine fragment is unwrapped to its inner current fragment, so callers see the
    // page actually shown.
    @Override
    public Object getCurrentPage() {
        BaseListFragment fragment = getCurrentListFragment();
        return fragment instanceof MineTopLevelChannelFragment
                ? ((MineTopLevelChannelFragment) fragment).getCurrentFragmentOrSelf()
                : fragment;
    }

    // 多窗口切换情况, 主要结束播放窗
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (videoPlayerView != null) {
            videoPlayerView.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    // Each resume redraws the header from the current data without building tabs, then fetches
    // fresh user details. On success only the avatar frame is copied into guestInfo, while the
    // header is drawn from the new info with the full-load flag; failure changes nothing.
    @Override
    public void onResume() {
        super.onResume();
        // The red-dot request runs only for the viewer's own item and while the remote config
        // leaves in-time refresh on.
        if (GuestInfoUtils.isItemOwnerMe(getItem()) && !AppConfig.INSTANCE.getBoolean("disable_refresh_red_hot_in_time", false)) {
            MyMsgRedDotManager.getInstance().requestMyMsgRedDot();
        }
        updateHeaderInfo(guestInfo, false);
        if (videoPlayerView != null) {
            videoPlayerView.onResume();
        }

        if (guestInfo != null) {
            // 请求用户信息，鉴定信息，大v信息等数据
            new GuestInfoLoader().fetchGuestUserInfo(guestInfo, new GuestInfoLoader.UserInfoCallback() {
                @Override
                public void onUserInfo(GuestInfo newInfo) {
                    // 头像框
                    guestInfo.avatarFrameInfo = newInfo.avatarFrameInfo;
                    // 鉴定等其他信息
                    headerView.setData(newInfo, true, GuestActivity.this, mChlid, mItem);
                }

                @Override
                public void onUserInfoFailed() {
                    // 失败了啥不做
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayerView != null) {
            videoPlayerView.onActivityPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoPlayerView != null) {
            videoPlayerView.onActivityStop();
        }

        if (null != headerView) {
            headerView.hideAvatarGuide();
        }
    }

    // Cleanup of the dialog, video, listener, focus events and subscriptions runs before
    // super.onDestroy.
    @Override
    public void onDestroy() {
        if (announcementDialog != null && announcementDialog.isShowing()) {
            announcementDialog.dismiss();
        }
        if (videoPlayerView != null) {
            videoPlayerView.onDestroy();
        }
        if (bottomFocusPopView != null) {
            bottomFocusPopView.removeVisibilityListener(focusVisibilityListener);
        }
        if (focusController != null) {
            focusController.unregisterFocusEvent();
        }
        subscriptionBinder.unsubscribe();
        super.onDestroy();
    }

    // Back is always consumed. Each step closes one overlay, in this order: the thumb-up view, an
    // enabled topic float layer, the QR card. Only when none is open does the page try to exit.
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (UserViewUtils.removeThumbUpView(this)) {
                return true;
            }
            TopicTitleHelper topicTitleHelper = Services.get(TopicTitleHelper.class);
            if (topicTitleHelper != null && topicTitleHelper.isTitleEnabled(this)) {
                RxBus.getDefault().post(new FloatLayerCloseEvent(true));
                return true;
            }
            if (UCCardView.tryHideQRCard(this)) {
                return true;
            }
            tryExitPage();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    // Package-level static accessors give helpers in this package access to the activity's guest
    // info, share helper, video page and private-message launch.
    static GuestInfo getGuestInfo(GuestActivity activity) {
        return activity.guestInfo;
    }

    static void sendPrivateMessage(GuestActivity activity) {
        activity.openPrivateMessage();
    }

    static SnapshotProvider getShareHelper(GuestActivity activity) {
        return activity.shareHelper;
    }

    static void setShareHelper(GuestActivity activity, SnapshotProvider helper) {
        activity.shareHelper = helper;
    }

    static VideoPage getVideoPlayerView(GuestActivity activity) {
        return activity.videoPlayerView;
    }

    // Without guest info nothing opens. The extras carry identity and block state, and the request
    // code 101 result is read back in onActivityResult to update isMyBlack.
    protected void openPrivateMessage() {
        if (guestInfo == null) {
            return;
        }

        final Intent intent = new Intent();
        intent.putExtra("uin", guestInfo.uin);
        intent.putExtra("uid", guestInfo.coral_uid);
        intent.putExtra("suid", guestInfo.getSuid());

        intent.putExtra("nick", guestInfo.getRealNick());
        intent.putExtra("mediaHeadUrl", guestInfo.getRealIcon());
        intent.putExtra("isFormGuest", true);
        intent.putExtra("isMyBlack", guestInfo.isMyBlack());
        intent.putExtra("isOm", guestInfo.isOM());

        Services.callMayNull(MsgRouteLauncher.class, launcher -> startMessageActivity(intent, launcher));
    }

    private void startMessageActivity(Intent intent, MsgRouteLauncher launcher) {
        final Bundle extras = intent.getExtras();
        launcher.open(this, extras, 101);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    // A result for code 102 that reports a committed profile shows the audit-pending message in
    // the header. This is handled before super; the block-state update for code 101 is handled
    // after.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102 &&
                data != null) {
            if (data.getBooleanExtra("has_commit_profile", false)) {
                if (headerView != null) {
                    guestInfo.userInfoCheckMsg = "资料审核中，审核通过后将自动更新";
                    headerView.refreshUserInfoAuditResult(guestInfo);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

        // 更新guestInfo与当前用户的黑名单（被屏蔽）关系
        if (requestCode == 101 && data != null && data.hasExtra("isMyBlack")) {
            guestInfo.setMyBlack(data.getBooleanExtra("isMyBlack", false));
        }
    }

    @Override
    public String getCurrentItemPageType() {
        return "second_timeline";
    }

    @Override
    public String getOperationPageType() {
        return "GuestDetail";
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getUin() {
        return null == guestInfo ? "" : guestInfo.getUin();
    }

    @Override
    public int getSelectPosition() {
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    @Override
    public void setVideoFakeViewCommunicator(VideoTabPlayer videoFakeViewCommunicator) {
        this.videoFakeViewCommunicator = videoFakeViewCommunicator;
    }

    @Override
    public VideoPage getVideoPlayerViewContainer() {
        return videoPlayerView;
    }

    @Override
    public ViewGroup getVideoRoot() {
        return videoRoot;
    }

    @Override
    public boolean isHeaderLoading() {
        return false;
    }

    @Override
    public void exitVideoDetailPageEndNotifySubActivity() {
    }

    // Header height minus the last scrollToPosition offset and the status bar. For example 900 −
    // 100 − 50 = 750.
    @Override
    public int getTopHeaderHeight() {
        return getHeaderHeight() - headerOffset - ImmersiveHelper.statusBarHeight;
    }

    // The scroll limit reduced by the header's extra identify height.
    @Override
    public float getMaxIdentifyY() {
        return getMaxScroll() - headerView.getExtraIdentifyHeight();
    }

    @Override
    public void flowUpDown(boolean up, float scrollY) {
    }

    @Override
    public boolean disallowIntercept(MotionEvent event) {
        return false;
    }

    @Override
    public boolean isCanScroll() {
        return canScroll;
    }

    // A true argument means collapsed. The status bar goes light only when collapsed and not on
    // the default theme, and is re-applied only when the stored mode differed from the argument.
    // For example, on a non-default theme collapsing turns false into true and re-applies it.
    @Override
    public void changeTitleBarMode(boolean isShowRight) {
        titleBarCollapsed = isShowRight;
        if (titleBar != null) {
            if (isShowRight) {
                titleBar.changeToCollapseMode(false);
            } else {
                titleBar.changeToExpandMode(false);
            }
        }

        if (mIsStatusBarLightMode != isShowRight) {
            mIsStatusBarLightMode = (isShowRight && !SkinHelper.isDefaultTheme());
            ImmersiveHelper.setImmersiveStatusBar(this);
        }
        if (bottomFocusPopView != null) {
            bottomFocusPopView.refreshFocusState(titleBarCollapsed, true);
            if (focusPopController != null) {
                focusPopController.onActionClick();
            }
        }
    }

    private void onFocusPopVisibilityChanged(boolean visible) {
        updateViewPagerPadding(visible);
    }

    // When the bottom bar is visible the pager ends above it, by a bottom margin equal to the
    // bar's height in window; when hidden the margin is 0.
    private void updateViewPagerPadding(boolean visible) {
        if (visible) {
            ViewUtils.setBottomMargin(viewPager,
                    bottomFocusPopView.getHeightInWindow());
        } else {
            ViewUtils.setBottomMargin(viewPager, 0);
        }
    }

    /**
     * 隐藏头部的title，副title，点赞转发等，一般用于显示主题相关信息之后
     */
    public void hideTitleBarCenterAndRightLayout() {
        titleBar.hideCenterAndRightLayout();
    }

    public void showTitleBarCenterAndRightLayout() {
        titleBar.showCenterAndRightLayout();
    }

    public void hideSkinGuideTextFromTitleBar() {
        titleBar.hideMiddleText();
        titleBar.setTitleBarUnClick();
    }

    // The same rate drives the header mask and the title, so the title fades in as the header
    // fades out.
    @Override
    public void scrollRate(float rate) {
        headerView.getMask().setAlpha(rate);

        //更新头部的透明度
        titleBar.setTitleAlpha(rate);
    }

    @Override
    public void onTitleCollapse() {
        showTitleBarCenterAndRightLayout();
    }

    // While the header shows its theme module, expanding hides the title bar centre and right
    // parts.
    @Override
    public void onTitleExpand() {
        if (headerView.mIsThemeModuleShowing) {
            hideTitleBarCenterAndRightLayout();
        }
    }

    // Stores the offset for getTopHeaderHeight and lets the current list re-read its header
    // height, if it listens for that.
    @Override
    public void scrollToPosition(int position, int top) {
        headerOffset = top;
        // 刷新当前页面的头部高度
        BaseListFragment fragment = getCurrentListFragment();
        if (fragment instanceof HeaderHeightListener) {
            ((HeaderHeightListener) fragment).refreshTopHeaderHeight();
        }
    }

    // When the header scroll ends, the shown page may start autoplay, if it supports it.
    @Override
    public void onScrollEnd() {
        Object fragment = getCurrentPage();
        if (fragment instanceof AutoPlayVideoCallback) {
            // 列表滚动到顶部时, 需要检测是否触发自动播放
            ((AutoPlayVideoCallback) fragment).checkAutoPlayVideo();
        }
    }

    // Positions beyond the tab count are ignored; for example with 3 tabs, position 3 does
    // nothing.
    @Override
    public void onSelected(int position) {
        if (CollectionUtils.sizeOrZero(channelModels) <= position) {
            return;
        }
        selectedPosition = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
    }

    // Only entries of type 4 whose id equals the guest's focus id count. A non-empty count is
    // parsed, with unparsable text giving 0 and negatives clamped to 0. It is then pushed to the
    // header, both focus controllers and the bottom bar.
    @Override
    public void syncSubCount(List<SubSimpleItem> subSimpleItems) {
        if (!CollectionUtils.isEmpty(subSimpleItems)) {
            for (SubSimpleItem subSimpleItem : subSimpleItems) {
                if (guestInfo != null && subSimpleItem != null && subSimpleItem.getType() == 4
                        && subSimpleItem.getId().equals(guestInfo.getUserFocusId())) {
                    if (!StringUtil.isEmpty(subSimpleItem.getSubCount())) {
                        guestInfo.fansnum = String.valueOf(Math.max(StringUtil.parseIntOrDefault(subSimpleItem.getSubCount(), 0), 0));
                        headerView.updateDataBarCount(guestInfo);
                        if (focusController != null) {
                            focusController.setDataProvider(guestInfo);
                        }
                        if (titleBarFocusController != null) {
                            titleBarFocusController.setDataProvider(guestInfo);
                        }
                        if (bottomFocusPopView != null) {
                            bottomFocusPopView.refreshFocusState(titleBarCollapsed, true);
                            if (focusPopController != null) {
                                focusPopController.onActionClick();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isCpPage() {
        return false;
    }

    @Override
    public int getAudioPageType() {
        return 4;
    }
}
