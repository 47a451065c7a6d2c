/*
 * Computes a feed list label width in pixels as the sum of the list base and list extra width
 * dimensions.
 */
package com.tencent.news.ui.view.label

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.news.list.NewsListIds

object ListLabelDimens {
    fun getListLabelWidth(label: ListItemLeftBottomLabel): Int {
        // 信息流标签元素尺寸测量
        return NewsListIds.listLabelBaseWidth.getDimenPixels() +
            NewsListIds.listLabelExtraWidth.getDimenPixels()
    }
}
