/*
 * Wraps the card state in a Mavericks view model whose two methods update it only through
 * setState.
 */
package com.tencent.news.biz_724.view

import com.airbnb.mvrx.MavericksViewModel
import com.tencent.news.biz_724.api.interfaces.FilterCardType
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem

internal class MorningPostCustomCardViewModel(
    initialState: MorningPostCustomCardState,
) : MavericksViewModel<MorningPostCustomCardState>(initialState) {
    /**
     * Sets the card type, channel and lists, and keeps the current selection.
     */
    fun bindData(
        cardType: FilterCardType,
        channelId: String,
        originList: List<TagInfoItem>,
        allTagList: List<Item>,
    ) = setState {
        copy(
            cardType = cardType,
            channelId = channelId,
            originList = originList,
            allTagList = allTagList
        )
    }

    /**
     * Replaces only the selection, so the theme and change flag are recomputed from it.
     */
    fun setFilterTagList(selected: List<TagInfoItem>) = setState {
        copy(selected = selected)
    }
}
