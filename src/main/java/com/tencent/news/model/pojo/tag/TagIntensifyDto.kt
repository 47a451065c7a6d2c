/*
 * Presents a TagInfoItem's intensify fields as an IntensifyDto: intensifyType reads and writes the
 * wrapped item, while intensifyShowType is read-only here, both returned non-null via
 * StringUtil.nullToEmpty.
 */
package com.tencent.news.model.pojo.tag

import com.tencent.news.core.list.model.IntensifyDto
import com.tencent.news.utils.text.StringUtil

class TagIntensifyDto(tag: TagInfoItem) : IntensifyDto {
    @JvmField
    var tagInfo: TagInfoItem
    init {
        tagInfo = tag
    }

    override var intensifyType: String
        get() = StringUtil.nullToEmpty(tagInfo.intensify_type)
        set(value) {
            tagInfo.intensify_type = value
        }

    override val intensifyShowType: String
        get() = StringUtil.nullToEmpty(tagInfo.intensify_show_type)
}
