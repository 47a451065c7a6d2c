/*
 * Declares a contract that exposes a read-only list of feed items.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.IKmmFeedsItem

/**
 * 提供列表业务数据中的子部件控件列表（如NewsListWidget）。
 * */
interface ItemWidgetsProvider {
    val itemWidgets: List<IKmmFeedsItem>
}
