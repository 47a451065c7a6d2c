/*
 * Checks a page's report info: a page whose id is not in a fixed allowlist must carry a non-empty
 * chl_id param, or an error with a stack trace is logged.
 */
package com.tencent.news.autoreport.validator

import com.tencent.news.autoreport.data.PageInfo2
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil

/**
 * 页面信息校验器
 */
internal object PageInfoValidator {
    private val pageIds: MutableList<String> =
        mutableListOf("pg_ad", "pg_home", "pg_tab", "pg_subtab", "pg_search", "pg_nav_channel")

    /**
     * 校验当前页面是否设置了二级频道，列表中的页面无需设置
     */
    fun validate(info: PageInfo2): Boolean {
        val hasChannel = !StringUtil.isEmpty(CollectionUtils.getSafe(info.params, "chl_id"))
        // The page passes when its id is allowlisted or chl_id is set; for example, pageId
        // pg_detail with no chl_id returns false.
        val verify = pageIds.contains(info.pageId)
        return if (!verify && !hasChannel) {
            LogUtils.logError(
                "PageInfoValidator",
                "当前页面（[${info.pageId}]${info.pageName}）未设置二级频道，请检查！！！！！",
                Exception()
            )
            false
        } else {
            true
        }
    }
}
