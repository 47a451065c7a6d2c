/*
 * Describes a float detail view that is bound to an Item with its SimpleNewsDetail and exposes a
 * possibly null View.
 */
package com.tencent.news.newsdetail.floatview

import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail

interface FloatDetailView {
    /**
     * 绑定数据
     */
    fun bindData(item: Item, detail: SimpleNewsDetail)

    /**
     * View
     */
    val view: View?
}
