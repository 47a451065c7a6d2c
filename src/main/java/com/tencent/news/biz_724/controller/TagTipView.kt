/*
 * Contract for a tip view that is shown anchored to a view with a text, an optional tag list and a
 * FilterCard, and can be hidden again.
 */
package com.tencent.news.biz_724.controller

import android.content.Context
import android.view.View
import com.tencent.news.biz_724.api.interfaces.FilterCard
import com.tencent.news.model.pojo.tag.TagInfoItem

interface TagTipView {
    fun show(context: Context, view: View, str: String, tags: List<TagInfoItem>?, card: FilterCard)

    fun hide()
}
