/*
 * Builds the morning post audio play list and hands it to the shared PlayListManager, or keeps the
 * current playback when the same content is already loaded. playPostList takes the channel id and
 * page item from the data holder and calls playOrResume. playOrResume checks the new items against
 * the playing list with isListSameAsCurrent and calls buildAndPlayList only when they differ or
 * the player is stopped. buildAndPlayList wraps the items in optional opening and ending cue
 * entries, stores the tag info on every entry under "parent_tag_item", and starts playback from
 * the first entry. The remaining helpers read the playing post's tag and items back from the same
 * manager.
 */
package com.tencent.news.biz.morningpost.utils

import androidx.annotation.VisibleForTesting
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.pojo.TingTingChannel
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.biz.morningpost.loader.MorningPostPageDataHolder
import com.tencent.news.biz_724.api.service.AudioChannelService
import com.tencent.news.data.ItemClassifier
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.audioPostEndTitle
import com.tencent.news.model.pojo.tag.audioPostIcon
import com.tencent.news.model.pojo.tag.audioPostStartTitle
import com.tencent.news.model.pojo.tag.isAnyPost
import com.tencent.news.model.pojo.tag.isVerticalPost
import com.tencent.news.qnchannel.api.getString138
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil

/**
 * 构建早报列表数据并播放
 * @param onStart: 在开始构建数据前回调
 * @param onResult: 构建数据后回调
 */
fun buildAndPlayList(
    items: List<Item>,
    tagInfo: TagInfoItem?,
    channel: TingTingChannel?,
    pageItem: Item?,
    onStart: (() -> Unit)?,
    onResult: ((data: MutableList<Item>) -> Unit)?
) {
    // onStart runs before anything is built, so it fires even when the list later turns out empty
    // and nothing plays.
    onStart?.invoke()

    val dataList = mutableListOf<Item>()

    // 开头提示音
    if (tagInfo?.homepage_info?.opening_audio != null) {
        // The "FakeUrlAudioStartItem" id prefix is what isFakeAudioItem matches, so this cue is
        // left out of list comparisons and tag item lists.
        dataList += createFakeAudioItem(
            createUniqueId("FakeUrlAudioStartItem"),
            tagInfo.audioPostStartTitle,
            tagInfo.homepage_info.opening_audio,
            imageUrl = tagInfo.audioPostIcon
        )
    }

    dataList += items

    // 结尾提示音
    if (tagInfo?.homepage_info?.ending_audio != null) {
        dataList += createFakeAudioItem(
            createUniqueId("FakeUrlAudioEndItem"),
            tagInfo.audioPostEndTitle,
            tagInfo.homepage_info.ending_audio,
            imageUrl = tagInfo.audioPostIcon
        )
    }

    // Every entry, cue entries included, carries the tag info, which getParentTagInfo reads to
    // tell which post the current track belongs to.
    dataList.forEach {
        it.putExtraData("parent_tag_item", tagInfo)
    }

    // onResult gets the same mutable list that is then passed to setPlayList, before playback
    // starts.
    onResult?.invoke(dataList)

    // Playback starts at the first entry's id, which is the opening cue when there is one; an
    // empty list or an empty first id skips both setPlayList and saveAsPageItem.
    CollectionUtils.getOrNull(dataList, 0)?.id.orEmpty().let {
        val canPlay = it.isNotEmpty()
        if (canPlay) {
            AudioPlayUtils.setPlayList(dataList, it, channel)
            saveAsPageItem(pageItem)
        }
    }
}

/**
 * 构建早报列表数据并播放
 * @param onStart: 在开始构建数据前回调
 * @param onResult: 构建数据后回调
 * @param onEnd: 触发 buildAndPlayList 后回调（先触发 onResult 再触发 onEnd）
 */
fun playPostList(
    items: List<Item>,
    tagInfo: TagInfoItem?,
    dataHolder: MorningPostPageDataHolder?,
    needReset: Boolean,
    onStart: (() -> Unit)?,
    onResult: ((data: MutableList<Item>) -> Unit)?,
    onEnd: (() -> Unit)?
) {
    // needReset and the three callbacks are forwarded unchanged; only the channel id and page item
    // come from the data holder.
    playOrResume(
        items = items,
        tagInfo = tagInfo,
        channelId = dataHolder.getString138(),
        pageItem = dataHolder.getDetailItem(),
        needReset = needReset,
        onStart = onStart,
        onResult = onResult,
        onEnd = onEnd
    )
}

/**
 * 构建早报列表数据并播放
 * @param onStart: 在开始构建数据前回调
 * @param onResult: 构建数据后回调
 * @param onEnd: 触发 buildAndPlayList 后回调（先触发 onResult 再触发 onEnd）
 */
fun playOrResume(
    items: List<Item>,
    tagInfo: TagInfoItem?,
    channelId: String?,
    pageItem: Item?,
    needReset: Boolean = false,
    onStart: (() -> Unit)? = null,
    onResult: ((data: MutableList<Item>) -> Unit)? = null,
    onEnd: (() -> Unit)? = null
) {
    // 若列表未改变，而音频正在播放或暂停时，直接继续播放/重置播放
    var isSame = false
    val manager = PlayListManager.getInstance()

    // Only a matching list with a player that is not stopped counts as the same; a changed list or
    // a stopped player falls through to a full rebuild.
    if (isListSameAsCurrent(items, channelId, tagInfo)) {
        if (!AudioPlayUtils.isStoppedState(manager.getState())) {
            isSame = true

            // Paused with needReset false calls stopPlayback, paused with needReset true leaves
            // the player alone, loading calls playCurrent, and any other state does nothing; none
            // of these rebuilds the list.
            if (manager.isAudioPaused()) {
                if (!needReset) {
                    manager.stopPlayback()
                }
            } else if (manager.isAudioLoading()) {
                manager.playCurrent()
            }
        }
    }

    if (!isSame) {
        // A null channel id falls back to "news_news_724"; onEnd runs after buildAndPlayList, so
        // after onResult.
        buildAndPlayList(items, tagInfo, createChannel(channelId ?: "news_news_724"), pageItem, onStart, onResult)
        onEnd?.invoke()
    }
}

/**
 * 比较列表内容是否与当前播放列表相同
 */
@VisibleForTesting
fun isListSameAsCurrent(items: List<Item>, channelId: String?, tagInfo: TagInfoItem?): Boolean {
    // Returns false without comparing anything when the playing track does not belong to this post
    // tag, or, with the switch off, when channel or scene differ.
    if(isMorningPostPlayable(channelId, tagInfo)) {
        if (!AudioChannelService::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // A null service or tag id yields an empty list, and containsAll of an empty list is true,
        // so items are then used as given.
        val itemsByChannel = Services.get(AudioChannelService::class.java, "_default_impl_", null)?.getItemsByChannel(tagInfo?.tagId).orEmpty()
        // Missing service items are appended whole, duplicates included: items [A, B] with service
        // items [B, C] become [A, B, B, C].
        val itemsWillBePlayed = filterNonFakeItems(if(items.containsAll(itemsByChannel)) items else items + itemsByChannel)
        // Called without an argument it reads the manager's playing list, so both sides drop cue
        // entries before being compared.
        val itemsCurrentPlayed = filterNonFakeItems()

        val sizeNew = itemsWillBePlayed.size
        val sizeCur = itemsCurrentPlayed.size

        if (sizeNew != sizeCur) {
            logError("[error]checkIfSame-size，will=$sizeNew, cur=$sizeCur")
            return false
        }

        // Entries are compared position by position on title and abstract only, so a reordered
        // list counts as changed while differing ids do not.
        for (i in 0 until sizeNew) {
            val itemNew = CollectionUtils.getOrNull(itemsWillBePlayed, i)
            val itemCur = CollectionUtils.getOrNull(itemsCurrentPlayed, i)
            if (!StringUtil.isSameOrBothEmpty(itemNew?.title, itemCur?.title)) {
                logError("[error]checkIfSame-第${i}条标题不同，will=${itemNew?.title}, cur=${itemCur?.title}")
                return false
            }
            if (!StringUtil.isSameOrBothEmpty(itemNew?.abstract, itemCur?.abstract)) {
                logError("[error]checkIfSame-第${i}条摘要不同，will=${itemNew?.abstract}, cur=${itemCur?.abstract}")
                return false
            }
        }
        return true
    }
    return false
}

fun getPostTagInfo(item: Item? = null): TagInfoItem? {
    // Without an argument the manager's current track is used; the tag is read from its
    // "post_tag_item" extra, with an empty Item as the default.
    val targetItem = item ?: PlayListManager.getInstance().findCurrentItem()
    return targetItem?.let { ItemClassifier.getExtraDataOrDefault(it, "post_tag_item", Item()) }?.getTagInfoItem()
}

/**
 * 获取播放列表中与当前标签相同的条目（不含提示音条目）
 */
fun getPostTagItems(item: Item? = null): List<Item> {
    val postTag = getPostTagInfo(item)
    // A null tag or an empty tag id yields an empty list without scanning the playing list.
    if (postTag?.id.isNullOrEmpty()) return emptyList()
    val postItems = mutableListOf<Item>()
    PlayListManager.getInstance().getItems().forEach {
        val parentTag = ItemClassifier.getExtraDataOrDefault(it, "post_tag_item", Item()).getTagInfoItem()
        // Entries match on tagId alone, and cue entries are dropped even when their tag matches.
        if (parentTag.tagId == postTag?.tagId) {
            if (it.isFakeAudioItem()) return@forEach
            postItems += it
        }
    }
    return postItems
}

/**
 * 当前条目带有标签，且指定标签不是 vertical post 时返回 true
 */
fun isPostTagValid(item: Item? = null, postTag: TagInfoItem?): Boolean {
    val postTagCur = getPostTagInfo(item)
    return !postTagCur?.id.isNullOrEmpty() && !postTag.isVerticalPost()
}

fun logError(s: String) {
    LogFacade.warnMessage("MorningPostAudioPlayer", s)
}

/**
 * The morning post player as the fold hover page asks it: whether a post tag is the one playing,
 * and the playing post's tag and items.
 */
object MorningPostAudioPlayer {

    /**
     * True when the current track belongs to a post whose tag id is the given tag's.
     */
    fun isTagPlaying(tagInfoItem: TagInfoItem?): Boolean {
        // Unlike getDefaultPostTagInfo, this reads the tag stored under "parent_tag_item", and the
        // tag must also pass isAnyPost.
        val postTagCur = PlayListManager.getInstance().findCurrentItem().getParentTagInfo()
        return postTagCur.isAnyPost() && tagInfoItem?.tagId == postTagCur?.tagId
    }

    /**
     * The playing list's items of the current post tag, cue entries left out, as a new list.
     */
    fun getDefaultPostTagItems(): MutableList<Item> = getPostTagItems().toMutableList()

    /**
     * The tag of the post that is playing now.
     */
    fun getDefaultPostTagInfo(): TagInfoItem? = getPostTagInfo()
}
