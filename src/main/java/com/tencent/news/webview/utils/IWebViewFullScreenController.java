package com.tencent.news.webview.utils;

/**
 * 网页全屏模式的控制接口（H5 通过 JsApi 调用）.
 */
public interface IWebViewFullScreenController {

    void setBottomBarVisibility(boolean isShow);

    void setCurrPage(String currPage);
}
