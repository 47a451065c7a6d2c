package com.tencent.news.model.pojo.tag

import com.tencent.news.core.list.model.ResDto
import com.tencent.news.utils.text.StringUtil

/**
 * Exposes the wrapped item's icon and background image through ResDto; setters change the shared
 * TagInfoItem itself.
 */
class TagInfoItemResDto(tag: TagInfoItem) : ResDto {
    @JvmField
    var tagInfo: TagInfoItem
    init {
        tagInfo = tag
    }

    fun getTag(): TagInfoItem {
        return tagInfo
    }

    /**
     * A missing URL comes back as an empty string rather than null.
     */
    override fun getIconUrl(): String {
        return StringUtil.nullToEmpty(tagInfo.tag_icon_url)
    }
    override fun setIconUrl(iconUrl: String) {
        tagInfo.tag_icon_url = iconUrl
    }

    override fun getBgImage(): String {
        return StringUtil.nullToEmpty(tagInfo.bg_image)
    }
    override fun setBgImage(bgImage: String) {
        tagInfo.bg_image = bgImage
    }
}
