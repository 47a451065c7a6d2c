/*
 * Puts a ColumnTopBar at the top of a detail container when the news tag is a column.
 */
package com.tencent.news.ui.view

import android.view.ViewGroup
import com.tencent.news.model.pojo.tag.isColumn
import com.tencent.news.newsdetail.view.DetailModel
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils

fun addColumnTopBar(container: ViewGroup, model: DetailModel) {
    // Any existing bar with this id is removed before the check, so repeated calls never stack
    // bars, and non-column news ends up with no bar.
    ViewUtils.removeViewById(container, ResIds.columnTopBar)
    if (!model.simpleNews.tagInfoItem.isColumn()) {
        return
    }
    val bar = ColumnTopBar(container.context)
    bar.id = ResIds.columnTopBar
    bar.setData(model)
    // Index 0 places the bar above the existing children; the margins are set after addView, once
    // the bar has layout params.
    container.addView(bar, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    ViewUtils.setTopMarginFromDimen(bar, ResourceIds.DT_16)
    ViewUtils.setBottomMarginFromDimen(bar, ResourceIds.DT_2)
}
