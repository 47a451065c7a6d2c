/*
 * Builds the black-list rows: each view holder wraps a view inflated for the requested view type,
 * and createItem wraps one GuestInfo in a BlackListItem for the list.
 */
package com.tencent.news.ui.blacklist

import android.view.ViewGroup
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.model.pojo.GuestInfo

class BlackListAdapter : BaseListAdapter<BlackListAdapter2>() {

    override fun createViewHolder(adapter: BlackListAdapter2?, group: ViewGroup, type: Int): BaseViewHolder<*> =
            BlackListViewHolder(BaseListAdapter.inflateFromGroup(group, type))

    fun createItem(guestInfo: GuestInfo) = BlackListItem().apply {
        this.guestInfo = guestInfo
    }
}
