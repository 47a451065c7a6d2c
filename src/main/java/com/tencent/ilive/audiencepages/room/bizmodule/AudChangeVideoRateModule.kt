/*
 * Handles the audience side of video quality switching: it builds the list of quality levels from
 * the room's stream groups and marks the level the player is on. It then lets the viewer switch
 * level from a panel, or follows level pushes from the anchor side through VideoRateService. A
 * self-reposting runnable runs a bandwidth test every intervalMs and suggests a higher level once.
 * Buffering events are counted in a sliding time window, and reaching catonThreshold triggers a
 * one-time poor-network warning. rateList, currentRate and curShowItem are shared by all these
 * paths, and loadRateItems must have run with stream info before bandwidth testing, because it
 * builds the bitrate arrays.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import com.tencent.falco.base.libapi.datareport.DataReporter
import com.tencent.falco.base.libapi.datareport.ReportBuilderV2
import com.tencent.falco.base.libapi.login.LoginService
import com.tencent.falco.utils.HandlerUtils
import com.tencent.ilive.audiencepages.room.events.ShowVideoRateEvent
import com.tencent.ilive.audiencepages.room.events.VideoRateChangeEvent
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.changevideoratecomponent_interface.model.VideoRateInfo
import com.tencent.ilive.changevideoratecomponent_interface.model.VideoRateListener
import com.tencent.ilive.commonpages.room.basemodule.BaseChangeVideoRateModule
import com.tencent.ilive.enginemanager.EngineManager
import com.tencent.ilive.pages.room.events.LiveStateEvent
import com.tencent.ilivesdk.avplayerservice_interface.PlayerEvent
import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams
import com.tencent.ilivesdk.avplayerservice_interface.PlayerStatusListener
import com.tencent.ilivesdk.avpreloadservice_interface.AVPreloadTaskInterface
import com.tencent.ilivesdk.changevideorateservice_interface.VideoRateService
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.roomservice_interface.RoomService
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2
import java.util.Collections
import java.util.LinkedList
import java.util.NoSuchElementException
import kotlin.jvm.JvmField
import org.json.JSONObject

/**
 * 观众端清晰度切换模块
 */
open class AudChangeVideoRateModule : BaseChangeVideoRateModule() {

    /**
     * Read by warnPoorNetwork, which shows its warning only when more than 20 minutes have passed
     * since this timestamp.
     */
    var lastShowNetToastTime: Long = 0 //上次显示提示的时间戳

    /**
     * Set once the poor-network warning is shown; while it is true, checkCaton skips
     * warnPoorNetwork.
     */
    var hasShowLowToast = false
    /**
     * Written by recordCatonEvent; netDetectRunnable postpones the bandwidth test until intervalMs
     * has passed since this time.
     */
    var lastCatonTime: Long = 0 //上次发生卡顿的事件戳
    /**
     * Set by suggestRateSwitch; handleUpStream returns early while it is true, so the upgrade
     * suggestion is not repeated.
     */
    @JvmField
    var hasShowHighToast = false
    /**
     * Set by applyRateItem after a successful manual switch; reports send zt_int2 as 1 while it is
     * false and 0 afterwards.
     */
    var hasChangedRate = false
    /**
     * Starts as a fresh VideoRateInfo rather than null, so the !! reads in the reporting code do
     * not throw before an item has been matched.
     */
    private var curShowItem: VideoRateInfo? = VideoRateInfo()
    /**
     * Built by buildBitrateArrays in the same ascending order as rawBandBitArray, so index i in
     * both refers to the same stream; each value is the raw rate divided by 8, e.g. 1600 gives
     * 200.
     */
    private lateinit var netTestBitArray: IntArray // 用来发送测速的码率
    /**
     * Lets startNetBandwidthTest map the suggested index back to a raw rate; being lateinit, it
     * must be built by loadRateItems before any test runs.
     */
    private lateinit var rawBandBitArray: IntArray // 服务器下发的原始码率

    private var roomInfo: RoomInfo2? = null
    private var avPlayerBuilder: NewsVideoPlayer? = null
    /**
     * Serves both as the period between tests and as the cooldown after buffering;
     * loadStreamConfig replaces it with the configured value.
     */
    private var intervalMs = 5 * 60 * 1000 // 5分钟
    /**
     * True only when the config service returns a JSON object for "video_level_enable".
     */
    private var detectEnabled = false
    /**
     * Timestamps of recent buffering events, oldest first, trimmed to catonWindowMs by
     * recordCatonEvent.
     */
    var catonTimes = LinkedList<Long>()
    var catonWindowMs = 60 * 1000 // 1分钟
    var catonThreshold = 3
    /**
     * Assigned in init, so the same instance can be unsubscribed and resubscribed on each
     * visibility change.
     */
    private val showVideoRateObserver: Observer<ShowVideoRateEvent>

    companion object {
        private const val TAG = "AudChangeVideoRateModule"
    }
    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending bandwidth poll, so the runnable does not keep reposting itself after
        // the module is gone.
        HandlerUtils.removeCallbacks(netDetectRunnable)
    }

    override fun onDestroy2() {
        super.onDestroy2()
        // Same cancellation as onDestroy, for the second teardown path.
        HandlerUtils.removeCallbacks(netDetectRunnable)
    }


    /**
     * Has no initializer here; it is assigned at the end of init, which runs when the object is
     * constructed.
     */
    private val netDetectRunnable: Runnable

    /**
     * Unsubscribing first keeps repeated visibility changes from stacking duplicate observers. The
     * early return for non-personal rooms leaves the observer unsubscribed and skips all setup.
     */
    override fun onVisibilityChanged(show: Boolean) {

        // 取消显示清晰度订阅
        getEventBus().unsubscribe(ShowVideoRateEvent::class.java, showVideoRateObserver)
        // 如不是瓜有视频，直接返回
        val isGua = guestUseCase?.newsRoomInfo?.let {
            NewsRoomInfoHelper.isNotPersonalLive(it)
        }?: false
        if (isGua) {
            return
        }

        super.onVisibilityChanged(show)
        // Passing -1 caps the list at the room's default level. The callback marks the item whose
        // level matches the player's current params, or the room's raw level when there is no
        // player; roomInfo is non-null here because loadRateItems has just set it and checked it.
        loadRateItems(-1, object : RateCallback {
            override fun onRateItem(item: VideoRateInfo) {
                ensurePlayerService()
                val level = item.level
                val curLevel = avPlayerBuilder?.params?.run {
                    this.level
                } ?: roomInfo!!.mediaInfo.rawLevel
                if (level == curLevel) {
                    item.selected = true
                    currentRate = item
                    curShowItem = item
                }
            }
        })

        // Order matters: the panel gets rateList, then loadStreamConfig schedules the first test,
        // then the push listener is bound, and only then are panel-open events observed.
        subscribeEvents()//订阅事件
        loadStreamConfig()
        bindRateService()
        getEventBus().subscribe(ShowVideoRateEvent::class.java, showVideoRateObserver)

    }

    /**
     * Hands the current rateList to the panel and turns each START_BUFFER_INNER live-state event
     * into a buffering record for the sliding window.
     */
    private fun subscribeEvents() {

        setupRateView()

        // 监听播放器卡顿
        getEventBus().subscribe(LiveStateEvent::class.java) { event: LiveStateEvent? ->
            getLog().i(TAG, "monitorVideoStatus LiveStateEvent")
            if (event != null) {
                getLog().i(TAG, "monitorVideoStatus liveStateEvent " + event.liveState)
                if (event.liveState == LiveStateEvent.LiveState.START_BUFFER_INNER) {
                    showDebugToast("Debug : 播放器卡顿事件")
                    recordCatonEvent()
                }
            }
        }
    }

    interface RateCallback {
        fun onRateItem(item: VideoRateInfo)
    }

    /**
     * Listens for anchor-side level pushes. A push is ignored when no current rate is set or no
     * matching item is found; otherwise the shown selection moves to the target, a
     * VideoRateChangeEvent is posted and the panel is redrawn.
     */
    private fun bindRateService() {
        rateService = getServices().getService(VideoRateService::class.java)
        rateService.setRateListener { pushData ->
            if (pushData == null) {
                getLog().e(TAG, "videoRatePushData == null")
                return@setRateListener
            }
            if(currentRate == null) {
                getLog().e(TAG, "videoRatePush mCurItem == null")
                return@setRateListener
            }
            val curAnchorLevel = pushData.rate
            getLog().i(TAG, "curAnchorLevel is $curAnchorLevel")
            // Slot 0 receives the item at the pushed level and slot 1 the item at the current
            // level, filled in by LevelMatchCallback.
            val targetArray = arrayOfNulls<VideoRateInfo>(2)
            val targetItem = pickTargetItem(curAnchorLevel, targetArray)
            if (targetItem == null) {
                getLog().e(TAG, "videoRatePush targetItem == null")
                return@setRateListener
            }
            // 设置清晰度选中
            curShowItem!!.selected = false
            changeShowItemByPush(targetItem!!)
            targetItem.selected = true
            postRateChangeEvent(targetItem)
            // 如果用户界面在展示中，重新刷新
            rateComponent.show()
        }
    }

    /**
     * Sends a quality report, starts one bandwidth test and reposts the runnable after intervalMs,
     * so polling continues whatever the test result.
     */
    private fun startDetection() {
        qualityReportService?.run {
            val curAnchor = guestUseCase.roomInfo.anchorInfo
            val curAudience = EngineManager.getInstance().userEngine.getService(LoginService::class.java).loginInfo
            val selfUin = EngineManager.getInstance().userEngine.getService(LoginService::class.java).loginInfo.uin
            eventReporter.reportFrameStat(curAnchor.uin, curAudience.uid, selfUin)
        }
        showDebugToast("debug : 开始测速")
        getLog().i(TAG, "detectNetBandWidth")
        startNetBandwidthTest()
        // 两次测速之间的间隔
        HandlerUtils.postDelayed(netDetectRunnable, intervalMs.toLong())
    }

    /**
     * Acts only when the level actually changes: it updates curShowItem, tells the viewer and
     * reports with trigger type 4. currentRate is left unchanged.
     */
    internal fun changeShowItemByPush(targetData: VideoRateInfo) {
        getLog().i(TAG, "changeShowItemByPush targetData ${targetData.level} mCurShowItem ${curShowItem!!.level}")
        if (curShowItem!!.level != targetData.level) {
            curShowItem = targetData
            showToast2("由于主播网络变化，已经适配清晰度至${targetData.wording}", Toast.LENGTH_SHORT)

            EngineManager.getInstance().roomEngine.getService(DataReporter::class.java)
                .createExtendedBuilder()
                .setLabel("room_page")
                .setValue("直播间")
                .setCategory("definition_warn")
                .setSource("清晰度提示")
                .setAction("view")
                .setEventName("曝光")
                .addKeyValue("zt_int1", curShowItem!!.level)
                .addKeyValue("zt_int2", if (!hasChangedRate) 1 else 0) // 是否是主动触发
                .addKeyValue("zt_int3", 4) // 触发类型 用户收到主播收流类型
                .send()
        }
    }

    /**
     * Only suggests the higher level through a toast and a report with trigger type 3; no stream
     * is switched. Setting hasShowHighToast prevents further suggestions.
     */
    private fun suggestRateSwitch(
        curItem: VideoRateInfo,
        targetItem: VideoRateInfo
    ) {
        // 测速成功，提示用户清晰度
        getLog().i(
            TAG,
            "not same item " + "\n curItem rate is " + curItem.videoRate
                    + "\n targetItem is " + targetItem.videoRate + " " + targetItem.videoRateStreamUrl
        )
        qualityReportService?.run {
            val curAnchor = guestUseCase.roomInfo.anchorInfo
            val curAudience = EngineManager.getInstance().userEngine.getService(LoginService::class.java).loginInfo
            val selfUin = EngineManager.getInstance().userEngine.getService(LoginService::class.java).loginInfo.uin
            eventReporter.reportAudioStat(curAnchor.uin, curAudience.uid, selfUin)
        }
        showToast2("根据当前网速，建议切换至${targetItem.wording}档位", Toast.LENGTH_SHORT)
        EngineManager.getInstance().roomEngine.getService(DataReporter::class.java)
            .createExtendedBuilder()
            .setLabel("room_page")
            .setValue("直播间")
            .setCategory("definition_warn")
            .setSource("清晰度提示")
            .setAction("view")
            .setEventName("曝光")
            .addKeyValue("zt_int1", curShowItem!!.level)
            .addKeyValue("zt_int2", if (!hasChangedRate) 1 else 0)
            .addKeyValue("zt_int3", 3)
            .send()
        hasShowHighToast = true
    }

    /**
     * Runs when the tested level is not above the current one; it only shows a debug toast, logs
     * and reports.
     */
    private fun onTestLevelNotHigher(
        curItem: VideoRateInfo,
        targetItem: VideoRateInfo
    ) {
        showDebugToast("测速档位小于等于当前档位")
        getLog().i(
            TAG,
            "targetItem.level " + targetItem.level + " targetItem.videoRate " + targetItem.videoRate + " curItem.level " + curItem.level
        )
        qualityReportService?.run {
            val curAnchor = guestUseCase.roomInfo.anchorInfo
            val curAudience = EngineManager.getInstance().userEngine.getService(LoginService::class.java).loginInfo
            val selfUin = EngineManager.getInstance().userEngine.getService(LoginService::class.java).loginInfo.uin
            eventReporter.reportBitrateStat(curAnchor.uin, curAudience.uid, selfUin)
        }
    }

    /**
     * 推送档位低于当前档位时返回与推送档位相同的项，否则返回当前档位的项
     * @param targetLevelFloat
     * @param targetArray
     * @return
     */
    private fun pickTargetItem(targetLevelFloat: Int, targetArray: Array<VideoRateInfo?>): VideoRateInfo? {
        // Rebuilds rateList and both bitrate arrays, capped at the pushed level. For example, with
        // current level 3 and a pushed level of 2, only levels up to 2 remain and slot 0 returns
        // the level-2 item.
        loadRateItems(targetLevelFloat, LevelMatchCallback(targetLevelFloat, targetArray, this))
        // When the pushed level is at or above the current level, the current item is kept. The
        // result is null if the matching level was skipped or absent, and the caller then
        // ignores the push.
        return if (targetLevelFloat < currentRate!!.level) {
            targetArray[0]
        } else {
            targetArray[1]
        }
    }

    /**
     * Sends the scaled test rates. The callback's suggested index points into both the returned
     * array and rawBandBitArray; e.g. raw rates [800, 1600, 3000] are sent as [100, 200, 375], and
     * index 1 maps back to 1600.
     */
    private fun startNetBandwidthTest() {
        rateService.requestRate(netTestBitArray /*测速码率*/) { bitrateArray, suggestBitrateIndex, networkQualityLevel, extraInfo ->
            if (bitrateArray == null || bitrateArray.size < 1) {
                getLog().e(TAG, "invalid bitrateArray !!")
                return@requestRate
            }

            // debug信息
            getLog().i(
                TAG,
                "rollNetBandWidth doAudNetWorkDetection onCallback"
            )
            logBitrateArrays(bitrateArray)

            getLog().i(
                TAG,
                "doAudNetWorkDetection onCallback suggestBitrateIndex " + suggestBitrateIndex
                        + " networkQualityLevel " + networkQualityLevel
            )

            // Guards only the returned array's length; the raw rate at the same index is then
            // matched exactly against rateList items.
            if (bitrateArray.size > suggestBitrateIndex) {
                val testBitRate = bitrateArray[suggestBitrateIndex]
                val targetBitRate = rawBandBitArray[suggestBitrateIndex]
                getLog().i(TAG, "testBitRate $testBitRate targetBitRate $targetBitRate")
                showDebugToast("debug : 测速结果码率 $targetBitRate")
                getLog().i(TAG, "rollNetBandWidth doAudNetWorkDetection onCallback targetBitRate $targetBitRate")
                handleUpStream(targetBitRate)
            }
        }
    }

    private fun logBitrateArrays(bitrateArray: IntArray) {
        for (element in bitrateArray) {
            getLog().i(TAG, "rollNetBandWidth bitrateArray $element")
        }
        for (i in rawBandBitArray) {
            getLog().i(TAG, "rollNetBandWidth rawBandBitArray $i")
        }
    }

    /**
     * Runs the upgrade search at most until a suggestion has been shown once.
     */
    private fun handleUpStream(targetBitRate: Int) {
        // 根据传回的码率决定是否拉取升级
        getLog().i(TAG, "handleUpStream targetBitRate $targetBitRate")
        if (hasShowHighToast) {
            showDebugToast("已经提示过上切")
            getLog().i(TAG, "handleUpStream hasShowHighToast just return")
            return
        }
        findUpStreamItems(targetBitRate)
    }

    /**
     * Scans the whole list, so if several items are selected or share the bitrate, the last one
     * found wins.
     */
    private fun findUpStreamItems(targetBitRate: Int) {
        var curItem: VideoRateInfo? = null
        var targetItem: VideoRateInfo? = null
        for (item in rateList) {
            if (item.selected) {
                getLog().i(TAG, "handleUpStream curItem level " + item.level)
                curItem = item
            }
            if (item.videoRate == targetBitRate) {
                getLog().i(TAG, "handleUpStream targetItem level " + item.level)
                targetItem = item
            }
        }
        compareAndSwitch(curItem, targetItem)
    }

    /**
     * Does nothing unless both a selected item and a bitrate match exist; a larger level number
     * counts as the higher tier.
     */
    private fun compareAndSwitch(curItem: VideoRateInfo?, targetItem: VideoRateInfo?) {
        if (curItem != null && targetItem != null) {
            if (curItem.level >= targetItem.level) {
                onTestLevelNotHigher(curItem, targetItem)
            } else {
                suggestRateSwitch(curItem, targetItem)
            }
        }
    }


    /**
     * Only an item with a stream URL that is not already selected starts a switch. The panel hides
     * right away, while the selection itself is updated later by applyRateItem once the player
     * reports data playback done.
     */
    private fun setupRateView() {
        rateComponent.setVideoRates(rateList)
        rateComponent.setVideoRateListener(object : VideoRateListener {
            override fun onRateSelected(item: VideoRateInfo, position: Int) {
                getLog().i(TAG, "on click switch video rate to " + item.wording)
                // 开始切换的时候上报
                qualityReportService?.run {
                    val curAnchor = guestUseCase.roomInfo.anchorInfo
                    val curAudience = EngineManager.getInstance().userEngine.getService(LoginService::class.java).loginInfo
                    val selfUin = EngineManager.getInstance().userEngine.getService(LoginService::class.java).loginInfo.uin
                    eventReporter.reportVideoStat(curAnchor.uin, curAudience.uid, selfUin)
                }

                if (!TextUtils.isEmpty(item.videoRateStreamUrl) && !item.selected) {
                    // 选择清晰度后上报
                    getServices().getService(DataReporter::class.java)
                        .createExtendedBuilder()
                        .setLabel("room_page")
                        .setValue("直播间")
                        .setCategory("definition_platform")
                        .setSource("清晰度选择面板")
                        .setAction("result")
                        .setEventName("结果")
                        .addKeyValue("zt_int1", curShowItem!!.level)
                        .addKeyValue("zt_int2", item.level)
                        .send()

                    showToast2("正在切换清晰度...", Toast.LENGTH_SHORT)
                    switchResolution(item.videoRateStreamUrl, item.order, item.level, createPlayCallback(item))
                    rateComponent.hide()
                } else {
                    getLog().i(TAG, "onClickDataItem data $item")
                }
            }

            override fun onDismiss() {
                getLog().i(TAG, "onClickCancel")
                rateComponent.hide()
            }
        })
    }

    /**
     * Only onError and onDataPlayCompleted act; every other player callback is ignored.
     */
    private fun createPlayCallback(rate: VideoRateInfo): PlayerStatusListener {
        return object : PlayerStatusListener {
            override fun onSeek(position: Long) {}
            override fun onTime(time: Long) {}
            override fun onStart() {}
            override fun onPause() {}
            override fun onStop() {}
            override fun onProgress(position: Long, bufferPoint: Long) {}
            override fun onError(errorCode: Int, errorInfo: String) {
                getLog().e(TAG, "onClickDataItem onError errorCode $errorCode msg $errorInfo")
                // Failure leaves rateList, currentRate and curShowItem as they were, and reports
                // with trigger type 1.
                showToast2("切换清晰度失败，请重试（$errorCode）", Toast.LENGTH_LONG)

                EngineManager.getInstance().roomEngine.getService(DataReporter::class.java)
                    .createExtendedBuilder()
                    .setLabel("room_page")
                    .setValue("直播间")
                    .setCategory("definition_warn")
                    .setSource("清晰度提示")
                    .setAction("view")
                    .setEventName("曝光")
                    .addKeyValue("zt_int1", curShowItem!!.level)
                    .addKeyValue("zt_int2", if (!hasChangedRate) 1 else 0)
                    .addKeyValue("zt_int3", 1) // 失败原因
                    .send()
            }

            override fun onLoading() {}
            override fun onPlayCompleted() {}
            override fun onDataPlayCompleted() {
                getLog().i(TAG, "onClickDataItem data onPlayCompleted")
                // The new level becomes the current one only at this point, after the player has
                // reported data playback done.
                applyRateItem(rate)
            }

            override fun onDataReceived(bytes: ByteArray) {}
            override fun onSizeChanged(w: Int, h: Int) {}
            override fun onRetry() {}
            override fun onRelease() {}
            override fun onStateChanged(newState: Int) {}
            override fun onSurfaceCreated() {}
            override fun onPrepared() {}
            override fun onPreload(avPreloadTaskInterface: AVPreloadTaskInterface) {}
            override fun onPlayerEvent(playerEvent: PlayerEvent) {}
        }
    }

    /**
     * Marks the item with the chosen level as selected and clears every other item. Because
     * hasChangedRate is set to true first, the report below always sends zt_int2 as 0.
     */
    private fun applyRateItem(rate: VideoRateInfo) {
        hasChangedRate = true
        currentRate = rate
        for (item in rateList) {
            if (item.level == rate.level) {
                item.selected = true
                curShowItem = item
            } else {
                item.selected = false
            }
        }
        postRateChangeEvent(rate)
        showToast2("切换清晰度成功", 2)
        EngineManager.getInstance().roomEngine.getService(DataReporter::class.java)
            .createExtendedBuilder()
            .setLabel("room_page")
            .setValue("直播间")
            .setCategory("definition_warn")
            .setSource("清晰度提示")
            .setAction("view")
            .setEventName("曝光")
            .addKeyValue("zt_int1", curShowItem!!.level)
            .addKeyValue("zt_int2", if (hasChangedRate) 0 else 1)
            .addKeyValue("zt_int3", 5) // 切换成功
            .send()
    }

    /**
     * Publishes the new level and wording on the event bus for other modules.
     */
    private fun postRateChangeEvent(rate: VideoRateInfo) {
        val event = VideoRateChangeEvent()
        event.curLevel = rate.level
        event.curWording = rate.wording
        getEventBus().post(event)
    }

    /**
     * Fills slot 0 with the item at the requested level and slot 1 with the item at the module's
     * current level; currentRate is read on every callback, so it must be non-null while the list
     * loads.
     */
    private class LevelMatchCallback constructor(private val level: Int, private val targets: Array<VideoRateInfo?>, private val module: AudChangeVideoRateModule) : RateCallback {
        override fun onRateItem(item: VideoRateInfo) {
            if (item.level == level) {
                targets[0] = item
            }
            if (module.currentRate!!.level == item.level) {
                targets[1] = item
            }
        }
    }

    init {
        // Reports the panel click with the shown level, then resets the rate component.
        showVideoRateObserver = Observer<ShowVideoRateEvent> {
            // 上报清晰度点击
            val builder: ReportBuilderV2 = getServices().getService(DataReporter::class.java)
                                                                    .createExtendedBuilder()
                                                                    .setLabel("room_page")
                                                                    .setValue("直播间")
                                                                    .setCategory("definition")
                                                                    .setSource("清晰度")
                                                                    .setAction("click")
                                                                    .setEventName("点击")

            builder.addKeyValue("zt_int1", curShowItem!!.level)
                   .send()

            rateComponent.reset()
        }
        // 轮询对网络进行测速
        netDetectRunnable = object : Runnable {
            override fun run() {
                if (rateList.isEmpty()) {
                    HandlerUtils.postDelayed(this, intervalMs.toLong())
                    return
                }
                // Example: with intervalMs at 300000 and the last buffering 120000 ms ago, the
                // test is skipped and retried five minutes later.
                val sinceLastCaton = System.currentTimeMillis() - lastCatonTime

                // 如果卡顿太近，则不触发轮询操作
                if (sinceLastCaton < intervalMs.toLong()) {
                    getLog().i(TAG, "detectNetBandWidth not allowed lastCatonTm = " + lastCatonTime + " duration = " + (System.currentTimeMillis() - lastCatonTime))
                    HandlerUtils.postDelayed(this, intervalMs.toLong())
                    return
                }
                // 如果开关没有打开，则不进行测速
                if (!detectEnabled) {
                    HandlerUtils.postDelayed(this, intervalMs.toLong())
                    return
                }
                // Returns without reposting, which ends the poll.
                if (currentRate == null) {
                    showDebugToast("debug : mCurItem == null")
                    getLog().e(TAG, "mCurItem == null")
                    return
                }

                // 如果当前档位是最高档位，则不进行测速
                if (currentRate!!.level == firstRate.level) {
                    showDebugToast("debug : mCurItem.level == 1")
                    getLog().i(TAG, "mCurItem.level == 1 is biggest just return")
                    HandlerUtils.postDelayed(this, intervalMs.toLong())
                    return
                }
                startDetection()
            }
        }
    }
    /**
     * 卡顿次数达到阈值时上报并提示网络不佳
     */
    private fun checkCaton() {
        if (catonTimes.size < catonThreshold) {
            return
        }
        getEventBus().post(LiveStateEvent(LiveStateEvent.LiveState.START_BUFFER_INNER_OVER_THREE_TIME))
        getLog().i(TAG, "caton now!!")
        qualityReportService?.run {
            val curAnchor = guestUseCase.roomInfo.anchorInfo
            val curAudience = EngineManager.getInstance().userEngine.getService(LoginService::class.java).loginInfo
            val selfUin = EngineManager.getInstance().userEngine.getService(LoginService::class.java).loginInfo.uin
            eventReporter.reportNetStat( curAnchor.uin, curAudience.uid, selfUin)
        }
        rateService.release()
        if (hasShowLowToast) {
            getLog().i(TAG, "hasShowLowToast do nothing")
        } else {
            warnPoorNetwork()
        }
        catonTimes.clear()
    }

    /**
     * Needs more than 20 minutes since lastShowNetToastTime. Nothing is shown when curShowItem
     * already has lastRate's level; otherwise the warning is shown and reported with trigger type
     * 2.
     */
    private fun warnPoorNetwork() {
        getLog().i(TAG, "System.currentTimeMillis() - lastShowNetToastTm = " + (System.currentTimeMillis() - lastShowNetToastTime))
        if (System.currentTimeMillis() - lastShowNetToastTime > 20 * 60 * 1000) {
            if (curShowItem!!.level == lastRate.level) {
                getLog().i(TAG, "mCurShowItem.level == ChangeVideoRateComponent.FLOW")
            } else {
                hasShowLowToast = true
                showToast2("当前网络不佳，建议切换至更低清档位", Toast.LENGTH_LONG)
                val builder = EngineManager.getInstance().roomEngine.getService(DataReporter::class.java).createExtendedBuilder()
                                                                        .setLabel("room_page")
                                                                        .setValue("直播间")
                                                                        .setCategory("definition_warn")
                                                                        .setSource("清晰度提示")
                                                                        .setAction("view")
                                                                        .setEventName("曝光")
                                                                        .addKeyValue("zt_int1", curShowItem!!.level)
                                                                        .addKeyValue("zt_int2", if (hasChangedRate) 0 else 1)
                                                                        .addKeyValue("zt_int3", 2) // 触发类型 用户收到端卡类型
                builder.send()
            }
        }
    }

    /**
     * Ignores buffering when no rates are loaded. The first event only starts the window. Later
     * ones drop entries older than catonWindowMs and then check the count; e.g. with times [0,
     * 30000] and a new event at 70000, 0 is dropped, leaving two entries, below the default
     * threshold of 3.
     */
    private fun recordCatonEvent() {
        if (rateList.isEmpty()) {
            return
        }
        lastCatonTime = System.currentTimeMillis()
        if (catonTimes.size == 0) {
            catonTimes.add(lastCatonTime)
            return
        }
        try {
            while (catonTimes.isNotEmpty() && lastCatonTime - catonTimes.first > catonWindowMs) {
                catonTimes.removeFirst()
            }
        } catch (e: NoSuchElementException) {
            getLog().e(TAG, "getFirst NoSuchElementException")
            return
        }
        catonTimes.add(lastCatonTime)
        checkCaton()
    }

    /**
     * Converts configured minutes to milliseconds, defaulting to 2 minutes when the JSON or key is
     * missing; e.g. 3 gives 180000.
     */
    private fun parseFirstIntervalMs(json: JSONObject?): Int {
        val min = json?.optInt("audience_auto_level_first_interval", 2) ?: 2
        return min * 60 * 1000
    }

    /**
     * Same conversion for the repeating period, defaulting to 5 minutes (300000 ms).
     */
    private fun parseIntervalMs(json: JSONObject?): Int {
        val min = json?.optInt("audience_auto_level_interval", 5) ?: 5
        return min * 60 * 1000
    }

    /**
     * Without a config service nothing is scheduled and detection stays off. The first run is
     * posted with the first-interval delay before intervalMs is replaced, so later reposts use the
     * configured period.
     */
    fun loadStreamConfig() {
        val configService =
            serviceManager.getService(LiveConfigServiceInterface::class.java)
        if (configService != null) {
            val json = configService.getJson("video_level_enable")
            detectEnabled = json != null
            HandlerUtils.postDelayed(netDetectRunnable, parseFirstIntervalMs(json).toLong())
            intervalMs = parseIntervalMs(json)
        }
    }

    /**
     * Refreshes roomInfo on every call. When stream info is missing it returns before clearing
     * rateList or building the arrays; -1 means the room's default level, or 1 when that is
     * unavailable.
     */
    private fun loadRateItems(targetRate: Int, callback: RateCallback) {
        roomInfo = getServices().getService(RoomService::class.java).roomInfo
        if (isStreamInfoMissing()) return

        val rates: ArrayList<Int> = ArrayList()
        getLog().i(TAG, "streamInfo name " + roomInfo?.mediaInfo?.streamInfoList?.title)
        getLog().i(TAG, "init data list raw level " + (roomInfo?.mediaInfo?.rawLevel ?: -1))
        getLog().i(TAG, "init data list sug level " + (roomInfo?.mediaInfo?.suggestLevel ?: -1))
        val level = if (targetRate == -1) (roomInfo?.mediaInfo?.defaultLevel ?: 1) else targetRate
        rateList.clear()
        collectRateItems(level, callback, rates)
        buildBitrateArrays(rates)
    }

    private fun isStreamInfoMissing(): Boolean {
        return roomInfo?.mediaInfo?.streamInfoList == null
    }

    /**
     * Rates are sorted ascending while rateList is sorted by level descending, so the two arrays
     * follow the sorted rates, not rateList positions. Integer division drops remainders: 1001
     * becomes 125.
     */
    private fun buildBitrateArrays(rates: ArrayList<Int>) {
        Collections.sort(rates) { integer, integer1 ->
            // 按码率升序排列
            integer - integer1
        }
        Collections.sort(rateList) { b1, b2 ->
            // 按等级降序排列
            b2.level - b1.level
        }
        netTestBitArray = IntArray(rates.size)
        rawBandBitArray = IntArray(rates.size)
        for (i in rates.indices) {
            netTestBitArray[i] = rates[i] /8
            rawBandBitArray[i] = rates[i]
        }
    }

    /**
     * Skips groups at index 0 or above the cap. A group without items is still listed but adds no
     * rate, so the bitrate arrays can be shorter than rateList. The callback sees each item before
     * it is added.
     */
    private fun collectRateItems(level: Int, callback: RateCallback, rates: ArrayList<Int>) {
        for (frameInfo in roomInfo!!.mediaInfo.streamInfoList.groups) {
            getLog().i(TAG, "frameInfo.level " + frameInfo.index)
            if (frameInfo.index > level || frameInfo.index == 0) {
                continue
            }
            val rate = VideoRateInfo()
            rate.level = frameInfo.index
            rate.wording = frameInfo.name
            if (frameInfo.items.size > 0) {
                rate.videoRate = frameInfo.items[0].videoRate
                rate.videoRateStreamUrl = frameInfo.items[0].url
                rate.order = frameInfo.count
                rates.add(rate.videoRate)
            }
            callback.onRateItem(rate)
            rateList.add(rate)
            getLog().i(TAG, "data is $rate")
        }
    }

    /**
     * Sets level, URL and order on the params the player returns, or on a new PlayerParams when it
     * has none. If no player service is found, nothing switches and the callback never fires.
     */
    private fun switchResolution(
        streamUrl: String,
        order: Int,
        level: Int,
        callback: PlayerStatusListener
    ) {
        ensurePlayerService()
        val params: PlayerParams = avPlayerBuilder?.params ?: PlayerParams()
        params.level = level
        params.url = streamUrl
        params.order = order
        avPlayerBuilder?.switchResolution(params, callback)
    }

    /**
     * Looks the player up lazily and tries again on each call while it is still null.
     */
    private fun ensurePlayerService() {
        if (avPlayerBuilder == null) {
            avPlayerBuilder = getServices().getService(NewsVideoPlayer::class.java)
        }
    }
}
