/*
 * Extracts the creators carried by an Item's news module. Each newslist entry goes through
 * ItemHelper.Helper.getGuestInfo, and entries that yield null are dropped. A null item, module or
 * list gives an empty mutable list.
 */
package com.tencent.news.focus.topcplist

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper

object TopCpListUtils {
    fun getGuestList(item: Item?): kotlin.collections.MutableList<GuestInfo> =
        item?.let { parseGuestList(it) } ?: mutableListOf()

    private fun parseGuestList(item: Item): kotlin.collections.MutableList<GuestInfo> {
        val list = mutableListOf<GuestInfo>()
        // The lambda parameter shadows the outer item, so getGuestInfo receives each list entry.
        item.getNewsModule()?.newslist?.forEach { item ->
            ItemHelper.Helper.getGuestInfo(item)?.let {
                list.add(it)
            }
        }
        return list
    }
}
