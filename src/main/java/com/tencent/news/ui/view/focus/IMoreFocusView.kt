/*
 * Contract for a more-focus area: it exposes its root view and binds a recommended media response.
 */
package com.tencent.news.ui.view.focus

import android.view.View

import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.cp.focus.dialog.addmore.Response4RecommendMediaList

interface IMoreFocusView {
    /**
     * 整个区域
     */
    val view: View

    fun bindData(data: Response4RecommendMediaList, channel: String?, item: Item?)
}
