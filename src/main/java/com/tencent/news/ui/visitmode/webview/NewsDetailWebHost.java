package com.tencent.news.ui.visitmode.webview;

import androidx.fragment.app.FragmentActivity;

import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator;
import com.tencent.news.newsdetail.render.RenderResult;
import com.tencent.news.newsdetail.view.DetailModel;
import com.tencent.news.newsdetail.view.NewsDetailFloatCardContainerView;
import com.tencent.news.webview.NewsWebView;

/**
 * A page that shows a rendered news detail in its web view: the visit mode page, the relate
 * article sub page, the capture page and the QA detail page. The float card bridge
 * (NewsDetailFloatJsInterface) and the page handlers reach the page through it.
 */
public interface NewsDetailWebHost {

    FragmentActivity getNewsDetailActivity();

    NewsWebView getWebView();

    /**
     * The layer above the web view that holds the native float cards.
     */
    NewsDetailFloatCardContainerView getFloatViewContainer();

    /**
     * The height the page script reports for its content.
     */
    void adjustWebViewContentHeight(int height);

    /**
     * Loads the rendered page into the web view.
     */
    void loadUrl(RenderResult.RenderSuccess renderSuccess, PageGenerator pageGenerator, DetailModel detailModel);
}
