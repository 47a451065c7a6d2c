package com.tencent.news.core.list.model

/**
 * [TagInfo2] → [TagBaseDto] 桥接源。
 */
class TagBaseDtoAdapter(
    val tagInfo: KmmTagInfo,
) : TagBaseDto {

    /**
     * A null name becomes an empty string.
     */
    override val tagName: String
        get() = tagInfo.name.orEmpty()
}
