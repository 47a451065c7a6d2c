package com.tencent.news.model.pojo.tag

import com.tencent.news.core.list.model.TagBaseDto
import com.tencent.news.utils.text.StringUtil

/**
 * Adapts a TagInfoItem to TagBaseDto by holding a reference, not a copy, so every setter writes
 * straight into the wrapped item.
 */
class TagInfoItemBaseDto(tag: TagInfoItem) : TagBaseDto {
    @JvmField
    var tagInfo: TagInfoItem
    init {
        tagInfo = tag
    }

    fun getTag(): TagInfoItem {
        return tagInfo
    }

    /**
     * Getters map a null field to an empty string, so callers never see null even when the item
     * lacks an id.
     */
    override fun getTagId(): String {
        return StringUtil.nullToEmpty(tagInfo.id)
    }

    override fun setTagId(tagId: String) {
        tagInfo.id = tagId
    }

    override fun getTagName(): String {
        return StringUtil.nullToEmpty(tagInfo.name)
    }

    override fun setTagName(tagName: String) {
        tagInfo.name = tagName
    }

    override fun getTagDesc(): String {
        return StringUtil.nullToEmpty(tagInfo.description)
    }

    override fun setTagDesc(tagDesc: String) {
        tagInfo.description = tagDesc
    }

    override fun getTagScene(): String {
        return StringUtil.nullToEmpty(tagInfo.tag_scene)
    }

    override fun setTagScene(scene: String) {
        tagInfo.tag_scene = scene
    }
}
