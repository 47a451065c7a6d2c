package com.tencent.news.module.webdetails.webpage.viewmanager;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.news.managers.audio.NewsAudioPlayController;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.Voice;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.detailcontent.AbsDetailContentManager;
import com.tencent.news.module.webdetails.detailcontent.HtmlAppendEvent;
import com.tencent.news.newsdetail.render.RenderResult;
import com.tencent.news.newsdetail.resources.ResPathResolver;
import com.tencent.news.ui.AbsNewsActivity;
import com.tencent.news.ui.view.NewsDetailView;
import com.tencent.news.ui.view.player.AudioPlayer;
import com.tencent.news.webview.NewsWebView;
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface;
import com.tencent.news.webview.jsapi.NewsDetailScriptInterface;
import com.tencent.news.webview.preload.NewsPreloadHtml;
import com.tencent.news.webview.webchromeclient.NewsDetailWebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

/**
 * 详情页正文（WebView）的视图管理：创建正文 View 与 WebView，加载 html，转发滚动、音频和评论。
 */
public class WebPageViewManager {

    /**
     * 正文滚动回调
     */
    public interface PageScrollListener {
        void onScrollChanged(int y, int totalHeight);

        void onBottomReached(Boolean bottomVisible);

        void onScrollReset();

        void onRestoreScroll(int scrollY);
    }

    /**
     * Every manager alive in the process, so clearOnExit can release them all when the app quits.
     */
    public static final List<WebPageViewManager> sAliveManagers = new java.util.ArrayList<>();

    public final AbsNewsActivity activity;
    public final AbsDetailContentManager contentManager;
    public final WebDetailParams pageParams;
    public final DetailView pageHost;

    public PageGenerator pageGenerator;
    public WebDetailData pageData;
    public SimpleNewsDetail newsDetail;
    public AudioPlayer audioPlayer;
    public boolean headerDataSet;
    public PageScrollListener scrollCallback;
    public NewsDetailView detailView;
    public NewsWebView webView;
    public H5JsApiScriptInterface scriptInterface;
    public WebViewDeadDetector webViewHelper;
    public WebPageCommentManager commentManager;
    public boolean pageReady;
    public boolean htmlLoaded;
    public int loadProgress;
    public int scrollY;
    /**
     * 当前读到的位置（正文滚动距离）
     */
    public int savedHeaderHeight;
    /**
     * 读到过的最远位置
     */
    public int pendingScrollY;

    public WebPageViewManager(AbsNewsActivity activity, AbsDetailContentManager contentManager, WebDetailParams pageParams, DetailView pageHost) {
        this.activity = activity;
        this.contentManager = contentManager;
        this.pageParams = pageParams;
        this.pageHost = pageHost;
        sAliveManagers.add(this);
    }

    public static void alignHeader(WebPageViewManager host, ViewGroup recyclerView, int[] delta) {
        if (host == null || delta == null || delta.length < 2) {
            return;
        }
        host.alignHeader(delta[1]);
    }

    public static H5JsApiScriptInterface getScriptInterface(WebPageViewManager manager) {
        return manager.scriptInterface;
    }

    public static WebViewDeadDetector getWebViewHelper(WebPageViewManager manager) {
        return manager.webViewHelper;
    }

    public static void reportPagePerformance(WebPageViewManager manager) {
        if (manager.pageParams != null && manager.pageParams.getExtras() != null) {
            manager.pageParams.getExtras().markEnd();
            manager.pageParams.getExtras().reportEndState();
        }
    }

    public static void onSubChannelResult(WebPageViewManager manager, String url) {
        manager.htmlLoaded = true;
        manager.measureWebContentHeight();
    }

    public static void clearOnExit() {
        List<WebPageViewManager> managers = new java.util.ArrayList<>(sAliveManagers);
        for (WebPageViewManager manager : managers) {
            manager.releaseAll();
        }
        sAliveManagers.clear();
    }

    public void alignHeader(int dy) {
        scrollY += dy;
        onScrollUpdate(scrollY);
    }

    public void setPageData(PageGenerator pageGenerator, WebDetailData pageData) {
        this.pageGenerator = pageGenerator;
        this.pageData = pageData;
        if (pageData != null && pageData.getNewsDetail() != null) {
            newsDetail = pageData.getNewsDetail();
        }
    }

    public void setScrollCallback(PageScrollListener scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    /**
     * 创建正文 View 与 WebView，挂上 client、脚本接口与音频播放器
     */
    public void setupWebView() {
        if (detailView != null) {
            return;
        }
        detailView = new NewsDetailView(activity);
        detailView.setPageParams(pageParams);
        detailView.initWebView();
        webView = detailView.getNewsWebView();
        NewsDetailScriptInterface detailInterface = new NewsDetailScriptInterface(activity, webView, pageParams);
        detailInterface.setToolScriptCallback(contentManager.toolbar);
        scriptInterface = detailInterface;
        webViewHelper = new WebViewDeadDetector(String.valueOf(System.identityHashCode(webView)));
        webView.setWebViewClient(new DetailWebViewClient(this, scriptInterface, activity, webView, this, pageParams, pageHost));
        webView.setWebChromeClient(new NewsDetailWebChromeClient(this, pageParams));
        webView.addOnSizeChangedListener(new WebViewSizeListener(this));
        webView.setOnScrollChangedCallback((l, t) -> onScrollUpdate(t));
        audioPlayer = new NewsAudioPlayController(webView);
        audioPlayer.setListener(contentManager);
        commentManager = new WebPageCommentManager(pageParams, webView, null, pageGenerator, pageHost, pageData);
        if (newsDetail != null) {
            commentManager.setNewsDetail(newsDetail);
        }
        if (pageHost.getRootView() != null) {
            pageHost.getRootView().addView(detailView, 0, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public NewsWebView getWebView2() {
        return webView;
    }

    public NewsDetailView getNewsDetailView() {
        return detailView;
    }

    public NewsDetailView getDetailView() {
        return detailView;
    }

    public NewsDetailView getCurrentDetailView() {
        return detailView;
    }

    public Item getItem() {
        return pageParams.getItem();
    }

    public int getWebContentHeight() {
        return detailView == null ? 0 : detailView.getWebContentHeight();
    }

    /**
     * Height of the native part of the detail view stacked above the web body, which the web
     * content height does not hold.
     */
    public int getHeaderHeight2() {
        return webView == null ? 0 : webView.getTop();
    }

    public boolean isPageReady() {
        return pageReady;
    }

    public void onNewsDetailLoaded(SimpleNewsDetail newsDetail) {
        this.newsDetail = newsDetail;
        if (commentManager != null) {
            commentManager.setNewsDetail(newsDetail);
        }
        if (detailView != null) {
            detailView.onDetailUpdated(newsDetail);
        }
    }

    public void bindHeaderIfNeeded() {
        if (headerDataSet || detailView == null || newsDetail == null) {
            return;
        }
        detailView.onDataReady();
        headerDataSet = true;
    }

    public void renderHeaderExtras(boolean fromCache) {
        if (detailView != null && newsDetail != null) {
            detailView.startRenderHeaderExtraViews(fromCache, newsDetail);
        }
    }

    /**
     * 浮层卡片随正文一起预渲染：正文 html 未加载时先加载
     */
    public void startPreRenderFloatView() {
        if (!htmlLoaded) {
            loadDetailContentHtml();
        }
    }

    public void loadDetailContentHtml() {
        if (webView == null || pageGenerator == null || newsDetail == null) {
            return;
        }
        RenderResult result = pageGenerator.getRenderResult();
        if (result instanceof RenderResult.RenderSuccess) {
            RenderResult.RenderSuccess page = (RenderResult.RenderSuccess) result;
            webView.loadDataWithBaseURL(page.getBaseUrl(), page.getContent(), "text/html", "utf-8", null);
        } else {
            // Without the native template engine's render, the template page holds the article's own text.
            String page = NewsPreloadHtml.getPreloadHtmlTpl().replace("<div id=\"content\" class=\"main\">",
                    "<div id=\"content\" class=\"main\">" + newsDetail.getText());
            webView.loadDataWithBaseURL(ResPathResolver.INSTANCE.resolveUrl("com.tencent.news.html"), page, "text/html", "utf-8", null);
        }
        htmlLoaded = true;
        if (pageHost.getRxBus() != null) {
            pageHost.getRxBus().postSticky(new HtmlAppendEvent());
        }
    }

    public void loadHtmlContent(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void reloadDetail() {
        pageReady = false;
        htmlLoaded = false;
        loadDetailContentHtml();
    }

    public void refreshAfterLoad() {
        if (pageReady) {
            measureWebContentHeight();
        } else {
            loadDetailContentHtml();
        }
    }

    public void onLoadComplete() {
        if (pageReady) {
            return;
        }
        pageReady = true;
        if (detailView != null) {
            detailView.loadComplete();
        }
        measureWebContentHeight();
        contentManager.onPageLoadComplete();
    }

    /**
     * 重新从服务器加载时：WebView 隐藏到加载完成（loadComplete）再显示
     */
    public void showLoading2() {
        pageReady = false;
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    public void onLoadError() {
        pageReady = false;
        htmlLoaded = false;
    }

    public void onNetworkStateChanged(boolean error) {
        if (error) {
            onLoadError();
        } else if (!htmlLoaded) {
            loadDetailContentHtml();
        }
    }

    public void setHeaderOffset(int progress) {
        loadProgress = progress;
        if (webViewHelper != null) {
            WebViewDeadDetector.notifyProgress(webViewHelper, progress);
        }
    }

    public void measureWebContentHeight() {
        if (detailView != null) {
            detailView.handleWebHeightChange(detailView.getWebContentHeight(), false, 0);
        }
    }

    public void onWebViewScaleChanged(WebView webView, float oldScale, float newScale) {
        if (oldScale != newScale) {
            measureWebContentHeight();
        }
    }

    public void onScrollUpdate(int y) {
        scrollY = y;
        savedHeaderHeight = y;
        pendingScrollY = Math.max(pendingScrollY, y);
        if (detailView != null) {
            detailView.onScrollGlobal(0, y);
        }
        if (scrollCallback != null) {
            int total = detailView == null ? 0 : detailView.getContentHeight();
            scrollCallback.onScrollChanged(y, total);
            if (y == 0) {
                scrollCallback.onScrollReset();
            }
            if (detailView != null) {
                scrollCallback.onBottomReached(y >= detailView.getWebMaxScroll());
            }
        }
    }

    public void scrollBy(int dy) {
        if (webView != null) {
            webView.scrollBy(0, dy);
        }
    }

    public void updateLayoutParams() {
        if (detailView != null) {
            detailView.requestLayout();
        }
    }

    public void bringMaskToFront() {
        if (detailView != null && detailView.getFakeRightsMaskView() != null) {
            detailView.getFakeRightsMaskView().bringToFront();
        }
    }

    public void applyTheme() {
        if (detailView != null) {
            detailView.applyTheme();
        }
    }

    public void setCommentGroups(List<Comment[]> commentGroups, String source) {
        if (commentManager != null) {
            commentManager.onCommentsLoaded(commentGroups, source);
        }
    }

    public void updateCommentCount(String commentId, long count) {
        if (commentManager != null) {
            commentManager.postAgreeCountEvent(commentId, (int) count);
        }
    }

    public void hideCommentsIfForbidden() {
        if (commentManager != null) {
            commentManager.onCommentsLoaded(null, null);
        }
    }

    public void onActivityResultHandled(int requestCode, int resultCode, Intent data) {
        if (commentManager != null) {
            commentManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void playAudio(String url) {
        if (audioPlayer == null || newsDetail == null || newsDetail.getAttr() == null) {
            return;
        }
        Object voice = newsDetail.getAttr().get(url);
        if (voice instanceof Voice) {
            audioPlayer.play((Voice) voice);
        }
    }

    public void playVoice(Voice voice) {
        if (audioPlayer != null && voice != null) {
            audioPlayer.play(voice);
        }
    }

    public void stopAudioPlayback() {
        if (audioPlayer != null) {
            audioPlayer.stopPlayback();
        }
    }

    public void pauseMedia() {
        if (webView != null) {
            webView.onPause();
        }
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    public void resumeMedia() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void releaseAll() {
        sAliveManagers.remove(this);
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        if (webViewHelper != null) {
            WebViewDeadDetector.notifyDestroy(webViewHelper);
        }
        if (scriptInterface != null) {
            scriptInterface.destroy();
        }
        if (pageGenerator != null) {
            pageGenerator.release();
        }
        if (detailView != null) {
            detailView.destroy();
        }
        pageReady = false;
    }
}
