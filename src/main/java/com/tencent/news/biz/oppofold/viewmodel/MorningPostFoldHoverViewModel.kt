/*
 * Holds and updates the state behind a morning post hover panel: page data, the play list, the
 * recommended tag list, the current tag and the playing item. Four bus subscriptions made at
 * construction feed player events in, either stepping through the recommended tags or refreshing
 * the playing item and tag through switchData. playAudio builds a queue and hands it to
 * playOrResume, whose end callback refreshes state and hides the hover view. A tag switch stops
 * playback, resets the audio channel service and posts a MorningPostTagInfo on RxBus for the page
 * to act on. With no arguments, playAudio does nothing until setPageData and setPlayItems have
 * filled the state.
 */
package com.tencent.news.biz.oppofold.viewmodel

import android.content.Context
import android.view.View
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import com.tencent.news.audio.tingting.ItemHolder
import com.tencent.news.audio.tingting.TingTingPlayListPreOverEvent
import com.tencent.news.audio.tingting.TingTingPlayPreAudioEvent
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.pojo.TingTingPlayListOverEvent
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.biz.morningpost.utils.getPostTagItems
import com.tencent.news.biz.morningpost.utils.getPostTagInfo
import com.tencent.news.biz.morningpost.utils.isMorningPostPlayable
import com.tencent.news.biz.morningpost.utils.playOrResume
import com.tencent.news.biz.oppofold.MorningPostTagInfo
import com.tencent.news.biz_724.api.service.AudioChannelService
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.network.checkNetworkAvailable
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper

class MorningPostFoldHoverViewModel(state: MorningPostFoldHoverState) : MavericksViewModel<MorningPostFoldHoverState>(state) {
    /**
     * Each helper keeps one bus subscription, so onCleared can release all four.
     */
    private val playListOverHelper = SubscriptionHelper()

    private val channelEventHelper = SubscriptionHelper()

    private val playStateHelper = SubscriptionHelper()

    private val playStopHelper = SubscriptionHelper()

    init {
        // The pre-over event steps back to the previous recommended tag.
        playStopHelper.subscribe(TingTingPlayListPreOverEvent::class.java) {
            switchChannel(false)
        }

        playStateHelper.subscribe(TingTingPlayPreAudioEvent::class.java) {
            switchData(it.item)
        }

        // The list-over event steps forward to the next recommended tag.
        playListOverHelper.subscribe(TingTingPlayListOverEvent::class.java) {
            switchChannel(true)
        }

        channelEventHelper.subscribe(ItemHolder::class.java) {
            switchData(it.item)
        }
    }

    /**
     * Missing page data passes nulls to isMorningPostPlayable, which then decides alone whether
     * the post counts as playable.
     */
    fun checkPost(): Boolean {
        return withState(this) { state ->
            isMorningPostPlayable(state.pageData?.pageChannel, state.pageData?.pageTagItem)
        }
    }

    fun updateHoverView(context: Context?, isShow: Boolean) {
        if (context == null) {
            return
        }
        val activityContentView = ViewUtils.getActivityContentView(context)
        // The content view is looked up on the caller's thread, and the visibility change is posted
        // to the main thread, which alone may change a shown view.
        TaskBridge.getDispatcher().post {
            val hoverView = activityContentView.findViewById<View>(ListResourceIds.foldHoverView)
            // If the view is not found, nothing changes. The visibility checks mean a view already
            // in the wanted state is left untouched.
            if (hoverView != null && isShow) {
                if (hoverView.visibility != View.VISIBLE) {
                    hoverView.visibility = View.VISIBLE
                }
            } else if (hoverView != null && hoverView.visibility != View.GONE) {
                hoverView.visibility = View.GONE
            }
        }
    }

    // Missing arguments fall back to the current state's play list and page data.
    fun playAudio(
        context: Context?,
        playList: List<Item>? = null,
        isOnlyPlay: Boolean = false,
        pageChannel: String? = null,
        item: Item? = null,
        tag: TagInfoItem? = null
    ) {
        withState(this) { state ->
            val playItems = playList ?: state.playItems
            val channel = pageChannel ?: state.pageData?.pageChannel
            val pageItem = item ?: state.pageData?.pageItem
            val pageTag = tag ?: state.pageData?.pageTagItem
            // If any of the four values is missing or the item list is empty, the call does
            // nothing and onEnd never fires.
            if (channel != null && pageItem != null && pageTag != null && !playItems.isNullOrEmpty()) {
                val list = ArrayList<Item>()
                // When the page's post is already playable, the player's own current items are
                // queued again, so the given list only decides whether anything plays at all.
                if (isMorningPostPlayable(channel, pageTag)) {
                    list.addAll(PlayListManager.getInstance().getItems())
                } else {
                    if (!AudioChannelService::class.java.isInterface) {
                        throw IllegalArgumentException("receiver must be interface")
                    }
                    // Otherwise the channel service is reset first, so the page's items start a
                    // fresh queue.
                    Services.get(AudioChannelService::class.java, "_default_impl_", null)?.reset()
                    list.addAll(playItems)
                }
                // When playback ends, the player's current item goes through switchData, which may
                // also change the current tag, and the hover view is hidden.
                playOrResume(list, pageTag, channel, pageItem, isOnlyPlay, onEnd = {
                    switchData(PlayListManager.getInstance().getCurrentItem())
                    updateHoverView(context, false)
                })
            }
        }
    }

    // Plays the page's list (missing arguments fall back to the state, as in playAudio), then shows
    // or hides the hover view as asked.
    fun refreshHoverData(
        context: Context?,
        list: List<Item>? = null,
        channel: String? = null,
        item: Item? = null,
        tagInfo: TagInfoItem? = null,
        showHover: Boolean = false
    ) {
        // playAudio reads the state through withState before the hover view update is posted.
        playAudio(context, list, false, channel, item, tagInfo)
        updateHoverView(context, showHover)
    }

    // Starts playback when nothing is active, otherwise skips to the next audio.
    fun playNext(context: Context) {
        // An inactive player has no queue to advance, so a full playAudio from the state is run
        // instead.
        if (!AudioPlayUtils.isActiveState(PlayListManager.getInstance().getState())) {
            playAudio(context)
            return
        }
        PlayListManager.getInstance().playNext()
        updateHoverView(context, false)
    }

    fun playPrevious(context: Context) {
        PlayListManager.getInstance().playPrevious()
        updateHoverView(context, false)
    }

    fun setPageData(
        pageChannel: String,
        item: Item,
        newsChannel: String,
        tagInfoItem: TagInfoItem,
        curTagItem: TagInfoItem?
    ) {
        // The third PageData argument is the news channel, later read by switchChannelWithTagInfo
        // for the posted event.
        setState {
            copy(pageData = PageData(pageChannel, item, newsChannel, tagInfoItem), curTagItem = curTagItem)
        }
    }

    fun setPlayItems(playItems: List<Item>) {
        setState { copy(playItems = playItems) }
    }

    // Auto switching to the next channel is possible only when there are recommended channels to
    // switch between.
    fun isAutoSwitchEnabled(): Boolean {
        return withState(this) { state -> !state.channelList.isNullOrEmpty() }
    }

    fun setRecommendData(recommendList: List<TagInfoItem>?) {
        setState { copy(channelList = recommendList) }
    }

    // Moves to the next or previous recommended tag, wrapping around at both ends.
    fun switchChannel(isNext: Boolean) {
        if (!checkNetworkAvailable()) {
            return
        }
        withState(this) { state ->
            val curTagItem = state.curTagItem
            val list = state.channelList
            // Tags are matched by id. If the current tag is not in the list, index is -1 and
            // nothing switches.
            val index = list?.indexOfFirst { it.id == curTagItem?.id }
            if (list != null && index != null && index != -1) {
                var target = 0
                if (isNext) {
                    // Going forward from the last index leaves target at 0. For example, with 3
                    // tags and index 2, target becomes 0.
                    if (index < list.size - 1) {
                        target = index + 1
                    }
                } else {
                    // Going back from index 0 of 3 tags gives 3 - 1 = 2, and from index 1 it gives
                    // 0.
                    target = (if (index <= 0) list.size else index) - 1
                }
                switchChannelWithTagInfo(CollectionUtils.safeGet(list, target))
            }
        }
    }

    fun switchChannelWithTagInfo(tagInfoItem: TagInfoItem?) {
        if (tagInfoItem == null) {
            return
        }
        withState { state ->
            if (tagInfoItem.id == state.curTagItem?.tagId) {
                return@withState
            }
            val newsChannel = state.pageData?.newsChannel
            // Playback is cleared and the service reset before the event is posted, so the old
            // queue cannot keep playing into the new tag.
            PlayListManager.getInstance().clearPlayback()
            if (!AudioChannelService::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            Services.get(AudioChannelService::class.java, "_default_impl_", null)?.reset()
            // The event carries the first tag of the recommend list, which the page checks against
            // its own first tag.
            RxBus.getInstance().post(MorningPostTagInfo(state.channelList?.firstOrNull(), tagInfoItem, newsChannel))
        }
    }

    private fun switchData(item: Item?) {
        // Player events are ignored while the page's post is not playable.
        if (!checkPost()) {
            return
        }
        withState(this) { state ->
            val newTag = getPostTagInfo(item)
            // A new tag with a non-empty id that differs from the current tagId replaces the play
            // items with getPostTagItems() and makes the new tag current. Any other case only
            // updates the playing item.
            if (!newTag?.id.isNullOrEmpty() && newTag?.id != state.curTagItem?.tagId) {
                setState { copy(playItems = getPostTagItems(), playingItem = item, curTagItem = newTag) }
                return@withState
            }
            setState { copy(playingItem = item) }
        }
    }

    override fun onCleared() {
        // Releasing the subscriptions stops bus events from reaching this view model after it is
        // cleared.
        super.onCleared()
        playListOverHelper.clearSubscription()
        channelEventHelper.clearSubscription()
        playStateHelper.clearSubscription()
        playStopHelper.clearSubscription()
    }
}
