/*
 * Static helpers for car-mode news items: they build a voice Item from raw audio fields, filter
 * and flag item lists, read and write per-item extra data, and choose daytime or evening text from
 * an item's timestamp. Every method first asks PatchRedirectCenter for a redirector under its own
 * method id. If one comes back, the arguments go to it and its result is returned in place of the
 * body. Two helpers use the PlayListManager singleton: one caches a page item there, and the other
 * falls back to the item currently playing.
 */
package com.tencent.news.car.utils

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.TingTingVoice
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import java.util.Random

object CarItemUtils {

    @JvmStatic
    fun makeUniqueId(prefix: String): String {
        val patchRedirect = PatchRedirectCenter.getRedirector(11675, 1)
        if (patchRedirect != null) {
            return (patchRedirect.redirect(1, prefix) as String)
        }

        // Joins prefix, the current epoch milliseconds and a random int in 0..999 with no
        // separator or padding, so prefix "p" with 1000 ms and a random 7 gives "p10007".
        return prefix + System.currentTimeMillis() + Random().nextInt(1000)
    }

    @JvmStatic
    fun buildVoiceItem(voice_id: String, title: String, voice_url: String, imageUrl: String?, targetId: String?): Item {
        val patchRedirect = PatchRedirectCenter.getRedirector(11675, 2)
        if (patchRedirect != null) {
            return (patchRedirect.redirect(2, voice_id, title, voice_url, imageUrl, targetId) as Item)
        }

        // voice_id becomes both the Item id and the voice id, and a null imageUrl leaves both the
        // single image and the context cover null.
        val item = Item()
        item.setId(voice_id)
        item.title = title
        // The show type and article type are fixed for every item built here, and targetId may be
        // null.
        item.picShowType = 806
        item.articletype = "2206"
        item.target_id = targetId
        item.singleImageUrl = imageUrl
        item.contextInfo.contextCover = imageUrl
        val voice = TingTingVoice()
        voice.voice_id = voice_id
        voice.voice_url = voice_url
        item.summaryRadioInfo = voice
        return item
    }

    @JvmStatic
    fun filterValidItems(rawItems: List<Item>): List<Item> {
        val patchRedirect = PatchRedirectCenter.getRedirector(11675, 4)
        if (patchRedirect != null) {
            return (patchRedirect.redirect(4, rawItems) as List<Item>)
        }
        // An item is kept when its title and abstract both pass StringUtil.allNotEmpty or when it
        // carries a voice URL, so an audio-only item with no title survives. The result is a new
        // mutable list, and an empty input gives an empty list.
        return rawItems.filter { item: Item ->
            StringUtil.allNotEmpty(item.title, item.abstract) || hasVoiceUrl(item)
        }
            .toMutableList()
    }

    @JvmStatic
    fun hasVoiceUrl(item: Item?): Boolean {
        val patchRedirect = PatchRedirectCenter.getRedirector(11675, 5)
        if (patchRedirect != null) {
            return (patchRedirect.redirect(5, item) as Boolean)
        }

        // A null item, a null summaryRadioInfo, or a null or empty voiceUrl all yield false.
        return !item?.summaryRadioInfo?.voiceUrl.isNullOrEmpty()
    }

    @JvmStatic
    fun isFakeAudioBoundary(item: Item?): Boolean {
        val patchRedirect = PatchRedirectCenter.getRedirector(11675, 6)
        if (patchRedirect != null) {
            return (patchRedirect.redirect(6, item) as Boolean)
        }
        // True when the id contains either marker substring; a null item or a null id counts as
        // false.
        return (item != null && item.id?.contains("FakeUrlAudioStartItem") == true) ||
                (item != null && item.id?.contains("FakeUrlAudioEndItem") == true)
    }

    @JvmStatic
    fun updatePlayPageItem(item: Item?) {
        val patchRedirect = PatchRedirectCenter.getRedirector(11675, 9)
        if (patchRedirect != null) {
            patchRedirect.redirect(9, item)
            return
        }
        // A null item is ignored and the cached page item is left as it was.
        item ?: return
        PlayListManager.getInstance().cacheItem("page_item", item.clone())
    }

    @JvmStatic
    fun markFirstAndLastItem(rawItems: List<Item>) {
        val patchRedirect = PatchRedirectCenter.getRedirector(11675, 10)
        if (patchRedirect != null) {
            patchRedirect.redirect(10, rawItems)
            return
        }

        // On a one-element list the same item gets both flags, and an empty list is left
        // untouched.
        rawItems.firstOrNull()?.putExtraData("post_is_first_item_in_list", true)
        rawItems.lastOrNull()?.putExtraData("post_is_last_item_in_list", true)
    }

    @JvmStatic
    fun setPlaySessionInfo(item: Item, sessionInfo: String) {
        val patchRedirect = PatchRedirectCenter.getRedirector(11675, 11)
        if (patchRedirect != null) {
            patchRedirect.redirect(11, item, sessionInfo)
            return
        }

        item.putExtraData("post_audio_play_session_info", sessionInfo)
    }

    @JvmStatic
    fun getPostTagInfo(item: Item?): TagInfoItem? {
        val patchRedirect = PatchRedirectCenter.getRedirector(11675, 12)
        if (patchRedirect != null) {
            return (patchRedirect.redirect(12, item) as TagInfoItem?)
        }

        // Falls back to the item currently playing when none is given
        val target = item ?: PlayListManager.getInstance().findCurrentItem()
        if (target != null) {
            // The stored tag Item is read with a fresh Item() as the default, and its tag info is
            // returned. Null comes back when no item is passed and nothing is playing, or when the
            // lookup itself yields null.
            val tagItem = ItemClassifier.getExtraDataOrDefault(target, "post_tag_item", Item())
            if (tagItem != null) {
                return tagItem.getTagInfoItem()
            }
        }
        return null
    }

    @JvmStatic
    fun getGreeting(item: Item): String {
        val patchRedirect = PatchRedirectCenter.getRedirector(11675, 14)
        if (patchRedirect != null) {
            return (patchRedirect.redirect(14, item) as String)
        }
        // If the timestamp does not parse as a Long, as with "abc", toLong throws and the catch
        // turns that into true, so the daytime text is returned.
        val isDaytime = try {
            isDaytime(item.timestamp.toLong())
        } catch (e: Throwable) {
            true
        }
        return if (isDaytime) {
            "早上好，今天的早报内容已为你准备好了~"
        } else {
            "晚上好，欢迎收听我们为您精心准备的资讯晚报。"
        }
    }

    @JvmStatic
    fun getDailyEndTip(item: Item): String {
        val patchRedirect = PatchRedirectCenter.getRedirector(11675, 15)
        if (patchRedirect != null) {
            return (patchRedirect.redirect(15, item) as String)
        }
        // Same timestamp rule as getGreeting: an unparseable timestamp falls back to the daytime
        // text.
        val isDaytime = try {
            isDaytime(item.timestamp.toLong())
        } catch (e: Throwable) {
            true
        }
        return if (isDaytime) {
            "哇！今天的早报读完啦，明早六点半不见不散~"
        } else {
            "今天的晚报读完啦，晚安~"
        }
    }

    @JvmStatic
    fun getFirstThumbnail(item: Item?): String {
        val patchRedirect = PatchRedirectCenter.getRedirector(11675, 16)
        if (patchRedirect != null) {
            return (patchRedirect.redirect(16, item) as String)
        }
        // Returns the first thumbnail, or an empty string when the item or its thumbnails are null
        // or CollectionUtils.getArrayOrNull finds nothing at index 0.
        return item?.thumbnails?.let { CollectionUtils.getArrayOrNull(it, 0) } ?: ""
    }

}
