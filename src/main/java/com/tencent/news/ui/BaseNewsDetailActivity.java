/*
 * Base screen for news detail pages: it reacts to the article's load state, links a
 * back-navigation handler to the content manager, and hosts the embedded video player.
 * setUpContent finds the player root, runs the parent setup, links any existing landing page, then
 * attaches the video view. getData subscribes to sticky LoadStateEvent posts on rxBus until
 * destroy. The first successful load notifies subclasses, creates the DetailBackHandler if needed
 * and starts list preloading. Lifecycle callbacks pass the container from getVideoContainer, which
 * may be null, to NewsDetailVideoHelper, while touch and configuration events go to
 * EventCollector.
 */
package com.tencent.news.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.news.basebiz.DataKey;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.detail.NewsDetailVideoHelper;
import com.tencent.news.directory.DirectoryHelper;
import com.tencent.news.directory.DirectoryHost;
import com.tencent.news.directory.DirectoryTagCallback;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.landing.SchemeSourceKt;
import com.tencent.news.list.framework.logic.PageShowable;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.webdetails.detailcontent.AbsDetailContent;
import com.tencent.news.module.webdetails.detailcontent.AbsDetailContentManager;
import com.tencent.news.module.webdetails.detailcontent.DetailContentManager;
import com.tencent.news.module.webdetails.detailcontent.LoadStateEvent;
import com.tencent.news.module.webdetails.landingpage.DetailBackHandler;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.perf.api.PageRenderState;
import com.tencent.news.res.R;
import com.tencent.news.rx.ActivityWeakAction;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.topic.topic.article.TopicArticleVideoView;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.videopage.floatvideo.SlideUpFloatVideoContainer;
import com.tencent.news.ui.videopage.floatvideo.ViewStatusListener;
import com.tencent.news.ui.view.NewsDetailExtraView;
import com.tencent.news.ui.view.detail.CommentViewState;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

public abstract class BaseNewsDetailActivity extends AbsNewsActivity implements PageShowable, ViewStatusListener, PageRenderState, DirectoryHost, TopicArticleVideoView, UiMarker {
    /**
     * Set in onStop the first time the push-exit log is written, so that log appears at most once
     * per activity instance.
     */
    public boolean pushStatReported;
    /**
     * Guards the load handler so only the first successful LoadStateEvent runs the setup; later
     * successful events only log.
     */
    public boolean detailDataReceived;
    /**
     * Copied from CommentViewState.sPrimaryFlag in onCreate and passed to the DetailBackHandler
     * constructor when the handler is created.
     */
    public boolean isLandingFromPush;
    /**
     * Created by the first successful load event if still null; getDetailScheme returns an empty
     * string while it is null.
     */
    public DetailBackHandler landingPage;
    /**
     * Filled by initPlayerRoot; if the layout has no such view it stays null and the video view is
     * never attached.
     */
    public RelativeLayout playerRoot;

    public BaseNewsDetailActivity() {
        this.pushStatReported = false;
        this.detailDataReceived = false;
        this.isLandingFromPush = false;
    }

    @Override
    public DirectoryTagCallback getDirectoryCtrl() {
        return DirectoryHelper.obtainDirectoryCtrl(this);
    }

    @NotNull
    public abstract BizScene getBizScene();

    @Override
    public boolean isFirstFrameRenderFinished() {
        // Without a pageHolder the render state is unknown and reported as not finished.
        return this.pageHolder != null && this.pageHolder.getExtras().isRenderFinished();
    }

    @Override
    public boolean isPageRenderFinishedCompletely() {
        return isFirstFrameRenderFinished();
    }

    @Override
    public String getFatalLog() {
        return FatalLogUtils.readFatalLog(this);
    }

    @Override
    public void recordFatalLog(String str) {
        FatalLogUtils.writeFatalLog(this, str);
    }

    @Override
    public boolean canGetSnapshot() {
        return SnapshotPolicy.isSnapshotAllowed(this);
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void onViewStatusChanged(int i) {
    }

    public float getNestedScrollWebTranslationY() {
        return 0.0F;
    }

    @Override
    public void loadThemeWhenNecessary() {
        loadThemeWhenFirstOnStartOrWhenThemeChange();
    }

    @Override
    public void setUpContent() {
        // The root is looked up before the parent setup and filled after it, once the landing page
        // is linked; if contentManager or its extra view is still null then, getVideoContainer
        // returns null and nothing is attached.
        initPlayerRoot();
        super.setUpContent();
        // The same link is also made by the first successful load event, so whichever of setup and
        // data arrival comes later connects the handler to the content manager.
        if (this.contentManager != null && this.landingPage != null) {
            this.landingPage.onContentUpdated(this.contentManager);
            this.contentManager.setLandingPage(this.landingPage);
        }
        addVideoPlayerContainer();
    }

    @Override
    public abstract void setSourceType();

    @Override
    public abstract String iAmWhich();

    @Override
    public AbsDetailContent createDataManager() {
        return null;
    }

    public void setBackType(String str) {
    }

    @Override
    public void getData() {
        // Loading is driven by the event stream, so fetching data here only means subscribing to
        // it.
        initRxBusObservable();
    }

    public void initRxBusObservable() {
        if (this.rxBus != null) {
            // The sticky stream replays the most recent LoadStateEvent even if it was posted
            // before this subscription, and bindUntilEvent(DESTROY) ends the subscription when the
            // activity is destroyed.
            this.rxBus.toObservableWithSticky(LoadStateEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ActivityWeakAction(this) {
                @Override
                public void onValue(Object obj) {
                    handleLoadState((LoadStateEvent) obj);
                }

                public void handleLoadState(LoadStateEvent loadStateEvent) {
                    // A failed event wins over every other flag: the error message is shown and
                    // the page quits without checking loaded.
                    if (loadStateEvent.failed) {
                        LogFacade.warnMessage("pushDetail", "文章底层页数据-Detail数据ret=-1失败");
                        BaseNewsDetailActivity.this.onBadFullNewsArticle(loadStateEvent.errorMessage);
                        return;
                    }
                    // Each missing precondition (not loaded, no pageHolder, no pageDataManager)
                    // only logs a warning and leaves detailDataReceived false, so a later event
                    // can still succeed.
                    if (!loadStateEvent.loaded) {
                        LogFacade.warnMessage("pushDetail", "文章底层页数据-Detail数据返回失败");
                    } else if (BaseNewsDetailActivity.this.pageHolder == null) {
                        LogFacade.warnMessage("pushDetail", "文章底层页数据-mPageParams = null");
                    } else if (BaseNewsDetailActivity.this.pageDataManager == null) {
                        LogFacade.warnMessage("pushDetail", "文章底层页数据-mDataManager = null");
                    } else if (BaseNewsDetailActivity.this.detailDataReceived) {
                        LogFacade.warnMessage("pushDetail", "文章底层页数据-再次正确返回");
                    } else {
                        LogFacade.warnMessage("pushDetail", "文章底层页数据-第1次正确返回");
                        // Set before the callbacks so any further successful event lands in the
                        // "returned again" branch above.
                        BaseNewsDetailActivity.this.detailDataReceived = true;
                        if (BaseNewsDetailActivity.this.pageHolder.getItem() != null) {
                            if (BaseNewsDetailActivity.this.pageHolder.getItem().getTitle() != null) {
                                LogFacade.warnMessage("pushDetail", "文章底层页数据-title: " + BaseNewsDetailActivity.this.pageHolder.getItem().getTitle());
                            }
                            if (BaseNewsDetailActivity.this.pageHolder.getItem().getId() != null) {
                                LogFacade.warnMessage("pushDetail", "文章底层页数据-id: " + BaseNewsDetailActivity.this.pageHolder.getItem().getId());
                            }
                            if (BaseNewsDetailActivity.this.pageHolder.getItem().getA_ver() != null) {
                                LogFacade.warnMessage("pushDetail", "文章底层页数据-a_ver: " + BaseNewsDetailActivity.this.pageHolder.getItem().getA_ver());
                            }
                            // Title, id and a_ver are logged only when non-null, and subclasses
                            // are notified only when the page has an item.
                            BaseNewsDetailActivity.this.onDetailNewsItemReceived(BaseNewsDetailActivity.this.pageHolder.getItem());
                        }
                        if (BaseNewsDetailActivity.this.landingPage == null) {
                            // Created lazily here, once data exists, with the push flag captured
                            // in onCreate.
                            BaseNewsDetailActivity.this.landingPage = new DetailBackHandler(BaseNewsDetailActivity.this, BaseNewsDetailActivity.this.isLandingFromPush);
                        }
                        if (BaseNewsDetailActivity.this.contentManager != null) {
                            BaseNewsDetailActivity.this.landingPage.onContentUpdated(BaseNewsDetailActivity.this.contentManager);
                            BaseNewsDetailActivity.this.contentManager.setLandingPage(BaseNewsDetailActivity.this.landingPage);
                        }
                        // The preload delay comes from the page's behavior value and must be set
                        // before checkPreLoadListDataOnCreate reads it.
                        BaseNewsDetailActivity.this.mPreLoadListDataDelayTime = BaseNewsDetailActivity.this.pageHolder.getBehavior();
                        BaseNewsDetailActivity.this.checkPreLoadListDataOnCreate();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable th) {
                    handleError(th);
                }

                public void handleError(Throwable th) {
                    // Stream errors are only logged, and a null throwable is logged as text
                    // instead of failing.
                    LogFacade.warnMessage("pushDetail", "文章底层页数据-出现异常: " + (th != null ? th.toString() : "throwable = null"));
                }
            });
        }
    }

    /**
     * A non-empty message is shown as a tip; an empty or null one shows a debug-only tip in debug
     * builds and nothing otherwise. The page quits in every case.
     */
    private void onBadFullNewsArticle(String str) {
        if (!TextUtils.isEmpty(str)) {
            ToastHelper2.getInstance().showTip(str);
        } else if (AppUtil.isDebug()) {
            ToastHelper2.getInstance().showTip("DEBUG: 外部拉起文章底层页数据ret=-1，自动返回");
        }
        quitActivity();
    }

    public void onDetailNewsItemReceived(Item item) {
    }

    @Override
    public String getDetailScheme() {
        return this.landingPage != null ? this.landingPage.getScheme() : "";
    }

    public void adjustWebViewContentHeight() {
        if (this.rxBus != null) {
            this.rxBus.postSticky(new AbsDetailContentManager.WebViewHeightAdjustEvent());
        }
    }

    @Override
    public boolean interceptByDetailScheme(String str) {
        // Marks the item read only when a pageHolder exists and the remote switch is on; it
        // defaults to off. The result depends only on the scheme: "abc" returns true, while null,
        // "" or "   " return false.
        if (this.pageHolder != null && RDConfig.getSwitch("enable_news_detail_quit_has_read", false)) {
            NewsReadStore.markItemRead(this.pageHolder.getItem());
        }
        return !StringUtil.isBlank(str);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reads the static flag at creation time, so later changes to it do not affect this
        // instance.
        this.isLandingFromPush = CommentViewState.sPrimaryFlag;
        // With no pageHolder an empty category is checked, and the navigator origin is changed
        // only for push or third-party categories.
        if (SchemeSourceKt.isPushOrThirdParty(this.pageHolder != null ? this.pageHolder.getCategory() : "")) {
            ChannelNavigator.origin = "fromLandPage";
        }
        setPageArticleId();
    }

    /**
     * For example, article key "abc" gives "abc"; an empty key with item id "123" gives "123"; an
     * empty key with no item stores the empty key unchanged. Nothing is stored when pageHolder is
     * null.
     */
    private void setPageArticleId() {
        if (this.pageHolder == null) {
            return;
        }
        String articleKey = this.pageHolder.getArticleKey();
        // Falls back to the item's id when the page has no article key
        String id = (TextUtils.isEmpty(articleKey) && this.pageHolder.getItem() != null) ? this.pageHolder.getItem().getId() : articleKey;
        setValue(DataKey.TEXT_ARTICLE_ID, id);
    }

    @Override
    public void onMultiWindowModeChanged(boolean z) {
        super.onMultiWindowModeChanged(z);
        NewsDetailVideoHelper.multiWindowChanged(getVideoContainer(), z);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NewsDetailVideoHelper.destroyContainer(getVideoContainer());
    }

    @Override
    public void onPause() {
        super.onPause();
        NewsDetailVideoHelper.pauseContainer(getVideoContainer());
    }

    @Override
    public void onResume() {
        super.onResume();
        NewsDetailVideoHelper.resumeContainer(getVideoContainer());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Logs only when the report is still pending, the static flag is set with a zero count,
        // the page has a category, and ThemeSettingsHelper treats this activity as the top
        // listener.
        if (!this.pushStatReported && (CommentViewState.sPrimaryFlag && CommentViewState.sPrimaryCount == 0 && this.pageHolder != null && this.pageHolder.getCategory() != null && ThemeSettingsHelper.getInstance().isTopListener(this))) {
            String category = this.pageHolder.getCategory();
            // Only the push, weixin and mobileQQPush categories set pushStatReported; for other
            // categories the check runs again at every stop.
            if ("push".equals(category) || "weixin".equals(category) || "mobileQQPush".equals(category)) {
                this.pushStatReported = true;
                LogFacade.warnMessage("pushDetail", "push优化数据统计-push 和 微信手Q插件进入底层页，但是没有再进入其他页面: ");
            }
        }
        // The video container is stopped on every stop, whether or not the statistic was logged.
        NewsDetailVideoHelper.stopContainer(getVideoContainer());
    }

    @Override
    public void quitActivity() {
        super.quitActivity();
    }

    @Override
    public void setFloatVideoContainer(SlideUpFloatVideoContainer slideUpFloatVideoContainer) {
        super.setFloatVideoContainer(slideUpFloatVideoContainer);
        // A null container is still passed to the parent but gets no status callback;
        // onViewStatusChanged is empty here, so subclasses that care must override it.
        if (slideUpFloatVideoContainer != null) {
            slideUpFloatVideoContainer.setViewStatusCallBack(this);
        }
    }

    private void initPlayerRoot() {
        this.playerRoot = (RelativeLayout) findViewById(R.id.k5);
    }

    private void addVideoPlayerContainer() {
        if (this.playerRoot == null) {
            return;
        }
        VideoPage videoContainer = getVideoContainer();
        if (videoContainer == null) {
            return;
        }
        // The -1 values are MATCH_PARENT, so the video view fills the player root in both
        // dimensions.
        this.playerRoot.addView(videoContainer.getView(), new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void exitVideoDetailPageEndNotifySubActivity() {
    }

    @Override
    public void setVideoFakeViewCommunicator(VideoTabPlayer videoTabPlayer) {
    }

    @Override
    public boolean isHeaderLoading() {
        return false;
    }

    @Override
    public int getTopHeaderHeight() {
        // The header height is whatever NewsDetailVideoHelper.getIndex computes from the content
        // manager, which may be null here.
        return NewsDetailVideoHelper.getIndex(this.contentManager);
    }

    @Override
    public int getSelectPosition() {
        return NewsDetailVideoHelper.getCurrentIndex(this.contentManager);
    }

    @Override
    public VideoPage getVideoPlayerViewContainer() {
        return getVideoContainer();
    }

    @Override
    public ViewGroup getVideoRoot() {
        return this.playerRoot;
    }

    /**
     * Returns null when there is no content manager or it has no extra view, so every caller,
     * including the lifecycle hooks, must handle null.
     */
    public VideoPage getVideoContainer() {
        DetailContentManager detailContentManager = this.contentManager;
        if (detailContentManager == null) {
            return null;
        }
        NewsDetailExtraView extraViewOrNull = detailContentManager.getExtraViewOrNull();
        if (extraViewOrNull == null) {
            return null;
        }
        return extraViewOrNull.getVideoPlayerViewContainer();
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The collector is told about the event twice, once before dispatch and once after with
        // the real handled result, and that result is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Configuration changes are reported after the parent has handled them.
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void onMeasureDirectoryTag(String str) {
        // Measuring is passed to DirectoryHelper with this activity as host, matching
        // getDirectoryCtrl.
        DirectoryHelper.measureDirectoryTag(this, str);
    }
}
