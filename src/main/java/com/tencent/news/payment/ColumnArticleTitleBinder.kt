/*
 * Replaces any column title view already in the container: the old view with the shared id is
 * always removed, and a new one is built and put at index 0 only when the detail's tag item is a
 * column, otherwise null is returned.
 */
@file:JvmName("ColumnArticleTitleBinder")

package com.tencent.news.payment

import android.view.ViewGroup
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.tag.isColumn
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils

fun createColumnTitleView(
    container: ViewGroup,
    curChlId: String,
    simpleNewsDetail: SimpleNewsDetail,
): ColumnArticleTitleView? {

    ViewUtils.removeViewById(container, ResIds.columnArticleTitleView)

    var columnTitleView: ColumnArticleTitleView? = null

    if (simpleNewsDetail.tagInfoItem.isColumn()) {
        columnTitleView = ColumnArticleTitleView(container.context).apply {
            id = ResIds.columnArticleTitleView
            setData(channelId = curChlId, detail = simpleNewsDetail)
        }
        // The -2 values are WRAP_CONTENT for both width and height.
        container.addView(columnTitleView, 0, ViewGroup.LayoutParams(-2, -2))
    }

    return columnTitleView
}
