package com.tencent.news.ui.visitmode.webview

import com.tencent.news.webview.api.QNWebViewClient

/**
 * The visit-mode detail page's web client: the app's own client (SSL, render-process and report
 * handling), which serves no preloaded resources.
 */
class VisitModeWebViewClient : QNWebViewClient()
