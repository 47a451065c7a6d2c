/*
 * Exposes the web cell show-type lookup as a routed service by passing both arguments to
 * WebCellUrlParams.
 */
package com.tencent.news.web

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.web.api.WebCellTypeApi

@Service
class WebApiImpl : WebCellTypeApi {

    override fun getShowType(webUrl: String?, defShowType: Int): Int {
        return WebCellUrlParams.getShowType(webUrl, defShowType)
    }
}
