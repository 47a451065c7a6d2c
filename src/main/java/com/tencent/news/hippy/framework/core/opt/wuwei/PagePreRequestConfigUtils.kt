/*
 * Looks up the entry for one page ID in a pre-request config, then reads its request fields or
 * hands it to QNHippyPagePreRequestHelper.prefetch. Every accessor goes through findPageData. So a
 * null config, a null data list or an unmatched ID gives null, or -1 for the timeout, and makes
 * preRequestPage do nothing.
 */
package com.tencent.news.hippy.framework.core.opt.wuwei

import com.tencent.news.hippy.framework.core.opt.QNHippyPagePreRequestHelper

/**
 * Hippy页面预请求配置工具
 */
object PagePreRequestConfigUtils {

    /**
     * 获取页面请求参数中的变量key列表
     */
    @JvmStatic
    fun getPageVarKeys(config: HippyPagePreRequestConfig?, pageId: String): List<String>? {
        return findPageData(config, pageId)?.requestParams?.varKeys
    }

    /**
     * 获取页面请求参数
     */
    @JvmStatic
    fun getPageParams(config: HippyPagePreRequestConfig?, pageId: String): HashMap<String, String>? {
        return findPageData(config, pageId)?.requestParams?.params
    }

    /**
     * 获取超时时间
     */
    @JvmStatic
    fun getPageTimeout(config: HippyPagePreRequestConfig?, pageId: String): Long {
        return findPageData(config, pageId)?.timeout ?: -1L
    }

    /**
     * 查找页面数据
     */
    @JvmStatic
    fun findPageData(config: HippyPagePreRequestConfig?, pageId: String): HippyPagePreRequestConfig.Data? {
        // Linear scan; when page IDs repeat, the first matching entry wins.
        return config?.data?.find { it.pageId == pageId }
    }

    /**
     * 对页面执行预请求
     */
    @JvmStatic
    fun preRequestPage(config: HippyPagePreRequestConfig?, pageId: String) {
        findPageData(config, pageId)?.run {
            QNHippyPagePreRequestHelper.prefetch(this)
        }
    }
}
