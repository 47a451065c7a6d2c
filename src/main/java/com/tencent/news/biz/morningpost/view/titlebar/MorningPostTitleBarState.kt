/*
 * Holds the morning post title bar's data as immutable Mavericks state, deriving tag info, share
 * flag and share images once in init from the tag header and page item.
 */
package com.tencent.news.biz.morningpost.view.titlebar

import com.airbnb.mvrx.MavericksState
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.enableShare

/**
 * 早间必读顶栏的数据
 */
data class MorningPostTitleBarState(
    val tagHeaderData: TagHeaderModel.TagHeaderData? = null,
    val pageItem: Item? = null,
) : MavericksState {
    val tagInfo: TagInfoItem?
    val isShareEnabled: Boolean
    val shareImages: Array<String>

    init {
        tagInfo = tagHeaderData?.basic
        // enableShare is called on a possibly null tagInfo, so it must accept a nullable receiver.
        isShareEnabled = tagInfo.enableShare()
        val shareImg = pageItem?.shareImg
        // Gives an empty array rather than null when the item has no share image, otherwise a
        // single-element array.
        shareImages = if (shareImg == null) arrayOf()
        else arrayOf(shareImg)
    }
}
