/*
 * Runs a singleton "continue play" session for car audio that, after an article's audio, keeps
 * queueing audio from the other tags in the same recommendation module. startContinuePlay checks
 * the anchor's tag, clears the previous session and records the related items and the list of tags
 * to fetch. Each onAudioStateReady event for an item stamped with this session's sessionInfo
 * fetches the next unfetched tag through AudioPlayApi. Those items are de-duplicated, wrapped with
 * opening and ending audio, added to PlayListManager and handed to the caller's listener. When the
 * tags run out, or one tag fails twice, a single closing ending item is issued and fetching stops.
 */
package com.tencent.news.car.services

import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.biz_724.api.interfaces.ItemListListener
import com.tencent.news.biz_724.api.service.AudioPlayApi
import com.tencent.news.biz_724.api.service.TagServiceApi
import com.tencent.news.biz_724.api.storage.PostContinuePlayRdConfig
import com.tencent.news.car.utils.CarItemUtils
import com.tencent.news.car.utils.CarLog
import com.tencent.news.car.utils.isCarTagItem
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.audioPostEndTitle
import com.tencent.news.model.pojo.tag.audioPostStartTitle
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.lang.CollectionUtils

/**
 * All session state sits in this one object and is shared by every caller. nextIndex points into
 * continuePlayTagList and becomes -1 once the closing ending item has been issued, which blocks
 * further fetching.
 */
object CarPostContinuePlayService {

    // 当前是否正在进行续播
    private var isActive = false

    // 当前tag信息
    private var currentTagInfoItem: TagInfoItem? = null

    // 播放来源
    private var sessionSource: String? = null

    // 每次开启续播的唯一sessionInfo
    private var sessionInfo = ""

    // Bumped on every reset, so a request from an earlier session is recognised even when the
    // new session has the same sessionInfo
    private var sessionGeneration = 0

    // 锚点item
    private var anchorItem: Item? = null

    // 推荐频道id
    private var channelId: String? = null

    // 原文章列表
    private val stickItemList: MutableList<Item> by lazy { mutableListOf() }

    // 所有待续播的垂直tag
    private val continuePlayTagList: MutableList<Item> by lazy { mutableListOf() }

    // 续播列表
    val continuePlayItemList: MutableList<Item> by lazy { mutableListOf() }

    // 已拉取的tag
    private val fetchedTagList: MutableList<String> by lazy { mutableListOf() }

    // 重试拉取列表, 记录重试的tag
    private val retryList: MutableList<String> by lazy { mutableListOf() }

    // 下次拉取的下标
    private var nextIndex = 0

    /**
     * Reacts only to stopped states, and even then it only writes a log when nothing is playing or
     * the playing item belongs to this session; it changes no session state.
     */
    private val audioListPlayerStateListener: PlayListManager.StateListener by lazy {
        object : PlayListManager.StateListener {
            override fun onAudioListPlayerStateChange(state: AudioListPlayerState?) {
                //仅关注结束事件
                if (!AudioPlayUtils.isStoppedState(state)) {
                    return
                }
                val currentPlayingItem: Item? = PlayListManager.getInstance().findCurrentItem()
                //无在播item或在播item来源是续播列表时记录
                if (currentPlayingItem == null || isPlayingContinueItem(currentPlayingItem)) {
                    logInfo("播放器状态变化为stop，当前正在播放的item来源是续播列表，进行reset，后续不再继续拉取更多")
                }
            }
        }
    }

    /**
     * Each ready event starts at most one chain of fetches, which ends after one tag loads items,
     * fails, or the list runs out. So the queue grows one tag ahead of playback, and ready events
     * from other playback do nothing.
     */
    fun onAudioStateReady(listener: ItemListListener) {
        // 当前tag不满足条件，不允许续播
        if (!isCarTagItem(currentTagInfoItem)) {
            return
        }

        val currentPlayingItem = PlayListManager.getInstance().findCurrentItem()
        //仅当前在播的是我们自己续播列表才触发续播
        if (isPlayingContinueItem(currentPlayingItem)) {
            logDebug("音频播放状态变化为ready，当前正在播放的item来源是续播列表，尝试锚定到列表中该文章位置并拉取更多")
            //锚定当前播放位置拉取更多
            prefetchNextTag(currentPlayingItem, false, listener)
        }
    }

    // 开始续播
    fun startContinuePlay(
        sessionSource: String?,
        sessionInfo: String,
        moduleItem: Item?,
        relatedItems: List<Item>,
        anchorItem: Item?,
        channelId: String
    ) {
        val tagInfoItem: TagInfoItem? = anchorItem?.getTagInfoItem()
        //不满足续播条件的tag不处理
        if (!isCarTagItem(tagInfoItem)) {
            return
        }

        //先重置上一次的控制状态
        reset()

        // reset() has already run, so a tag rejected by shouldSkipTag below still ends the
        // previous session.
        tagInfoItem ?: return

        // 判断是否需要跳过此tag，例如非法tagId、不在远端配置范围内等
        if (shouldSkipTag(tagInfoItem.tagId)) return

        // Session fields are written only after every check passes; isActive and sessionInfo gate
        // the fetch callbacks and isPlayingContinueItem.
        isActive = true
        this.currentTagInfoItem = tagInfoItem
        this.sessionSource = sessionSource
        this.sessionInfo = sessionInfo
        this.anchorItem = anchorItem
        this.channelId = channelId

        val tagId = tagInfoItem.tagId ?: return
        // 初始化原文章列表
        val stickItems = stickItemList
        // stickItemList holds the original related items so filterNewItems can drop fetched items
        // that repeat them.
        stickItems.clear()
        if (relatedItems.isNotEmpty()) {
            stickItems.addAll(relatedItems)
        }
        // 初始化待续播tag列表
        val continuePlayTags = continuePlayTagList
        //拿到当前文章所在的模块下的所有tag
        val moduleTags = getModuleTagItems(tagId, moduleItem)
        // Tags are filled in module order, and nextIndex walks them from 0.
        continuePlayTags.clear()
        if (moduleTags.isNotEmpty()) {
            continuePlayTags.addAll(moduleTags)
        }
    }

    // 是否还有待拉取的 tag
    fun hasPendingTags(): Boolean {
        // False once the ending has been issued (-1) or every tag has been passed; e.g. with 3
        // tags and nextIndex 3 it returns false.
        return nextIndex >= 0 && nextIndex < continuePlayTagList.size
    }


    /**
     * startContinuePlay passes its moduleItem as anchorItem here; only its moduleItemList is read.
     */
    private fun getModuleTagItems(sourceTagId: String, anchorItem: Item?): List<Item> {
        if (anchorItem == null) {
            logWarn("此tag下无更多推荐模块，无法续播")
            return emptyList()
        }
        //若来源tag定制仅选了1个，则过滤掉与该定制相同的tag
        val moduleTagItems: List<Item>? = anchorItem.moduleItemList
        if (moduleTagItems.isNullOrEmpty()) {
            logWarn("此tag下更多推荐模块内容为空，无法续播")
            return emptyList()
        }
        if (!TagServiceApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // Looks up the default TagServiceApi implementation; if the service, store or selection is
        // null, the module list is returned unfiltered.
        val tagStore = Services.get(TagServiceApi::class.java, "_default_impl_", null)?.findTagStore(sourceTagId)
        val selectedTagIds = tagStore?.getSelectedTagIds()
        // Example: selected ids ["A"] and module tags [A, B, C] give [B, C], so the tag the user
        // picked is not replayed; with two or more selections nothing is filtered.
        if (selectedTagIds != null && selectedTagIds.size == 1) {
            val onlySelectedId = selectedTagIds[0]
            val filterList = mutableListOf<Item>()
            moduleTagItems.forEach { item ->
                if (onlySelectedId != item.getTagInfoItem()?.tagId) {
                    filterList.add(item)
                }
            }
            logInfo("仅定制[${onlySelectedId}]，需要过滤，过滤前size=${moduleTagItems.size}, 过滤后size=${filterList.size}")
            return filterList
        }
        logInfo("定制数量=${selectedTagIds?.size}，续播tag数量=${moduleTagItems.size}")
        return moduleTagItems
    }

    /**
     * Results reach the caller's listener only through this callback; the caller gets
     * onItemsLoaded with items or onLoadFinished when nothing is added.
     */
    private fun fetchTagItems(targetItem: Item, anchorItem: Item?, listener: ItemListListener) {
        if (!AudioPlayApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // Captured before the request so a callback arriving after reset(), even for a session
        // with the same sessionInfo, can be told apart.
        val requestGeneration = sessionGeneration
        Services.get(AudioPlayApi::class.java, "_default_impl_", null)?.playItem(
            targetItem,
            sessionSource ?: "",
            object : ItemListListener {
                override fun onItemsLoaded(items: MutableList<Item>) {
                    // A stale or inactive callback still reports onLoadFinished so the caller
                    // stops waiting, but it touches no session state.
                    if (!isActive || requestGeneration != sessionGeneration) {
                        listener.onLoadFinished()
                        return
                    }
                    val tagId: String = ItemClassifier.getTagInfoId(targetItem)
                    if (retryList.contains(tagId)) {
                        // 之前重试过了，这里只会在重试拉取成功后回来
                        retryList.remove(tagId)
                    }

                    // 过滤重复 item
                    val resultList: MutableList<Item> =
                        filterNewItems(items)
                    // An empty result after de-duplication counts as fetched and chains straight
                    // on to the next tag.
                    if (resultList.isEmpty()) {
                        logWarn("此tag${tagId}拉取到的列表为空，跳过，尝试拉取下一个")
                        //更新已拉取列表，准备拉取下一个
                        onTagFetched(tagId, anchorItem, listener)
                        return
                    }
                    // 加上片头片尾并打标
                    val wrappedItems: List<Item> =
                        wrapWithOpeningEnding(targetItem, resultList)
                    // targetItem becomes the fallback post_tag_item. The lead item that
                    // addContinuePlayItems may prepend goes to the playlist but is not in
                    // wrappedItems, so the listener never receives it and the loop below does not
                    // change its fields.
                    addContinuePlayItems(wrappedItems, targetItem)
                    //刷新展示类型、频道id和封面
                    for (item in wrappedItems) {
                        // These values are also set on the opening and ending items built by
                        // wrapWithOpeningEnding.
                        item.picShowType = 806
                        item.articletype = "2206"
                        item.target_id = channelId
                        item.contextInfo.contextCover =
                            CarPostContinuePlayService.anchorItem?.let { CarItemUtils.getFirstThumbnail(it) }
                    }
                    val wrappedItemList: MutableList<Item> = mutableListOf()
                    wrappedItemList.addAll(wrappedItems)
                    listener.onItemsLoaded(wrappedItemList)
                    // A tag is marked fetched and nextIndex advanced only after a load that adds
                    // items.
                    fetchedTagList.add(tagId)
                    //更新下一个
                    ++nextIndex
                }

                override fun onLoadFinished() {
                    if (!isActive || requestGeneration != sessionGeneration) {
                        listener.onLoadFinished()
                        return
                    }
                    val tagId: String = ItemClassifier.getTagInfoId(targetItem)
                    // Each tag may fail twice. The second failure marks it fetched and closes the
                    // session with the ending item, and tags after it are not tried.
                    if (retryList.contains(tagId)) {
                        // 之前重试过了，直接返回失败
                        logWarn("此tag${tagId}重试失败，终止续播，尝试添加原综合报片尾")
                        retryList.remove(tagId)
                        fetchedTagList.add(tagId)
                        appendEndingItem(listener)
                    } else {
                        logInfo("此tag${tagId}首次拉取失败，可重试一次")
                        // nextIndex is left unchanged, so the next ready event fetches this same
                        // tag again.
                        retryList.add(tagId)
                        listener.onLoadFinished()
                    }
                }
            }
        )
    }

    // 拉下一个tag，如果拉完了，把原来的片尾放进去
    private fun prefetchNextTag(targetItem: Item?, immediate: Boolean, listener: ItemListListener) {
        // getOrNull yields null both for -1 and for an index past the last tag; the check below
        // tells them apart.
        val nextTag: Item? = continuePlayTagList.getOrNull(nextIndex)
        if (nextTag == null) {
            // -1 means the ending item was already issued, so nothing more is done.
            if (nextIndex < 0) {
                return
            }
            //拉完了，把原片尾加进去
            logInfo("没有下一个待拉取的垂直tag了，把原本的片尾加上去")
            appendEndingItem(listener)
            return
        }
        val tagId: String = ItemClassifier.getTagInfoId(nextTag)
        // Skips tags already fetched by recursing; e.g. tags [A, B, C] with A fetched and
        // nextIndex 0 moves to 1 and fetches B.
        if (fetchedTagList.contains(tagId)) {
            ++nextIndex
            prefetchNextTag(targetItem, immediate, listener)
            return
        }
        logInfo("预拉取下一个tag[${ItemClassifier.getTagInfoId(nextTag)}], index=${nextIndex}, immediate=${immediate}")
        // The playing item is passed as anchorItem; fetchTagItems only reuses it when chaining on
        // after an empty tag.
        fetchTagItems(nextTag, targetItem, listener)
    }

    /**
     * Marks the tag done and tries the next one at once.
     */
    private fun onTagFetched(tagId: String, anchorItem: Item?, listener: ItemListListener) {
        fetchedTagList.add(tagId)
        ++nextIndex
        prefetchNextTag(anchorItem, true, listener)
    }

    /**
     * Here anchorItem is the tag item being fetched, not the session's anchorItem field.
     */
    private fun addContinuePlayItems(items: List<Item>, anchorItem: Item?) {
        var items = items
        //如果未续播，插入开始提醒语
        if (continuePlayItemList.isEmpty()) {
            val start = buildLeadAudioItems()
            start.addAll(items)
            items = start
        }
        for (item in items) {
            item.putExtraData("parent_tag_item", currentTagInfoItem)
            item.putExtraData("is_continue_play", true)
            // 无归属tag信息时设置为当前拉取的tag
            val itemPostInfo: TagInfoItem? = CarItemUtils.getPostTagInfo(item)
            val tagId: String? = itemPostInfo?.tagId
            if (tagId == null || tagId.isEmpty()) {
                item.putExtraData("post_tag_item", anchorItem)
            }
            CarItemUtils.setPlaySessionInfo(item, sessionInfo)
            //片头片尾不传
            if (!CarItemUtils.isFakeAudioBoundary(item)) {
                continuePlayItemList.add(item)
            }
            PlayListManager.getInstance().addItem(item)
        }
    }

    /**
     * Returns an empty list when no leadAudioData is configured. leadAudio.first goes where other
     * buildVoiceItem calls pass the title, and second where they pass the audio.
     */
    private fun buildLeadAudioItems(): MutableList<Item> {
        val items: MutableList<Item> = mutableListOf()
        // 续播提示音频
        val leadAudio = PostContinuePlayRdConfig.configData.leadAudioData
        if (leadAudio != null) {
            val leadAudioItem = CarItemUtils.buildVoiceItem(
                CarItemUtils.makeUniqueId("FakeUrlAudioEndItem"), leadAudio.first,
                leadAudio.second, CarItemUtils.getFirstThumbnail(anchorItem), channelId
            )
            //给提醒音频设置tag信息，拿到其要跳转的目标归属tag
            leadAudioItem.putExtraData(
                "post_tag_item",
                currentTagInfoItem?.let { ItemClassifier.tagInfoToItem(it) }
            )
            items.add(leadAudioItem)
        }
        return items
    }


    /**
     * The result is ordered as optional opening, then targetList, then optional ending.
     */
    private fun wrapWithOpeningEnding(tagItem: Item, targetList: List<Item>): MutableList<Item> {
        val list: MutableList<Item> = mutableListOf()
        val tagInfo: TagInfoItem? = tagItem.getTagInfoItem()
        //优先使用定制的起始音频
        var startAudio = tagInfo?.homepage_info?.openingEndingAudio?.find {
            it.speakId == "kangge"
        }?.opening ?: tagItem.getTagInfoItem()?.homepage_info?.opening_audio
        // 所有 tag 音频之前的“开始”音频
        if (null != startAudio) {
            list.add(
                CarItemUtils.buildVoiceItem(
                    CarItemUtils.makeUniqueId("FakeUrlAudioStartItem"),
                    tagItem.getTagInfoItem().audioPostStartTitle, startAudio, CarItemUtils.getFirstThumbnail(
                        anchorItem
                    ), channelId
                )
            )
        }
        list.addAll(targetList)

        //优先使用定制的结束音频
        val endAudio = tagItem.getTagInfoItem()?.homepage_info?.openingEndingAudio?.find {
            it.speakId == "kangge"
        }?.ending ?: tagItem.getTagInfoItem()?.homepage_info?.ending_audio
        // 所有 tag 音频之后的“结束”音频
        if (null != endAudio) {
            list.add(
                CarItemUtils.buildVoiceItem(
                    CarItemUtils.makeUniqueId("FakeUrlAudioEndItem"),
                    tagItem.getTagInfoItem().audioPostEndTitle, endAudio,
                    CarItemUtils.getFirstThumbnail(anchorItem), channelId
                )
            )
        }

        return list
    }

    /**
     * Keeps the valid items not already in stickItemList or continuePlayItemList; e.g. valid [x,
     * y, z] with y already queued gives [x, z].
     */
    private fun filterNewItems(items: List<Item>): MutableList<Item> {
        val filteredItems = CarItemUtils.filterValidItems(items)
        val resultList = mutableListOf<Item>()
        filteredItems.forEach { item ->
            //过滤掉重复数据
            if (!stickItemList.contains(item) && !continuePlayItemList
                    .contains(item)
            ) {
                resultList.add(item)
            }
        }
        // Marking runs after filtering so the first and last marks land on the items actually
        // kept.
        CarItemUtils.markFirstAndLastItem(resultList)
        return resultList
    }

    /**
     * Closes the session; only the first call can emit the ending, and later calls just report
     * onLoadFinished.
     */
    private fun appendEndingItem(listener: ItemListListener) {
        // 避免重复添加
        if (nextIndex < 0) {
            listener.onLoadFinished()
            return
        }
        // Set before the early returns below, so the ending is never attempted twice, even when
        // there is no tag or ending audio.
        nextIndex = -1
        val originRawItem: TagInfoItem = currentTagInfoItem?.let { it } ?: return
        val endAudio: String = originRawItem.homepage_info?.ending_audio ?: return
        val endItem: Item = CarItemUtils.buildVoiceItem(
            CarItemUtils.makeUniqueId("FakeUrlAudioEndItem"),
            originRawItem.audioPostEndTitle, endAudio,
            CarItemUtils.getFirstThumbnail(anchorItem), channelId
        )
        endItem.putExtraData("parent_tag_item", originRawItem)
        // 归属tag取最后一个待续播tag，没有则取当前tag
        endItem.putExtraData(
            "post_tag_item",
            continuePlayTagList.lastOrNull() ?: ItemClassifier.tagInfoToItem(originRawItem)
        )
        endItem.getContextInfo().contextCover = CarItemUtils.getFirstThumbnail(anchorItem)
        CarItemUtils.setPlaySessionInfo(endItem, sessionInfo)
        val endItems = mutableListOf<Item>()
        endItems.add(endItem)
        // The ending item is only handed to the listener; unlike fetched items, it is not added to
        // PlayListManager here.
        listener.onItemsLoaded(endItems)
    }

    private fun reset() {
        logInfo("reset，sessionInfo=" + sessionInfo)
        isActive = false
        // Invalidates every request still in flight; see the check in fetchTagItems.
        ++sessionGeneration
        currentTagInfoItem = null
        stickItemList.clear()
        continuePlayTagList.clear()
        continuePlayItemList.clear()
        nextIndex = 0
        fetchedTagList.clear()
        retryList.clear()
        sessionInfo = ""
        anchorItem = null
        // channelId is cleared to "" rather than null.
        channelId = ""
    }

    private fun shouldSkipTag(tagId: String?): Boolean {
        // Null or empty tag ids are rejected.
        if (tagId.isNullOrEmpty()) {
            logWarn("非法tagId-${tagId}，不允许续播")
            return true
        }
        // Only tags listed in the remote preloadTagList may continue play.
        if (!CollectionUtils.containsNonNull(
                PostContinuePlayRdConfig.configData.preloadTagList,
                tagId
            )
        ) {
            logWarn("远端配置不包含此tag-[${tagId}]，不允许续播")
            return true
        }
        return false
    }

    private fun logInfo(msg: String) {
        CarLog.logInfo("CarPostContinuePlayService", "当前tagId=${currentTagInfoItem?.tagId}，$msg")

    }

    private fun logDebug(msg: String) {
        CarLog.logDebug("CarPostContinuePlayService", msg)
    }


    private fun logWarn(msg: String) {
        CarLog.logDebug("CarPostContinuePlayService", "当前tagId=${currentTagInfoItem?.tagId}，$msg")
    }

    private fun isPlayingContinueItem(currentPlayingItem: Item?): Boolean {
        val itemSessionInfo: String =
            ItemClassifier.getExtraDataOrDefault(currentPlayingItem, "post_audio_play_session_info", "")
        // An empty sessionInfo never matches, so after reset() no playing item counts as part of a
        // session.
        return sessionInfo.isNotEmpty() && sessionInfo == itemSessionInfo
    }

}
