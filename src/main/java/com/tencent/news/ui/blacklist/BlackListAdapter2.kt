/*
 * Feeds blacklisted guests into a recycler list. Each GuestInfo is turned into a list item by the
 * BlackListAdapter item factory. The adapter either replaces its whole item list on a first load
 * or extends that same list for later pages.
 */
package com.tencent.news.ui.blacklist

import com.tencent.news.list.framework.BaseArrayList
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.utils.lang.CollectionUtils

/**
 * 黑名单列表的适配器.
 */
class BlackListAdapter2(
    interceptListener: CanInterceptListener,
    private val itemFactory: BlackListAdapter
) : BaseRecyclerAdapter<CanInterceptListener, ListItemHolder>("", interceptListener, itemFactory) {

    /**
     * 当前显示的 Item 列表.
     */
    private var items: List<ListItemHolder> = BaseArrayList<ListItemHolder>()

    /**
     * 重置列表数据.
     * @param list: 数据源.
     */
    fun replaceGuests(list: List<GuestInfo>) {
        items = toItems(list)
        initData(items)
    }

    /**
     * 加载更多时需要添加 Item.
     * @param list: 数据源.
     */
    fun appendGuests(list: List<GuestInfo>) {
        // Adds the new page to the items list that replaceGuests installed, then submits that list
        // again as the adapter data.
        CollectionUtils.addAllNonEmpty(items, toItems(list))
        replaceData(items, -1)
    }

    /**
     * 数据转换.
     * 将 Model 对象转换为 ItemHolder.
     * @param list: 数据源对象.
     */
    private fun toItems(list: List<GuestInfo>): List<ListItemHolder> {
        return list.map { info ->
            info.isMyBlack = true
            itemFactory.createItem(info)
        }
    }
}
