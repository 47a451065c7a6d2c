/*
 * Drives an audio player bar for a morning, noon or evening post tag page and starts playback of
 * that page's item list. setTagData and loadItems supply the tag header and items. Playback goes
 * through playPostList, which tags each queued item with a per-play session id and the source tag.
 * Player and playlist callbacks, the event subscriptions and posted content updates all redraw the
 * bar. Most of these are gated by canPlay, which reports whether the player's current list matches
 * this page's items, channel and tag, so playback from another page does not show here.
 */
package com.tencent.news.biz.morningpost.controller

import android.view.View
import androidx.annotation.VisibleForTesting
import com.tencent.news.audio.manager.AudioPlayerManager
import com.tencent.news.audio.player.qtts.TtsCallback
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.audioplay.AudioSource
import com.tencent.news.audioplay.common.listener.PlaybackListener
import com.tencent.news.biz.morningpost.loader.MorningPostPageDataHolder
import com.tencent.news.biz.morningpost.utils.estimateDurationMs
import com.tencent.news.biz.morningpost.utils.filterValidItems
import com.tencent.news.biz.morningpost.utils.isContentItem
import com.tencent.news.biz.morningpost.utils.isListSameAsCurrent
import com.tencent.news.biz.morningpost.utils.playPostList
import com.tencent.news.biz.morningpost.view.MorningPostAudioPlayerBar
import com.tencent.news.biz.morningpost.view.pendant.MorningPostPendantBase
import com.tencent.news.biz.morningpost.view.pendant.isFeatureEnabled
import com.tencent.news.biz.morningpost.view.pendant.RedFlowerConfigHelper
import com.tencent.news.biz_724.R
import com.tencent.news.biz_724.api.model.PlayEventAction
import com.tencent.news.biz_724.api.model.PlayEventRecord
import com.tencent.news.biz_724.api.service.AudioChannelService
import com.tencent.news.biz_724.api.service.markBoundaryItems
import com.tencent.news.biz_724.api.service.setAudioSessionInfo
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.framework.bridge.MainThreadHelper
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagHeaderModel.TagHeaderData
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.radioPlaceHolderText
import com.tencent.news.model.pojo.tag.isEveningPost
import com.tencent.news.model.pojo.tag.isNoonPost
import com.tencent.news.qnchannel.api.setIsNowPlay
import com.tencent.news.qnchannel.api.isNowPlay
import com.tencent.news.qnchannel.api.getDetailChannelId
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ClickThrottleUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import java.util.Random

/**
 * Morning Post 音频播放条，负责处理以下的操作：
 * - 处理MorningPostAudioPlayerBarView的逻辑
 * - 处理播放事件
 * - 处理红花事件
 */
class MorningPostAudioPlayerController(playerView: MorningPostAudioPlayerBar) {
    private val playerBar: MorningPostAudioPlayerBar
    /**
     * First item of picture type 521 from the most recent loadItems call that had one; it is
     * handed to the audio channel service along with items.
     */
    private var audioItem: Item? = null
    private var tagHeaderData: TagHeaderData? = null
    private var pageDataHolder: MorningPostPageDataHolder? = null
    /**
     * Filtered and boundary-marked copy of the loaded items; canPlay compares it with the player's
     * current list and playAudio queues it.
     */
    private val items: MutableList<Item> = mutableListOf()
    private val pendantSubscription = SubscriptionHelper()
    private val playEventSubscription = SubscriptionHelper()
    /**
     * Assigned on each play as "tagId_millis_random", with random in 0..999; a null tag id appears
     * as the text "null".
     */
    private var playSessionId: String = ""  // 当前播放会话 ID

    /**
     * A state from another list may still clear the play icon, because a non-playing state passes
     * even when canPlay is false, but it can never set the icon to playing.
     */
    private val playStateListener = PlayListManager.StateListener { state: AudioListPlayerState? ->
        if (canPlay() || !AudioPlayUtils.isLoadingOrPlaying(state)) {
            updatePlayIvState(state)
        }
    }
    private val playerListener: TtsCallback = MorningPostPlayerListener(this)
    private val bufferProgressListener: PlaybackListener<AudioSource<String?>> =
        object : PlaybackListener<AudioSource<String?>> {
            override fun onPlayStatusChange(status: Int, source: AudioSource<String?>?) {
                if (canPlay()) {
                    updatePlayStatus(status)
                }
            }

            override fun onBuffer(
                progress: Double,
                duration: Double,
                source: AudioSource<String?>
            ) {
            }

            override fun onProgressUpdate(
                progress: Double,
                duration: Double,
                source: AudioSource<String?>
            ) {
            }
        }


    /**
     * Taps are throttled and start playback without a toast, unlike the pendant and now-play paths
     * that go through startPlayAudio.
     */
    init {
        playerBar = playerView
        playerView.setPlayIvClickedListener(object : ClickThrottleUtils.ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                playAudio()
            }
        })
    }

    /**
     * 设置标签数据
     *
     * @param tagData   完整的标签头部数据
     * @param pageDataHolder 页面数据 Holder
     */
    fun setTagData(tagData: TagHeaderData, pageDataHolder: MorningPostPageDataHolder?) {
        tagHeaderData = tagData
        this.pageDataHolder = pageDataHolder
        playerBar.tagId = tagData.basic?.getTagId() ?: ""
        if (playerBar != null && playerBar.getVisibility() != View.VISIBLE) {
            playerBar.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 加载数据
     *
     * @param items 数据
     */
    fun loadItems(items: List<Item?>) {
        this.items.clear()
        // Nulls are dropped before filtering, so the boundary marking and duration estimate only
        // ever see valid items.
        val validItems = filterValidItems(items.filterNotNull())
        markBoundaryItems(validItems)
        this.items.addAll(validItems)

        // The search runs over the raw list, not validItems; if no item matches, audioItem keeps
        // its value from an earlier load.
        for (item in items.filterNotNull()) {
            if (ItemClassifier.isPicShowType521(item)) {
                audioItem = item
                break
            }
        }

        // 刷新播放信息
        refreshPlayViews()

        // One-shot flag from the page holder: play once with a toast, then clear it so a later
        // reload of items does not restart playback.
        val isNowPlay =
            pageDataHolder != null && pageDataHolder!!.isNowPlay()
        if (isNowPlay) {
            this.startPlayAudio()
            pageDataHolder?.let { it.setIsNowPlay(false) }
        }
    }

    /**
     * 刷新播放信息
     */
    private fun refreshPlayViews() {
        updatePlayState(true)
        updatePlayCostTime(items)
    }

    /**
     * 更新预计播放时长
     */
    private fun updatePlayCostTime(items: List<Item>) {
        // Integer division turns milliseconds into whole minutes, e.g. 150000 ms becomes 2 and
        // 30000 ms becomes 0, which is then raised to 1, so the bar never shows zero minutes.
        var duration: Long =
            estimateDurationMs(items) / (1000 * 60)
        if (duration < 1) {
            duration = 1
        }

        playerBar.setPlayCostTime("约" + duration + "分钟")
    }

    /**
     * 注册相关的监听
     */
    fun registerListeners() {
        AudioPlayerManager.getInstance().removeTtsListener(playerListener)
        AudioPlayerManager.getInstance().removeListener(bufferProgressListener)
        PlayListManager.getInstance().removeListener(playStateListener)
    }

    /**
     * 订阅挂件和播放事件
     */
    fun subscribeEvents() {
        // Any pendant event starts playback with a toast; play-event records only trigger playback
        // when their info equals this page's tag id.
        pendantSubscription.subscribe(MorningPostPendantBase::class.java) { startPlayAudio() }
        playEventSubscription.subscribe(PlayEventRecord::class.java) { event ->
            if (event.action == PlayEventAction.PLAY_AUDIO
                && event.info == tagHeaderData?.basic?.getTagId()) {
                playAudio()
            }
        }
    }

    /**
     * 更新播放状态
     */
    private fun updatePlayState(bindTag: Boolean) {
        // Three outcomes: this page's list is loading, playing or paused, so the icon follows it
        // and the current title or tag text is shown; otherwise with bindTag the placeholder and
        // duration are shown; otherwise only the icon is reset and the text is left alone.
        val currentState = PlayListManager.getInstance().getState()

        val canPlay = canPlay()
        if (canPlay
            && (AudioPlayUtils.isLoadingOrPlaying(currentState)
                    || currentState == AudioListPlayerState.PAUSED)) {
            playerBar.setPlayIvState(currentState != AudioListPlayerState.PAUSED)
            playerBar.setPlayCostTimeVisibility(false)
            // 播放器当前正在播放这个新闻列表，显示当前音频标题
            val currentTitle = PlayListManager.getInstance().getCurrentTitle()
            if (!currentTitle.isNullOrEmpty()) {
                playerBar.setPlayContent(currentTitle)
            } else {
                updateContentFromTag(tagHeaderData)
            }
        } else if (bindTag) {
            showPlayPlaceholder()
        }else {
            // 不能播放时不展示播放标题
            playerBar.setPlayIvState(false)
        }
    }


    /**
     * 取消注册相关的监听
     */
    fun unregisterListeners() {
        // Passing false takes the branch that resets the icon without redrawing the placeholder
        // text.
        updatePlayState(false)
        AudioPlayerManager.getInstance().addTtsListener(playerListener)
        AudioPlayerManager.getInstance().addListener(bufferProgressListener)
        PlayListManager.getInstance().addListener(playStateListener)
    }

    /**
     * 清理
     */
    fun clearSubscriptions() {
        pendantSubscription.clearSubscription()
        playEventSubscription.clearSubscription()
    }

    /**
     * 播放音频
     */
    private fun playAudio(showToast: Boolean = false) {
        // The session-id lambda and the item-preparing lambda both read playSessionId, so the
        // item-preparing lambda stamps whatever id was last assigned.
        playPostList(
            items,
            tagHeaderData?.basic,
            pageDataHolder,
            showToast,
            {
                playSessionId = "${tagHeaderData?.basic?.getTagId()}_${System.currentTimeMillis()}_${Random().nextInt(1000)}"
                val audioService = Services.get(AudioChannelService::class.java, "_default_impl_", null)
                if (audioService != null) {
                    val detailChannelId =
                        pageDataHolder?.let { it.getDetailChannelId() }
                    // Items are only pushed to the audio channel service when it reports that the
                    // header, detail channel and new session id match.
                    if (audioService.matchesHeader(tagHeaderData, detailChannelId, playSessionId)) {
                        audioService.updateItems(audioItem, items)
                    }
                }
            },
            { filteredItems: MutableList<Item> ->
                // 1. 检查是否有更多内容，决定是否移除终止节点
                val audioService = Services.get(AudioChannelService::class.java, "_default_impl_", null)
                val hasMore = audioService?.hasMore() == true

                // When the service reports more content, the first end marker item is dropped from
                // the queue.
                if (hasMore) {
                    filteredItems.find { it.id.contains("FakeUrlAudioEndItem") }
                        ?.let {
                            filteredItems.remove(it)
                        }
                }

                // 2. 为每个音频项设置播放会话 ID
                filteredItems.forEach { playItem ->
                    setAudioSessionInfo(playItem, playSessionId)

                    // 添加数据源标签
                    val fromTagItem = tagHeaderData?.basic?.let { ItemClassifier.tagInfoToItem(it) }
                    // Each queued item carries the page's tag converted to an Item under
                    // "post_tag_item"; it is null when the tag has no basic info.
                    playItem.putExtraData("post_tag_item", fromTagItem)
                }
            },
            {}
        )
    }

    /**
     * 检查是否可以播放指定列表
     */
    @VisibleForTesting
    fun canPlayList(items: List<Item>): Boolean {
        // Null page holder means the comparison runs with a null detail channel id.
        val detailChannelId =
            if (pageDataHolder != null) pageDataHolder!!.getDetailChannelId() else null
        return isListSameAsCurrent(
            items, detailChannelId, tagHeaderData?.basic
        )
    }

    /**
     * 检查是否可以播放
     *
     * @return 是否可以播放
     */
    fun canPlay(): Boolean {
        return canPlayList(items)
    }


    /**
     * 更新播放状态
     */
    private fun updatePlayIvState(state: AudioListPlayerState?) {
        val isPlaying = AudioPlayUtils.isLoadingOrPlaying(state)
        playerBar.setPlayIvState(isPlaying)
    }

    /**
     * 根据播放器状态更新播放内容，只处理状态 2
     */
    private fun updatePlayStatus(status: Int) {
        // Only status 2 changes the text; other statuses leave the bar as it was.
        if (status != 2) {
            return
        }
        val item = PlayListManager.getInstance().getCurrentItem()
        // Start and end marker items are recognised by their id containing the marker names; the
        // non-null assertion holds because contains returned true.
        if (item?.id?.contains("FakeUrlAudioStartItem") == true
            || item?.id?.contains("FakeUrlAudioEndItem") == true) {
            // 首尾节点只展示标题
            playerBar.setPlayCostTimeVisibility(false)
            playerBar.setPlayContent(item!!.title)
        } else if (isContentItem(item)) {
            playerBar.setPlayCostTimeVisibility(false)
            // Content items show title and abstract joined by "。", e.g. "Title。Summary", or
            // "Title。" when the abstract is null.
            playerBar.setPlayContent("${item!!.title}。${item.abstract ?: ""}")
        }
    }

    /**
     * 更新播放内容
     */
    fun postPlayContent(letterPicUrl: String?, content: String?) {
        // Posted to the main thread; canPlay is checked again when the runnable runs, not when it
        // is posted.
        MainThreadHelper.getPoster().post(Runnable { this.applyPlayContent(content) })
    }

    /**
     * 应用播放内容
     */
    private fun applyPlayContent(content: String?) {
        // 如果角标不能播放了，不展示音频标题相关的内容
        if (canPlay() && content != null) {
            playerBar.setPlayCostTimeVisibility(false)
            playerBar.setPlayContent(content)
        }
    }

    /**
     * 显示播放的占位内容
     */
    private fun showPlayPlaceholder() {
        playerBar.setPlayIvState(false)
        playerBar.setPlayCostTimeVisibility(true)
        updateContentFromTag(tagHeaderData)
    }

    /**
     * 根据标签数据更新展示内容
     */
    private fun updateContentFromTag(tagData: TagHeaderData?) {
        // An empty placeholder text is treated like a missing one and falls back to the default
        // text for the post type.
        val placeHolder = tagData?.basic?.radioPlaceHolderText?.takeIf { it.isNotEmpty() }
        val content =
            placeHolder ?: getDefaultPlayText(tagData?.basic)
        // When the red flower feature is enabled, its configured tip replaces both the tag
        // placeholder and the default text.
        playerBar.setPlayContent(
            if (isFeatureEnabled()) RedFlowerConfigHelper.audioBarDefaultTips else content
        )
    }

    /**
     * 获取默认播放文案
     */
    private fun getDefaultPlayText(basicInfo: TagInfoItem?): String {
        // Noon is checked before evening, and anything that is neither gets the morning text.
        if (basicInfo.isNoonPost()) {
            return AppUtil.getString(R.string.noon_post_audio_placeholder)
        }
        if (basicInfo.isEveningPost()) {
            return AppUtil.getString(R.string.evening_post_audio_placeholder)
        }
        return AppUtil.getString(R.string.morning_post_audio_placeholder)
    }

    /**
     * Used by the pendant event and the now-play flag, so these plays pass showToast as true.
     */
    private fun startPlayAudio() {
        playAudio(true)
    }
}
