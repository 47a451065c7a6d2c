/*
 * Shows AI-generated captions in two text lines, a title view and a subtitle view, over the live
 * player. Caption sentences arrive from two sources: room push messages on channel 302, and a
 * history request made whenever player parameters change. Both go through handleSentence, which
 * keeps only sentences for the current stream and caches them in captionProcessor. LivePlayTimer
 * reports playback timestamps to updateCaptionsAt, which takes the matching sentence pair from the
 * cache and refreshes each view through a host that stores the view's current sentence in a field
 * of this module. updateCaptionVisibility shows or hides both views and starts or stops the timer.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption.AICaptionDataParser
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption.AICaptionSentence
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption.AICaptionTextController
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption.AICaptionTextProcessor
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption.CaptionSentenceHost
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption.CaptionSplitSentence
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption.HistoryAICaptionFetcher
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption.LivePlayTimer
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption.TimerState
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseAccessoryModule
import com.tencent.ilive.pages.room.events.PlayerDataParamsUpdateEvent
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryTextHolder
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.FlagState
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayerState
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.needsRestart
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService as NewsRoomPushService
import com.tencent.ilivesdk.newsliveroompushservice_interface.StreamCaptionListener
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService
import com.tencent.news.extension.getDimenFloatOffset
import com.tencent.news.extension.getDimenInt
import com.tencent.news.res.R
import com.tencent.news.utils.SLog
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 字幕基类module
 */
class BaseAICaptionTextModule : BaseAccessoryModule() {
    /**
     * Looked up in onCreate. onShow uses it to register the push handler, and it stays null if the
     * service is missing.
     */
    private var roomPushService: RoomPushService? = null
    private var channelHelper: ChannelHelper? = null

    /**
     * These hold the sentence each view is showing now. The hosts read and write them, so they
     * persist between timer ticks even though a new host object is made on each call.
     */
    private var titleSentence: CaptionSplitSentence? = null
    private var subtitleSentence: CaptionSplitSentence? = null

    private val switchButtonStateSubscription by lazy { SubscriptionHelper() }

    private val captionProcessor by lazy { AICaptionTextProcessor() }

    /**
     * Property initializers run in declaration order, and onLiveTimestampUpdate is declared below
     * this one. Making the timer lazy lets it read that callback on first use instead of capturing
     * it before it is set.
     */
    private val livePlayTimer by lazy { LivePlayTimer(onLiveTimestampUpdate) }

    private val onLiveTimestampUpdate: (Long) -> Unit by lazy {
        { timeStamp ->
            SLog.info("BaseAICaptionTextModule", "timeStamp change, $timeStamp")
            updateCaptionsAt(timeStamp)
        }
    }

    /**
     * Lazy gives one lambda instance. The player calls made in onInit and onDestroy therefore pass
     * the same object.
     */
    private val onTvkTimestampCorrect: (Long) -> Unit by lazy {
        { timeStamp ->
            SLog.info("BaseAICaptionTextModule", "correct tvk timeStamp, $timeStamp")
            livePlayTimer.correctTimeStamp(timeStamp)
        }
    }
    /**
     * Holds the accessory width from the last dispatchAccessoryEvent. It stays 0 until the first
     * dispatch.
     */
    private var onAnswerDraft: Int = 0

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        roomPushService = serviceLocator.getService(RoomPushService::class.java)
        // When player parameters change, the old cache and text are dropped before the history
        // request. History sentences for the new stream then fill an empty processor.
        eventBus.subscribe(PlayerDataParamsUpdateEvent::class.java){
            captionProcessor.reset()
            clearCaptionViews()
            updateCaptionVisibility()
            // 加载历史字幕
            loadHistoryCaptions()
        }
        // 观测是否打开了字幕按钮
        switchButtonStateSubscription.subscribe(FlagState::class.java) {
            updateCaptionVisibility()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        switchButtonStateSubscription.clearSubscription()
        livePlayTimer.updateTimerState(TimerState.DESTROY)
        // onInit registers onTvkTimestampCorrect through setOnBufferProgress; setOnPositionChanged
        // removes it, so after destroy no position callback reaches livePlayTimer.
        getPlayerService()?.setOnPositionChanged(onTvkTimestampCorrect)
        channelHelper?.unInit()
    }

    override fun onShow(isLand: Boolean) {
        super.onShow(isLand)
        // 0x12e 字幕推送
        channelHelper = roomPushService?.channelHelper?.setHandler(302) { _, buffer, _ ->
            val dataParser = AICaptionDataParser()
            // A malformed buffer is logged and the message is dropped. A parsed message with no
            // sentence data is also ignored.
            val data = try {
                MessageNano.mergeFrom(dataParser, buffer)
            } catch (e: InvalidProtocolBufferNanoException) {
                e.printStackTrace()
                return@setHandler
            }

            data.getData()?.let {
                SLog.info("BaseAICaptionTextModule", "onReceivePush 0x12e $it")
                handleSentence(it)
            }
        }

        serviceLocator.getService(NewsRoomPushService::class.java)
            .addCaptionListener(object : StreamCaptionListener {
                override fun onCaptionStatus(currentCaptionRoomId: String?, status: Int) {
                    // The status is first stored in the room info, because updateCaptionVisibility
                    // reads the caption-enabled flag from there.
                    NewsRoomInfoHelper.setStreamCaptionStatus(guestUseCase?.getNewsRoomInfo(), currentCaptionRoomId, status)
                    updateCaptionVisibility() // 更新显隐
                }
            })
    }

    override fun onScreenModeChanged(isLand: Boolean) {
        super.onScreenModeChanged(isLand)
        val paddingHorizontal = getDimenInt(R.dimen.ilive_008)
        // The text width is the accessory width minus padding on both sides. For example, a width
        // of 1080 with a padding of 16 px gives 1048. Before any dispatch the result is negative,
        // and the checks below leave the view widths unchanged.
        val maxMeasureWidth = onAnswerDraft - paddingHorizontal * 2
        // Landscape and portrait use different text size, line spacing and minimum height for each
        // view. The width rule is the same in both.
        if (isLand) {
            accessoryTextHolder?.getTitleView()?.apply {
                setLineSpacing(getDimenFloatOffset(R.dimen.ilive_047).toFloat(), 1f)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenFloatOffset(R.dimen.ilive_166))
                if (maxMeasureWidth > 0) {
                    ViewUtils.setWidthValue(this, maxMeasureWidth)
                }

                ViewUtils.setMinHeight(this, getDimenInt(R.dimen.ilive_085))
            }
            accessoryTextHolder?.getSubtitleView()?.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenFloatOffset(R.dimen.ilive_161))
                if (maxMeasureWidth > 0) {
                    ViewUtils.setWidthValue(this, maxMeasureWidth)
                }

                ViewUtils.setMinHeight(this, getDimenInt(R.dimen.ilive_008))
            }
        } else {
            accessoryTextHolder?.getTitleView()?.apply {
                setLineSpacing(getDimenFloatOffset(R.dimen.ilive_016).toFloat(), 1f)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenFloatOffset(R.dimen.ilive_161))
                if (maxMeasureWidth > 0) {
                    ViewUtils.setWidthValue(this, maxMeasureWidth)
                }

                ViewUtils.setMinHeight(this, getDimenInt(R.dimen.ilive_061))
            }
            accessoryTextHolder?.getSubtitleView()?.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenFloatOffset(R.dimen.ilive_157))
                if (maxMeasureWidth > 0) {
                    ViewUtils.setWidthValue(this, maxMeasureWidth)
                }

                ViewUtils.setMinHeight(this, getDimenInt(R.dimen.ilive_070))
            }
        }
    }

    override fun onInit(accessory: PlayerAccessory) {
        super.onInit(accessory)
        updateCaptionVisibility()
        getPlayerService()?.let { playerService ->
            playerService.overlay.setOnTextListener {
                updateCaptionVisibility() // 更新显隐
            }
        }

        getPlayerService()?.setOnBufferProgress(onTvkTimestampCorrect)
    }

    override fun dispatchAccessoryEvent(width: Int, height: Int, orientation: Int) {
        // This is only stored here. It takes effect on the next onScreenModeChanged.
        onAnswerDraft = width
    }

    /**
     * 视频状态变化的时候需要处理是否要展示字幕
     */
    override fun onPlayerStateChanged(state: PlayerState) {
        updateCaptionVisibility()
    }

    /**
     * Captions show only when the stream's captions are enabled, no ad is playing and the player
     * does not need a restart. A missing room info or player service counts as captions off.
     */
    private fun updateCaptionVisibility() {
        // 是否字幕打开
        val isStreamCaptionOn = guestUseCase?.getNewsRoomInfo()?.let {
            NewsRoomInfoHelper.isCaptionEnabled(it, getPlayerService()?.params?.streamId)
        } ?: false
        // 是否有广告播放
        val isAdEnabled = getPlayerService()?.adToggle?.isEnabled ?: false

        val playerNeedRestart = needsRestart(getPlayerService())
        val isVisible = isStreamCaptionOn && !isAdEnabled && !playerNeedRestart // 是否展示字幕

        if (isVisible) {
            // takeIf skips the assignment when the view already has the target visibility.
            accessoryTextHolder?.getTitleView()?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
            accessoryTextHolder?.getSubtitleView()?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
        } else {
            accessoryTextHolder?.getTitleView()?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
            accessoryTextHolder?.getSubtitleView()?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
        }

        // The timer state is recomputed on every visibility check, so anything that changes
        // visibility also starts or stops timestamp updates.
        livePlayTimer.updateTimerState(resolveTimerState())
    }

    /**
     * Each call returns a new adapter, but the state lives in titleSentence, so every adapter sees
     * the same current sentence.
     */
    private fun getTitleHost() = object : CaptionSentenceHost {
        override fun getCurrentSentence(): CaptionSplitSentence? = titleSentence

        override fun setCurrentSentence(sentence: CaptionSplitSentence?) {
            titleSentence = sentence
        }

        override fun getTextView(): TextView? = accessoryTextHolder?.getTitleView()
    }

    private fun getSubtitleHost() = object : CaptionSentenceHost {
        override fun getCurrentSentence(): CaptionSplitSentence? = subtitleSentence

        override fun setCurrentSentence(sentence: CaptionSplitSentence?) {
            subtitleSentence = sentence
        }

        override fun getTextView(): TextView? = accessoryTextHolder?.getSubtitleView()
    }

    /**
     * The holder is looked up from the accessory component on each access. It is null when no
     * component or no text holder is attached, and the view operations then do nothing.
     */
    private val accessoryTextHolder: AccessoryTextHolder?
        get() = accessoryComponent?.getComponent(AccessoryTextHolder::class.java)

    /**
     * Any condition other than the full combination below gives STOP.
     */
    private fun resolveTimerState(): TimerState {
        // 视频播放 & 字幕打开 & 没有广告 & prepared
        val isPlaying = getPlayerService()?.playerState == PlayerState.PLAYING ||
                getPlayerService()?.playerState == PlayerState.PREPARED
        val isStreamCaptionOn = guestUseCase?.getNewsRoomInfo()?.let {
            NewsRoomInfoHelper.isCaptionEnabled(it, getPlayerService()?.params?.streamId)
        } ?: false
        val isAdEnabled = getPlayerService()?.adToggle?.isEnabled ?: false
        val isPrepared = getPlayerService()?.isPrepared == true
        return if (isPlaying && isStreamCaptionOn && !isAdEnabled && !isPrepared) {
            TimerState.START
        } else {
            TimerState.STOP
        }
    }

    private fun updateCaptionsAt(timeStamp: Long) {
        // If either view is missing, neither view is updated for this timestamp.
        val titleTv = accessoryTextHolder?.getTitleView() ?: return
        val subtitleTv = accessoryTextHolder?.getSubtitleView() ?: return

        // 按时间戳取出对应的字幕并展示
        val pair = captionProcessor.fetchSentence(timeStamp)
        val titleSplitSentence = pair?.first
        val subtitleSentence = pair?.second
        // Each refresh runs on its view's message queue, and the host field for that view is
        // written from there.
        titleTv.post {
            AICaptionTextController.refreshCaption(timeStamp, titleSplitSentence, getTitleHost())
        }
        subtitleTv.post {
            AICaptionTextController.refreshCaption(timeStamp, subtitleSentence, getSubtitleHost())
        }
    }

    /**
     * 清空字幕展示
     */
    private fun clearCaptionViews() {
        // Resetting the stored sentences as well as the text means the next refresh cannot compare
        // against a sentence from the previous stream.
        getTitleHost().getTextView()?.text = ""
        getTitleHost().setCurrentSentence(null)
        getSubtitleHost().getTextView()?.text = ""
        getSubtitleHost().setCurrentSentence(null)
    }

    /**
     * 属于当前流的字幕交给字幕处理器缓存
     */
    private fun handleSentence(sentence: AICaptionSentence) {
        val roomId = getPlayerService()?.params?.streamId
        val currentCaptionRoomId = sentence.streamId

        // Sentences are dropped when the player has no stream id or the sentence belongs to
        // another stream. This filter applies to both pushed and history sentences.
        if (roomId.isNullOrEmpty() || roomId != currentCaptionRoomId) {
            return
        }

        captionProcessor.cacheSentence(sentence)
    }

    /**
     * 请求历史字幕
     */
    private fun loadHistoryCaptions() {
        // The pid is null when the player params are not a PlayRequest. A null result list adds
        // nothing to the cache.
        HistoryAICaptionFetcher.requestHistoryCaptions((getPlayerService()?.params as? PlayRequest)?.pid, getPlayerService()?.params?.streamId) {
            it?.forEach(::handleSentence)
        }
    }
}
