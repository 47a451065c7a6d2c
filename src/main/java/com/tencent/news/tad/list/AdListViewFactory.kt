/*
 * Declares a contract that builds a ListItemHolder from a possibly null Item for five ad layouts;
 * each method has the same signature and must return a non-null holder.
 */
package com.tencent.news.tad.list

import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

/**
 * 根据 Item 创建广告相关的列表项。
 */
@Api
interface AdListViewFactory {
    fun createCellView(item: Item?): ListItemHolder
    fun createBannerView(item: Item?): ListItemHolder
    fun createVideoView(item: Item?): ListItemHolder
    fun createFooterView(item: Item?): ListItemHolder
    fun createCardView(item: Item?): ListItemHolder
}
