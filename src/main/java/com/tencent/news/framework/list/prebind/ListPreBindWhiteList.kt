package com.tencent.news.framework.list.prebind

import com.tencent.news.list.framework.ListItemHolder

/**
 * 列表预绑定白名单：model 类标有 [RegListPreBindRegistry] 注解的 holder 才走 preBind。
 */
object ListPreBindWhiteList {

    @JvmStatic
    fun isWhiteListed(holder: ListItemHolder): Boolean {
        return holder.javaClass.isAnnotationPresent(RegListPreBindRegistry::class.java)
    }
}
