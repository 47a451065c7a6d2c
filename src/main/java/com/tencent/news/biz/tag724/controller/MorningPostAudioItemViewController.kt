/*
 * Drives a play button for a tag's morning-post audio. A click either acts on the playback already
 * running for this tag or builds and starts a new play list, and the button's indicator follows
 * the shared player's state. setData stores the tag item and creates a fetcher whose results feed
 * onItemsLoaded. refreshAudioList queues the opening clip on its own first, so playback can start
 * before the fetch returns, and then appends the fetched items. refresh registers the player-state
 * listener and clear removes it, so the two calls should be paired.
 */
package com.tencent.news.biz.tag724.controller

import android.view.View
import androidx.annotation.VisibleForTesting
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.biz.morningpost.utils.createChannel
import com.tencent.news.biz.morningpost.utils.createFakeAudioItem
import com.tencent.news.biz.morningpost.utils.createUniqueId
import com.tencent.news.biz.morningpost.utils.filterValidItems
import com.tencent.news.biz.morningpost.utils.getParentTagInfo
import com.tencent.news.biz.morningpost.utils.isMorningPostPlayable
import com.tencent.news.biz.morningpost.utils.saveAsPageItem
import com.tencent.news.biz.tag724.loader.Tag724DataFetcher
import com.tencent.news.biz_724.api.DataView
import com.tencent.news.biz_724.api.VisibilityListener
import com.tencent.news.biz_724.api.interfaces.ItemListListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.audioPostEndTitle
import com.tencent.news.model.pojo.tag.audioPostStartTitle
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.ClickThrottleUtils

class MorningPostAudioItemViewController(view: View, visibilityListener: VisibilityListener) : DataView {

    private var currentItem: Item? = null
    private var currentTagId: String? = null
    private var fallbackItem: Item? = null
    /**
     * True once refreshAudioList has queued an opening clip, which tells onItemsLoaded to append
     * to the running list instead of replacing it.
     */
    private var hasAudioItems = false
    private var audioLoader: Tag724DataFetcher? = null

    private var rootView: View
    private var playButtonUi: VisibilityListener
    /**
     * Mirrors the last visibility passed to playButtonUi and is read through isTagPlaying for
     * exposure reporting.
     */
    private var tagPlaying = false
    /**
     * Registered in refresh and removed in clear; each player state change re-evaluates the
     * indicator.
     */
    private var playerStateListener = PlayListManager.StateListener { state ->
        updatePlayingState(state)
    }

    init {
        rootView = view
        playButtonUi = visibilityListener
        view.setOnClickListener(object : ClickThrottleUtils.ThrottledClickListener() {
            override fun onThrottledClick(view: View) {
                togglePlayback()
            }
        })
    }

    override fun setData(item: Item?, tagId: String?, fallbackItem: Item?) {
        currentItem = item
        currentTagId = tagId
        this.fallbackItem = fallbackItem
        // A new fetcher is created on every bind and captures this item and tag. Both callbacks
        // route to onItemsLoaded, and onLoadFinished passes an empty list, so buildPlayList falls
        // back to fallbackItem or the first module item.
        audioLoader = Tag724DataFetcher(item, tagId ?: "", object : ItemListListener {
            override fun onItemsLoaded(list: MutableList<Item>) {
                onItemsLoaded(item, tagId, list)
            }

            override fun onLoadFinished() {
                onItemsLoaded(item, tagId, mutableListOf())
            }
        })
        showMessage(tagId)
        // is_playing is reported as 1 or 0 from tagPlaying at the moment of exposure.
        rootView.reportExposure("em_tts") { it.setDynamicParams { mapOf("is_playing" to if (isTagPlaying) 1 else 0) } }
    }

    override fun clear() {
        PlayListManager.getInstance().removeListener(playerStateListener)
    }

    override fun refresh() {
        PlayListManager.getInstance().addListener(playerStateListener)
    }

    override fun showMessage(tagId: String?) {
        // A tag that is not playable always hides the indicator, whatever the player is doing.
        if (isMorningPostPlayable(tagId, currentItem?.getTagInfoItem())) {
            updatePlayingState(PlayListManager.getInstance().state)
        } else {
            playButtonUi.onVisibilityChanged(false)
            tagPlaying = false
        }
    }

    private fun loadAudioItems(tagId: String?, item: Item?): Boolean {
        val list = mutableListOf<Item>()
        // Only the opening clip is queued here. With no opening_audio the list stays empty, so
        // playAudioList only logs a warning and false is returned.
        item?.getTagInfoItem()?.homepage_info?.opening_audio?.let {
            val uniqueId = createUniqueId("FakeUrlAudioStartItem")
            list.add(createFakeAudioItem(uniqueId, item.getTagInfoItem().audioPostStartTitle, it))
        }
        playAudioList(item, tagId, list)
        return list.isNotEmpty()
    }

    private fun isCurrentTag(tagId: String?, item: TagInfoItem?): Boolean {
        // Compares this item's tag id with the tag id of the parent tag of the player's current
        // item.
        return item?.tagId == PlayListManager.getInstance().findCurrentItem().getParentTagInfo()?.tagId
    }

    private fun updatePlayingState(state: AudioListPlayerState) {
        // The indicator shows only while this tag is loading or playing; paused, stopped or any
        // other tag's playback hides it.
        val isCurrent = (state == AudioListPlayerState.LOADING || AudioListPlayerState.PLAYING == state)
                && isCurrentTag(currentTagId, currentItem?.getTagInfoItem())
        playButtonUi.onVisibilityChanged(isCurrent)
        tagPlaying = isCurrent
    }

    private fun onItemsLoaded(item: Item?, tagId: String?, l: List<Item>) {
        val list = filterValidItems(l)

        // the opening item is already queued, so only append the loaded items
        if (hasAudioItems) {
            buildPlayList(list, item, false).forEach {
                PlayListManager.getInstance().addItem(it)
            }

        } else {
            playAudioList(item, tagId, buildPlayList(list, item))
        }
    }

    val isTagPlaying: Boolean get() = tagPlaying

    fun togglePlayback() {
        // The running playback is acted on only when it belongs to this tag and is neither stopped
        // nor just initialised; otherwise a fresh play list is built.
        if (isCurrentTag(currentTagId, currentItem?.getTagInfoItem())
            && !AudioPlayUtils.isStoppedState(PlayListManager.getInstance().state)
            && PlayListManager.getInstance().state != AudioListPlayerState.INITED
        ) {
            if (PlayListManager.getInstance().isAudioPaused) {
                PlayListManager.getInstance().stopPlayback()
            } else if (PlayListManager.getInstance().isAudioLoading) {
                PlayListManager.getInstance().playCurrent()
            }
        } else {
            refreshAudioList()
        }
    }

    private fun refreshAudioList() {
        // hasAudioItems is set before the fetch starts, so onItemsLoaded already knows whether to
        // append or replace when results arrive.
        hasAudioItems = loadAudioItems(currentTagId, currentItem)
        audioLoader?.startLoadData(true)
    }

    @VisibleForTesting
    fun buildPlayList(list: List<Item>, item: Item?, fakeOpen: Boolean = true): MutableList<Item> {
        val buildList = mutableListOf<Item>()
        item?.getTagInfoItem()?.homepage_info?.opening_audio?.let {
            if (fakeOpen) {
                buildList.add(createFakeAudioItem(createUniqueId("FakeUrlAudioStartItem"), item.getTagInfoItem().audioPostStartTitle, it))
            }
        }
        if (list.isEmpty()) {
            // An empty load prefers fallbackItem, then the first module item; if neither exists,
            // only the clips remain.
            if (fallbackItem != null) buildList.add(fallbackItem!!)
            else CollectionUtils.getOrNull(item?.moduleItemList, 0)?.let { buildList.add(it) }
        } else buildList.addAll(list)
        item?.getTagInfoItem()?.homepage_info?.ending_audio?.let {
            buildList.add(createFakeAudioItem(createUniqueId("FakeUrlAudioEndItem"), item.getTagInfoItem().audioPostEndTitle, it))
        }
        for (next in buildList) {
            // Every entry carries this tag under the parent_tag_item extra.
            next.putExtraData("parent_tag_item", item?.getTagInfoItem())
        }
        return buildList
    }

    private fun playAudioList(item: Item?, tagId: String?, list: MutableList<Item>) {
        for (next in list) {
            next.putExtraData("parent_tag_item", item?.getTagInfoItem())
        }
        // Playback starts at the first entry's id. An empty list or a first item without an id
        // gives an empty string, and nothing is sent to the player.
        val id = CollectionUtils.getOrNull(list, 0)?.id ?: ""
        if (id.isNotEmpty()) {
            AudioPlayUtils.setPlayList(list, id, createChannel(tagId))
            // Runs only after a play list has been handed to the player.
            saveAsPageItem(item)
        } else {
            LogUtils.logWarn("MorningPostAudioItemViewController", "$tagId have not play content")
        }
    }
}
