package com.tencent.news.module.webdetails.detailcontent;

import android.view.View;

import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.CustomDrawerLayout;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.WebDetailCommentPage;
import com.tencent.news.newsdetail.render.DetailRenderConfig;
import com.tencent.news.perf.frame.SceneDispatcher;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.AbsNewsActivity;
import com.tencent.news.ui.view.NewsDetailExtraView;
import com.tencent.news.ui.view.NewsDetailView;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 图文详情页正文逻辑：正文 WebView、评论页（抽屉）与相关推荐区的装配和联动
 */
public class DetailContentManager extends AbsDetailContentManager {

    /**
     * 评论页
     */
    public WebDetailCommentPage contentController;

    /**
     * 相关推荐、评论列表所在的正文下方区域
     */
    public NewsDetailExtraView extraView;

    /**
     * 正文与下方区域所在的嵌套滚动容器
     */
    public NestedHeaderScrollView pageScrollView;

    /**
     * 正文是否滚动在顶部
     */
    public boolean isHeaderAtTop = true;

    public boolean pageLoaded;

    public boolean foldCommentShown;

    public boolean commentPoolBound;

    public boolean relateModuleReady;

    public boolean audioPlaying;

    public DetailContentManager(AbsNewsActivity activity, DetailIntentParser intentParser, DetailView detailView) {
        super(activity, intentParser, detailView);
    }

    public static void onFoldCommentHide(DetailContentManager owner) {
        owner.foldCommentShown = false;
        if (owner.contentController != null) {
            owner.contentController.notifyCommentDataChanged();
        }
    }

    public static void onFoldCommentShow(DetailContentManager owner) {
        owner.foldCommentShown = true;
        if (owner.contentController != null) {
            owner.contentController.notifyCommentDataChanged();
        }
    }

    public static void prepareWebView(DetailContentManager owner) {
        if (owner.webPageViewManager == null) {
            return;
        }
        owner.webPageViewManager.setupWebView();
        owner.webView = owner.webPageViewManager.getWebView2();
    }

    public static void bindCommentPoolStatic(DetailContentManager owner, WebDetailCommentPage commentPage, NewsDetailExtraView extraView) {
        commentPage.setToolbar(owner.toolbar, false);
        extraView.setContentManager(owner);
        owner.commentPoolBound = true;
    }

    public static NewsDetailExtraView getExtraView(DetailContentManager owner) {
        return owner.getExtraView();
    }

    public static void bindCommentPoolFinish(DetailContentManager owner) {
        if (owner.contentController != null && owner.commentPoolBound) {
            owner.contentController.notifyCommentDataChanged();
        }
    }

    public static void setPageLoaded(DetailContentManager owner, boolean loaded) {
        owner.pageLoaded = loaded;
    }

    public static void onPublishLogin(DetailContentManager owner) {
        if (owner.toolbar != null) {
            owner.toolbar.bindGuestInfo();
        }
    }

    /**
     * 滚动开始时开始一次帧率场景，停止（state 0）时结束
     */
    public static void reportScrollPerfStatic(SceneDispatcher dispatcher, int state) {
        if (dispatcher == null) {
            return;
        }
        if (state == 0) {
            dispatcher.onStart();
        } else {
            dispatcher.onEvent(state);
        }
    }

    @Override
    public void initViews() {
        contentController = new WebDetailCommentPage(itemHolder, pageView, this);
        getExtraView();
    }

    @Override
    public void initListeners() {
        if (baseDataReady != null) {
            baseDataReady.subscribe(new ContentReadySubscriber(this, hostActivity));
        }
        if (webViewUiReady != null) {
            webViewUiReady.subscribe(new CommentVisibleSubscriber(this, hostActivity));
        }
        if (webViewVisible != null) {
            webViewVisible.subscribe(new WebViewVisibleSubscriber(this, hostActivity));
        }
        if (htmlAppendReady != null) {
            htmlAppendReady.subscribe(new CommentRenderSubscriber(this, hostActivity));
        }
        RxBus.getDefault().toObservable(com.tencent.news.model.pojo.ForbidCommentEvent.class)
                .compose(lifecycleProvider.<com.tencent.news.model.pojo.ForbidCommentEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ForbidCommentSubscriber(this, hostActivity));
    }

    @Override
    public void initLayout() {
        if (contentController != null) {
            contentController.setToolbar(toolbar, false);
        }
    }

    @Override
    void initDataBinding() {
        if (contentState != null) {
            setNewsDetail(contentState.getSimpleNewsDetail());
        }
    }

    public NewsDetailExtraView getExtraView() {
        if (extraView == null) {
            extraView = new NewsDetailExtraView(hostActivity);
            extraView.setContentManager(this);
        }
        return extraView;
    }

    public NewsDetailExtraView getExtraViewOrNull() {
        return extraView;
    }

    public NestedHeaderScrollView getPageScrollView() {
        return pageScrollView;
    }

    public WebDetailCommentPage getCommentPage() {
        return contentController;
    }

    public Item getArticleItem() {
        return itemHolder == null ? null : itemHolder.getItem();
    }

    public KmmBaseFeedsItem getCurrentItem() {
        return getArticleItem();
    }

    public SimpleNewsDetail getDetailHost() {
        return newsDetail;
    }

    @Override
    public void onScrollChanged(int x, int y) {
        isHeaderAtTop = y <= 0;
        super.onScrollChanged(x, y);
    }

    public void updateWebContentWidth(DetailRenderConfig renderConfig) {
        if (webPageViewManager != null) {
            webPageViewManager.updateLayoutParams();
        }
    }

    public void refreshWebHeight() {
        if (webPageViewManager != null) {
            webPageViewManager.measureWebContentHeight();
        }
    }

    public void onViewPause() {
        if (webPageViewManager != null) {
            webPageViewManager.pauseMedia();
        }
    }

    public float getContentTranslationY() {
        NewsDetailView detailView = getDetailView();
        return detailView == null ? 0f : detailView.getTranslationY();
    }

    public int getFrameTop() {
        NewsDetailView detailView = getDetailView();
        return detailView == null ? 0 : detailView.getTop();
    }

    public int getVideoPageWidth() {
        return webView == null ? 0 : webView.getScrollX();
    }

    public int getVideoPageHeight() {
        return webPageViewManager == null ? 0 : webPageViewManager.scrollY;
    }

    public boolean isFloatViewVisible() {
        return floatVideoContainer != null && floatVideoContainer.getVisibility() == View.VISIBLE;
    }

    public boolean isFloatVideoPlaying() {
        return floatVideoContainer != null && floatVideoContainer.isInPlayState();
    }

    public boolean isVideoAudioPlaying() {
        return audioPlaying || (videoController != null && videoController.isPlaying());
    }

    public boolean isVideoPlayerReady() {
        return videoController != null && videoController.isPlayerReady();
    }

    public void disableOtherGesture() {
        pageView.disableSlide(true);
        if (getDrawerLayout() != null) {
            getDrawerLayout().setDisableOpenDrawer(true);
        }
    }

    public void enableOtherGesture() {
        pageView.disableSlide(false);
        if (getDrawerLayout() != null) {
            getDrawerLayout().setDisableOpenDrawer(false);
        }
    }

    public void prepareQuit() {
        stopVideoPlayback();
        if (webPageViewManager != null) {
            webPageViewManager.stopAudioPlayback();
        }
    }

    /**
     * 第二页即评论页（抽屉）
     */
    public boolean isCommentPage() {
        CustomDrawerLayout drawerLayout = getDrawerLayout();
        return drawerLayout != null && drawerLayout.isDrawerShowing();
    }

    public boolean isDrawerOpened() {
        return isCommentPage();
    }

    public void selectSecondPage() {
        if (getDrawerLayout() != null) {
            getDrawerLayout().openDrawerView(true);
        }
    }

    public void setScrollable2(boolean canScroll) {
        if (getDrawerLayout() != null) {
            getDrawerLayout().setDisableOpenDrawer(!canScroll);
        }
    }

    public void onRelateModuleReady() {
        relateModuleReady = true;
        if (extraView != null) {
            extraView.refreshTopHeaderHeight();
        }
    }

    @Override
    public void onVideoStop() {
        onVideoPause();
    }

    @Override
    public void onAudioStart() {
        audioPlaying = true;
        stopVideoPlayback();
    }

    @Override
    public void onAudioStop() {
        audioPlaying = false;
    }

    @Override
    public boolean isReady() {
        return isWebPageReady();
    }
}
