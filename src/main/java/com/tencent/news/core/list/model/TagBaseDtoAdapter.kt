/*
 * Live view of a KmmTagInfo as TagBaseDto, mapping tagId, tagName, tagDesc and tagScene to id,
 * name, description and tag_scene. Getters return an empty string for null fields, and setters
 * write straight through, so changes land on the wrapped tag itself.
 */
package com.tencent.news.core.list.model

/**
 * [TagInfo2] → [TagBaseDto] 桥接源。
 */
class TagBaseDtoAdapter(
    val tagInfo: KmmTagInfo,
) : TagBaseDto {

    override var tagId: String
        get() = tagInfo.id.orEmpty()
        set(value) { tagInfo.id = value }

    override var tagName: String
        get() = tagInfo.name.orEmpty()
        set(value) { tagInfo.name = value }

    override var tagDesc: String
        get() = tagInfo.description.orEmpty()
        set(value) { tagInfo.description = value }

    override var tagScene: String
        get() = tagInfo.tag_scene.orEmpty()
        set(value) { tagInfo.tag_scene = value }
}
