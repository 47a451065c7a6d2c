/*
 * Storage for tags, identified by tagSource. It holds the full tag list and the selected subset,
 * and can also return ids for the selected and default tags. getTagStore looks up stores by that
 * source string.
 */
package com.tencent.news.biz_724.api.interfaces

import com.tencent.news.biz_724.api.storage.PostWuweiConfig
import com.tencent.news.model.pojo.tag.TagInfoItem

/**
 * @description 标签存储能力
 */
interface TagStore {
    val tagSource: String

    fun getAllTags(): List<TagInfoItem>

    fun containsTags(tags: List<TagInfoItem>): Boolean

    /**
     * Takes the PostWuweiConfig data entries together with separate sets of ids to open and to
     * close.
     */
    fun applyWuweiConfig(configs: List<PostWuweiConfig.Data>, openIds: Set<String>, closeIds: Set<String>)

    fun removeTags(tags: List<TagInfoItem>)

    fun setSelectedTags(tags: List<TagInfoItem>)

    fun getSelectedTags(): List<TagInfoItem>

    fun getSelectedTagIds(): List<String>

    fun getDefaultTagIds(): List<String>
}
