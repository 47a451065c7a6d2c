/*
 * A filter card is a TagListHolder that also reports its FilterCardType and the tags the card
 * itself carries.
 */
package com.tencent.news.biz_724.api.interfaces

import com.tencent.news.model.pojo.tag.TagInfoItem

/**
 * @description 筛选卡片接口
 */
interface FilterCard : TagListHolder {
    fun getCardType(): FilterCardType

    fun getCardTags(): List<TagInfoItem>
}
