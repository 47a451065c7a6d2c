/*
 * Hosts the normal news detail page. getIntentData must run before getData: it validates the
 * launch intent and fills pageHolder and the detail facade, which getData then reads. getData
 * chooses the data presenter that loads the article, while a lazily built pick presenter drives
 * content, comment drawer and recommendations; push-guide views, reboot tips and search-word logic
 * hang off the lifecycle callbacks. dispatchTouchEvent divides each gesture between the page and a
 * floating video container, sharing the down point, last point and two swipe flags across events.
 * Most methods first ask PatchRedirectCenter for a redirector keyed by class id and method index
 * and, when one is returned, pass the call to it instead of running their own body.
 */
package com.tencent.news.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.report.AudioPageType;
import com.tencent.news.biz.push.api.PushGuideDialogApi;
import com.tencent.news.biz.push.api.PushGuideView;
import com.tencent.news.biz.push.api.PushViewFactoryApi;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.directory.DirectoryHelper;
import com.tencent.news.directory.DirectoryTagCallback;
import com.tencent.news.history.api.LastArticleRecorder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.tag.TagInfoItemKt;
import com.tencent.news.module.comment.manager.CommentViewManager;
import com.tencent.news.module.comment.manager.GlobalCommentDataManager;
import com.tencent.news.module.comment.view.CommentView;
import com.tencent.news.module.webdetails.CustomDrawerLayout;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.module.webdetails.detailcontent.AbsDetailContent;
import com.tencent.news.module.webdetails.detailcontent.AbsDetailContentManager;
import com.tencent.news.module.webdetails.detailcontent.DetailContentManager;
import com.tencent.news.module.webdetails.detailcontent.DetailDataPresenter;
import com.tencent.news.module.webdetails.detailcontent.DetailPickPresenter;
import com.tencent.news.module.webdetails.report.DetailDataReporter;
import com.tencent.news.module.webdetails.toolbar.reboottips.RebootTipsLayer;
import com.tencent.news.module.webdetails.toolbar.reboottips.RebootTipsManager;
import com.tencent.news.newsdetail.render.DetailRenderConfig;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.rx.event.RequestInsertArticleEvent;
import com.tencent.news.search.api.SearchGuideController;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.utils.ShareChannelChecker;
import com.tencent.news.textsize.TextSizeGuideHelper;
import com.tencent.news.ui.praisedialog.TopArticleChecker;
import com.tencent.news.ui.search.guide.SearchRollingWords;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.utils.ArticleInsertManager;
import com.tencent.news.ui.utils.ReadProgressRecorder;
import com.tencent.news.ui.videopage.floatvideo.SlideUpFloatVideoContainer;
import com.tencent.news.usergrowth.api.interfaces.H5DialogLauncher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.platform.StoragePathUtil;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.listitem.event.ToggleState;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.jetbrains.annotations.NotNull;

/**
 * 咨询详情页
 */
@LandingPage(path = "/newsdetail/normal", alias = "0")
public class NewsDetailActivity extends BaseNewsDetailActivity implements AudioPageType.AudioPageProvider,NewsDetailProvider, LastArticleRecorder, TopArticleChecker {
    /**
     * Built once by createContentManager as a DetailPickPresenter and null before that, which is
     * why nearly every use here is null-checked.
     */
    public DetailContentManager detailContentManager;
    /**
     * Push-guide view attached to the page root. It is created in initPushNoticeAfterPublish, can
     * be dismissed once comments load, and is destroyed in onDestroy; it can stay null, so each
     * use is guarded.
     */
    public PushGuideView commentPushNotice;
    /**
     * Push-guide view attached to the comment view. It is only created when the root's parent is a
     * CustomDrawerLayout and a comment view exists, and it is otherwise left unassigned.
     */
    public PushGuideView articlePushNotice;

    /**
     * Starts both swipe flags false and allocates the one Rect that dispatchTouchEvent refills
     * with the float video's on-screen bounds on every move and release.
     */
    public NewsDetailActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        horizontalSwipeActive = false;
        videoSwipeBlocked = false;
        floatVideoRect = new Rect();
    }

    /**
     * Chooses and starts the page's data source, requests comments for online articles, then runs
     * the base step and reports where the detail came from.
     */
    @Override
    public void getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Detail content already held by the facade is reused together with its own event bus, so
        // the page and that content keep publishing on one bus instead of a new one.
        if (detailFacade.getDetailContent() != null) {
            pageDataManager = (AbsDetailContent) detailFacade.getDetailContent();
            rxBus = pageDataManager.getEventBus();
        } else {
            pageDataManager = this.createDataManager();
            // Loading is deferred only when all of these hold: a request is needed, the page came
            // from related news, and the article is offline or cache-only. For example, a
            // cache-only related article shows the tap-to-load view instead of loading at once.
            if (pageHolder.needsRequest() && isFromRelatedNews
                    && (pageHolder.isOffline() || pageHolder.isCacheOnly())) {
                // Without a main handler the ClickToLoadTask cannot be posted, so the page falls
                // back to loading immediately.
                if (mMainHandler != null) {
                    mMainHandler.post(new ClickToLoadTask(this));
                } else {
                    pageDataManager.reload();
                }
            } else {
                pageDataManager.reload();
            }
        }
        // Offline articles make no comment request, and commentDataManager is not assigned on that
        // path.
        if (!pageHolder.isOffline()) {
            commentDataManager = GlobalCommentDataManager.getInstance().requestManager(pageHolder, rxBus);
        } else {
            GlobalCommentDataManager.log("离线文章，无需请求评论数据：%s",
                    ItemStaticMethod.getDebugStr(pageHolder.getItem()));
        }
        // The base getData runs only after pageDataManager and, for online pages,
        // commentDataManager have been chosen.
        super.getData();

        // Reports whether a parsed article detail is already available at this moment, along with
        // the news channel.
        DetailDataReporter.reportFromType(
                pageDataManager != null && pageDataManager.getSimpleNewsDetail() != null,
                getNewsChannel());

    }

    /**
     * Lets the base class read the intent first, then validates it through the facade before
     * copying the parsed parameters into this activity's fields.
     */
    @Override
    public void getIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, intent);
            return;
        }
        super.getIntentData(intent);
        // A null intent returns right after the base call, leaving pageHolder, mItem and mChlid
        // untouched.
        if (intent == null) {
            return;
        }
        // An intent the facade rejects is logged as an error, shown as a toast only in debug
        // builds, and closes the activity before any field is filled.
        if (!detailFacade.parseDetailIntent(intent)) {
            LogFacade.error("NewsDetailActivity", "Debug：启动失败，mIntentResolver.resolveDetailIntent验证非法");
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showIfEnabled("Debug：启动失败，mIntentResolver.resolveDetailIntent验证非法");
            }
            quitActivity();
            return;
        }
        pageHolder = detailFacade.getDetailParams();
        // detailId is set from this activity's toString value, which ties the parsed parameters to
        // this page instance.
        pageHolder.detailId = toString();
        // A scheme source already set on the activity wins; the parsed one is used only when the
        // field is still empty and the parsed value is not.
        if (TextUtils.isEmpty(mSchemeFrom) && !TextUtils.isEmpty(pageHolder.getSchemeFrom())) {
            mSchemeFrom = pageHolder.getSchemeFrom();
        }
        mItem = pageHolder.getItem();
        mChlid = pageHolder.getChlid();
    }

    /**
     * The free-space check runs on the UI task pool, not on the calling thread. The result lands
     * in the static StoragePathUtil.storageFlag, which is true when space is sufficient.
     */
    private void testSdStorage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        TaskDispatcher.postToUiPool(new NamedPriorityTask("NewsDetailActivity#testSdStorage") {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8482, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, NewsDetailActivity.this, "NewsDetailActivity#testSdStorage");
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8482, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // The write happens later on another thread, so code that reads storageFlag right
                // after onResume may still see the previous result.
                StoragePathUtil.storageFlag = StoragePathUtil.hasEnoughSpace();
            }
        });
    }

    /**
     * Builds the DetailPickPresenter on the first call and returns that same instance on every
     * later call, so the presenter is never replaced once created.
     */
    @Override
    public DetailContentManager createContentManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 12);
        if (redirector != null) {
            return (DetailContentManager) redirector.redirect((short) 12, this);
        }
        if (detailContentManager == null) {
            detailContentManager = new DetailPickPresenter(this, detailFacade, this);
        }
        return detailContentManager;
    }

    /**
     * Creates the event bus first if needed, because a new DetailDataPresenter is built with it.
     * When pageDataManager is already set it is returned unchanged, so repeated calls do not build
     * a second presenter.
     */
    @Override
    public AbsDetailContent createDataManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 14);
        if (redirector != null) {
            return (AbsDetailContent) redirector.redirect((short) 14, this);
        }
        if (rxBus == null) {
            rxBus = new RxBus();
        }
        return pageDataManager == null
                ? new DetailDataPresenter(detailFacade.getDetailParams(), rxBus) : pageDataManager;
    }

    /**
     * Reads the field without creating it, so this returns null until createContentManager has
     * run.
     */
    public AbsDetailContentManager getContentManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 13);
        if (redirector != null) {
            return (AbsDetailContentManager) redirector.redirect((short) 13, this);
        }
        return detailContentManager;
    }

    /**
     * Returns 0 unless redirected; createRebootController shows reboot tips only for type 0, so
     * here they are always considered.
     */
    @Override
    public int getPageArticleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return 0;
    }

    /**
     * On every resume the base resume runs, then free storage is rechecked in the background. If
     * the content manager exists, the default bus is told whether it is currently on the comment
     * page, and finally the text-size guide gets a chance to show.
     */
    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.onResume();
        this.testSdStorage();
        if (detailContentManager != null) {
            RxBus.getDefault().publish(new ToggleState(
                    detailContentManager.isCommentPage()));
        }
        this.showTextSizeDialog();
    }

    /**
     * Only a DetailPickPresenter has a refresh to cancel; any other manager type, or a null field,
     * makes this a no-op because instanceof fails.
     */
    private void cancelRecommendArticleRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this);
            return;
        }
        if (detailContentManager instanceof DetailPickPresenter) {
            ((DetailPickPresenter) detailContentManager).cancelRefresh();
        }
    }

    /**
     * Shows reboot tips keyed by the current item's id, with a new RebootTipsLayer, only when the
     * page article type is 0.
     */
    private void createRebootController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
            return;
        }
        if (this.getPageArticleType() == 0) {
            RebootTipsManager.show(this, ItemStaticMethod.safeGetId(mItem),
                    new RebootTipsLayer());
        }
    }

    /**
     * Creates the page-level push notice and, when possible, the comment-level one, then registers
     * a comment-load listener that dismisses one of them and may ask for recommended articles.
     */
    private void initPushNoticeAfterPublish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this);
            return;
        }
        final ViewGroup rootView = getRootView();
        // The lambda builds the notice on the root view for the page's channel; the result can
        // still be null, and later code guards against that.
        commentPushNotice = Services.getMayNull(PushViewFactoryApi.class, pushViewFactory -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(8486, (short) 48);
            if (lambdaRedirector != null) {
                return (PushGuideView) lambdaRedirector.redirect((short) 48, NewsDetailActivity.this, rootView, pushViewFactory);
            }
            return pushViewFactory.createPushView(
                    NewsDetailActivity.this,
                    NewsDetailActivity.this.pageHolder.getChannel(),
                    false,
                    rootView
            );
        });
        // The second notice needs both a drawer parent and a comment view. Without either,
        // articlePushNotice keeps whatever value it had before this call.
        if (rootView != null && rootView.getParent() != null) {
            if (rootView.getParent() instanceof CustomDrawerLayout) {
                final CommentView commentView;
                if (getCommentListMgr() != null) {
                    commentView = getCommentListMgr().getCommentView();
                } else {
                    commentView = null;
                }
                if (commentView != null) {
                    articlePushNotice = Services.getMayNull(PushViewFactoryApi.class, pushViewFactory -> {
                        IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(8486, (short) 47);
                        if (lambdaRedirector != null) {
                            return (PushGuideView) lambdaRedirector.redirect((short) 47, NewsDetailActivity.this, commentView, pushViewFactory);
                        }
                        return pushViewFactory.createPushView(
                                NewsDetailActivity.this,
                                NewsDetailActivity.this.pageHolder.getChannel(),
                                false,
                                commentView
                        );
                    });
                }
            }
        }
        CommentViewManager commentListMgr = getCommentListMgr();
        if (commentListMgr != null) {
            commentListMgr.setLoadListener(new CommentViewManager.CommentLoadListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(8485, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, NewsDetailActivity.this);
                    }
                }

                @Override
                public void onLoaded(boolean succ) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8485, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, succ);
                        return;
                    }
                    // Behind a remote switch, only one notice is dismissed per load. When the
                    // drawer is showing and the comment-level notice exists, that one is
                    // dismissed; otherwise the root-level one is. For example, with the drawer
                    // closed, commentPushNotice is dismissed even if articlePushNotice exists.
                    if (RDConfig.getSwitch("enable_news_detail_cmt_push_guide_dlg")) {
                        if (drawerLayout != null && drawerLayout.isDrawerShowing() && articlePushNotice != null) {
                            articlePushNotice.dismiss();
                        } else if (commentPushNotice != null) {
                            commentPushNotice.dismiss();
                        }
                    }
                    // Recommended articles are requested after every comment load when insert type
                    // 2 is enabled, whether or not the load succeeded.
                    if (ArticleInsertManager.getInstance().isInsertTypeEnabled(2)) {
                        NewsDetailActivity.this.tryRequestRecommendArticle();
                    }
                }
            });
        }
    }

    /**
     * Uses the same guard as cancelRecommendArticleRequest: only a DetailPickPresenter loads
     * recommendations, and any other or null manager is ignored.
     */
    private void tryRequestRecommendArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        if (detailContentManager instanceof DetailPickPresenter) {
            ((DetailPickPresenter) detailContentManager).loadRecommend();
        }
    }

    /**
     * Runs the base content setup first, then builds the push notices from the root view and
     * comment manager as they stand after it.
     */
    @Override
    public void setUpContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this);
            return;
        }
        super.setUpContent();
        this.initPushNoticeAfterPublish();
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
            return;
        }
        super.applyTheme();
    }

    @Override
    public void loadThemeWhenNecessary() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        loadThemeWhenFirstOnStartOrWhenThemeChange();
    }

    /**
     * Returns 0 until the content manager exists; otherwise it returns that manager's current
     * content translation.
     */
    @Override
    public float getNestedScrollWebTranslationY() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 22);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 22, this);
        }
        return detailContentManager != null ? detailContentManager.getContentTranslationY() : 0;
    }

    /**
     * After the base adjustment, the content manager, when present, recomputes the web content
     * height.
     */
    @Override
    public void adjustWebViewContentHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        super.adjustWebViewContentHeight();
        if (detailContentManager != null) {
            detailContentManager.refreshWebHeight();
        }
    }

    /**
     * On any configuration change the content manager's views are paused before the event
     * collector is told about the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        if (detailContentManager != null) {
            detailContentManager.onViewPause();
        }
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * A new DetailRenderConfig is handed to the content manager so the web content width is
     * recomputed after the smallest-width change, and then the drawer width is folded.
     */
    @Override
    public void onSmallestScreenWidthChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        super.onSmallestScreenWidthChanged();
        if (detailContentManager != null) {
            detailContentManager.updateWebContentWidth(new DetailRenderConfig());
            detailContentManager.foldDrawerWidth();
        }
    }

    /**
     * Returns true only when the client experiment does not forbid fetching, at least 2000 ms have
     * passed since createTime, and the search guide's rolling words exist and are in the shuffling
     * group. For example, leaving 1500 ms after creation gives false whatever the group.
     */
    private boolean isNeedFetchSearchWord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this);
        }
        if (ClientExpHelper.isFetchDetailSearchWordsForbidden()) {
            return false;
        }
        boolean enoughIntervalFromLastRequest = System.currentTimeMillis() - createTime >= 2000;
        SearchRollingWords searchRollingWords = Services.getMayNull(SearchGuideController.class, SearchGuideController::getRollingWords);
        boolean isShowShuffling = searchRollingWords != null && searchRollingWords.isInShufflingExpGroup();
        return enoughIntervalFromLastRequest && isShowShuffling;
    }

    /**
     * Work that needs the content manager and search service runs before super.onDestroy. The
     * push-guide dialog request and the teardown of both notices follow it.
     */
    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this);
            return;
        }
        if (detailContentManager != null && detailContentManager.getExtraViewOrNull() != null) {
            // Write-back event 41 is posted, keyed by the item id or an empty string when mItem is
            // null, only when the extra view exists and its hasExp flag is false.
            if (!detailContentManager.getExtraViewOrNull().hasExp) {
                ListWriteBackEvent.create(41)
                        .setKey(mItem != null ? mItem.getId() : "")
                        .post();
            }
            // Pending recommendation requests are cancelled only on this path, that is, when the
            // content manager has an extra view.
            cancelRecommendArticleRequest();
        }
        // When the search-word conditions hold, the search guide's rolling words are switched back
        // on as the page closes.
        if (isNeedFetchSearchWord()) {
            Services.callMayNull(SearchGuideController.class, searchGuide -> {
                IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(8486, (short) 46);
                if (lambdaRedirector != null) {
                    lambdaRedirector.redirect((short) 46, searchGuide);
                    return;
                }
                searchGuide.setRollingWordsEnabled(true);
            });
        }
        super.onDestroy();
        Services.callMayNull(PushGuideDialogApi.class, pushGuideDialog -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(8486, (short) 45);
            if (lambdaRedirector != null) {
                lambdaRedirector.redirect((short) 45, pushGuideDialog);
                return;
            }
            pushGuideDialog.showPushGuideDialog(null, "detail_back");
        });
        if (commentPushNotice != null) {
            commentPushNotice.onDestroy();
        }
        if (articlePushNotice != null) {
            articlePushNotice.onDestroy();
        }
    }

    /**
     * Subscribes on the default bus to insert-article requests until this activity is destroyed.
     * Only a request for this page's own item leads to a recommendation load.
     */
    @Override
    public void registerBroadReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
            return;
        }
        RxBus.getDefault().toObservable(RequestInsertArticleEvent.class)
                .compose(mContext.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(8486, (short) 44);
                    if (lambdaRedirector != null) {
                        lambdaRedirector.redirect((short) 44, this, event);
                        return;
                    }
                    // A page whose item has no id ignores every insert-article request.
                    if (mItem.getId() == null) {
                        return;
                    }
                    // equals is called on this page's id, so an event whose item id is null simply
                    // does not match and is ignored.
                    if (!(mItem.getId().equals(event.item.getId()))) {
                        return;
                    }
                    tryRequestRecommendArticle();
                });
    }

    /**
     * Returns null when the float container is not a SlideUpFloatVideoContainer, or when it has no
     * player manager.
     */
    private VideoUiManager getVideoUIManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 38);
        if (redirector != null) {
            return (VideoUiManager) redirector.redirect((short) 38, this);
        }
        VideoPlayerWrapper instance = floatVideoContainer instanceof SlideUpFloatVideoContainer
                ? ((SlideUpFloatVideoContainer) floatVideoContainer).getPlayerManager()
                : null;
        return instance != null ? instance.getVideoView() : null;
    }

    /**
     * True when the video UI manager exists and reports itself initialized. dispatchTouchEvent
     * then swallows moves and ends releases early.
     */
    private boolean isInVideoLongPressState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 39);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 39, this);
        }
        VideoUiManager instance = getVideoUIManager();
        return instance != null && instance.isInitialized();
    }

    /**
     * Calls onVideoStart on the video UI manager when one exists. dispatchTouchEvent calls this
     * once a move passes touchSlop, and on every release or cancel.
     */
    private void onVideoLongPressCancel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this);
            return;
        }
        VideoUiManager instance = getVideoUIManager();
        if (instance != null) {
            instance.onVideoStart();
        }
    }

    /**
     * Set once a gesture moves past touchSlop or is taken by the page or the video, and cleared on
     * a normal release. While it is set, a release is not offered to the video area as a tap.
     */
    public boolean horizontalSwipeActive;
    /**
     * Set when a vertical move over the video is handed to the page, and cleared on release. While
     * it is set, horizontal moves are no longer forwarded to the video container.
     */
    public boolean videoSwipeBlocked;
    /**
     * Start point of the current gesture; ACTION_MOVE measures both offsets from this point, not
     * from the previous move.
     */
    public float downX;
    public float downY;
    /**
     * Most recent pointer position, updated on down and on every move.
     */
    public float lastX;
    public float lastY;

    /**
     * Reused buffer for the float container's global visible rect; cloned events are shifted by
     * its top-left corner so the container receives coordinates relative to itself.
     */
    public Rect floatVideoRect;

    /**
     * Routes each gesture between the page and the float video container. Down records the start
     * point and keeps a copy; a move picks the owner by dominant direction past touchSlop; up or
     * cancel first offers a tap inside the video area to the container, then resets the flags. The
     * event collector sees the event before dispatch and again with the final result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this, event);
        }
        boolean ret = true;
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event , false, true);
        // True in landscape; it is only used on release, to keep page sliding as it is.
        boolean configuration = getResources().getConfiguration() != null
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = event.getX();
                lastY = event.getY();
                // The down is copied so that a later vertical swipe over the video can be replayed
                // to the page as a new ACTION_DOWN at the current point.
                mCleanEvent = MotionEvent.obtain(event);

                VideoPlayerWrapper instance = floatVideoContainer instanceof SlideUpFloatVideoContainer
                        ? ((SlideUpFloatVideoContainer) floatVideoContainer).getPlayerManager() : null;
                if (instance != null) {
                    // Player state 3002 sets the video view's full-screen flag, and any other
                    // state clears it, before the down goes to the page.
                    if (instance.getPlayer().getState() == 3002) {
                        instance.getVideoView().setFullScreen(true);
                    } else {
                        instance.getVideoView().setFullScreen(false);
                    }
                }
                ret = super.dispatchTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = event.getX();
                lastY = event.getY();
                float offsetX = Math.abs(lastX - downX);
                float offsetY = Math.abs(lastY - downY);
                // While the video UI manager is initialized, moves are swallowed: nothing is
                // dispatched and ret stays true.
                if (isInVideoLongPressState()) {
                    break;
                }
                // A move beyond touchSlop on either axis calls onVideoLongPressCancel before the
                // move is routed.
                if (offsetX > touchSlop || offsetY > touchSlop) {
                    onVideoLongPressCancel();
                }
                if (floatVideoContainer != null) {
                    // The clone is moved by minus the container's top-left corner. For example, a
                    // touch at (300, 900) over a container whose top-left is (0, 600) becomes
                    // (300, 300) inside it.
                    MotionEvent clone = MotionEvent.obtain(event);

                    floatVideoContainer.getGlobalVisibleRect(floatVideoRect);
                    clone.offsetLocation(-floatVideoRect.left, -floatVideoRect.top);

                    if (shouldHandleVideoHorizontal(clone)) {
                        // 竖向滑动时把触摸交给页面, 并屏蔽视频浮层的触摸
                        if (offsetY > offsetX && offsetY > touchSlop && !horizontalSwipeActive && mCleanEvent != null
                                && floatVideoContainer.getVideoPlayController().getState() == 3001){
                            // This happens at most once per gesture, because horizontalSwipeActive
                            // becomes true, and only while the play controller reports state 3001.
                            // The saved down is moved to the current point so the page sees a
                            // fresh gesture instead of a jump from the original down.
                            mCleanEvent.setAction(MotionEvent.ACTION_DOWN);
                            mCleanEvent.setLocation(event.getX(), event.getY());
                            horizontalSwipeActive = true;
                            videoSwipeBlocked = true;
                            floatVideoContainer.blockVideoTouchEvent(true);
                            super.dispatchTouchEvent(mCleanEvent);
                        }

                        // When horizontal movement dominates past the slop and the page has not
                        // taken the gesture, the shifted clone goes to the video, page sliding is
                        // disabled, and the page dispatch below is skipped. For example, if
                        // touchSlop were 16, dx 40 and dy 10 go to the video.
                        if (offsetX > offsetY && offsetX > touchSlop && !videoSwipeBlocked) {
                            horizontalSwipeActive = true;
                            disableSlide(true);
                            floatVideoContainer.blockVideoTouchEvent(false);
                            ret = floatVideoContainer.dispatchTouchEvent(clone);
                            recycleMotionEvent(clone);
                            break;
                        }
                    }
                    recycleMotionEvent(clone);
                }

                // Reached when the video did not take the move. Past the slop the gesture counts
                // as active, so its release will not be treated as a tap on the video.
                if (offsetX > touchSlop || offsetY > touchSlop) {
                    horizontalSwipeActive = true;
                }
                ret = super.dispatchTouchEvent(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // With an initialized video UI manager, the release only calls
                // onVideoLongPressCancel and is not passed on; the flags and mCleanEvent are left
                // unchanged.
                if (isInVideoLongPressState()) {
                    onVideoLongPressCancel();
                    break;
                }
                onVideoLongPressCancel();
                enableOtherGestureWhenVideoReleaseHorMove();
                // Page sliding is re-enabled on release only in portrait; in landscape it keeps
                // its current state.
                if (!configuration) {
                    disableSlide(false);
                }
                if (floatVideoContainer != null) {
                    MotionEvent clone = MotionEvent.obtain(event);
                    floatVideoContainer.getGlobalVisibleRect(floatVideoRect);
                    clone.offsetLocation(-floatVideoRect.left, -floatVideoRect.top);
                    floatVideoContainer.blockVideoTouchEvent(false);
                    // An open comment drawer keeps a tap from reaching the video area.
                    boolean isDrawerShow = detailContentManager != null && detailContentManager.getDrawerLayout() != null && detailContentManager.getDrawerLayout().isDrawerShowing();
                    //视频有效区
                    if (!horizontalSwipeActive && floatVideoContainer.containTouch(clone) && !isDrawerShow) {
                        // 触摸落在视频区域内时先交给视频浮层处理
                        ret = floatVideoContainer.dispatchTouchEvent(clone);
                        // When the container consumed the tap, the page never receives this
                        // release, and the flags are not reset on this path.
                        if (ret) {
                            recycleMotionEvent(clone);
                            break;
                        }
                        // A tap the container did not consume, landing on the video view itself,
                        // toggles the controller, but only for the slide-up container type.
                        if (floatVideoContainer.videoViewContainsTouch(clone)
                                && floatVideoContainer instanceof SlideUpFloatVideoContainer) {
                            floatVideoContainer.toggleController();
                        }
                    }

                    // When the video still handles horizontal moves at this point and the page
                    // never took the gesture, both flags are cleared and the release goes to the
                    // container instead of the page.
                    if (shouldHandleVideoHorizontal(clone)) {
                        if (!videoSwipeBlocked) {
                            videoSwipeBlocked = false;
                            horizontalSwipeActive = false;
                            ret = floatVideoContainer.dispatchTouchEvent(clone);
                            recycleMotionEvent(clone);
                            break;
                        }
                    }
                    recycleMotionEvent(clone);
                }
                recycleMotionEvent(mCleanEvent);
                // On the normal path both flags are cleared before the release reaches the page,
                // so the next gesture starts clean.
                videoSwipeBlocked = false;
                horizontalSwipeActive = false;
                ret = super.dispatchTouchEvent(event);
                break;

            default:
                ret = super.dispatchTouchEvent(event);
                break;
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, ret , false);
        return ret;
    }

    /**
     * True only when a float container exists, its play controller accepts horizontal handling,
     * and the clone, already in container coordinates, lies inside the container.
     */
    public boolean shouldHandleVideoHorizontal(MotionEvent clone) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, clone);
        }
        return this.floatVideoContainer != null
                && this.floatVideoContainer.getVideoPlayController().shouldHandleHorizontal()
                && this.floatVideoContainer.containTouch(clone);
    }

    public void recycleMotionEvent(MotionEvent clone) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, clone);
        }
    }

    /**
     * Called on every resume; whether a dialog actually appears is decided by TextSizeGuideHelper
     * from the current context.
     */
    public void showTextSizeDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        TextSizeGuideHelper.checkGuideDialog(mContext);
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean canGetSnapshot() {
        return SnapshotPolicy.isSnapshotAllowed(this);
    }

    @Override
    public String iAmWhich() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return "normal";
    }

    @Override
    public void setSourceType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    /**
     * After the base creation: reboot tips are shown, the H5 dialog is preloaded if that service
     * exists, and write-back event 42 stores false under the item id, or an empty key when mItem
     * is null. The onCreateEnd hook then runs, and the meeting-poster mark is computed from
     * channel, item and scheme source.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        createRebootController();
        Services.callMayNull(H5DialogLauncher.class, launcher -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(8486, (short) 49);
            if (lambdaRedirector != null) {
                lambdaRedirector.redirect((short) 49, NewsDetailActivity.this, launcher);
                return;
            }
            launcher.preloadDialog(NewsDetailActivity.this);
        });
        ListWriteBackEvent.create(42).putBoolean(mItem != null ? mItem.getId() : "", false).post();
        onCreateEnd();
        ShareChannelChecker.markMeetingPosterByScheme(getNewsChannel(), mItem, getSchemeFrom());
    }

    /**
     * Returns true unless redirected.
     */
    @Override
    public boolean disAllowDispatch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return true;
    }

    /**
     * The parsed detail's tag is checked first and the list item's tag second; either one being a
     * column gives the column scene, otherwise the base scene applies. For example, before the
     * detail loads, an item tagged as a column still yields news_detail_column.
     */
    @Override
    @NonNull
    public String getActionBarScene() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        SimpleNewsDetail simpleNewsDetail = getSimpleNewsDetail();
        if (simpleNewsDetail != null && TagInfoItemKt.isColumn(simpleNewsDetail.tagInfoItem)) {
            return "news_detail_column";
        } else if (mItem != null && TagInfoItemKt.isColumn(mItem.getTagInfoItem())) {
            return "news_detail_column";
        } else {
            return super.getActionBarScene();
        }
    }

    @Override
    public int getAudioPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 34);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 34, this);
        }
        return 9;
    }

    @Override
    public String getFatalLog() {
        return FatalLogUtils.readFatalLog(this);
    }

    @Override
    public void recordFatalLog(String content) {
        FatalLogUtils.writeFatalLog(this, content);
    }

    /**
     * The base class handles the measured tag first, then it is forwarded to the content manager
     * when that exists.
     */
    @Override
    public void onMeasureDirectoryTag(@NonNull String columnId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, columnId);
            return;
        }
        super.onMeasureDirectoryTag(columnId);
        if (detailContentManager != null) {
            detailContentManager.onMeasureDirectoryTag(columnId);
        }
    }

    @Override
    public String getOperationPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this);
        }
        return "NewsDetail";
    }

    /**
     * Records read progress together with the scheme source resolved in getIntentData.
     */
    @Override
    public void tryToRecordLastArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this);
            return;
        }
        ReadProgressRecorder.recordReadProgress(this, mSchemeFrom);
    }

    /**
     * Registers the interceptor with SlideInterceptorRegistry under this activity;
     * removeSlideCaller takes it out of the same registry.
     */
    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor detailUtilRollBack) {
        SlideInterceptorRegistry.addSlideInterceptor(this, detailUtilRollBack);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor detailUtilRollBack) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, detailUtilRollBack);
    }

    /**
     * Returns false when the facade or its parsed params are missing; otherwise ItemClassifier
     * decides from whether the page's item is fixed.
     */
    @Override
    public boolean isTopArticel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 41);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 41, this);
        }
        DetailIntentParser parser = detailFacade;
        if (parser == null) {
            return false;
        }
        if (parser.getDetailParams() == null) {
            return false;
        }
        return ItemClassifier.isFixed(detailFacade.getDetailParams().getItem());
    }

    @Override
    public DirectoryTagCallback getDirectoryCtrl() {
        return DirectoryHelper.obtainDirectoryCtrl(this);
    }

    @Override
    public String getCurrentItemPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 33);
        if (redirector != null) {
            return (String) redirector.redirect((short) 33, this);
        }
        return "detail";
    }

    /**
     * Returns null until a data manager exists; after that it returns whatever the data manager
     * has parsed, which can itself still be null, as getData's report check allows.
     */
    @Override
    public SimpleNewsDetail getSimpleNewsDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 43);
        if (redirector != null) {
            return (SimpleNewsDetail) redirector.redirect((short) 43, this);
        }
        AbsDetailContent absDetailContent = pageDataManager;
        if (absDetailContent == null) {
            return null;
        }
        SimpleNewsDetail simpleNewsDetail = absDetailContent.getSimpleNewsDetail();
        return simpleNewsDetail;
    }

    @Override
    @NotNull
    public BizScene getBizScene() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8486, (short) 36);
        if (redirector != null) {
            return (BizScene) redirector.redirect((short) 36, this);
        }
        return BizScene.ImageTextDetailPage;
    }
}
