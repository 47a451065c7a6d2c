/*
 * Live view of a KmmTagInfo as ResDto: getters turn a null tag_icon_url or bg_image into an empty
 * string, and each setter writes straight back to the tag.
 */
package com.tencent.news.core.list.model

/**
 * [TagInfo2] → [ResDto] 桥接源。
 */
class ResDtoAdapter(
    val tagInfo: KmmTagInfo,
) : ResDto {

    override var iconUrl: String
        get() = tagInfo.tag_icon_url.orEmpty()
        set(value) { tagInfo.tag_icon_url = value }

    override var bgImage: String
        get() = tagInfo.bg_image.orEmpty()
        set(value) { tagInfo.bg_image = value }
}
