package com.tencent.news.newsdetail.render

/**
 * The page a detail WebView is made for; NewsWebViewFactory keeps one WebView pool per scene.
 */
enum class WebViewFactoryScene {
    DEFAULT,
    QA,
    CAPTURE,
    CARE_RELATE_ARTICLE,
}
