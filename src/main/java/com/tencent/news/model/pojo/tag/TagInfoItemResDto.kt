/*
 * Presents a TagInfoItem's icon URL and background image through ResDto: each getter returns a
 * non-null String via StringUtil.nullToEmpty, and each setter writes straight into the wrapped
 * item.
 */
package com.tencent.news.model.pojo.tag

import com.tencent.news.core.list.model.ResDto
import com.tencent.news.utils.text.StringUtil

class TagInfoItemResDto(tag: TagInfoItem) : ResDto {
    @JvmField
    var tagInfo: TagInfoItem
    init {
        tagInfo = tag
    }

    fun getTag(): TagInfoItem {
        return tagInfo
    }

    override var iconUrl: String
        get() = StringUtil.nullToEmpty(tagInfo.tag_icon_url)
        set(value) {
            tagInfo.tag_icon_url = value
        }

    override var bgImage: String
        get() = StringUtil.nullToEmpty(tagInfo.bg_image)
        set(value) {
            tagInfo.bg_image = value
        }
}
