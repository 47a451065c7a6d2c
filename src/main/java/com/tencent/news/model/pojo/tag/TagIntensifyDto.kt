package com.tencent.news.model.pojo.tag

import com.tencent.news.core.list.model.IntensifyDto
import com.tencent.news.utils.text.StringUtil

/**
 * Only the intensify type is writable here; the show type is read-only through this wrapper.
 */
class TagIntensifyDto(tag: TagInfoItem) : IntensifyDto {
    @JvmField
    var tagInfo: TagInfoItem
    init {
        tagInfo = tag
    }

    /**
     * Null fields on the item read as an empty string.
     */
    override fun getIntensifyType(): String {
        return StringUtil.nullToEmpty(tagInfo.intensify_type)
    }
    override fun setIntensifyType(intensifyType: String) {
        tagInfo.intensify_type = intensifyType
    }

    override fun getIntensifyShowType(): String {
        return StringUtil.nullToEmpty(tagInfo.intensify_show_type)
    }
}
