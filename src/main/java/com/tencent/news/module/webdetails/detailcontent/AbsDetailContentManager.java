/*
 * Coordinates an article detail page: it ties the web page view manager, toolbar, floating video
 * player and content state together, and drives rendering from one-shot sticky events on the page
 * bus. initPageComponents builds the views and, through observeReadyEvents, turns the sticky
 * events into observables; tryLoadRefreshed and tryLoadFromServer subscribe to webViewReady. Once
 * onCacheLoaded posts RefreshEvent, the page renders through renderOnResume, which waits for
 * onResume if the page is paused. A failed load shows the error state and, after a network error,
 * reloads either at once or when a NetStatusListener sees the connection come back. Subscriptions
 * on the global bus for page state, payment and list write-back events stay open until
 * onDestroyPage.
 */
package com.tencent.news.module.webdetails.detailcontent;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tencent.news.audio.mediaplay.minibar.MiniAudioPlayBar;
import com.tencent.news.audio.mediaplay.minibar.MiniBarHelper;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.autoreport.ReportEvent2;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basebiz.DataStore;
import com.tencent.news.bugly.CrashReporter2;
import com.tencent.news.config.ReadBroadcastUtil;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.event.BooleanEvent;
import com.tencent.news.kkvideo.playlogic.mute.MuteKey;
import com.tencent.news.kkvideo.playlogic.mute.NormalVideoMuteLogic;
import com.tencent.news.kkvideo.playlogic.mute.VideoMuteControl;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.managers.audio.NewsAudioPlayController;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.PaymentColumnInfo;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.model.pojo.video.MobVideoNews;
import com.tencent.news.module.comment.manager.CommentDataManager;
import com.tencent.news.module.comment.manager.CommentViewManager;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.module.comment.view.CommentView;
import com.tencent.news.module.webdetails.CustomDrawerLayout;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.NewsDetailExpHelper;
import com.tencent.news.module.webdetails.VideoListener;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.landingpage.DetailBackHandler;
import com.tencent.news.module.webdetails.toolbar.ToolBarManager;
import com.tencent.news.module.webdetails.toolbar.ToolbarDimens;
import com.tencent.news.module.webdetails.detailcontent.view.headcontainer.HeadContainerHost;
import com.tencent.news.module.webdetails.webpage.datamanager.DetailPagePreloader;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebPageViewManager;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qndetail.scroll.ComponentContainer;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.CctvArticleReporter;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.system.RefreshCommentNumBroadcastReceiver;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.AbsNewsActivity;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.ui.utils.NewsDetailHelper2;
import com.tencent.news.ui.videopage.floatvideo.FloatVideoContainer;
import com.tencent.news.ui.videopage.floatvideo.SlideUpFloatVideoContainer;
import com.tencent.news.ui.videopage.newsdetail.DetailPageFloatVideoContainer;
import com.tencent.news.ui.videopage.newsdetail.NewsDetailVideoController;
import com.tencent.news.ui.view.NewsDetailView;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.MuteState;
import com.tencent.news.video.interceptor.InterceptorCallback;
import com.tencent.news.video.interceptor.SeekInterceptor;
import com.tencent.news.vip.CpVipManager;
import com.tencent.news.vip.api.interfaces.ArticleAccessApi;
import com.tencent.news.vip.api.interfaces.DetailNavigationApi;
import com.tencent.news.webview.NewsWebView;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.pay.event.PayOpenEvent;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.renews.network.netstatus.NetStatusListener;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.netstatus.NetworkStatus;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class AbsDetailContentManager implements AbsDetailContent.CacheListener, VideoListener,
        NewsAudioPlayController.PlayStateListener, WebPageViewManager.PageScrollListener, RefreshCommentNumBroadcastReceiver.CommentCountListener, DetailContentView {

    public ToolBarManager toolbar;
    public WebPageViewManager webPageViewManager;
    public SlideUpFloatVideoContainer floatVideoContainer;
    public VideoMuteControl muteLogic;
    /**
     * Created in playFloatVideo for each float video and stays null until then; release reads it
     * to decide whether to reset playback.
     */
    @Nullable
    public NewsDetailPlayInterceptor playInterceptor;

    public DetailIntentParser pageConfig;
    public DetailView pageView;

    public WebDetailParams itemHolder;

    public AbsNewsActivity activity;

    public AbsDetailContent contentState;

    public NewsWebView webView;

    /**
     * These observables are null until observeReadyEvents assigns them, so observeHtmlReady must
     * not run before it.
     */
    public Observable<?> baseDataReady;
    public Observable<?> htmlAppendReady;
    public Observable<?> webViewReady;
    public Observable<?> webViewUiReady;
    public Observable<?> webViewVisible;

    public CommentDataManager commentDataManager;

    public RxBus rxBus;
    public LifecycleProvider<ActivityEvent> lifecycleProvider;
    public boolean isInitialized;
    public DetailBackHandler landingPage;
    /**
     * 0 lets the page be slid; any other value disables sliding (see setSlideState). The
     * constructor may start it at the page index.
     */
    public int slideState = 0;
    public NewsDetailVideoController videoController;
    public Subscription eventSubscription;
    public Subscription payEventSubscription;
    public Subscription writeBackSubscription;
    /**
     * Stays null until setNewsDetail runs, and may be set to null again; the payment checks and
     * video lookups return early or come back empty while it is null.
     */
    public SimpleNewsDetail newsDetail = null;
    public boolean isPaused = false;
    public boolean isDestroyed = false;
    /**
     * Holds renderWebView when a render arrives while the page is paused; onResume runs it and
     * renderWebView clears it, so it runs once.
     */
    public Runnable pendingRender;
    @Nullable
    public NetStatusListener networkListener;
    public Activity hostActivity;

    /**
     * Set by every onKeyDownVolume call and cleared by onKeyUpBackDismiss, which acts only on a
     * key-up that follows such a call.
     */
    public boolean volumeKeyPressed = false;

    public AbsDetailContentManager(AbsNewsActivity activity, DetailIntentParser pageInfoC, DetailView pageView) {
        this.activity = activity;
        this.pageConfig = pageInfoC;
        itemHolder = pageConfig.getDetailParams();
        // Example: page index 2, an item that fails CommentViewHelper.checkItem and is not the
        // WeChat A-type gives slideState 2, which disables sliding once setSlideState applies it;
        // index 0 keeps the default 0.
        if (itemHolder.getPageIndex() >= 1
                && !CommentViewHelper.checkItem(itemHolder.getItem()
        ) && !ItemClassifier.isWechatAtypeOne(itemHolder.getItem())) {
            slideState = itemHolder.getPageIndex();
        }
        this.pageView = pageView;
        hostActivity = pageView.getContext();
        rxBus = pageView.getRxBus();
        lifecycleProvider = pageView.getLifecycleProvider();
        // getPageArticleType needs activity, which is assigned at the top of the constructor, so
        // it never falls back to -1 here.
        itemHolder.setEnabled(!NewsDetailHelper2.isDefaultType(getPageArticleType()));
        // The mute logic takes the item's autoplay flag; refreshContent and the float video player
        // read it later to pick the mute state.
        muteLogic = new NormalVideoMuteLogic(hostActivity, new MuteKey(hostActivity), itemHolder.getAutoPlay(), true);
    }

    /**
     * Only a false value reaches the video controller, which is told that the page is hidden; a
     * true value is ignored.
     */
    private void onPageStateEvent(BooleanEvent booleanEvent) {
        if (!booleanEvent.getValue()) {
            NewsDetailVideoController controller = getVideoController();
            if (controller != null) {
                controller.onPageHidden();
            }
        }
    }

    private void onPaySuccess(PayOpenEvent event) {
        // reloadContent runs for its side effect; its result, whether the reload was accepted, is
        // only logged.
        LogFacade.warnMessage("AbsContentManager", "pay success retryData isReload: " + reloadContent());
    }

    private Boolean isVipUnlockedForItem(ArticleAccessApi api) {
        return api.canPreview(itemHolder.getItem(), newsDetail);
    }

    private Boolean isVipFreeForItem(ArticleAccessApi api) {
        return api.canAccess(itemHolder.getItem(), newsDetail);
    }

    private void onListWriteBack(ListWriteBackEvent event) {
        // Only write-back events with code 67 are handled; every other code is ignored.
        if (67 == event.getCode()) {
            // 没有 newsDetail 时无法判断是否需要刷新，则不刷新
            if (newsDetail == null) {
                return;
            }

            // 两个判定结果都不为 true 时不刷新
            Boolean unlocked = Services.getMayNull(ArticleAccessApi.class, this::isVipUnlockedForItem);
            Boolean free = Services.getMayNull(ArticleAccessApi.class, this::isVipFreeForItem);
            if (Boolean.TRUE.equals(unlocked) || Boolean.TRUE.equals(free)) {
                LogFacade.warnMessage("AbsContentManager", "refresh page retryData isReload: " + reloadContent());
            } else {
                LogFacade.warnMessage("AbsContentManager", "not refresh page; data is consistent");
            }
        }
    }

    /**
     * newsDetail must be non-null because its fields are read directly; updateItemPaymentInfo
     * passes the detail it was given.
     */
    public static void applyPaymentInfo(Item item, SimpleNewsDetail newsDetail, DetailNavigationApi that) {
        that.refreshDetail(item, newsDetail.isArticleIsPay(),
                CpVipManager.isPaymentRequired(newsDetail.paymentInfo),
                that.isDetailReady(newsDetail)
        );
    }

    /**
     * Static entry point used by ResumeSubscriber, which holds only the manager.
     */
    public static void dispatchRender(AbsDetailContentManager manager, Object event) {
        manager.renderOnResume(event);
    }

    /**
     * Called by the network listener right after it starts a reload, so the reload happens once
     * per failure.
     */
    public static void onNetworkReconnected(AbsDetailContentManager manager) {
        manager.unregisterNetwork();
    }

    @Override
    public void onVideoStart() {
        // Stops any audio in the web page when a video starts, so the two do not play at the same
        // time.
        webPageViewManager.stopAudioPlayback();
    }

    @Override
    public void refreshCommentCount(String commentId, String type, long count) {
        if (webPageViewManager != null) {
            webPageViewManager.updateCommentCount(commentId, count);
        }
    }

    public boolean isVideoPlaying() {
        if (videoController != null && videoController.getVideoPlayer() != null) {
            return videoController.getVideoPlayer().isOutputMute();
        }
        return false;
    }

    public CustomDrawerLayout getDrawerLayout() {
        return activity.getDrawerLayout();
    }

    public SlideUpFloatVideoContainer getFloatVideoContainer() {
        return floatVideoContainer;
    }

    public Action1<Object> createLogAction(final String msg) {
        return new Action1<Object>() {
            @Override
            public void call(Object o) {
                LogFacade.warnMessage("AbsContentManager", msg);
            }
        };
    }

    /**
     * Returns null when the host activity is not a DataStore or has no MiniBarHelper stored under
     * AUDIO_MINI_BAR.
     */
    @Nullable
    public final MiniAudioPlayBar getMiniAudioBar() {
        if (!(hostActivity instanceof DataStore)) {
            return null;
        }
        MiniBarHelper helper = (MiniBarHelper) ((DataStore) hostActivity).getValue(DataKey.AUDIO_MINI_BAR);
        if (helper == null) {
            return null;
        }
        return helper.getMiniBar();
    }

    public NewsDetailVideoController getVideoController() {
        return videoController;
    }

    public NewsDetailView getDetailView() {
        return webPageViewManager == null ? null : webPageViewManager.getNewsDetailView();
    }

    public int getPageArticleType() {
        return activity != null ? activity.getPageArticleType() : -1;
    }

    public ToolBarManager getToolbar() {
        return toolbar;
    }

    /**
     * Collects every MobVideoNews value in the detail's attr map whose key starts with
     * "MOBVIDEONEWS_"; the list is empty when there is no detail or no such key, and its order
     * follows the map's iteration order.
     */
    public final List<MobVideoNews> getMobVideoNews() {
        List<MobVideoNews> list = new ArrayList<>();
        if (newsDetail != null && newsDetail.attr != null && newsDetail.attr.keySet() != null) {
            for (String key : newsDetail.attr.keySet()) {
                if (!StringUtil.isEmpty(key) && key.startsWith("MOBVIDEONEWS_")) {
                    Object childItem = newsDetail.attr.get(key);
                    if (childItem != null && childItem instanceof MobVideoNews) {
                        list.add((MobVideoNews) childItem);
                    }
                }
            }
        }
        return list;
    }

    public WebPageViewManager getWebPageViewManager() {
        return webPageViewManager;
    }

    /**
     * Has no null checks, so it works only after initComponents has created the view manager.
     */
    public NewsWebView getNewsWebView2() {
        return webPageViewManager.getNewsDetailView().getNewsWebView();
    }


    public void initComponents() {
        // The root view is logged before it is used so that the fatal log sent with the report
        // below shows its state.
        pageView.recordFatalLog("initComponents: " + pageView.getRootView());
        if (pageView.getRootView() == null) {
            // A missing root view is reported as a NullPointerException with the fatal log, and
            // setup goes on instead of crashing.
            Services.call(CrashReporter2.class).reportException(new NullPointerException("Attempt to invoke virtual method 'void android.widget.RelativeLayout.setBackground(android.graphics.drawable.Drawable)' on a null object reference"), pageView.getFatalLog());
        } else {
            pageView.getRootView().setBackground(null);
        }
        webPageViewManager = createWebPageViewManager();
        // contentState must already be set through setContentState, because its page generator and
        // view manager are read here.
        webPageViewManager.setPageData(contentState.getPageGenerator(), contentState.getViewManager());
        webPageViewManager.setScrollCallback(this);
    }

    public boolean isWebPageReady() {
        return webPageViewManager != null && webPageViewManager.isPageReady();
    }

    
    /**
     * The order matters: the item and payment info are updated before setNewsDetail, and
     * setNewsDetail runs before the sticky RefreshEvent is posted, so whatever renders on
     * baseDataReady already sees the stored detail.
     */
    @Override
    public void onCacheLoaded() {
        if (contentState.getFullNewsDetail() != null) {
            activity.mItem = contentState.getFullNewsDetail().getmItem();
            onItemUpdated(contentState.getFullNewsDetail().getmItem());
        }
        if (contentState.getSimpleNewsDetail() != null) {
            updateItemPaymentInfo(contentState.getSimpleNewsDetail());
        }
        contentState.syncCloseCommentBanner();
        setNewsDetail(contentState.getSimpleNewsDetail());
        // Sticky, so baseDataReady still gets the event if it subscribes after this post; this
        // event is what starts rendering.
        rxBus.postSticky(new RefreshEvent());
        webPageViewManager.bindHeaderIfNeeded();
        webPageViewManager.startPreRenderFloatView();
        SimpleNewsDetail detail = getNewsDetail();
        if (detail != null) {
            Item item = itemHolder.getItem();
            // The detail fills in radio info on the item it is given.
            detail.updateRadioInfoForItem(item);
            new BeaconEventBuilder("article_category_exp")
                        .withMap(ListItemReportUtil.getReportParams(item))
                        .put2("chlid", itemHolder.getSource())
                        .put2("category", detail.article_category)
                        .report();
            // 上报ev_news_detail_abstract_imp
            if (!TextUtils.isEmpty(detail.getIntro())) {
                new ReportEvent2.ReportEventBuilder().setSource(PageReport.getPageView(webView))
                        .setId("ev_news_detail_abstract_imp")
                        .report();
            }
        }
        // getDetailView returns null while the view manager has not been created.
        NewsDetailView detailView = getDetailView();
        if (detailView != null) {
            detailView.onDataReady();
        }
        // setNewsDetail was given the simple detail above, which may be null; reportCctvNews
        // skips the detail URL in that case.
        reportCctvNews();
    }

    public void onPageLoadComplete() {
        // error takes contentState.loadFinished, and stays false when there is no content state.
        boolean error = false;
        if (contentState != null) {
            error = contentState.loadFinished;
        }
        LogFacade.warnMessage("AbsContentManager", "page load complete has error：" + error);
        webPageViewManager.onNetworkStateChanged(error);
        toolbar.bindGuestInfo();
        if (pageView.getRxBus() != null) {
            // Sticky post that completes webViewVisible in observeReadyEvents, even if it
            // subscribes later.
            pageView.getRxBus().postSticky(new WebViewVisibleEvent());
        }

    }

    public void attachContentState() {
        // Without this call the content state has no listener, and onCacheLoaded never runs on
        // this manager.
        contentState.setCacheListener(this);
    }

    /**
     * The header offset is subtracted before the video header is placed: with y = 500 and an
     * offset of 120, the header is attached at 380; the base offset is 0.
     */
    public final void updateScrollPosition(int x, int y) {

        if (videoController != null) {
            videoController.attachHeader(x, y - getHeaderOffset());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webPageViewManager != null) {
            webPageViewManager.onActivityResultHandled(requestCode, resultCode, data);
        }
    }

    /**
     * initComponents must come first, because the later steps use webPageViewManager;
     * refreshLayoutTheme also needs the toolbar, which must be set beforehand through setToolbar.
     */
    public void initPageComponents() {
        initComponents();

        initDataBinding();

        refreshLayoutTheme();

        initViews();

        observeReadyEvents();

        initListeners();

        initLayout();

        subscribeEvents();
    }

    /**
     * Marks the page destroyed, tells the page script, passes this article's key to the preloader,
     * releases the view manager, drops any pending network listener and closes the three global
     * bus subscriptions.
     */
    public void onDestroyPage() {

        isDestroyed = true;
        if (webView != null) {
            // Lets the page script react to the destroy event before the views are released.
            webView.loadUrl("javascript:activityLifeFunction.onDestroy()");
        }
        if (itemHolder.getItem() != null) {
            DetailPagePreloader.getInstance().takePageData(itemHolder.buildArticleKey());
        }
        // webPageViewManager is used without a null check, so this must only run after
        // initComponents.
        webPageViewManager.releaseAll();
        unregisterNetwork();

        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }

        if (payEventSubscription != null) {
            payEventSubscription.unsubscribe();
        }

        if (writeBackSubscription != null) {
            writeBackSubscription.unsubscribe();
        }
    }

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initLayout();

    abstract void initDataBinding();

    public void onContentStart() {
    }

    /**
     * Records the key press for onKeyUpBackDismiss before checking for a player, so the flag is
     * set even when no video exists.
     */
    public boolean onKeyDownVolume(int keyCode, KeyEvent event) {
        volumeKeyPressed = true;
        if (videoController == null || videoController.getVideoPlayer() == null) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // A volume key while the output is muted unmutes: it posts the change and saves the
            // unmuted state. It returns false so the system still adjusts the volume.
            if (videoController.getVideoPlayer().isOutputMute()) {
                MuteState.postMuteChange(true);
                muteLogic.applyMute(false);
            }
        }
        // Always returns false, so the event is never consumed here.
        return false;
    }

    /**
     * 点击返回，不退出page而是关闭分享面板。
     */
    public boolean onKeyUpBackDismiss(int keyCode, KeyEvent event) {
        // A key-up that does not follow onKeyDownVolume returns true right away and leaves the
        // flag false.
        if (!volumeKeyPressed) {
            return true;
        }
        // The flag is cleared before the back-key check, so each key-down allows one key-up
        // through.
        volumeKeyPressed = false;

        // Only the back key dismisses a visible share dialog and consumes the event; any other key
        // returns false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (pageView.getShareDialog() != null && pageView.getShareDialog().isShowing()) {
                pageView.getShareDialog().dismiss();
                return true;
            }
        }

        return false;
    }

    public void setToolbarCollapsed(Boolean collapsed) {
        toolbar.setPageFinished(collapsed);
    }

    public void scrollToTop() {
        updateScrollPosition(0, 0);
    }

    public void onTitleCenterClick() {
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
        scrollToTop();
    }

    public void onBackClick() {
        pageView.quitActivity();
    }

    public void onPageProgress(int selectIndex) {
        toolbar.onPageSelectedIndex(selectIndex);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        toolbar.onPageScrolledOffset(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public WebDetailParams getDetailModule() {
        return itemHolder;
    }

    /**
     * Example: 0 enables sliding; 1 or 2 disables it. The toolbar gets the raw value in both
     * cases.
     */
    public void setSlideState(int slideState1) {
        this.slideState = slideState1;
        if (this.slideState == 0) {
            pageView.disableSlide(false);
        } else {
            pageView.disableSlide(true);
        }
        toolbar.setCommentPage(slideState1);
    }

    public void onPause3() {
        // While isPaused is set, renderOnResume saves its render in pendingRender instead of
        // running it.
        isPaused = true;
        if (webPageViewManager != null) {
            webPageViewManager.pauseMedia();
        }
    }

    public void onResume() {
        isPaused = false;
        // Runs a render that was held back by renderOnResume; renderWebView clears pendingRender
        // itself.
        if (pendingRender != null) {
            pendingRender.run();
        }
        if (webPageViewManager != null) {
            webPageViewManager.resumeMedia();
        }
    }

    public void pauseWebPage() {

        webPageViewManager.refreshAfterLoad();
    }

    
    /**
     * Starts a new load only when contentState.consumeInit allows it; otherwise it returns false
     * and subscribes to nothing.
     */
    public boolean tryLoadRefreshed() {
        // Each accepted load adds new subscriptions for the close event and for webViewReady.
        if (contentState.consumeInit()) {
            subscribeCloseEvents();
            observeHtmlReady();
            return true;
        }
        return false;
    }

    
    /**
     * These subscriptions are on the global default bus and are not bound to the activity
     * lifecycle, so onDestroyPage must unsubscribe them.
     */
    public final void subscribeEvents() {

        eventSubscription = RxBus.getDefault().toObservable(BooleanEvent.class).subscribe(booleanEvent -> onPageStateEvent(booleanEvent));
        payEventSubscription = RxBus.getDefault().toObservable(PayOpenEvent.class).subscribe(payOpenEvent -> onPaySuccess(payOpenEvent));
        writeBackSubscription = RxBus.getDefault().toObservable(ListWriteBackEvent.class).subscribe(writeBackEvent -> onListWriteBack(writeBackEvent));
    }

    
    /**
     * Resets the content and header state and sets initialized, so resumeRetryIfNeeded calls
     * onContentStart after the next render; the returned value is tryLoadRefreshed's result.
     */
    public final boolean reloadContent() {
        contentState.needsInit = true;
        contentState.clearReported();
        webPageViewManager.headerDataSet = false;
        contentState.initialized = true;
        // Reports a scroll of 0 to the view manager so that scroll-based state starts again from
        // the top.
        webPageViewManager.onScrollUpdate(0);
        return tryLoadRefreshed();
    }

    
    public final void unregisterNetwork() {
        if (networkListener != null) {
            NetStatusManager.getInstance().removeNetStatusListener(networkListener);
            networkListener = null;
        }
    }

    
    /**
     * Passes the content state's load flag to the view manager, which renders the extra parts of
     * the header.
     */
    public final void renderHeaderExtras() {
        webPageViewManager.renderHeaderExtras(contentState.loadFinished);
    }

    public final void reportCctvNews() {
        // The URL is copied onto the item only when it is non-empty; the report is sent in every
        // case.
        if (newsDetail != null && !TextUtils.isEmpty(newsDetail.cctvNewsReportUrl)) {
            itemHolder.getItem().setCctvNewsReportUrl(newsDetail.cctvNewsReportUrl);
        }
        CctvArticleReporter.reportCctvArticle(hostActivity, itemHolder.getItem());
    }

    /**
     * Same as tryLoadRefreshed, but the gate is contentState.checkAndReset.
     */
    public boolean tryLoadFromServer() {
        if (contentState.checkAndReset()) {
            subscribeCloseEvents();
            observeHtmlReady();
            return true;
        }
        return false;
    }


    /**
     * Waits for the first DetailPlaceholderOne on the page bus; because it is sticky, an event
     * posted earlier also counts. ServerLoadSubscriber then shows the loading view on the main
     * thread, and the subscription ends on activity DESTROY.
     */
    public void subscribeCloseEvents() {
        rxBus.toObservableWithSticky(DetailPlaceholderOne.class).take(1).doOnNext(new Action1<DetailPlaceholderOne>() {
            // The event handler is empty; ServerLoadSubscriber does the work.
            public void onEvent(DetailPlaceholderOne event) {

            }

            @Override
            public void call(DetailPlaceholderOne event) {
                onEvent(event);
            }
        }).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ServerLoadSubscriber(this, activity));
    }

    /**
     * Sends two broadcasts with the same bundle: a read notice for the list, and one for the
     * offline action.
     */
    public void sendReadBroadcast() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // This local variable hides the field of the same name and reads the params again from
        // pageConfig.
        WebDetailParams itemHolder = pageConfig.getDetailParams();
        bundle.putParcelable("news_id", itemHolder.getItem());
        bundle.putString("com.tencent_news_list_item", pageConfig.getDetailParams().getRefId());
        intent.putExtras(bundle);
        String id = ReadBroadcastUtil.getListItemReadId(pageView.getContext().getIntent());
        // The action is the list's read id from the launching intent when there is one; otherwise
        // it is "news_had_read_broadcast" followed by the item's source.
        if (id != null) {
            intent.setAction(id);
        } else {

            intent.setAction("news_had_read_broadcast" + itemHolder.getSource());
        }
        BroadcastUtil.sendBroadcastSafely(pageView.getContext(), intent);

        Intent intentOffline = new Intent();
        intentOffline.setAction("news_had_read_for_offline_action");
        intentOffline.putExtras(bundle);
        BroadcastUtil.sendBroadcastSafely(pageView.getContext(), intentOffline);
    }

    public void setCommentImage(String str) {
        CommentViewManager commentViewManager = getCommentPresenter();
        if (commentViewManager != null) {
            CommentView commentView = commentViewManager.getCommentView();
            if (commentView != null) {
                commentView.setImg(str);
            }
        }
    }

    /**
     * Accepts null; even then the view manager and toolbar are updated, the item is marked read
     * and the read broadcasts are sent.
     */
    public void setNewsDetail(SimpleNewsDetail newsDetail1) {
        if (newsDetail1 != null && newsDetail1.getRelateModule() != null && newsDetail1.getRelateModule().exp_info != null) {
            NewsDetailExpHelper.logExp("[AbsContentManager.setDetail] exp_info != null");
        } else {
            NewsDetailExpHelper.logExp("[AbsContentManager.setDetail] exp_info == null");
        }
        newsDetail = newsDetail1;
        webPageViewManager.onNewsDetailLoaded(newsDetail1);
        toolbar.setNewsDetail(newsDetail1);
        NewsReadStore.markItemRead(itemHolder.getItem());
        sendReadBroadcast();

    }

    /**
     * Each readiness stream takes only the first sticky event and logs it; a late subscriber still
     * receives the last event posted.
     */
    public final void observeReadyEvents() {
        subscribeCloseEvents();
        baseDataReady = rxBus.toObservableWithSticky(RefreshEvent.class).take(1).doOnNext(createLogAction("BaseData is ready"));
        htmlAppendReady = rxBus.toObservableWithSticky(HtmlAppendEvent.class).take(1).doOnNext(createLogAction("html append is ready"));
        webViewUiReady = rxBus.toObservableWithSticky(WebViewUiReadyEvent.class).take(1).doOnNext(createLogAction("WebView ui is ready"));
        webViewVisible = rxBus.toObservableWithSticky(WebViewVisibleEvent.class).take(1).doOnNext(createLogAction("WebView is visible"));
        // The web view renders once the page's data is ready, or has failed (retryLoadIfNeeded).
        webViewReady = baseDataReady;
        rxBus.toObservableWithSticky(WebViewHeightAdjustEvent.class).take(1).doOnNext(createLogAction("WebView height adjust"));
    }

    /**
     * Replaces any existing float video with a new container for videoInfo, fills in the video's
     * title, description and id from the detail, and starts playback through the shared video
     * controller.
     */
    public void playFloatVideo(VideoInfo videoInfo, String channelId, boolean startPlay, String str2, long currentTime) {
        if (webView == null) {
            return;
        }
        // The old container is closed and removed before the jump check below, so returning early
        // leaves no float video on the page.
        if (floatVideoContainer != null) {
            floatVideoContainer.closeVideoView();
            pageView.getRootView().removeView(floatVideoContainer);
            floatVideoContainer = null;
        }
        VideoValue videoValue = findVideoValue(videoInfo.vid);
        // Only non-empty values from the matching VideoValue overwrite the fields of videoInfo;
        // empty ones keep what it already had.
        if (videoValue != null) {
            if (!StringUtil.isEmpty(videoValue.title))
                videoInfo.title = videoValue.title;
            if (!StringUtil.isEmpty(videoValue.desc)) {
                videoInfo.desc = videoValue.desc;
            }
            if (!StringUtil.isEmpty(videoValue.id)) {
                videoInfo.id = videoValue.id;
            }
        }

        FloatVideoContainer.SingleVideoData dataContainer = new FloatVideoContainer.SingleVideoData(videoInfo, itemHolder.getItem());
        playInterceptor = new NewsDetailPlayInterceptor(hostActivity, newsDetail, itemHolder, dataContainer, muteLogic);
        if (!videoInfo.isFromAutoPlay && playInterceptor.canJumpToVideo()) {
            // 非自动播放且视频可以跳转时，直接返回
            return;
        }

        if (floatVideoContainer == null) {
            floatVideoContainer = new DetailPageFloatVideoContainer(hostActivity, 2);
            // -1 is MATCH_PARENT for width and height; the rule places the container above the
            // bottom bar.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
            lp.addRule(RelativeLayout.ABOVE, toolbar.bottomBar.getId());
            pageView.getRootView().addView(floatVideoContainer, lp);
        }
        floatVideoContainer.setData(dataContainer, getMobVideoNews());
        floatVideoContainer.setPlayInterceptor(playInterceptor);
        floatVideoContainer.setAbsContentManager(this);
        floatVideoContainer.attachTitleBar(toolbar.titleBar);
        floatVideoContainer.attachMiniBar(getMiniAudioBar());
        floatVideoContainer.attachBottomBar(toolbar.bottomBar);
        floatVideoContainer.setChlid(itemHolder.getSource());
        floatVideoContainer.setActivity(activity);
        floatVideoContainer.setTitleBarOffset(ToolbarDimens.getToolbarTotalHeight());
        
        // Brings the title bar back in front, since the container was just added on top of it.
        toolbar.titleBar.bringToFront();
        activity.setFloatVideoContainer(floatVideoContainer);

        // The controller is created once and reused by later float videos; only its container and
        // listeners are attached again.
        if (this.videoController == null) {
            this.videoController = new NewsDetailVideoController();
            this.videoController.setHeaderContainer(getHeadContainer());
        }

        videoController.attachContainer(floatVideoContainer, webView.getWidth(),
                webView.getHeight(), this, pageView, itemHolder);
        videoController.setOnMuteListener3(muteLogic);
        videoController.setSeamlessCallback(playInterceptor);
        playVideo(videoInfo, channelId, startPlay, str2, currentTime);
    }

    /**
     * Returns the first VideoValue in the detail's attr values whose vid equals id, or null when
     * id is empty, there is no detail or nothing matches.
     */
    public final VideoValue findVideoValue(String id) {
        VideoValue result = null;
        if (!StringUtil.isEmpty(id) && newsDetail != null && newsDetail.attr != null) {
            for (Object obj : newsDetail.attr.values()) {
                if (obj != null && obj instanceof VideoValue) {
                    VideoValue tag = (VideoValue) obj;
                    if (tag.vid != null && tag.vid.equals(id)) {
                        result = tag;
                        break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onVideoPause() {
        // Puts back the bars and the slide gesture that onNetworkConnected takes away, and applies
        // the immersive status bar again.
        toolbar.showAllBars();
        pageView.disableSlide(false);
        applyImmersiveStatusBar();
    }

    
    /**
     * Asks the player to capture its current frame, if a controller and player exist; nothing else
     * is done.
     */
    public void stopVideoPlayback() {
        if (videoController != null) {
            PlayController playController = videoController.getVideoPlayer();
            if (playController != null) {
                playController.captureVideoFrame();
            }
        }
    }

    public void stopFlingIfNeeded() {
        if (getComponentContainer() != null) {
            getComponentContainer().stopFling();
        }
    }

    public final void mergeColumnType(@NotNull Item item, @NotNull SimpleNewsDetail newsDetail) {
        // detail 中缺少 columnContentType 时，用 item 中的值补全
        if (newsDetail.tagInfoItem != null
                && StringUtil.isEmpty(newsDetail.tagInfoItem.columnContentType)
                && item.getTagInfoItem() != null
                && !StringUtil.isEmpty(item.getTagInfoItem().columnContentType)) {
            newsDetail.tagInfoItem.columnContentType = item.getTagInfoItem().columnContentType;
        }
    }

    
    /**
     * Applies the immersive status bar only on Meizu devices, one second later, and only if the
     * host activity is immersive.
     */
    public final void applyImmersiveStatusBar() {

        if (DeviceBrandUtil.isMeizu()) {
            TaskBridge.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (ImmersiveHelper.isImmersiveActivity(hostActivity)) {
                        ImmersiveHelper.setImmersiveStatusBar((ImmersiveHelper.ImmersiveHost) hostActivity);
                    }
                }
            }, 1000L);
        }
    }
    public final void renderWebView() {

        // Cleared first so that a render held back while paused is not run again from onResume.
        pendingRender = null;
        LogFacade.warnMessage("AbsContentManager", "webview rendering");
        // The steps run in order: load the HTML or handle the error, render the header extras,
        // then call onContentStart if a reload asked for it.
        retryLoadIfNeeded();
        renderHeaderExtras();
        resumeRetryIfNeeded();
    }

    
    public final void renderOnResume(Object resumeEvent) {
        // With the remote switch off (it defaults to on), the page renders at once even while
        // paused.
        if (isPaused && RDConfig.getSwitch("update_web_view_when_resume", true)) {
            pendingRender = this::renderWebView;
        } else {
            renderWebView();
        }
    }
    
    /**
     * Needs webViewReady from observeReadyEvents; each render is delivered on the main thread
     * until the activity is destroyed.
     */
    public void observeHtmlReady() {
        webViewReady.compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResumeSubscriber(this, activity));
    }

    public void resumeRetryIfNeeded() {
        // initialized is a one-shot flag: reloadContent sets it, and it is cleared here after a
        // single onContentStart call.
        if (contentState.initialized) {
            onContentStart();
            contentState.initialized = false;
        }
    }

    /**
     * Copies tag, column payment and purchase state from the detail onto the item, then lets
     * DetailNavigationApi refresh the detail if it is available; does nothing when there is no
     * item.
     */
    public final void updateItemPaymentInfo(@NotNull SimpleNewsDetail newsDetail) {
        if (itemHolder == null || itemHolder.getItem() == null) {
            return;
        }

        Item item = itemHolder.getItem();
        if (newsDetail.tagInfoItem != null) {
            mergeColumnType(item, newsDetail);
            item.setTagInfoItem(newsDetail.tagInfoItem);
        }
        PaymentColumnInfo paymentColumnInfo = newsDetail.paymentColumnInfo;
        if (paymentColumnInfo != null && paymentColumnInfo.getPaymentInfo() != null) {
            // The item's column payment info is replaced only when it already has one and the
            // detail's info has payment data; otherwise the item keeps what it had.
            if (item.paymentColumnInfo != null) {
                item.paymentColumnInfo = paymentColumnInfo;
            }
        }

        // Counts as paid only when the detail has column info marked as paid; a null column info
        // means not paid.
        boolean isPaid = paymentColumnInfo != null && paymentColumnInfo.isColumnPaid();
        ItemClassifier.setPurchaseRelation(item, isPaid, GuestInfoUtils.isCurrentUserCompat(newsDetail.card));

        Services.callMayNull(DetailNavigationApi.class, api -> applyPaymentInfo(item, newsDetail, api));
    }

    public void onNetworkConnected() {

        // Disables sliding and hides every bar; onVideoPause undoes both.
        pageView.disableSlide(true);
        toolbar.hideAllBars();
    }

    @Override
    public void onScrollReset() {
        toolbar.onScrollReset();
    }

    public void setCommentDataManager(CommentDataManager manager) {
        commentDataManager = manager;
    }

    @Override
    public void onBottomReached(Boolean isBottom) {
        toolbar.onBottomReached(isBottom);
    }

    public void setLandingPage(DetailBackHandler detailBackHandler) {
        landingPage = detailBackHandler;
    }

    @Override
    public void playVideo(VideoInfo videoInfo, String vid, boolean isAuto, String contextInfo, long seek) {
        // When there is no item, nothing is played, but the mute state and start position are
        // still applied; videoController must already exist (playFloatVideo creates it).
        if (itemHolder.getItem() != null)
            videoController.playVideo(videoInfo, videoInfo.vid, vid, videoInfo.pid, isAuto ? 6002 : 6001, contextInfo, videoInfo.img);
        refreshContent();
        InterceptorCallback player = videoController.getVideoPlayer();


        if (player != null) {
            // Only auto-played videos get a SeekInterceptor built from the detail params'
            // timestamp pair.
            if (videoInfo.isFromAutoPlay) {
                if (getDetailModule() != null) {
                    player.addInterceptor(new SeekInterceptor(getDetailModule().getTimestampPair()));
                }
            }
        }
        videoController.playFromPosition(seek);
    }

    public void setContentState(AbsDetailContent contentState) {
        this.contentState = contentState;
    }

    @Override
    public void onRestoreScroll(int restoreDirection) {
        toolbar.onRestoreScroll(restoreDirection);
    }

    public void onPageHidden() {
        if (webPageViewManager != null) {
            webPageViewManager.bringMaskToFront();
        }
    }

    @Override
    public void refreshContent() {
        // The mute state comes from the same mute logic that onKeyDownVolume updates, so an unmute
        // by a volume key is applied on the next refresh.
        boolean isShouldMute = muteLogic.shouldMute(true);
        if (videoController != null) {
            videoController.setMute(isShouldMute);
        }
    }

    @Override
    public void replay() {
        if (videoController != null) {
            videoController.playFromPosition(0);
        }
    }

    /**
     * Gives the toolbar a reference back to this manager; set it before initPageComponents, which
     * uses the toolbar.
     */
    public void setToolbar(ToolBarManager toolBar) {
        this.toolbar = toolBar;
        toolbar.setDetailContent(this);
    }

    @Override
    public Object getContentData() {
        return getVideoController();
    }

    public WebPageViewManager createWebPageViewManager() {
        return new WebPageViewManager(activity, this, itemHolder, pageView);
    }

    public boolean isPageDataEmpty() {
        return pageView != null && pageView.getPageDataManager() != null && pageView.getPageDataManager().getSimpleNewsDetail() == null;
    }

    @Override
    public SimpleNewsDetail getNewsDetail() {
        return newsDetail;
    }

    @Override
    public void release() {
        // When the interceptor allows a jump to the video page, playback is left as it is;
        // otherwise the video is moved back to position 0.
        if (playInterceptor != null && playInterceptor.canJumpToVideo()) {
            return;
        }
        NewsDetailVideoController videoController = getVideoController();
        if (videoController != null) {
            videoController.playFromPosition(0L);
        }
    }

    /**
     * When contentState.loadFinished is set, the page shows the error state and may retry after a
     * network error; otherwise it loads the detail HTML.
     */
    public void retryLoadIfNeeded() {
        if (contentState.loadFinished) {
            webPageViewManager.onLoadError();
            onPageLoadComplete();
            // 网络错误时，根据网络状态自动重试
            if (contentState.networkError && RemoteValueConfig.getRemoteInt("enableNoNetworkAutoRetry", 1) == 1) {
                if (NetStatusHelper.isConnected()) {
                    NewsDetailLogger.warn("AbsContentManager", "等待渲染期间，网络已连接，直接发起重试");
                    webPageViewManager.reloadDetail();
                } else if (networkListener == null) {
                    networkListener = new NetStatusListener() {
                        @Override
                        public void OnNetStatusChanged(NetworkStatus oldStatus, NetworkStatus newStatus) {
                            // webPageViewManager is checked because the listener can fire at any
                            // time; after the reload, the listener removes itself through
                            // onNetworkReconnected.
                            if (NetStatusHelper.isConnected() && webPageViewManager != null) {
                                NewsDetailLogger.warn("AbsContentManager", "监听到网络连接成功，自动进行重试");
                                webPageViewManager.reloadDetail();
                                onNetworkReconnected(AbsDetailContentManager.this);
                            }
                        }
                    };
                    NewsDetailLogger.warn("AbsContentManager", "等待渲染期间，网络未连接，开始监听网络连接");
                    NetStatusManager.getInstance().addNetStatusListener(networkListener);
                }
            }
        } else {
            webPageViewManager.loadDetailContentHtml();
        }
    }

    /**
     * The float video container gets the theme only if it exists; the view manager and toolbar
     * must already be created.
     */
    public void refreshLayoutTheme() {
        webPageViewManager.applyTheme();
        toolbar.refreshSkin();
        if (floatVideoContainer != null) {
            floatVideoContainer.applyTheme();
        }
    }

    /**
     * Default hooks for subclasses: an empty content key, no comment presenter, no component
     * container, a header offset of 0 and no head container; with these defaults setCommentImage
     * and stopFlingIfNeeded do nothing.
     */
    public String getContentKey() {
        return "";
    }

    public CommentViewManager getCommentPresenter() {
        return null;
    }

    @Override
    public void onScrollChanged(int x, int y) {

        // The toolbar updates first, then the video header is moved to the new scroll position.
        toolbar.onScrollChanged(x, y);
        updateScrollPosition(x, y);
    }

    @Nullable
    public ComponentContainer getComponentContainer() {
        return null;
    }

    public int getHeaderOffset() {
        return 0;
    }

    public void addScrollListener(NestedHeaderScrollView.NestedScrollListener nestedScrollListener) {
    }

    @Nullable
    public HeadContainerHost getHeadContainer() {
        return null;
    }

    /**
     * Empty lifecycle and state callbacks that subclasses may override; onLoadFailed is called by
     * ServerLoadSubscriber.
     */
    public void onPageIdle() {
    }

    public void onActivityStart() {
    }

    public void onActivityStop() {
    }

    public void onConfigChanged(Configuration configuration) {
    }

    public void onItemUpdated(Item item) {
    }

    public void onSlideEnabled() {
    }

    public void onSlideDisabled() {
    }

    public void onLoadFailed() {
    }


    public static class DetailLoadEvent {
        public DetailLoadEvent() {
        }
    }


    public static class WebViewHeightAdjustEvent {
        public WebViewHeightAdjustEvent() {
        }
    }


    /**
     * Posted sticky by onPageLoadComplete; its first delivery completes webViewVisible.
     */
    public static class WebViewVisibleEvent {
        public WebViewVisibleEvent() {
        }
    }


    /**
     * Event type whose first sticky post completes webViewUiReady in observeReadyEvents.
     */
    public static class WebViewUiReadyEvent {

        public WebViewUiReadyEvent() {
        }
    }


    public static class DetailRenderEvent {
        public DetailRenderEvent() {

        }
    }
}
