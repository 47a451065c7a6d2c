/*
 * Adapts tag binding to a one-argument function: each child item passed in is forwarded, with the
 * stored entrance and parent item, to the static bindTagItem.
 */
package com.tencent.news.newslist.extraview.bottom

import com.tencent.news.model.pojo.Item

internal class BottomTagEntranceListTagListener(private val tagEntrance: BottomTagEntrance, private val itemData : Item) : Function1<Item, Unit> {
    override fun invoke(childData: Item) {
        BottomTagEntrance.bindTagItem(tagEntrance, itemData, childData)
    }

}
