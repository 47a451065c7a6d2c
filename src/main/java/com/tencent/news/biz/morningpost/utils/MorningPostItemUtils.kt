/*
 * Builds and classifies morning post audio entries and queries the shared PlayListManager. Cue
 * entries made by createFakeAudioItem are recognized later by id prefix in isFakeAudioItem and
 * dropped by filterNonFakeItems. getParentTagInfo reads the tag that buildAndPlayList stores on
 * each entry. isMorningPostPlayable uses a remote switch to choose between a tag check and a
 * channel plus scene check.
 */
package com.tencent.news.biz.morningpost.utils

import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.pojo.TingTingChannel
import com.tencent.news.audio.tingting.pojo.TingTingChannelScene
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.TingTingVoice
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.audioPostIcon
import com.tencent.news.model.pojo.tag.isAnyPost
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil
import java.util.Random

/**
 * The id joins the header, the millisecond clock and a random number from 0 to 999, with no
 * separator between them.
 */
fun createUniqueId(header: String) = header + System.currentTimeMillis() + Random().nextInt(1000)

fun createFakeAudioId() = createUniqueId("FakeAudioId")

fun createChannel(chlid: String?) = TingTingChannel().apply {
    this.chlid = chlid
    setScene(1)
}

fun createFakeAudioItem(
    id: String,
    title: String,
    voice_url: String,
    imageUrl: String? = "https://img.example/audio_post/default_icon"
): Item {
    return Item().apply {
        setId(id)
        this.title = title
        this.singleImageUrl = imageUrl

        // Each cue gets its own voice id, while voice_url points at the cue audio itself.
        summaryRadioInfo = TingTingVoice().apply {
            this.voice_id = createFakeAudioId()
            this.voice_url = voice_url
        }
    }
}

/**
 * Keeps an item when its title and abstract are both non-empty, or when it has a voice URL and the
 * remote voice switch is on.
 */
fun filterValidItems(items: List<Item>) = items.filter { StringUtil.allNotEmpty(it.title, it.abstract) || hasVoiceUrl(it) }.toList()

fun hasVoiceUrl(item: Item?) = !item?.summaryRadioInfo?.voiceUrl.isNullOrEmpty() && RemoteConfigValues.isSougouVoiceMorningPostEnabled()

/**
 * A null argument reads the manager's playing list; a new list is returned in every case.
 */
internal fun filterNonFakeItems(dataList: List<Item>? = null): List<Item> {
    val list = mutableListOf<Item>()
    (dataList ?: PlayListManager.getInstance().getItems()).forEach {
        if (it.isFakeAudioItem()) return@forEach
        list += it
    }
    return list
}

fun estimateDurationMs(items: List<Item>): Long {
    // 粗略地认为，5个字约需1000ms
    val textCount = items.sumOf { ItemHelper.Helper.encode(it.title + " 。" + it.abstract).length }
    // Counts characters of the encoded title, " 。" and abstract, so a text of 10 characters gives
    // 10 × 200 = 2000 ms.
    return textCount * 200L
}

/**
 * 开关开启时按当前播放条目的标签判断，否则按频道与播放场景判断
 */
fun isMorningPostPlayable(channelId: String?, tagInfo: TagInfoItem?): Boolean {
    // The switch defaults to true, so the tag check is used unless it is turned off remotely.
    if (RDConfig.getSwitch("is_use_tag_check_morning", default = true)) {
        val postTagCur = PlayListManager.getInstance().findCurrentItem().getParentTagInfo()
        return postTagCur.isAnyPost() && tagInfo?.tagId == postTagCur?.tagId
    } else {
        return isCurrentChannel(channelId) && isMorningPostScene()
    }
}

/**
 * 播放或播放列表，是否和指定频道相同
 */
fun isCurrentChannel(channelId: String?): Boolean {
    // A null channel id never matches, even when the manager's channel id is also null.
    return channelId != null && channelId == PlayListManager.getInstance().getChannelId()
}

fun isAllPostsPlaying(): Boolean {
    // The inner return exits the whole function, so with a current item only its tag decides; the
    // full list is checked only when there is no current item, and an empty list then gives true.
    return PlayListManager.getInstance().findCurrentItem()?.let { return it.getParentTagInfo().isAnyPost() }
        ?: PlayListManager.getInstance().getItems().all {
            it.getParentTagInfo().isAnyPost()
        }
}

/**
 * A null receiver gives null; an item without the extra gives TagInfoItem("").
 */
fun Item?.getParentTagInfo(): TagInfoItem? = this?.let { ItemClassifier.getExtraDataOrDefault(it, "parent_tag_item", TagInfoItem("")) }

/**
 * 是否为开头/结尾提示音的占位条目
 */
fun Item?.isFakeAudioItem(): Boolean = this?.id.orEmpty().startsWith("FakeUrlAudioStartItem") || this?.id.orEmpty().startsWith("FakeUrlAudioEndItem")

/**
 * 当前播放频道是否为早报场景
 */
fun isMorningPostScene(): Boolean {
    return TingTingChannelScene.SceneChecks.isMorningPostChannel(PlayListManager.getInstance().getChannel())
}

/**
 * 设置页面条目的封面，并缓存其副本到播放管理器
 */
internal fun saveAsPageItem(pageItem: Item?) {
    pageItem?.let {
        // The cover is set on the caller's own item before the clone is cached, so the change is
        // visible to the caller as well.
        it.contextInfo.contextCover = ItemClassifier.getTagInfo(it).audioPostIcon
        PlayListManager.getInstance().cacheItem("page_item", it.clone())
    }
}

/**
 * 是否为早报正文条目（非开头/结尾提示音的占位条目）
 */
fun isContentItem(item: Item?): Boolean = item != null && !item.isFakeAudioItem()
