/*
 * Runs a follow-on "N+1" audio play-through after a tag page's own list, appending the lists of
 * further recommended tags to the shared PlayListManager queue. matchesHeader accepts a
 * whitelisted tag and registers player and playlist listeners. updateItems then stores the pinned
 * items and the candidate follow-on tags. Each time an item of this session becomes ready,
 * prefetchNextTag loads the next tag through Tag724DataFetcher, filters and wraps the result with
 * opening and ending audio, and appends it. State is shared through nextTagIndex, fetchedTagList,
 * retryList and sessionInfo; a stop on a session item calls reset, which clears it all.
 */
package com.tencent.news.biz.morningpost.controller

import com.tencent.news.audio.manager.AudioPlayerManager
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.pojo.TingTingChannel
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.audioplay.AudioSource
import com.tencent.news.audioplay.common.listener.PlaybackListener
import com.tencent.news.biz.morningpost.utils.buildAndPlayList
import com.tencent.news.biz.morningpost.utils.createFakeAudioItem
import com.tencent.news.biz.morningpost.utils.createUniqueId
import com.tencent.news.biz.morningpost.utils.filterValidItems
import com.tencent.news.biz.morningpost.utils.getPostTagInfo
import com.tencent.news.biz.morningpost.utils.isFakeAudioItem
import com.tencent.news.biz.tag724.loader.Tag724DataFetcher
import com.tencent.news.biz_724.api.interfaces.ItemListListener
import com.tencent.news.biz_724.api.service.AudioChannelService
import com.tencent.news.biz_724.api.service.TagServiceApi
import com.tencent.news.biz_724.api.service.markBoundaryItems
import com.tencent.news.biz_724.api.service.setAudioSessionInfo
import com.tencent.news.biz_724.api.storage.PostContinuePlayRdConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.audioPostEndTitle
import com.tencent.news.model.pojo.tag.audioPostIcon
import com.tencent.news.model.pojo.tag.audioPostStartTitle
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.event.TextEvent
import com.tencent.news.utils.lang.CollectionUtils

/**
 * 早间续播-N+1
 */
@Service
class PostContinueAudioPlayService : AudioChannelService {

    /**
     * Set only while a header is accepted; its basic.tagId gates updateItems, getItemsByChannel
     * and the ending audio.
     */
    private var tagHeaderData: TagHeaderModel.TagHeaderData? = null
    private var channelId: String? = null
    private var active = false
    /**
     * Index into continuePlayTagList of the next tag to fetch. It advances only after a tag loads
     * or turns out empty, and -1 marks that the closing ending audio is already queued, so no more
     * tags are fetched.
     */
    private var nextTagIndex = 0
    /**
     * Stamped onto every appended item by setAudioSessionInfo; isSessionItem compares against it,
     * so an empty value matches nothing.
     */
    private var sessionInfo = ""

    private val stickItemList: MutableList<Item> by lazy { mutableListOf() }
    private val continuePlayTagList: MutableList<Item> by lazy { mutableListOf() }
    private val continuePlayItemList: MutableList<Item> by lazy { mutableListOf() }
    /**
     * Tag ids already loaded, skipped as empty or abandoned after a retry; prefetchNextTag never
     * fetches these again.
     */
    private val fetchedTagList: MutableList<String> by lazy { mutableListOf() }
    /**
     * Tag ids whose first load ended in onLoadFinished; each gets one more attempt before the
     * play-through is ended.
     */
    private val retryList: MutableList<String> by lazy { mutableListOf() }
    private val audioListStateListener by lazy { AudioListStateListener(this) }
    private val audioCallback by lazy { AudioCallbackListener(this) }

    override fun matchesHeader(
        data: TagHeaderModel.TagHeaderData?,
        channelId: String?,
        sessionInfo: String
    ): Boolean {
        // Clears any previous session first, so a rejected header also leaves the service inactive
        // with no listeners registered.
        reset()
        data?.basic ?: return false

        // 必须在tag白名单，才可以拉取，否则返回false
        val tagId = data.basic.tagId
        if (isTagBlocked(tagId)) return false
        logInfo("初始化，当前tag=$tagId，sessionInfo=$sessionInfo")
        // Session state is filled in before the listeners are added, so callbacks never see a
        // half-initialised session.
        active = true
        tagHeaderData = data
        this.channelId = channelId
        this.sessionInfo = sessionInfo

        // 当播放器状态变化时，判断是否要在此处停止，即处于续播状态
        AudioPlayerManager.getInstance().addListener(audioCallback)
        PlayListManager.getInstance().addListener(audioListStateListener)
        return true
    }

    override fun reset() {
        logDebug("reset，sessionInfo=$sessionInfo")
        // Because matchesHeader calls reset before adding, the same lazy listener instances are
        // removed before they are registered again.
        AudioPlayerManager.getInstance().removeListener(audioCallback)
        PlayListManager.getInstance().removeListener(audioListStateListener)
        active = false
        tagHeaderData = null
        stickItemList.clear()
        continuePlayTagList.clear()
        continuePlayItemList.clear()
        nextTagIndex = 0
        fetchedTagList.clear()
        retryList.clear()
        sessionInfo = ""
    }

    override fun updateItems(data: Item?, items: List<Item>) {
        val tagId = tagHeaderData?.basic?.tagId ?: return
        // The pinned list is replaced on every call, and an empty items list leaves it empty;
        // filterStickItems later drops these items from fetched tag lists.
        stickItemList.clear()
        // 更新置顶List
        if (items.isNotEmpty()) stickItemList.addAll(items)
        // An empty result leaves continuePlayTagList empty, so hasMore turns false and
        // prefetchNextTag goes straight to the ending audio.
        val list: List<Item> = resolveTagItems(tagId, data)
        // 始终清空当前的续播TagList
        continuePlayTagList.clear()
        if (list.isNotEmpty()) continuePlayTagList.addAll(list)
    }


    override fun playAudioWithChannel(
        list: MutableList<Item>,
        tagItem: TagInfoItem?,
        channel: IChannelModel?,
        clickItem: Item?,
        autoPlay: Boolean,
        listFullAction: (() -> Unit)?,
        hasNextAction: ((MutableList<Item>) -> Unit)?,
        hasNoNextAction: (() -> Unit)?
    ) {
        // Hands playback to the shared builder; a channel that is not a TingTingChannel is passed
        // as null.
        buildAndPlayList(
            items = list,
            tagInfo = tagItem,
            channel = channel as? TingTingChannel,
            pageItem = clickItem,
            onStart = listFullAction,
            onResult = hasNextAction
        )
    }

    /**
     * Reports whether candidate tags exist at all, not whether any remain unfetched past
     * nextTagIndex.
     */
    override fun hasMore(): Boolean = continuePlayTagList.isNotEmpty()

    override fun getItemsByChannel(channelId: String?): List<Item> {
        val tagId = tagHeaderData?.basic?.tagId
        // Only the current tag id counts as a channel here. With tag "A" active, "A" returns the
        // live continue list, while "B", null or "" return an empty list.
        if (channelId.isNullOrEmpty() || channelId != tagId) {
            return emptyList()
        }
        // The mutable backing list is returned and keeps growing as more tags load.
        return continuePlayItemList
    }

    // 播放器停止且当前item来自续播列表时，重置续播状态
    private inner class AudioListStateListener(
        val service: PostContinueAudioPlayService
    ) : PlayListManager.StateListener {
        override fun onAudioListPlayerStateChange(audioListPlayerState: AudioListPlayerState?) {
            // Only stop states matter; pauses and other states keep the session alive.
            if (!AudioPlayUtils.isStoppedState(audioListPlayerState)) return
            val currentItem = PlayListManager.getInstance().findCurrentItem()
            // A missing current item is treated as a session item, so stopping with nothing
            // current also resets.
            val isContinueItem = currentItem?.let { isSessionItem(it) } ?: true
            if (!isContinueItem) return
            logDebug("播放器状态变化为stop，当前正在播放的item来源是续播列表，进行reset，后续不再继续拉取更多")
            // 播放器停止后，也重置播放器放音状态，避免此时再拉取业务数据
            service.reset()
        }
    }

    // 音频ready且来自续播列表时，预拉取下一个tag
    private inner class AudioCallbackListener(val service: PostContinueAudioPlayService) :
        PlaybackListener<AudioSource<String>> {

        override fun onPlayStatusChange(playStatus: Int, audio: AudioSource<String>?) {
            when (playStatus) {
                // Only status 2 is acted on, which the log text calls ready; every other status is
                // ignored.
                2 -> {
                    val currentItem = PlayListManager.getInstance().findCurrentItem()
                    val isContinuePlaySession = isSessionItem(currentItem)
                    if (isContinuePlaySession) {
                        service.logInfo("音频播放状态变化为ready，当前正在播放的item来源是续播列表，尝试锚定到列表中该文章位置并拉取更多")
                        // Broadcasts the playing item's id so a listening list can scroll to it,
                        // as the log describes.
                        RxBus.getDefault().post(TextEvent(currentItem?.id))
                        // 播放的同时预拉
                        service.prefetchNextTag(currentItem)
                    }
                    return
                }
            }
        }

        override fun onProgressUpdate(position: Double, duration: Double, audio: AudioSource<String>?) {
        }

        override fun onBuffer(currentBytes: Double, totalBytes: Double, audioSource: AudioSource<String>?) {
        }
    }

    // 取出此tag下的推荐模块列表，仅定制了一个tag时将其过滤掉
    private fun resolveTagItems(tagId: String, headerItem: Item?): List<Item> {
        // With no header item there are no recommendation modules, so the caller gets an empty tag
        // list.
        if (headerItem == null) {
            logWarn("此tag下无更多推荐模块，无法续播")
            return emptyList()
        }
        val moduleItemList = headerItem.getModuleItemList()
        if (moduleItemList.isNullOrEmpty()) {
            logWarn("此tag下更多推荐模块内容为空，无法续播")
            return emptyList()
        }
        // 判断是否有定制-去除定制tag
        val service = Services.get(TagServiceApi::class.java, "_default_impl_", null)
        val selectedTagIdList = service?.findTagStore(tagId)?.getSelectedTagIds()
        // Filtering happens only when exactly one tag is customised. With selected [X] and modules
        // [X, Y, Z] the result is [Y, Z]; with zero or two selected tags all modules are kept.
        if (selectedTagIdList.isNullOrEmpty() || selectedTagIdList.size > 1) {
            logDebug("定制数量=${selectedTagIdList?.size}，续播tag数量=${moduleItemList.size}")
            return moduleItemList
        }
        val customTagId = selectedTagIdList[0]
        val newList = mutableListOf<Item>()
        moduleItemList.forEach { item ->
            if (customTagId != item.getTagInfoItem()?.tagId) newList.add(item)
        }
        logDebug("仅定制[$customTagId]，需要过滤，过滤前size=${moduleItemList.size}, 过滤后size=${newList.size}")
        return newList
    }


    private fun prefetchNextTag(currentItem: Item?, forcePrefetch: Boolean = false) {
        // getOrNull yields null both past the end of the list and when the index is the -1
        // sentinel.
        val tagItem = continuePlayTagList.getOrNull(nextTagIndex)
        if (tagItem == null) {
            // The >= 0 check stops the ending audio from being appended again once the index is
            // -1.
            if (nextTagIndex >= 0) {
                logDebug("没有下一个待拉取的垂类tag了，把原本的片尾加上去")
                // >= 0 避免重复放
                appendEndAudioItem()
            }
            return
        }

        val tagId = ItemClassifier.getTagInfoId(tagItem)
        if (fetchedTagList.contains(tagId)) return

        val isFirstInTagList = currentItem?.getExtraData("post_is_first_item_in_list") == true
        val isLastInTagList = currentItem?.getExtraData("post_is_last_item_in_list") == true
        // A fetch goes ahead only when forced, when the current item is flagged first in its list,
        // or when it is flagged last and this tag already failed once. So a tag whose first load
        // failed is retried as the current list reaches its end.
        if (!forcePrefetch && !isFirstInTagList && !(isLastInTagList && retryList.contains(ItemClassifier.getTagInfoId(tagItem)))) {
            return
        }

        logDebug("预拉取下一个tag[$tagId], index=$nextTagIndex, first=$isFirstInTagList, last=$isLastInTagList, immediate=$forcePrefetch")
        loadNextTag(tagItem, currentItem)
    }

    private fun loadNextTag(tagItem: Item, clickItem: Item?) {
        Tag724DataFetcher(tagItem, channelId ?: "", object : ItemListListener {
            override fun onItemsLoaded(list: MutableList<Item>) {
                // Results arriving after reset are dropped, so nothing is appended to the queue
                // once the session has ended.
                if (!active) return
                val tagId = ItemClassifier.getTagInfoId(tagItem)
                // A successful load clears any pending retry for this tag.
                if (retryList.contains(tagId)) retryList.remove(tagId)

                // 过滤置顶+已在续播列表中的Item
                val resultList: List<Item> = list.filterStickItems()
                if (resultList.isEmpty()) {
                    logWarn("此tag${tagId}拉取到的列表为空，跳过，尝试拉取下一个")
                    // An empty list after filtering counts as done, and the next tag is fetched at
                    // once without waiting for another ready event.
                    advanceToNextTag(tagId, clickItem)
                    return
                }
                // 对拉取到的列表加头尾音
                val toList = wrapWithStartEndItems(tagItem, resultList)
                // 放入续播列表Item列表
                addContinueItems(toList, tagItem)
                // Marking the tag fetched and advancing the index only here means the next ready
                // session item triggers the following tag.
                fetchedTagList.add(tagId)
                nextTagIndex++
            }

            override fun onLoadFinished() {
                if (!active) return
                val tagId = ItemClassifier.getTagInfoId(tagItem)
                // A second unsuccessful attempt ends the play-through; the index is left in place,
                // and appendEndAudioItem then sets it to -1, which blocks further fetches.
                if (retryList.contains(tagId)) {
                    logWarn("此tag${tagId}重试失败，终止续播，尝试添加原综合报片尾")
                    // 不把index移动到下一个，防止后续续播列表继续增加
                    retryList.remove(tagId)
                    fetchedTagList.add(tagId)
                    appendEndAudioItem()
                } else {
                    logDebug("此tag${tagId}首次拉取失败，可重试一次")
                    retryList.add(tagId)
                }
            }
        }).apply {
            // Starts the fetcher's load with a true flag; the fetcher is not kept, so the
            // anonymous listener holds the only link back to this service.
            startLoadData(true)
        }
    }

    private fun appendEndAudioItem() {
        if (nextTagIndex < 0) return
        // 保证放卡片尾音只放一次-Index前后赋值
        nextTagIndex = -1
        val tagItem = tagHeaderData?.basic ?: return
        val audioUrl = tagItem.homepage_info?.ending_audio ?: return
        val endItem = createFakeAudioItem(
            id = createUniqueId("FakeUrlAudioEndItem"),
            title = tagItem.audioPostEndTitle,
            voice_url = audioUrl,
            imageUrl = tagItem.audioPostIcon
        ).also {
            it.putExtraData("parent_tag_item", tagItem)
            // Prefers the first candidate tag as the owning tag, falling back to the header tag
            // converted to an Item.
            it.putExtraData("post_tag_item", continuePlayTagList.firstOrNull() ?: ItemClassifier.tagInfoToItem(tagItem))
        }
        // Stamping the session lets a stop on this last item still trigger reset.
        setAudioSessionInfo(endItem, sessionInfo)
        PlayListManager.getInstance().addItem(endItem)
    }

    // 组装片头+列表+片尾音
    private fun wrapWithStartEndItems(headerItem: Item, list: List<Item>): List<Item> {
        val finalList = mutableListOf<Item>()
        // Opening and ending audio are each optional. A tag with both, plus 3 fetched items,
        // yields 5 entries: opening, the 3 items, then ending.
        headerItem.getTagInfoItem()?.homepage_info?.opening_audio?.let { url ->
            finalList.add(
                createFakeAudioItem(
                    id = createUniqueId("FakeUrlAudioStartItem"),
                    title = headerItem.getTagInfoItem().audioPostStartTitle,
                    voice_url = url
                )
            )
        }
        finalList.addAll(list)

        headerItem.getTagInfoItem()?.homepage_info?.ending_audio?.let { url ->
            finalList.add(
                createFakeAudioItem(
                    id = createUniqueId("FakeUrlAudioEndItem"),
                    title = headerItem.getTagInfoItem().audioPostEndTitle,
                    voice_url = url
                )
            )
        }
        return finalList
    }

    // 过滤置顶列表和已在续播列表中的Item，并标记首尾
    private fun List<Item>.filterStickItems(): List<Item> {
        val newList = mutableListOf<Item>()
        // Duplicates are detected with List.contains, so they depend on Item's equals.
        val filterValidItems = filterValidItems(this)

        filterValidItems.forEach { item ->
            // 过滤置顶文章
            if (stickItemList.contains(item)) return@forEach
            // 过滤已经拉取的列表
            if (continuePlayItemList.contains(item)) return@forEach
            newList.add(item)
        }
        // Boundaries are marked after filtering, so the first and last flags refer to items that
        // will actually be queued.
        markBoundaryItems(newList)
        return newList
    }

    private fun addContinueItems(list: List<Item>, tagItem: Item) {
        var resultList = list
        // 首次添加时，在前面加上引导音
        if (continuePlayItemList.isEmpty()) {
            val fakeItemList = createLeadAudioItems()
            fakeItemList.addAll(list)
            resultList = fakeItemList
        }

        resultList.forEach { item ->
            item.putExtraData("parent_tag_item", tagHeaderData?.basic)
            item.putExtraData("is_continue_play", true)
            val postTagItem = getPostTagInfo(item)?.tagId
            // An item that already has its own post tag keeps it; only untagged items are
            // attributed to the fetched tag.
            if (postTagItem.isNullOrEmpty()) {
                item.putExtraData("post_tag_item", tagItem)
            }
            setAudioSessionInfo(item, sessionInfo)
            // Fake audio items are queued for playback but kept out of continuePlayItemList, so
            // getItemsByChannel returns only real articles.
            if (!item.isFakeAudioItem()) continuePlayItemList.add(item)
            PlayListManager.getInstance().addItem(item)
        }
    }

    private fun createLeadAudioItems(): MutableList<Item> {
        val finalList = mutableListOf<Item>()
        // 添加主title
        val leadAudio = PostContinuePlayRdConfig.configData.leadAudioData
        // The configured pair is used as (title, audio URL); without it no lead item is created.
        if (leadAudio != null) {
            val leadAudioItem = createFakeAudioItem(
                id = createUniqueId("FakeUrlAudioEndItem"),
                title = leadAudio.first,
                voice_url = leadAudio.second
            ).also {
                it.putExtraData("post_tag_item", tagHeaderData?.basic?.let { basic -> ItemClassifier.tagInfoToItem(basic) })
            }
            finalList.add(leadAudioItem)
        }
        return finalList
    }


    // 判断item是否属于当前续播session
    private fun isSessionItem(item: Item?): Boolean {
        val sessionValue: String = ItemClassifier.getExtraDataOrDefault(item, "post_audio_play_session_info", "")
        // An empty session never matches, so after reset no item counts as part of a session.
        return sessionInfo.isNotEmpty() && sessionInfo == sessionValue
    }

    private fun isTagBlocked(tagId: String?): Boolean {
        if (tagId.isNullOrEmpty()) {
            logWarn("非法tagId-$tagId，不允许续播")
            return true
        }
        // Only tags listed in the remote preloadTagList may start a follow-on session.
        if (!CollectionUtils.containsNonNull(PostContinuePlayRdConfig.configData.preloadTagList, tagId)) {
            logWarn("远端配置不包含此tag-[$tagId]，不允许续播")
            return true
        }
        return false
    }

    private fun logDebug(message: String) {
        val tagId = tagHeaderData?.basic?.tagId
        LogFacade.debug("PostContinueAudioPlay", "当前tagId=$tagId，$message")
    }

    private fun advanceToNextTag(tagId: String, clickItem: Item?) {
        // Marks the skipped tag fetched and moves on, then forces the next fetch so an empty tag
        // does not stall the chain.
        fetchedTagList.add(tagId)
        nextTagIndex++
        prefetchNextTag(clickItem, true)
    }

    private fun logWarn(message: String) {
        val tagId = tagHeaderData?.basic?.tagId
        LogFacade.warn("PostContinueAudioPlay", "当前tagId=$tagId，$message")
    }

    private fun logInfo(message: String) {
    }


}
