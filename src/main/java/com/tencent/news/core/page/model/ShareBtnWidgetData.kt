package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.GuestInfo2
import com.tencent.news.core.list.model.HotEvent2
import com.tencent.news.core.list.model.KmmShareInfo
import com.tencent.news.core.list.model.QnKmmGuestInfoSerializer
import com.tencent.news.core.list.model.QnKmmHotEventSerializer
import com.tencent.news.core.list.model.QnKmmTagInfoSerializer
import com.tencent.news.core.list.model.TagInfo2
import kotlinx.serialization.Serializable

/**
 * What the share button shares: the share texts and images, and the hot event, user or tag the
 * page is about.
 */
@Serializable
class ShareBtnWidgetData : StructBtnWidgetData() {
    var shareData: KmmShareInfo? = null

    @Serializable(with = QnKmmHotEventSerializer::class)
    var hot_event: HotEvent2? = null

    @Serializable(with = QnKmmGuestInfoSerializer::class)
    var userInfo: GuestInfo2? = null

    @Serializable(with = QnKmmTagInfoSerializer::class)
    var tagInfo: TagInfo2? = null

    companion object {
        /**
         * Share texts of a tag page: its name as the title, its description as the text and its
         * icon as the image; null without a tag.
         */
        fun create(tagInfo: TagInfo2?): KmmShareInfo? {
            tagInfo ?: return null
            return KmmShareInfo().apply {
                share_title = tagInfo.baseDto.tagName
                share_content = tagInfo.baseDto.tagDesc
                share_img = tagInfo.resDto.iconUrl
                share_head_img = tagInfo.resDto.iconUrl.takeIf { it.isNotEmpty() }
            }
        }
    }
}
