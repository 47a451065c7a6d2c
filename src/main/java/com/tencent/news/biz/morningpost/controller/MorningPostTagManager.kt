/*
 * Maps two channel ids to the morning and evening tag stores. containsTag reads a channel's old
 * tags, saves the new ones and notifies listeners. It then passes the tag-name diff to the other
 * post's store. That store applies the diff using the PostWuweiConfig entries, so a tag chosen on
 * one post is mirrored on the other where config allows.
 */
package com.tencent.news.biz.morningpost.controller

import com.tencent.news.biz_724.api.interfaces.TagStore
import com.tencent.news.biz_724.api.service.TagServiceApi
import com.tencent.news.biz_724.api.service.postTagsChanged
import com.tencent.news.biz_724.api.storage.PostWuweiConfig
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.AppEnv

@Service(service = TagServiceApi::class)
class MorningPostTagManager : TagServiceApi {
    var morningPostLogic = MorningPostLogic()
    var eveningPostLogic = EveningPostLogic()

    /**
     * Returns null for any other channel, and callers then do nothing.
     */
    override fun findTagStore(channelId: String): TagStore? {
        return when (channelId) {
            "62571457" -> morningPostLogic
            "20749410" -> eveningPostLogic
            else -> null
        }
    }

    // The logic of the other post, whose tags follow the changes made on this channel.
    fun findOtherLogic(channelId: String): TagStore? {
        return when (channelId) {
            "62571457" -> eveningPostLogic
            "20749410" -> morningPostLogic
            else -> null
        }
    }

    fun applyTagDiff(channelId: String, tags: List<TagInfoItem>, oldTags: List<TagInfoItem>) {
        val other = findOtherLogic(channelId) ?: return
        val configManager = AppEnv.getConfig().configManager
        val configs = configManager?.getConfig(PostWuweiConfig::class.java)?.data ?: emptyList()
        // Without config entries no tag can be built for the other post, so syncing stops.
        if (configs.isEmpty()) return
        val oldTagNames = oldTags.mapTo(ArrayList(10)) { it.tagName }.toSet()
        val tagNames = tags.mapTo(ArrayList(10)) { it.tagName }.toSet()
        // E.g. old {A,B}, new {B,C}: merge {A,B,C}, addSet {C}, removeSet {A}.
        val mergeSet = oldTagNames + tagNames
        val addSet = mergeSet - oldTagNames
        val removeSet = mergeSet - tagNames
        if (!addSet.isEmpty() || !removeSet.isEmpty()) {
            other.applyWuweiConfig(configs, addSet, removeSet)
        }
    }

    override fun containsTag(channelId: String, tags: List<TagInfoItem>): Boolean {
        val logic = findTagStore(channelId) ?: return false
        val contains = logic.containsTags(tags)
        if (contains) {
            // Must be read before setSelectedTags overwrites storage, or the diff would be empty.
            val oldTags = logic.getAllTags()
            postTagsChanged(tags)
            logic.setSelectedTags(tags)
            applyTagDiff(channelId, tags, oldTags)
        }
        return contains
    }
}
