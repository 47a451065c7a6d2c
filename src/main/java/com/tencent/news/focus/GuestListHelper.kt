/*
 * Collects the GuestInfo of each entry in an item's news module list, in order, skipping entries
 * without one; a null item, module or list gives an empty list, and getGuestList returns it as a
 * read-only List.
 */
package com.tencent.news.focus

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper

object GuestListHelper {

    @JvmStatic
    fun getGuestList(item: Item?): List<GuestInfo> {
        return collectGuestList(item)
    }

    fun collectGuestList(item: Item?): MutableList<GuestInfo> {
        val guestList = mutableListOf<GuestInfo>()
        item?.getNewsModule()?.newslist?.forEach {
            val guestInfo = ItemHelper.Helper.getGuestInfo(it)
            if (guestInfo != null) {
                guestList.add(guestInfo)
            }
        }
        return guestList
    }
}
