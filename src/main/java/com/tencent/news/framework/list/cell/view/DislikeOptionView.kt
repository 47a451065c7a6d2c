/*
 * Contract for a view that shows dislike options for a news item.
 */
package com.tencent.news.framework.list.cell.view

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewDislikeOption

interface DislikeOptionView {
    fun setData(item: Item?, dislikeOption: NewDislikeOption?)
}
