/*
 * Serves as a TagStore whose reads and writes all go to SpTag724 storage under a key suffix chosen
 * by the subclass, so each post variant keeps separate tag lists. applyWuweiConfig takes tag names
 * to add or remove and turns them into changes to the current tag list, using config entries.
 * Subclasses provide the suffix and which post id of a config entry new tags get.
 */
package com.tencent.news.biz.morningpost.controller

import com.tencent.news.biz_724.api.interfaces.TagStore
import com.tencent.news.biz_724.api.storage.PostWuweiConfig
import com.tencent.news.biz_724.storage.SpTag724
import com.tencent.news.model.pojo.tag.TagInfoItem

abstract class AbsPostCustomLogic : TagStore {
    /**
     * Suffix appended to every storage key, so the two variants never share stored lists.
     */
    abstract fun getSuffix(): String

    abstract fun getPostId(data: PostWuweiConfig.Data): String

    override fun getAllTags(): List<TagInfoItem> = SpTag724.getMorningPostTagList(getSuffix())

    override fun getSelectedTagIds(): List<String> = SpTag724.getMorningPostTagIds(getSuffix())

    override fun getSelectedTags(): List<TagInfoItem> = SpTag724.getTemporaryDetailTags(getSuffix())

    override fun setSelectedTags(tags: List<TagInfoItem>) {
        SpTag724.saveMorningPostTagList(tags, getSuffix())
    }

    override fun containsTags(tags: List<TagInfoItem>): Boolean =
        SpTag724.isTagListChanged(tags, getSuffix())

    override fun applyWuweiConfig(configs: List<PostWuweiConfig.Data>, addSet: Set<String>, removeSet: Set<String>) {
        val currentTags = getAllTags()
        // Names are compared rather than items, so membership checks ignore ids.
        val currentTagNames = currentTags.mapTo(ArrayList(10)) { it.tagName }
        val addTags = mutableListOf<TagInfoItem>()
        val removeTags = mutableListOf<String>()
        for (config in configs) {
            val tagName = config.tagName
            // Only config entries named in addSet and not yet present become new tags; duplicates
            // in configs are not filtered here.
            if (tagName in addSet && tagName !in currentTagNames) {
                addTags.add(TagInfoItem(getPostId(config), tagName))
            }
            if (tagName in removeSet && tagName in currentTagNames) {
                removeTags.add(tagName)
            }
        }
        // Storage is written only when something changes.
        if (addTags.isNotEmpty() || removeTags.isNotEmpty()) {
            // Current tags go first, so existing order stays and new tags go at the end; e.g.
            // current [A,B], addSet {C}, removeSet {A} gives [B,C].
            addTags.addAll(0, currentTags)
            addTags.removeAll { it.tagName in removeTags }
            setSelectedTags(addTags)
        }
    }

    override fun removeTags(tags: List<TagInfoItem>) {
        SpTag724.saveTemporaryDetailTags(tags, getSuffix())
    }

    override fun getDefaultTagIds(): List<String> = SpTag724.getTemporaryDetailTagIds(getSuffix())
    override val tagSource: String
        get() = SpTag724.consumeMorningPostTagIds(getSuffix())
}
