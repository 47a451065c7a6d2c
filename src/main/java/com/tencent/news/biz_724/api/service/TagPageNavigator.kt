/*
 * Router-exposed navigator for the tag page. It provides the page title and opens the page or a
 * typed picker, delivering the chosen string through a callback; the picker also takes a dismiss
 * callback.
 */
package com.tencent.news.biz_724.api.service

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

/**
 * 标签页导航
 */
@Api
interface TagPageNavigator {
    /**
     * 获取标签页标题
     *
     * @return 标签页标题
     */
    fun getPageTitle(): String

    fun openTagPageWithIndex(activity: Context, callback: (String) -> Unit)

    fun openTagPicker(
        activity: Context,
        type: Int,
        callback: (String) -> Unit,
        dismissCallback: () -> Unit
    )
}
