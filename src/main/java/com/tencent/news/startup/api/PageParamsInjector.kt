/*
 * Router API that lets services add entries to a page's report parameter map.
 */
package com.tencent.news.startup.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * 页面的参数注入
 */
@Api
interface PageParamsInjector {
    fun injectPageParams(pageName: String, params: MutableMap<String, Any>)
}
