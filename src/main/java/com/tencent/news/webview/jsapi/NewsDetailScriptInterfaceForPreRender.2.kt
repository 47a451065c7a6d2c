package com.tencent.news.webview.jsapi

import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardHelper
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardLocation

private const val clazzName = "NewsDetailScriptInterfaceForPreRender"

/**
 * Only image or video float cards are kept; other float types and a null receiver are silently
 * dropped.
 */
internal fun PageGenerator?.saveLocation(location: NativeFloatCardLocation) {
    if (NativeFloatCardHelper.isImageOrVideoCard(location.floatType)
        && null != this
    ) {
        this.saveLocation(location)
    }
}
