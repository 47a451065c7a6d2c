/*
 * Builds a list item's text state from its title info, or else from its description.
 */
package com.tencent.news.core.list.vm

import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListItemUtils

/**
 * 描述: 构造文本的VM处理器
 */
fun create(item: Item): TextState {
    // A null title result also falls through to the description branch.
    return (if (item.isAheadSeriesParam()) {
        buildTitleInfo(item)
    } else null) ?: TextState().apply {
        text = ListItemUtils.getDescContent(item) ?: ""
    }
}
