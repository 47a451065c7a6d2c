/*
 * Holds the rows of a batch-loaded remote config, each a tag name with a morning tag id and an
 * evening tag id. Once the config resolves, it reconciles two tag stores, looked up by fixed ids.
 * A configured tag name found in only one store's list is added to the other store. The new item
 * uses that side's id from the config row and goes after the store's existing tags. The work runs
 * only after configTable holds at least one row.
 */
package com.tencent.news.biz_724.api.storage

import com.tencent.news.biz_724.api.service.getTagStore
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

/**
 * 724固定标签转出来并在定时推的频道配置
 */
@SaveConfig
@WuWeiKey(value = "daily_customized_tags", batchLoad = true)
class PostWuweiConfig : BaseWuWeiConfig<PostWuweiConfig.Data>() {
    inner class Data(
        private var tagname: String = "",
        private var tagid: String = "",
        private var eveningtagid: String = ""
    ) : WuWeiConfigRow() {
        /**
         * Each row's ids build the items added to a store: morningPostId for the first store's
         * list and eveningPostId for the second's.
         */
        val morningPostId: String
            get() {
                return tagid;
            }

        val eveningPostId: String
            get() {
                return eveningtagid;
            }

        val tagName: String
            get() {
                return tagname;
            }

        override fun toString(): String {
            return "Data(tagName='$tagname', morningTagId='$tagid', eveningTagId='$eveningtagid'."
        }
    }

    /**
     * 配置中的标签只出现在早报或晚报其中一侧的列表时，把它补到另一侧的列表里
     */
    private fun updatePostConfig() {
        val morningPostList = getTagStore("62571457")?.getAllTags() ?: emptyList<TagInfoItem>()
        val eveningPostList = getTagStore("20749410")?.getAllTags() ?: emptyList<TagInfoItem>()

        // If only one list is empty, tags from the other can still be copied into it.
        if (morningPostList.isEmpty() && eveningPostList.isEmpty()) {
            return
        }

        // Matching is by tag name only, so an item already in a list under a different id still
        // counts as present.
        val tmpMorningPostList = morningPostList.map { tagInfoItem -> tagInfoItem.tagName }
        val tmpEveningPostList = eveningPostList.map { tagInfoItem -> tagInfoItem.tagName }

        val missingMorningTags = mutableListOf<TagInfoItem>()
        val missingEveningTags = mutableListOf<TagInfoItem>()

        configTable?.forEach {
            val tmpTagName = it.tagName
            // Names in both lists or in neither are skipped. For example, if tag C is only in the
            // evening list, a morning item (C's morningPostId, C) is queued.
            if (!tmpMorningPostList.contains(tmpTagName) || !tmpEveningPostList.contains(tmpTagName)) {
                if (tmpMorningPostList.contains(tmpTagName)) {
                    missingEveningTags.add(TagInfoItem(it.eveningPostId, tmpTagName))
                } else if (tmpEveningPostList.contains(tmpTagName)) {
                    missingMorningTags.add(TagInfoItem(it.morningPostId, tmpTagName))
                }
            }
        }

        if (missingMorningTags.isNotEmpty()) {
            // The store's current tags are put first so setSelectedTags gets the whole list. For
            // example, morning [A, B] plus missing C gives [A, B, C].
            missingMorningTags.addAll(0, morningPostList)
            getTagStore("62571457")?.setSelectedTags(missingMorningTags)
        }

        if (missingEveningTags.isNotEmpty()) {
            missingEveningTags.addAll(0, eveningPostList)
            getTagStore("20749410")?.setSelectedTags(missingEveningTags)
        }
    }

    override fun onConfigResolved() {
        super.onConfigResolved()

        val configList = configTable
        // A null or empty table means there is nothing to reconcile.
        if (configList.isNullOrEmpty()) {
            return
        }

        updatePostConfig()
    }
}
