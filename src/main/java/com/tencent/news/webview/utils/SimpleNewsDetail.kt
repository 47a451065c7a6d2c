package com.tencent.news.webview.utils

import com.tencent.news.model.pojo.NewsDetailRelateModule
import com.tencent.news.model.pojo.SimpleNewsDetail

/**
 * Puts the relate module fetched for the article into its detail; a missing detail is left alone.
 */
fun setNewsDetailRelateModule(detail: SimpleNewsDetail?, relateModule: NewsDetailRelateModule?) {
    detail?.relateModule = relateModule
}
