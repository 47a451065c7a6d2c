/*
 * Serves as the shared base for news detail screens: it parses the launch intent, builds the
 * views, toolbar and content manager, then forwards lifecycle, key, pager, video and share events
 * to them. In onCreate the DetailIntentParser is created before super.onCreate, and the page quits
 * at once if its params are missing or unresolved. Otherwise the order is getData, setContentView,
 * initFirstSight (views and toolbar), initContent (content manager), setSourceType and
 * registerBroadReceiver. Subclasses supply the content and data managers, data loading, article
 * type and source type. Methods that call contentManager without a null check assume setUpContent
 * has already run, which may happen after onCreate returns.
 */
package com.tencent.news.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.actionbar.ActionBarScenes;
import com.tencent.news.actionbar.ShareActionController;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.ads.api.AdTimeRecord;
import com.tencent.news.activitymonitor.ActivityMarker;
import com.tencent.news.cache.favor.FavorSyncHelper;
import com.tencent.news.kkvideo.PlayStateListener;
import com.tencent.news.kkvideo.receiver.PositionHolder;
import com.tencent.news.managers.audio.AudioPlayController;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.module.comment.contract.CommentTitleBarContract;
import com.tencent.news.module.comment.manager.CommentDataManager;
import com.tencent.news.module.comment.manager.CommentViewManager;
import com.tencent.news.module.comment.view.AbsWritingCommentView;
import com.tencent.news.module.webdetails.CustomDrawerLayout;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.detailcontent.AbsDetailContent;
import com.tencent.news.module.webdetails.detailcontent.DetailContentManager;
import com.tencent.news.module.webdetails.detailcontent.view.headcontainer.HeadContainerHost;
import com.tencent.news.module.webdetails.toolbar.ActionBarSceneProvider;
import com.tencent.news.module.webdetails.toolbar.ToolBarManager;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData;
import com.tencent.news.newsdetail.view.DetailHeaderStateObservable;
import com.tencent.news.newsdetail_l5.DetailLayoutIds;
import com.tencent.news.newsdetail_l5.DetailViewIds;
import com.tencent.news.perf.api.PagePerformanceInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.FavStateListener;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.capture.VideoCaptureHost;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.tips.api.TipContainer;
import com.tencent.news.ui.tips.api.TipManagerApi;
import com.tencent.news.ui.videopage.floatvideo.SlideUpFloatVideoContainer;
import com.tencent.news.ui.view.ClickToLoadView;
import com.tencent.news.ui.view.DrawObservable.DispatchDrawListener;
import com.tencent.news.ui.view.DrawObservable.DrawObservableRelativeLayout;
import com.tencent.news.ui.view.NewsDetailView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.vip.api.interfaces.WindowDetailApi;
import com.tencent.news.webview.selection.TextSelectionSupport;
import com.tencent.qmethod.pandoraex.monitor.o;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.lang.reflect.Method;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 资讯类详情页基类
 */
public abstract class AbsNewsActivity extends AbsDetailActivity implements CommentTitleBarContract,
        SnapshotProvider, VideoCaptureHost, DetailView, FavStateListener,
        TipContainer, ActivityMarker, ActionBarSceneProvider, NewsDetailCallback {
    /**
     * Wait passed to the dispatcher's postDelayed before ExitMultiWindowTask runs after leaving
     * multi-window; REQ_LAYOUT_DELAY adds a second wait before the container's parent is laid out
     * again.
     */
    public static final int EXIT_MULTI_WINDOW_DELAY = 200;
    public static final String FROM_ANSWER = "answer";
    public static final String NEW_GUEST_ACTIVITY = "https://inews.qq.com/newGuestActivity";
    public static final String NEW_WEIBO_URL = "https://w.t.qq.com/wuxian/";
    public static final String OPEN_ORIGINAL_STATEMENT = "https://inews.qq.com/openOriginalStatement";
    public static final String OPT_TAG = "optimiz-limoli";
    /**
     * Pager positions: onPageSelected treats position 1 as the comment page and every other
     * position as the news page.
     */
    public static final int PAGE_COMMENT = 1;
    public static final int PAGE_NEWS = 0;
    public static final String QQ_NEWS_SCHEMA = "qqnews://";
    /**
     * Second-stage wait used by ExitMultiWindowTask before it posts RequestLayoutTask, so the
     * final relayout comes 200 + 500 after the exit is seen.
     */
    public static final int REQ_LAYOUT_DELAY = 500;
    public static final String RSS_TOPIC_NEWS = "https://inews.qq.com/getRssTopic";
    public static final String SPORTS_HTML_DETAIL_MORE_DATA = "https://kbs.qq.com/insetNewsMore";
    public static final String URL_KEY_FROM = "from";
    public static final String WEIBO_OPEN_TOPIC_LINK = "https://inews.qq.com/weiboOpenTopicLink";
    public static final String WEIBO_URL = "https://m.3g.qq.com/wbread/copage/singleguest";
    /**
     * Guards checkAutoInteraction so its request is attempted at most once per instance; it is set
     * before the item check, so a first call with no item means later calls do nothing either.
     */
    public boolean autoInteractionChecked;

    public boolean ifFromRssRecommend;
    /**
     * Last known multi-window state; onConfigurationChanged compares it with the current mode to
     * tell that the window has just left multi-window.
     */
    public boolean inMultiWindow;
    public boolean inWidgetTouch;

    /**
     * 主线程Handler
     */
    public Handler mMainHandler;
    public String mTitleText;
    public Dialog mNetStatusDialog;
    public TextSelectionSupport mTextSelectionSupport;
    public String openFrom;
    public PagePerformanceInfo pagePerformanceInfo;
    public String popCommentImg;
    public String popCommentVid;
    public PopupWindow popCommentWindow;
    public PopupWindow popWeiboWindow;
    public String shareVid;

    /**
     * Taken from System.currentTimeMillis at the very start of onCreate, before super.onCreate,
     * then stored in the detail params' extras once parsing succeeds.
     */
    public long createTime;

    /**
     * Created in onCreate before super.onCreate; if its params are null or it is not resolved, the
     * page quits. Its params' extras collect the create, init and draw markers.
     */
    public DetailIntentParser detailFacade;
    public DetailContentManager contentManager;

    /**
     * 当前页面的数据
     */
    public AbsDetailContent pageDataManager;

    /**
     * 占位视图
     */
    public View placeholderView;

    /**
     * Although marked nullable, initFirstSight and setUpContent call getExtras on it without a
     * check, so it must be set before onCreate reaches them. getPageReportData and setPageInfo
     * prefer its item over mItem.
     */
    @Nullable
    public WebDetailParams pageHolder;

    /**
     * 点赞/分享/评论条管理类
     */
    public ToolBarManager toolBarManager;

    /**
     * 全局事件总线
     */
    public RxBus rxBus;

    public CustomDrawerLayout drawerLayout;

    public ClickToLoadView clickToLoadView;

    public CommentDataManager commentDataManager;

    /**
     * Found in initView; initContent attaches the draw listener to it, and getPageObject returns
     * it in place of the activity once it exists.
     */
    public DrawObservableRelativeLayout rootLayout;

    /**
     * Created on every onResume and unsubscribed on every onPause, so PositionHolder events only
     * show tips while the page is in the foreground.
     */
    public Subscription rxSubscription;

    public PlayStateListener videoAutoPlayTips;

    /**
     * True when onCreate received a saved state bundle, meaning the activity is being recreated.
     */
    public boolean fromRestore;
    /**
     * Saved under "_jscallback" in onSaveInstanceState and read back in onRestoreInstanceState, so
     * it survives recreation.
     */
    public String jsLoginCallBack;
    /**
     * Boxed flags that the constructor starts at Boolean.FALSE; onPageScrollStateChanged and
     * onPageSelected keep isViewPagerScroll up to date.
     */
    public Boolean isViewPagerScroll;
    public Boolean isLongClick;
    public int popWeiboWindowOptType;
    public int popCommentWindowOptType;
    public int followopenAppNum;
    public volatile boolean quitFlag;

    /**
     * Returned by getCurrentPage; it starts at 0, the news page.
     */
    public int nCurrentPage;
    public AbsNewsActivity mContext;
    /**
     * Scaled touch slop read from the application context in onCreate; it stays 0 if onCreate
     * quits early.
     */
    public int touchSlop;

    public AbsNewsActivity() {
        autoInteractionChecked = false;
        mTitleText = "";
        nCurrentPage = 0;
        openFrom = null;
        shareVid = null;
        isLongClick = Boolean.FALSE;
        popWeiboWindowOptType = 0;
        isViewPagerScroll = isLongClick;
        jsLoginCallBack = null;
        popCommentWindowOptType = 0;
        followopenAppNum = -1;
        quitFlag = false;
        inMultiWindow = false;
        new Rect();
    }

    /**
     * 退出多窗口后延时刷新布局
     */
    private void handleExitMultiWindow() {
        // Stage one of two: ExitMultiWindowTask refreshes the layout and then posts
        // RequestLayoutTask, so the container's parent is laid out again about 700 after the exit
        // is seen.
        TaskBridge.getDispatcher()
                .postDelayed(new ExitMultiWindowTask(this), EXIT_MULTI_WINDOW_DELAY);
    }

    /**
     * A client experiment flag picks between building the content right away and posting
     * setUpContent to the main handler; when posted, contentManager is still null when onCreate
     * returns.
     */
    private void initContent() {
        if (ClientExpHelper.isNewsDetailInitContentTypeOne()) {
            setUpContent();
        } else {
            // Runs after the current main-thread message, i.e. after onCreate finishes; onDestroy
            // clears this handler, so a page destroyed first never builds its content.
            mMainHandler.post(this::setUpContent);
        }
        // Attached in both branches above, so draw timing is marked even while content setup is
        // still pending; draw start is written to the detail params' extras.
        rootLayout.setDispatchDrawListener(new DispatchDrawListener() {
            @Override
            public void onDrawStart() {
                detailFacade.getDetailParams().getExtras().markDrawStart();
            }

            @Override
            public void onDrawComplete() {
                reportWebRenderComplete();
            }
        });
    }

    /**
     * Acts only on API 18 through 23 inclusive (JELLY_BEAN_MR2 to M); on other versions nothing is
     * done.
     */
    private void setDrawDuringWindowsAnimating(View view) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                // The parent of the root view is looked up because the method is searched on that
                // object's class; getDeclaredMethod does not search superclasses.
                ViewParent decorView = view.getRootView().getParent();
                Method m = decorView.getClass().getDeclaredMethod("setDrawDuringWindowsAnimating", boolean.class);
                m.setAccessible(true);
                o.ʻ(m, decorView, true);
            } catch (Exception e) {
                SLog.logError(e);
            }
        }
    }


    //通知监听多窗口变化的容器调整大小
    final void updateFloatVideoContentSizeParams() {
        if (floatVideoContainer != null) {
            floatVideoContainer.setContentSize(ScreenUtils.getUsableWidth(), ScreenUtils.getUsableHeight());
        }
    }

    /**
     * Shared by multi-window config changes, onSmallestScreenWidthChanged and ExitMultiWindowTask;
     * the web page layout update is skipped while the content or its web page view manager is
     * absent, but the float video resize still runs.
     */
    final void updateLayoutParamsForMultiWindow() {
        if (null != contentManager
                && null != contentManager.getWebPageViewManager()) {
            contentManager.getWebPageViewManager().updateLayoutParams();
        }
        updateFloatVideoContentSizeParams();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void applyTheme() {
        CommentDataManager.log("enter applyTheme start");
        super.applyTheme();
        if (null != contentManager) {
            contentManager.refreshLayoutTheme();
        }
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }

        CommentDataManager.log("enter applyTheme end");
    }

    @Override
    public void changeTitle(String commentnum, String titlenum, String pullNum, int nCurPage) {
        // Needs contentManager; it throws a NullPointerException if called before setUpContent.
        contentManager.onCommentFoldResult(commentnum, titlenum, pullNum, nCurPage);
    }

    // 只执行一次的自动互动数据请求
    public void checkAutoInteraction() {
        if (autoInteractionChecked) {
            return;
        }
        autoInteractionChecked = true;
        // The flag is already set at this point, so returning here for a missing item is permanent
        // for this instance.
        if (mItem == null) {
            return;
        }
        // The controller is keyed by the item id from safeGetId and receives the schema params; it
        // is disabled before its actions are dispatched.
        ShareActionController controller =
                new ShareActionController(ItemStaticMethod.safeGetId(mItem), this, getSchemaParams());
        controller.setEnabled(false);
        controller.dispatchActions();
    }

    public void closeCommentPopWindow() {
        if (null != popCommentWindow && popCommentWindow.isShowing()) {
            popCommentWindow.dismiss();
        }
    }

    public void closeWeiboPopWindow() {
        if (null != popWeiboWindow && popWeiboWindow.isShowing()) {
            popWeiboWindow.dismiss();
        }
    }

    /**
     * Called from initFirstSight after initView; it passes the subclass's article type and uses
     * getActionBarScene for the comment toolbar, so an override of either changes the toolbar that
     * is built.
     */
    public ToolBarManager createToolBarManager() {
        ToolBarManager manager = new ToolBarManager(detailFacade, this, getPageArticleType(), this);
        manager.createCommentToolbarManager(detailFacade, this, getActionBarScene());
        return manager;
    }

    @Override
    public void disableOtherGestureWhenVideoCatchHorMove() {
        contentManager.disableOtherGesture();
    }


    @Override
    public void doCatpureVideoScreen() {
        if (null != contentManager) {
            contentManager.stopVideoPlayback();
        }
    }


    @Override
    public void enableOtherGestureWhenVideoReleaseHorMove() {
        if (contentManager != null) {
            contentManager.enableOtherGesture();
        }
    }

    @Override
    public ActionBarModel getActionBarData() {
        // Needs toolBarManager, which exists only after initFirstSight.
        return toolBarManager.actionBarData;
    }

    @Override
    public AdTimeRecord getAdTimeRecord() {
        if (mItem != null) {
            // parentId is the page article id only when the context's page article type is exactly
            // "116", otherwise an empty string; for example, type "116" with article id "a1" gives
            // "a1", and type "0" gives "".
            String parentId = "116".equals(mItem.getContextInfo().getPageArticleType()) ? mItem.getContextInfo().getPageArticleId() : "";
            return new AdTimeRecord("newsDetail", parentId, mItem.getId(), getResumedDuration());

        } else {
            // Without an item, the superclass builds the record instead.
            return super.getAdTimeRecord();
        }
    }

    /**
     * Returns the content manager's content key; it throws if the content is not set up yet.
     */
    public String getAttachedVid() {
        return contentManager.getContentKey();
    }

    public CommentViewManager getCommentListMgr() {
        // Null until setUpContent has created the content manager.
        return contentManager == null ? null : contentManager.getCommentPresenter();
    }

    @Override
    public int getContainerViewId() {
        // Same id that initView uses to find drawerLayout.
        return DetailViewIds.viewId15;
    }

    @Override
    public BaseActivity getContext() {
        return this;
    }

    @Override
    public int getCurrentPage() {
        return nCurrentPage;
    }

    @Override
    public NewsDetailView getDetailView() {
        // Null while either the content manager or its web page view manager is absent.
        if (contentManager != null && contentManager.getWebPageViewManager() != null) {
            return contentManager.getWebPageViewManager().getDetailView();
        }
        return null;
    }

    public CustomDrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public Handler getHandler() {
        return mMainHandler;
    }

    public boolean getInWidgetTouch() {
        return inWidgetTouch;
    }

    public Boolean getIsLongClick() {
        return isLongClick;
    }

    @Override
    public Boolean getIsViewPagerScroll() {
        return isViewPagerScroll;
    }

    @Override
    public AbsDetailContent getPageDataManager() {
        return pageDataManager;
    }

    @Override
    public WebDetailData getPageDataProvider() {
        // Null when there is no data manager; getPageReportData and onResume rely on this to skip
        // their work.
        return pageDataManager != null ? pageDataManager.getViewManager() : null;
    }

    @Nullable
    public HeadContainerHost getPageHeader() {
        return contentManager != null ? contentManager.getHeadContainer() : null;
    }

    @NonNull
    @Override
    public Object getPageObject() {
        // Falls back to the activity itself before initView has found the root layout, so the
        // @NonNull contract still holds.
        return rootLayout != null ? rootLayout : this;
    }

    @Override
    @Nullable
    public MapBuilder getPageReportData() {
        WebDetailData dataProvider = getPageDataProvider();
        // Returns an empty MapBuilder rather than null when no data provider exists yet.
        if (dataProvider == null) return new MapBuilder();
        return ItemReportParams.getDetailPayParams(dataProvider.getNewsDetail(), pageHolder != null ? pageHolder.getItem() : mItem);
    }

    public String getPlayingVid() {
        // Returns the content manager's comment scheme; it needs contentManager.
        return contentManager.getCommentScheme();
    }

    public String getPopCommentImg() {
        return popCommentImg;
    }

    public String getPopCommentVid() {
        return popCommentVid;
    }

    public PopupWindow getPopCommentWindow() {
        return popCommentWindow;
    }

    public int getPopCommentWindowOptType() {
        return popCommentWindowOptType;
    }

    public PopupWindow getPopWeiboWindow() {
        return popWeiboWindow;
    }

    public int getPopWeiboWindowOptType() {
        return popWeiboWindowOptType;
    }

    @Override
    public DrawObservableRelativeLayout getRootView() {
        return rootLayout;
    }

    @Override
    public RxBus getRxBus(){
        return rxBus;
    }

    public int getScrollState() {
        // Returns 0 without a content manager; otherwise it returns the content manager's page
        // article type.
        return contentManager == null ? 0 : contentManager.getPageArticleType();
    }

    public ToolBarManager getToolBarManager() {
        return toolBarManager;
    }

    @Override
    public int getVideoContentScrollX() {
        // Both video scroll values come from the content manager's video page size and need it to
        // exist.
        return contentManager.getVideoPageWidth();
    }

    @Override
    public int getVideoContentScrollY() {
        return contentManager.getVideoPageHeight();
    }

    @Override
    public AbsWritingCommentView getWritingBar() {
        // Always null here; subclasses that own a writing bar override it.
        return null;
    }

    public void globalScrollBy(int dy) {
        // Does nothing until the web page view manager exists.
        if (contentManager != null && contentManager.getWebPageViewManager() != null) {
            contentManager.getWebPageViewManager().scrollBy(dy);
        }
    }


    /**
     * 跳转到图片轮播页面
     */
    @Override
    public void gotoImageDetailActivity(final String url, final String src, final String pics, final String desc,
                                        final String originalPosWidth, final String originalPosHeight,
                                        final String originalPosX) {
        if (null != contentManager) {
            contentManager.gotoImageDetail(url, src, pics, desc, originalPosWidth, originalPosHeight,
                    originalPosX);
        }
    }

    /**
     * 是否有视频正在播放
     */
    @Override
    public boolean hasVideoShowing() {
        // Reads float view visibility from the content manager without a null check.
        return contentManager.isFloatViewVisible();
    }

    public void hideClickToLoadView() {
        if (null != clickToLoadView) {
            clickToLoadView.setVisibility(View.GONE);
        }
    }

    /**
     * The first successful call inflates the ViewStub and sets the text; the new view keeps the
     * layout's own visibility. Later calls only make the existing view visible again.
     */
    public void inflateClickToLoadView() {
        if (null == clickToLoadView) {
            // After inflation a ViewStub is replaced in the hierarchy, which is why the inflated
            // view is kept in clickToLoadView instead of being looked up again.
            ViewStub clickToLoadStub = (ViewStub) findViewById(DetailViewIds.viewId16);
            // With no stub found, clickToLoadView stays null, so the next call tries inflating
            // again.
            if (clickToLoadStub != null) {
                View inflated = clickToLoadStub.inflate();
                if (null != inflated) {
                    clickToLoadView = (ClickToLoadView) inflated.findViewById(ResIds.clickToLoadView);
                    clickToLoadView.setText("点击加载相关新闻");
                }
            }
        } else {
            clickToLoadView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: initView must find the views before the toolbar manager is built, and
     * pageHolder must already be non-null for the end marker.
     */
    public void initFirstSight() {
        detailFacade.getDetailParams().getExtras().markInitStart();
        initView();
        toolBarManager = createToolBarManager();
        toolBarManager.setActivity(this);
        pageHolder.getExtras().markInitEnd();
    }

    /**
     * Needs setContentView to have run; rootLayout, drawerLayout and placeholderView are null if
     * their ids are missing from the layout.
     */
    public void initView() {
        rootLayout = (DrawObservableRelativeLayout) findViewById(ResIds.rootLayout);
        this.recordFatalLog("mRootLayout: " + rootLayout);
        drawerLayout = (CustomDrawerLayout) findViewById(DetailViewIds.viewId15);
        SkinHelper.setViewBackgroundRes(rootLayout, AttrRes2.attrGroup13);
        placeholderView = findViewById(ResIds.placeholderView);
        // The literal survives only if reading the intent throws, for example on a null intent; a
        // missing extra sets openFrom to null.
        openFrom = "activity_open_from";
        try {
            openFrom = getIntent().getStringExtra("activity_open_from");
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isDefaultStatusBarLightMode() {
        // Calls the superclass version directly and so bypasses the toolbar-based override below.
        return super.isStatusBarLightMode();
    }

    public boolean isFinishFromSlide() {
        return mIsFinishFromSlide;
    }

    public boolean isFromRestore() {
        return fromRestore;
    }

    public boolean isIfFromRssRecommend() {
        return ifFromRssRecommend;
    }

    /**
     * 浮层视频是否正在播放
     */
    public boolean isInPlayState() {
        return contentManager != null && contentManager.isFloatVideoPlaying();
    }

    /**
     * 是否暂停播放
     */
    public boolean isPause() {
        return contentManager.isVideoAudioPlaying();
    }

    public boolean isPlaying() {
        return contentManager.isVideoPlayerReady();
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Once the toolbar manager exists, it decides the status bar mode; before that the
        // superclass default applies.
        if (toolBarManager != null) {
            return toolBarManager.isStatusBarLightMode();
        }
        return super.isStatusBarLightMode();
    }


    public void loadThemeWhenNecessary() {
        loadThemeWhenFirstOnStartOrWhenThemeChange();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The content manager sees the result before the superclass handles it.
        if (null != contentManager) {
            contentManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Called with the decor view; setDrawDuringWindowsAnimating climbs from it to the root's
        // parent.
        setDrawDuringWindowsAnimating(getWindow().getDecorView());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // While in multi-window, every change refreshes the layout and the content manager's
        // onConfigChanged is not called; on leaving, a delayed refresh is scheduled and the new
        // config is passed on; outside multi-window it is only passed on.
        if (ScreenUtils.isInMultiWindowMode2(this)) {
            updateLayoutParamsForMultiWindow();
            inMultiWindow = true;
        } else {
            if (true == inMultiWindow) {
                handleExitMultiWindow();
            }
            inMultiWindow = false;
            if (contentManager != null) {
                contentManager.onConfigChanged(newConfig);
            }
        }
        // The event collector is told of every change, whatever the branch.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which can consume the bundle.
        fromRestore = savedInstanceState != null;
        detailFacade = new DetailIntentParser();
        createTime = System.currentTimeMillis();

        // detailFacade and createTime already exist here, so the superclass's creation can use
        // them, and the measured time includes its work.
        super.onCreate(savedInstanceState);
        // Created after super on the thread running onCreate, so posts from initContent run on the
        // main looper.
        mMainHandler = new Handler();

        // 参数解析失败时退出页面
        if (detailFacade.getDetailParams() == null || !detailFacade.resolved) {
            quitActivity();
            return;
        }

        // Implemented by subclasses; it runs only after the params resolved and before the layout
        // is inflated.
        getData();

        mContext = this;
        touchSlop = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();

        detailFacade.getDetailParams().getExtras().setCreateTime(createTime);
        // Must come before initFirstSight, whose findViewById calls need the inflated layout.
        setContentView(DetailLayoutIds.layoutId07);
        initFirstSight();

        //初始化详情页内容区域逻辑manager
        initContent();

        setSourceType();

        registerBroadReceiver();

        // Initial multi-window state, so the first onConfigurationChanged can spot an exit.
        inMultiWindow = ScreenUtils.isInMultiWindowMode2(this);
        detailFacade.getDetailParams().getExtras().markCreateEnd();
        videoAutoPlayTips = Services.get(PlayStateListener.class, "VideoAutoPlayTipsController");
        // A shared singleton observer is attached to this activity's lifecycle.
        getLifecycle().addObserver(DetailHeaderStateObservable.instance);
        //getIntent可能为空
        if (getIntent() != null) {
            // Present only when the launcher passed "page_performance_info"; its create time is
            // recorded right after creation ends.
            pagePerformanceInfo = getIntent().getParcelableExtra("page_performance_info");
            if (pagePerformanceInfo != null) {
                pagePerformanceInfo.recordPageCreateTime();
            }
        }
    }

    @Override
    public void onDestroy() {
        AudioPlayController.detachView(this);

        if (mMainHandler != null) {
            // Passing null removes every pending callback and message, including a setUpContent
            // still queued by initContent.
            mMainHandler.removeCallbacksAndMessages(null);
        }

        if (pageDataManager != null) {
            pageDataManager.startRender();
        }

        if (contentManager != null) {
            contentManager.onDestroyPage();
        }

        if (null != commentDataManager) {
            commentDataManager.release();
        }

        // Views are removed after the managers have released their state; any Throwable from
        // removal is swallowed so the rest of the teardown still runs.
        if (null != rootLayout) {
            try {
                rootLayout.removeAllViews();
            } catch (Throwable e) {
                // 忽略移除子View时的异常
            }
        }

        if (null != toolBarManager) {
            toolBarManager.onDetachView();
        }

        mShareDialog.unRegister();
        // The superclass is destroyed last, after all page-level parts are released.
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The content manager can consume volume keys first; a true result skips the superclass.
        if (contentManager != null && contentManager.onKeyDownVolume(keyCode, event)) {
            return true;
        }
        try {
            // Exceptions from the superclass key handling are swallowed and reported as unhandled
            // (false).
            return super.onKeyDown(keyCode, event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same pattern for key-up: the content manager may consume it to dismiss something;
        // otherwise the superclass handles it, with exceptions turned into false.
        if (contentManager != null && contentManager.onKeyUpBackDismiss(keyCode, event)) {
            return true;
        }
        try {
            return super.onKeyUp(keyCode, event);
        } catch (Exception e) {
            return false;
        }
    }

    public void onPageScrollStateChanged(int state) {
        // Needs contentManager; the state is forwarded before the flag update.
        contentManager.onPageProgress(state);
        // State 1 sets the scroll flag and closes both popups, 0 leaves the flag unchanged, and
        // any other value clears it; for example 1 then 2 gives true then false, and a later 0
        // keeps false.
        switch (state) {
            case 1:
                isViewPagerScroll = true;
                closeCommentPopWindow();
                closeWeiboPopWindow();
                break;
            case 0:
                break;
            default:
                isViewPagerScroll = false;
                break;
        }
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
        contentManager.onPageScrolled(arg0, arg1, arg2);
    }

    public void onPageSelected(final int pos) {
        // Position 1 is the comment page: it sets the flag and closes only popWeiboWindow; any
        // other position clears the flag.
        if (pos == 1) {
            //跳转到评论页时
            isViewPagerScroll = true;
            closeWeiboPopWindow();
        } else {
            isViewPagerScroll = false;
        }
        contentManager.setSlideState(pos);
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        super.onPause();
        // Sliding is disabled while paused and re-enabled in onResume.
        disableSlide(true);
        if (contentManager != null) {
            contentManager.onPause3();
        }

        if (null != rxSubscription) {
            // Pairs with the subscription made in onResume, so subscriptions do not pile up across
            // pause and resume cycles.
            rxSubscription.unsubscribe();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The key must match the one written in onSaveInstanceState.
        jsLoginCallBack = savedInstanceState.getString("_jscallback");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        disableSlide(false);

        if (contentManager != null) {
            contentManager.onResume();
        }

        if (toolBarManager != null) {
            toolBarManager.refreshRightButtons();
        }

        // A fresh subscription is made on each resume; each PositionHolder event becomes a bundle
        // whose "bundle_key_tip_type" is the event's position.
        rxSubscription = RxBus.getDefault().toObservable(PositionHolder.class).subscribe(new Action1() {
            @Override
            public void call(Object event) {
                handlePosition((PositionHolder) event);
            }

            public void handlePosition(PositionHolder positionHolder) {
                final Bundle args = new Bundle();
                args.putInt("bundle_key_tip_type", positionHolder.position);
                // callMayNull skips the tip when no TipManagerApi service is available.
                Services.callMayNull(TipManagerApi.class, tip -> showTip(args, tip));
            }

            private void showTip(Bundle args, TipManagerApi tip) {
                tip.showTip(AbsNewsActivity.this, 799, args);
            }
        });
        // The window is attached to the news detail only once the data provider exists; otherwise
        // this resume skips it.
        if (getPageDataProvider() != null) {
            Services.call(WindowDetailApi.class).attachDetail(getWindow(), getPageDataProvider().getNewsDetail());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // The JS login callback is written before the superclass saves, so
            // onRestoreInstanceState can read it back.
            outState.putString("_jscallback", jsLoginCallBack);
        } else {
            outState = new Bundle();
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 脚本加载后调用
     */
    public void onScriptLoad() {
        // Needs contentManager; it pauses the web page through the content manager.
        contentManager.pauseWebPage();
    }

    @Override
    public void onSmallestScreenWidthChanged() {
        // A smallest-width change triggers the same layout refresh as a multi-window change.
        updateLayoutParamsForMultiWindow();
    }


    @Override
    public void onStop() {
        super.onStop();
        if (contentManager != null) {
            contentManager.onActivityStop();
        }
        if (toolBarManager != null) {
            // The back button is hidden on stop, and the tips listener is told that playback state
            // is off.
            toolBarManager.hideBackButton();
        }

        if (videoAutoPlayTips != null) {
            videoAutoPlayTips.onStateChanged(false);
        }
    }


    public void onVideoStart() {
        contentManager.onVideoStart();
    }


    @Override
    public void quitActivity() {

        // Guarded because onCreate calls this before the content manager is created when parsing
        // fails.
        if (null != contentManager) {
            contentManager.prepareQuit();
        }

        super.quitActivity();
    }

    /**
     * 滚动视频内容区域
     */
    public void scrollVideoContent(int currentItem, int velocityX, int velocityY) {
        // Needs contentManager; the target page index and fling velocities are forwarded as given.
        contentManager.scrollToPage(currentItem, velocityX, velocityY);
    }

    public void setCommentWindowOptType(int commentWindowOptType) {
        this.popCommentWindowOptType = commentWindowOptType;
    }

    public void setFloatVideoContainer(SlideUpFloatVideoContainer floatVideoContainer) {
        this.floatVideoContainer = floatVideoContainer;
    }

    public void setIfFromRssRecommend(boolean ifFromRssRecommend) {
        this.ifFromRssRecommend = ifFromRssRecommend;
    }

    public void setInWidgetTouch(boolean inWidgetTouch) {
        this.inWidgetTouch = inWidgetTouch;
    }

    public void setIsGesture(boolean isGesture) {
        // The sense is inverted: true enables sliding and false disables it.
        disableSlide(!isGesture);
    }

    public void setIsLongClick(Boolean isLongClick) {
        this.isLongClick = isLongClick;
    }

    public void setIsViewPagerScroll(Boolean isViewPagerScroll) {
        this.isViewPagerScroll = isViewPagerScroll;
    }

    public void setJsLoginCallBack(String jsLoginCallBack) {
        this.jsLoginCallBack = jsLoginCallBack;
    }

    @Override
    public void setPageInfo() {
        // The superclass runs only when mItem or pageHolder's item exists; with neither, page info
        // is not set.
        if (mItem == null) {
            if (pageHolder == null || pageHolder.getItem() == null) {
                return;
            }
        }
        super.setPageInfo();
    }

    public void setPopCommentImg(String popCommentImg) {
        this.popCommentImg = popCommentImg;
    }

    public void setPopCommentVid(String popCommentVid) {
        this.popCommentVid = popCommentVid;
    }

    public void setPopCommentWindow(PopupWindow popCommentWindow) {
        this.popCommentWindow = popCommentWindow;
    }

    public void setPopCommentWindowOptType(int popCommentWindowOptType) {
        this.popCommentWindowOptType = popCommentWindowOptType;
    }

    public void setPopWeiboWindow(PopupWindow popWeiboWindow) {
        this.popWeiboWindow = popWeiboWindow;
    }

    public void setPopWeiboWindowOptType(int popWeiboWindowOptType) {
        this.popWeiboWindowOptType = popWeiboWindowOptType;
    }

    public void setScrollableAndGesture(String direction) {
        // Needs contentManager; the direction string is passed on unchanged.
        contentManager.setScrollEnabledByFlag(direction);
    }

    public void setSwitchToCommentTab() {
        if (contentManager != null) {
            // Does nothing before the content manager exists.
            contentManager.selectSecondPage();
        }
    }

    /**
     * Can run either inside onCreate or later from the main handler; toolBarManager and pageHolder
     * must already be set by initFirstSight.
     */
    public void setUpContent() {
        pageHolder.getExtras().markContentStart();
        // Created lazily, so a repeated call reuses the existing manager instead of making a new
        // one.
        if (contentManager == null) {
            contentManager = createContentManager();
        }
        this.recordFatalLog("setUpContent: " + rootLayout);
        // Setup order: toolbar, content state from pageDataManager, page components, attaching
        // that state, then the comment data manager, which is set only after the components exist.
        contentManager.setToolbar(toolBarManager);
        contentManager.setContentState(pageDataManager);
        contentManager.initPageComponents();
        contentManager.attachContentState();
        contentManager.setCommentDataManager(commentDataManager);
        pageHolder.getExtras().markContentEnd();
    }

    @Override
    public void setViewPagerCanScroll(boolean canScroll) {
        if (null != contentManager) {
            // Ignored before the content manager exists.
            contentManager.setScrollable2(canScroll);
        }
    }

    @Override
    public void setViewPagerCurrentItem(final int currentItem) {
        if (contentManager != null && contentManager.getPageViewPager() != null) {
            // Needs both the content manager and its pager; otherwise the request is dropped.
            contentManager.getPageViewPager().setCurrentItem(currentItem);
        }
    }

    public void setWeiboWindowOptType(int weiboWindowOptType) {
        this.popWeiboWindowOptType = weiboWindowOptType;
    }

    public void setmChlid(String mChlid) {
        this.mChlid = mChlid;
    }

    public void setmItem(Item item) {
        this.mItem = item;
    }

    /**
     * 立即分享到朋友圈
     */
    @Override
    public void shareToCircle() {
        // Each share shortcut first re-runs initViews on the share dialog with this activity, then
        // calls updateState with a fixed code for its target and true.
        mShareDialog.initViews(this);
        mShareDialog.updateState(4, true);
    }

    /**
     * 立即分享到QQ
     */
    @Override
    public void shareToQQ() {
        mShareDialog.initViews(this);
        mShareDialog.updateState(5, true);
    }

    /**
     * 立即分享到Qzone
     */
    public void shareToQZone() {
        mShareDialog.initViews(this);
        mShareDialog.updateState(1, true);
    }

    /**
     * 立即分享到微博
     */
    public void shareToSina() {
        mShareDialog.initViews(this);
        mShareDialog.updateState(0, true);
    }

    public void shareToWXReadList() {
        mShareDialog.initViews(this);
        mShareDialog.updateState(70, true);
    }

    /**
     * 立即分享到微信
     */
    @Override
    public void shareToWx() {
        mShareDialog.initViews(this);
        mShareDialog.updateState(3, true);
    }

    public void showFloatVideo(VideoInfo cachedVideoInfo, final String title, boolean isMute, final String channelId, long ts) {
        if (null != contentManager) {
            // Does nothing before the content manager exists; all arguments are passed through
            // unchanged.
            contentManager.playFloatVideo(cachedVideoInfo, title, isMute, channelId, ts);
        }
    }

    @Override
    public void updateBottomBarFavState() {
        // Without an item there is no id to check, so it returns early.
        if (mItem == null) {
            return;
        }
        FavorSyncHelper.getInstance().isFavored(mItem.getId(), 0);
    }

    @Override
    public void updateProgress(String articleSrc, final String channelSrc,
                               final String articleCommentContent, final String articleCmd, final String pageSrc){
        // Needs contentManager; all five strings go to it as a web event.
        contentManager.sendWebEvent(articleSrc, channelSrc, articleCommentContent, articleCmd, pageSrc);
    }

    public void updateVideoPositionAndSize(float videoOffsetY,
                                           float videoX,
                                           float videoWidth,
                                           float videoHeight,
                                           float videoCornerRadius) {

        // Needs contentManager; the web page's scroll position and the video geometry are
        // forwarded so the video view can follow the page.
        contentManager.onWebScrollChanged(videoOffsetY, videoX, videoWidth, videoHeight, videoCornerRadius);
    }

    private void reportWebRenderComplete() {

    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        // Interceptors are registered per activity; removeSlideCaller removes them from the same
        // registry.
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    public void applyTheme4ClickToLoadView() {

    }

    @Override
    public boolean canGetSnapshot() {
        // The snapshot policy decides per activity.
        return SnapshotPolicy.isSnapshotAllowed(this);
    }

    /**
     * 获取对应的内容管理器
     */
    public abstract DetailContentManager createContentManager();

    /**
     * 获取对应的数据管理器
     */
    public abstract AbsDetailContent createDataManager();

    @Override
    public boolean disableReplace() {
        // Returns whether immersive mode is allowed for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is notified before dispatch with a false result, then again after with the
        // real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    @NonNull
    @ActionBarScenes
    public String getActionBarScene() {
        // Used by createToolBarManager for the comment toolbar; subclasses may return another
        // scene.
        return "news_detail_v2";
    }

    //获取数据源
    public abstract void getData();

    @Override
    public String getFatalLog() {
        // Reads the log that recordFatalLog writes through the same FatalLogUtils helper.
        return FatalLogUtils.readFatalLog(this);
    }

    @Override
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return this;
    }

    /**
     * Passed to the ToolBarManager when the toolbar is built.
     */
    public abstract int getPageArticleType();

    @Override
    public void getSnapshot() {

    }

    public abstract String iAmWhich();

    @Override
    public boolean isFullScreenMode() {
        // Always true for news detail pages.
        return true;
    }

    public void isShowTagsInfo(SimpleNewsDetail simpleNewsDetail) {

    }

    @Override
    public void recordFatalLog(String message) {
        FatalLogUtils.writeFatalLog(this, message);
    }

    public void registerBroadReceiver() {

    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void resumeTitleBar() {

    }

    /**
     * Called in onCreate right after initContent and before registerBroadReceiver.
     */
    public abstract void setSourceType();

    @Override
    public void showCommentTitleBarUnderline(int alpha) {

    }
}
