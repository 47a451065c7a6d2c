/*
 * Live view of a KmmTagInfo as IntensifyDto: getters turn null intensify fields into empty
 * strings, and setting intensifyType writes straight back to the tag.
 */
package com.tencent.news.core.list.model

/**
 * [TagInfo2] → [IntensifyDto] 桥接源。
 */
class IntensifyDtoAdapter(
    val tagInfo: KmmTagInfo,
) : IntensifyDto {

    override var intensifyType: String
        get() = tagInfo.intensify_type.orEmpty()
        set(value) { tagInfo.intensify_type = value }

    override val intensifyShowType: String
        get() = tagInfo.intensify_show_type.orEmpty()
}
