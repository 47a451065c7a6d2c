/*
 * Holds the filter card's view state for a Mavericks view model and derives the theme, the change
 * flag and the card title from it. The derived values are computed from the constructor fields
 * when the state is built, so each copy() recomputes them.
 */
package com.tencent.news.biz_724.view

import com.airbnb.mvrx.MavericksState
import com.tencent.news.biz_724.controller.FilterTitleConfig
import com.tencent.news.biz_724.api.interfaces.FilterCardType
import com.tencent.news.biz_724.BizResIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem

internal data class MorningPostCustomCardState(
    val cardType: FilterCardType = FilterCardType.DETAIL_TOP,
    val channelId: String = "",
    val allTagList: List<Item> = emptyList(),
    val originList: List<TagInfoItem> = emptyList(),
    val tmpList: List<TagInfoItem> = emptyList(),
    val selected: List<TagInfoItem> = emptyList(),
) : MavericksState {
    /**
     * An empty selection always gives the default theme, whatever the card type.
     */
    val themeRes = when {
        selected.isEmpty()                                -> BizResIds.themeDefault
        cardType == FilterCardType.DETAIL_TOP             -> BizResIds.themeMorning
        cardType == FilterCardType.DETAIL_TOP_EVENING     -> BizResIds.themeEvening
        else                                              -> BizResIds.themeDefault
    }

    /**
     * True only when both lists have the same size and every original id is among the selected
     * ids. For example, origin ids [a, b] with selected ids [b, a] gives true, while selected [a]
     * gives false.
     */
    private val allSelected = selected.map { it.id }.run {
        selected.size == originList.size && originList.all { this.contains(it.id) }
    }

    /**
     * 是否有过有效的选择
     */
    private val hasSelected = selected.isNotEmpty()

    /**
     * 筛选属性是否有变化
     */
    val isChanged = !allSelected || !hasSelected && tmpList.isNotEmpty()

    /**
     * 筛选卡片标题
     */
    val channelTitle = when (cardType) {
        // This when expression has no else branch, so these two branches must cover every
        // FilterCardType value.
        FilterCardType.DETAIL_TOP           -> FilterTitleConfig.morningTitle
        FilterCardType.DETAIL_TOP_EVENING   -> FilterTitleConfig.eveningTitle
    }
}
