package com.tencent.news.module.webdetails.detailcontent;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.directory.DirectoryTagController;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.CustomDrawerLayout;
import com.tencent.news.module.webdetails.DetailCommentPresenter;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.WebDetailCommentPage;
import com.tencent.news.module.webdetails.detailcontent.view.NewsDetailPullUpFrameLayout;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData;
import com.tencent.news.newsdetail.render.DetailRenderConfig;
import com.tencent.news.newsdetail_l5.DetailViewIds;
import com.tencent.news.perf.frame.SceneDispatcher;
import com.tencent.news.qna.detail.widget.NestedHeaderScrollView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.tad.business.ui.view.AdViewProvider;
import com.tencent.news.ui.AbsNewsActivity;
import com.tencent.news.ui.view.NewsDetailExtraView;
import com.tencent.news.ui.view.NewsDetailView;
import com.tencent.news.utils.text.StringUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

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

    /**
     * 目录锚点与选中目录
     */
    public final DirectoryTagController directoryTagController = new DirectoryTagController();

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
        NewsDetailView detailView = owner.getDetailView();
        if (owner.pageScrollView == null && detailView != null && detailView.getParent() instanceof ViewGroup) {
            // The article and the area below it (related items, comments) scroll as one in the
            // page's pull-up frame, which takes the article's place in the page.
            ViewGroup root = (ViewGroup) detailView.getParent();
            root.removeView(detailView);
            NewsDetailPullUpFrameLayout pageFrame = new NewsDetailPullUpFrameLayout(owner.hostActivity);
            owner.pageScrollView = pageFrame.findViewById(DetailViewIds.nestedHeaderScrollView);
            owner.pageScrollView.addView(detailView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            owner.pageScrollView.addView(owner.getExtraView());
            owner.pageScrollView.bindViews(detailView, owner.getExtraView());
            pageFrame.setExtraView(owner.getExtraView());
            pageFrame.setPageParams(owner.itemHolder);
            root.addView(pageFrame, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public static void bindCommentPoolStatic(DetailContentManager owner, WebDetailCommentPage commentPage, NewsDetailExtraView extraView) {
        commentPage.setToolbar(owner.toolbar, false);
        extraView.setContentManager(owner);
        // The comments that the comment page loads are listed below the article too.
        DetailCommentPresenter presenter = new DetailCommentPresenter(owner.hostActivity, owner, extraView, commentPage.getCommentManager());
        extraView.setDetailBottomCommentListManager(presenter);
        commentPage.setPageListener(presenter);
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
        // The article's view is made with the page's views, so the detail, which may come first, finds it.
        prepareWebView(this);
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
        if (baseDataReady != null) {
            // The related module (a load progress of the page's data) renders once the article is in.
            Observable.zip(baseDataReady, rxBus.toObservableWithSticky(LoadProgressEvent.class).take(1), (detail, relate) -> relate)
                    .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RelateRenderSubscriber(this, hostActivity));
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
            // The page's ads in the area below the article (ad modules 700 and 800).
            extraView.setAdDetailMgr(Services.call(AdViewProvider.class).create(hostActivity));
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
        // The area below the article is built from the related module; a failed request for it
        // posts the same progress, with no module.
        if (newsDetail != null && newsDetail.getRelateModule() != null) {
            getExtraView().initData(itemHolder, newsDetail);
        }
        if (extraView != null) {
            extraView.refreshTopHeaderHeight();
        }
    }

    /**
     * The comment list hands its title bar up through the page: title, hot icon, font colour and
     * default icon.
     */
    public void onCommentFoldResult(String title, String hotIconUrl, String fontColor, int defaultResId) {
        if (contentController != null) {
            contentController.updateTitle(title, hotIconUrl, fontColor, defaultResId);
        }
    }

    /**
     * The vid loaded into the page's video player; empty before any video plays.
     */
    public String getCommentScheme() {
        return videoController == null ? "" : StringUtil.nullToEmpty(videoController.vid);
    }

    /**
     * After a smallest-width change the comment drawer fills the page again; an open drawer opens
     * anew at that width.
     */
    public void foldDrawerWidth() {
        CustomDrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout != null) {
            drawerLayout.foldFixWidth(drawerLayout.getDrawerView(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        }
    }

    /**
     * The page's directory anchors (JSON, tops in dp) go to the directory controller.
     */
    public void onMeasureDirectoryTag(String tagsJson) {
        directoryTagController.onMeasureDirectoryTag(tagsJson);
    }

    /**
     * Opens the gallery preview of the article's images at the tapped one.
     */
    public void gotoImageDetail(String index, String src, String title, String text, String chlid, String count,
                                String forwardJson) {
        WebDetailData pageData = webPageViewManager == null ? null : webPageViewManager.pageData;
        if (pageData == null) {
            return;
        }
        ArrayList<ImgTxtLiveImage> images = new ArrayList<>();
        List<String> descs = pageData.getKeywordList();
        for (int i = 0; i < pageData.getImageUrls().size(); i++) {
            String desc = i < descs.size() ? descs.get(i) : "";
            images.add(new ImgTxtLiveImage("", pageData.getImageUrls().get(i), desc, "", ""));
        }
        int position = StringUtil.parseIntOrZero(index);
        Bundle bundle = new Bundle();
        bundle.putInt("com.tencent.news.view_image_cut_type", 2);
        bundle.putSerializable("com.tencent.news.view_image", images);
        bundle.putStringArrayList("com.tencent.news.view_compress_image", pageData.getThumbnailUrls());
        bundle.putStringArrayList("com.tencent.news.view_orig_image", pageData.getExtraUrls());
        bundle.putIntegerArrayList("com.tencent.news.view_orig_image_size", pageData.getIndexList());
        bundle.putStringArrayList("com.tencent.news.view_gif_image", pageData.getTitleList());
        bundle.putParcelable("com.tencent.news.detail", itemHolder.getItem());
        bundle.putBoolean("show_share_options_when_long_click_pic", true);
        bundle.putString("com.tencent_news_detail_chlid", StringUtil.isEmpty(chlid) ? itemHolder.getSource() : chlid);
        bundle.putInt("primary_position", position);
        bundle.putInt("com.tencent.news.view_image_index", position);
        RouterFacade.requestFromString(hostActivity, "/newsdetail/image/gallery/preview")
                .withBundle(bundle)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withRequestCode(1024)
                .navigate();
    }

    /**
     * Moves to the article (0) or the comment drawer (1).
     */
    public void scrollToPage(int currentItem, int velocityX, int velocityY) {
        CustomDrawerLayout drawerLayout = getPageViewPager();
        if (drawerLayout != null) {
            drawerLayout.setCurrentItem(currentItem);
        }
    }

    /**
     * The page asks for its gestures: "1" gives back the drawer swipe and the slide-back, anything
     * else takes them away (while the page scrolls something itself).
     */
    public void setScrollEnabledByFlag(String flag) {
        if ("1".equals(flag)) {
            enableOtherGesture();
        } else {
            disableOtherGesture();
        }
    }

    /**
     * The article and the comment drawer are this page's two items.
     */
    public CustomDrawerLayout getPageViewPager() {
        return getDrawerLayout();
    }

    /**
     * Hands an audio's play state to the article's audio template.
     */
    public void sendWebEvent(String audioId, String playState, String percent, String current, String duration) {
        if (webView != null) {
            webView.loadUrl("javascript:audioTpl.updateProgress('" + audioId + "','" + playState + "','" + percent
                    + "','" + current + "','" + duration + "')");
        }
    }

    /**
     * The video element's place and size in the page (px) move the page's player over it; the web
     * view's translation is added to its top.
     */
    public void onWebScrollChanged(float videoX, float videoY, float videoWidth, float videoHeight, float translationY) {
        if (videoController != null) {
            videoController.updatePositionAndSize(videoX, videoY + translationY, videoWidth, videoHeight,
                    getVideoPageWidth(), getVideoPageHeight(), isFloatViewVisible());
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
