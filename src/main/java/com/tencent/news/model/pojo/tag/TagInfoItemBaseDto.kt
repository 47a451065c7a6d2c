/*
 * Wraps a TagInfoItem as a TagBaseDto: each property reads and writes the matching field of that
 * same item, so writes change the wrapped object. Getters pass the field through
 * StringUtil.nullToEmpty to meet the non-null String type.
 */
package com.tencent.news.model.pojo.tag

import com.tencent.news.core.list.model.TagBaseDto
import com.tencent.news.utils.text.StringUtil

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
     * A null id on the item is read back through nullToEmpty, while the item itself keeps its own
     * value until this setter assigns one.
     */
    override var tagId: String
        get() = StringUtil.nullToEmpty(tagInfo.id)
        set(value) {
            tagInfo.id = value
        }

    override var tagName: String
        get() = StringUtil.nullToEmpty(tagInfo.name)
        set(value) {
            tagInfo.name = value
        }

    override var tagDesc: String
        get() = StringUtil.nullToEmpty(tagInfo.description)
        set(value) {
            tagInfo.description = value
        }

    override var tagScene: String
        get() = StringUtil.nullToEmpty(tagInfo.tag_scene)
        set(value) {
            tagInfo.tag_scene = value
        }
}
