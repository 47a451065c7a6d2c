package com.tencent.news.core.list.model

/**
 * [TagInfo2] → [ResDto] 桥接源。
 */
class ResDtoAdapter(
    val tagInfo: KmmTagInfo,
) : ResDto {

    /**
     * A null tag_icon_url becomes an empty string.
     */
    override val iconUrl: String
        get() = tagInfo.tag_icon_url.orEmpty()
}
