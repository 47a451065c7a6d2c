/*
 * Copies search-entry values from a launch Bundle into a caller-owned parameter map, and reads the
 * pass-through map carried in a router request's extraMap. SearchRouter.prepareRequest uses both:
 * the map returned by getRequestParams is the map that fillSearchParams then writes into.
 */
package com.tencent.news.ui.search.resultpage

import android.os.Bundle
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.utils.text.StringUtil

/**
 * 搜索参数处理辅助类
 *
 * 收集搜索入口参数，并读取请求中的透传参数
 */
object SearchParamUtils {

    /**
     * 收集基础搜索参数到map中
     *
     * @param bundle 源参数
     * @param params 目标map
     */
    @JvmStatic
    private fun collectSearchParams(bundle: Bundle?, params: MutableMap<String, String?>?) {
        // Does nothing when either argument is null, so a request with no pass-through map gets no
        // entry parameters.
        if (bundle == null || params == null) {
            return
        }
        val searchStartFrom = bundle.getString("com.tencent.news.searchStartFrom")
        val launchSearchFrom = bundle.getString("com.tencent.news.launchSearchFrom")
        // searchStartFrom is chosen with StringUtil.firstNotEmpty over the explicit start-from
        // extra and the launch source, while searchQueryFrom always takes the launch source alone.
        params["searchStartFrom"] = StringUtil.firstNotEmpty(searchStartFrom, launchSearchFrom)
        params["searchQueryFrom"] = launchSearchFrom
        // Each key is written even when the bundle lacks it, storing null and overwriting any
        // value the map already had under that name.
        params["search_keyword"] = bundle.getString("news_search_query")//输入的搜索内容

        params["init_tab"] = bundle.getString("init_search_tab_id_key")//初始化tab
        params["hint"] = bundle.getString("news_search_hint")//搜索热词
        params["hint_scheme"] = bundle.getString("news_search_hint_scheme")

        params["clientMarkPoint"] = bundle.getString("clientMarkPoint")
    }

    /**
     * 获取请求中的传递参数
     */
    private fun getPassThroughParams(request: ComponentRequest): MutableMap<String, String?>? {
        // A missing entry casts to null, but a stored value that is not a Map would throw
        // ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        return request.extraMap["passThroughParams"] as MutableMap<String, String?>?
    }

    /**
     * 从 bundle 填充搜索入口参数到 params
     */
    fun fillSearchParams(bundle: Bundle?, params: MutableMap<String, String?>?) {
        collectSearchParams(bundle, params)
    }

    fun getRequestParams(request: ComponentRequest): MutableMap<String, String?>? {
        return getPassThroughParams(request)
    }

}
