/*
 * Binds one recommended page cell by passing the special item's data and its channel to the root
 * view.
 */
package com.tencent.news.biz.morningpost.cell

import android.view.View
import com.tencent.news.biz.morningpost.view.MorningPostRecommendPageItemView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.res.ResIds

class MorningPostRecommendPageItemViewHolder : BaseNewsViewHolder<MorningPostSpecialItem> {
    val rootView by lazy {
        itemView.findViewById<MorningPostRecommendPageItemView>(ResIds.root_view)
    }
    constructor(view: View) : super(view)

    override fun onBindContent(listItem: ListItemHolder?) {
        onBindData(listItem as MorningPostSpecialItem?)
    }

    fun onBindData(specialItem: MorningPostSpecialItem?) {
        // If the special item or its data is null, nothing is bound and the view keeps its earlier
        // content.
        val itemData = specialItem?.getItem() ?: return
        rootView.setItemData(itemData, specialItem.getChannel())
    }
}
