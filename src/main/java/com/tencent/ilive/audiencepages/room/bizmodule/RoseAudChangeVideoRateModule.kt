/*
 * Keeps the audience-side video definition picker in step with the player's definition list. When
 * the player reports a list, rateList is rebuilt from it, the entry whose key matches the list's
 * current key is marked, and a VideoRateChangeEvent is posted. The first non-empty list also binds
 * the picker view and the rate service, then drops the show and request-change subscriptions that
 * onEnterRoom registered. A switch started from the picker or a RequestVideoRateChangeEvent goes
 * through switchResolution; only the listener's onPlayEnd commits it through applySelectedItem.
 * Rate pushes from VideoRateService only move selected flags and then show the picker.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.tencent.falco.base.libapi.datareport.DataReporter
import com.tencent.falco.base.libapi.login.LoginService
import com.tencent.ilive.audiencepages.room.events.RequestVideoRateChangeEvent
import com.tencent.ilive.audiencepages.room.events.ShowVideoRateEvent
import com.tencent.ilive.audiencepages.room.events.VideoRateChangeEvent
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.changevideoratecomponent_interface.model.VideoRateInfo
import com.tencent.ilive.changevideoratecomponent_interface.model.VideoRateListener
import com.tencent.ilive.commonpages.room.basemodule.BaseChangeVideoRateModule
import com.tencent.ilive.enginemanager.EngineManager
import com.tencent.ilivesdk.avplayerservice_interface.PlayerStatusListener
import com.tencent.ilivesdk.avpreloadservice_interface.AVPreloadTaskInterface
import com.tencent.ilivesdk.changevideorateservice_interface.VideoRateService
import com.tencent.ilivesdk.changevideorateservice_interface.model.RateInfo
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.news.qnplayer.tvk.definition.TvkDefinitionList

/**
 * 修改清晰度
 */
class RoseAudChangeVideoRateModule : BaseChangeVideoRateModule() {
    /**
     * The last list the player reported; a null list, a null all, or an empty all all make
     * isDefinitionListEmpty true, and then no items are built.
     */
    private var definitionList: TvkDefinitionList? = null

    /**
     * Looked up in onEnterRoom; every use is null-safe, so calls made before that do nothing.
     */
    private var player: NewsVideoPlayer? = null

    /**
     * Starts as a blank VideoRateInfo, so the report builders that read currentItem!!.level have
     * an object before any list arrives.
     */
    private var currentItem: VideoRateInfo? = VideoRateInfo()

    /**
     * Set to true in applySelectedItem and never set back to false here; the reports derive
     * zt_int2 from it.
     */
    private var switching = false

    /**
     * Definition-changed callback: it reloads the list and, if it has entries, writes
     * currentRate's label and wording into the player's PlayRequest so later requests carry the
     * chosen definition. Unlike the listener in onEnterRoom, it neither binds the view nor touches
     * the event subscriptions.
     */
    private val observerDefinitionList by lazy {
        { definitionList: TvkDefinitionList ->
            loadDefinitionListFromService(definitionList)
            if (!isDefinitionListEmpty()) {
                val request = player?.params as? PlayRequest
                if (request != null) {
                    request.definitionKey = currentRate.label
                    request.videoId = currentRate.wording
                }
            }
        }
    }

    private val showRateObserver: Observer<ShowVideoRateEvent> = Observer { event -> onShowRateEvent(event) }

    override fun onDestroy() {
        super.onDestroy()
        player?.setOnDefinitionSwitched(observerDefinitionList)
        rateComponent?.hide()
    }

    override fun onEnterRoom(visible: Boolean) {
        registerEvents()
        super.onEnterRoom(visible)
        player = getServices().getService(NewsVideoPlayer::class.java)
        // One-time setup waits for a non-empty list; an empty list returns early and leaves the
        // events subscribed, so a later callback can still finish the setup.
        player?.setOnDefinitionListener { list ->
            loadDefinitionListFromService(list)
            if (isDefinitionListEmpty()) return@setOnDefinitionListener
            val request = player?.params as? PlayRequest
            if (request != null) {
                request.definitionKey = currentRate.label
                request.videoId = currentRate.wording
            }
            // This posts a second VideoRateChangeEvent for the same currentRate, after the one
            // posted inside loadDefinitionListFromService.
            dispatchRateChange(currentRate)
            bindRateView()
            bindRateService()
            unregisterEvents()
        }
        player?.setOnDefinitionChanged(observerDefinitionList)
    }

    private fun registerEvents() {
        eventBus().subscribe(ShowVideoRateEvent::class.java, showRateObserver)
        eventBus().subscribe(RequestVideoRateChangeEvent::class.java, requestRateObserver)
    }

    /**
     * Only onError and onPlayEnd act. onPlayEnd commits item through applySelectedItem. onError
     * shows a toast with the code and sends a definition_warn report with zt_int3 set to 1.
     */
    private fun createPlayerListener(item: VideoRateInfo): PlayerStatusListener {
        return object : PlayerStatusListener {
            override fun onStart() {
            }

            override fun onPause() {
            }

            override fun onResume() {
            }

            override fun onSeek(position: Long) {
            }

            override fun onPlayCompleted() {
            }

            override fun onStop() {
            }

            override fun onError(errorCode: Int, msg: String) {
                getLogger().e(TAG, "onClickDataItem onError errorCode $errorCode msg $msg")
                showToast2("切换清晰度失败，请重试（$errorCode）", 1)
                EngineManager.getInstance().roomEngine.getService(DataReporter::class.java).createExtendedBuilder()
                        .setLabel(REPORT_LABEL_ROOM)
                        .setValue("直播间")
                        .setCategory("definition_warn")
                        .setSource("清晰度提示")
                        .setAction("view")
                        .setEventName("曝光")
                        .addKeyValue("zt_int1", currentItem!!.level)
                        .addKeyValue("zt_int2", if (!switching) 1 else 0)
                        .addKeyValue("zt_int3", 1)
                        .send()
            }

            override fun onBuffering() {

            }

            override fun onLoading() {

            }

            override fun onProgress(progress: Long, duration: Long) {

            }

            override fun onPlayEnd() {
                getLogger().i(TAG, "onClickDataItem data onPlayCompleted")
                applySelectedItem(item)
            }

            override fun onTime(duration: Long) {

            }

            override fun onPreload(avPreloadTaskInterface: AVPreloadTaskInterface) {

            }

            override fun onDataReceived(data: ByteArray) {

            }

            override fun onSizeChanged(width: Int, height: Int) {

            }

            override fun onStateChanged(state: Int) {

            }

            override fun onSurfaceCreated() {

            }

            override fun onPrepared() {

            }
        }
    }

    private var requestRateObserver: Observer<RequestVideoRateChangeEvent> = object : Observer<RequestVideoRateChangeEvent> {
        override fun onChanged(event: RequestVideoRateChangeEvent) {
            // Only the key, name and limit flag are copied from the event, so switchResolution
            // receives whatever order a new VideoRateInfo carries.
            val item = VideoRateInfo()
            item.label = event.key
            item.wording = event.name
            item.isDefault = event.isLimit

            //选中态、key为空，都不用切换
            if (TextUtils.isEmpty(item.label) || rateList.any { it.label == item.label && it.selected }) return
            showToast2("正在切换为${item.wording}，请稍候", 0)
            switchResolution(item.label, item.wording, item.order, item.isDefault, createPlayerListener(item))
        }
    }

    /**
     * Appends one item per definition, with level equal to its index; a three-entry list gives
     * levels 0, 1 and 2. The callback sees each item before it is added, so flags it sets end up
     * in rateList. Callers must clear rateList first, which collectLevelItems does.
     */
    private fun fillItemsFromDefinitions(callback: ItemCallback) {
        definitionList?.all?.forEachIndexed { index, definition ->
            getLogger().i(TAG, "frameInfo.level $index")
            val item = VideoRateInfo()
            item.level = index
            item.wording = definition.getDescription()
            item.isDefault = definition.isEnabled()
            item.label = definition.key
            callback.accept(item)
            rateList.add(item)
            getLogger().i(TAG, "data is $item")
        }
    }

    /**
     * Selection is by label: the rateList entry with item's label becomes selected and becomes
     * currentItem, and all others are cleared. If nothing matches, currentRate still becomes item
     * but currentItem keeps its old value. setVideoId receives the label. Because switching is set
     * just above, zt_int2 here is always 0.
     */
    private fun applySelectedItem(item: VideoRateInfo) {
        switching = true
        currentRate = item
        rateList.forEach { rateItem ->
            if (rateItem.label != item.label) {
                rateItem.selected = false
            } else {
                rateItem.selected = true
                currentItem = rateItem
            }
        }
        dispatchRateChange(item)
        player?.setVideoId(item.label)
        showToast2("已切换为${item.wording}", 2)
        EngineManager.getInstance().roomEngine.getService(DataReporter::class.java).createExtendedBuilder()
            .setLabel(REPORT_LABEL_ROOM)
            .setValue("直播间")
            .setCategory("definition_warn")
            .setSource("清晰度提示")
            .setAction("view")
            .setEventName("曝光")
            .addKeyValue("zt_int1", currentItem!!.level)
            .addKeyValue("zt_int2", if (switching) 0 else 1)
            .addKeyValue("zt_int3", 5)
            .send()
    }

    /**
     * Slot 0 receives the item at the pushed level and slot 1 the item at module.currentRate's
     * level; a later match overwrites an earlier one.
     */
    private inner class LevelMatchCallback(private val level: Int, private val items: Array<VideoRateInfo?>, private val module: RoseAudChangeVideoRateModule) : ItemCallback {
        override fun accept(item: VideoRateInfo) {
            if (item.level == level) {
                items[0] = item
            }
            if (module.currentRate.level == item.level) {
                items[1] = item
            }
        }
    }

    private fun findItemsByLevel(level: Int, candidates: Array<VideoRateInfo?>): VideoRateInfo? {
        // This rebuilds rateList as a side effect, replacing every entry with a fresh item.
        collectLevelItems(level, LevelMatchCallback(level, candidates, this))
        // candidates[0] is the item at the pushed level and candidates[1] the item at currentRate's
        // level. The pushed level wins only when it is below the target level; otherwise the
        // target's item is kept. For example, with target level 2, a push of 1 returns the level-1
        // item, while a push of 3 returns the level-2 item. Either slot can be null if no item has
        // that level.
        return if (level < currentRate.level) candidates[0] else candidates[1]
    }

    /**
     * The level argument is not read here. An empty list returns before clear, so rateList keeps
     * its previous entries.
     */
    private fun collectLevelItems(level: Int, callback: ItemCallback) {
        if (isDefinitionListEmpty()) {
            return
        }
        rateList.clear()
        fillItemsFromDefinitions(callback)
    }

    private fun unregisterEvents() {
        eventBus().unsubscribe(ShowVideoRateEvent::class.java, showRateObserver)
        eventBus().unsubscribe(RequestVideoRateChangeEvent::class.java, requestRateObserver)
    }

    private fun isDefinitionListEmpty(): Boolean {
        return definitionList?.all?.isEmpty() ?: true
    }

    /**
     * Reports a click on the definition entry with the current level, then resets the picker
     * component.
     */
    private fun onShowRateEvent(event: ShowVideoRateEvent) {
        getServices().getService(DataReporter::class.java).createExtendedBuilder()
            .setLabel(REPORT_LABEL_ROOM)
            .setValue("直播间")
            .setCategory("definition")
            .setSource("清晰度")
            .setAction("click")
            .setEventName("点击")
            .addKeyValue("zt_int1", currentItem!!.level)
            .send()
        rateComponent?.reset()
    }

    private fun dispatchRateChange(item: VideoRateInfo?) {
        val changeEvent = VideoRateChangeEvent()
        // A null item posts level 1 with an empty wording and key.
        changeEvent.curLevel = (item?.level ?: 1)
        changeEvent.curWording = (item?.wording ?: "")
        changeEvent.key = (item?.label ?: "")
        eventBus().post(changeEvent)
    }

    private fun bindRateView() {
        // The title is the room id from NewsRoomInfoHelper, or empty when there is no room info.
        rateComponent?.setTitle(guestUseCase?.newsRoomInfo?.let { NewsRoomInfoHelper.getRoomId(it) } ?: "")
        rateComponent?.setVideoRates(rateList)
        rateComponent?.setVideoRateListener(object : VideoRateListener {
            override fun onRateSelected(item: VideoRateInfo, position: Int) {
                getLogger().i(TAG, "on click switch video rate to " + item.wording)
                // This quality report is sent before the no-switch check below, so taps on the
                // selected or empty-key item are reported too.
                if (qualityReportService != null) {
                    qualityReportService.getEventReporter().reportVideoStat(guestUseCase.roomInfo.roomInfo.roomId, guestUseCase.roomInfo.anchorInfo.uid, EngineManager.getInstance().loginEngine().getService(LoginService::class.java).loginInfo.uid)
                }
                //选中态、key为空，都不用切换
                if (TextUtils.isEmpty(item.label) || item.selected) {
                    getLogger().i(TAG, "onClickDataItem data $item")
                    return
                }

                getServices().getService(DataReporter::class.java).createExtendedBuilder()
                    .setLabel(REPORT_LABEL_ROOM)
                    .setValue("直播间")
                    .setCategory("definition_platform")
                    .setSource("清晰度选择面板")
                    .setAction("result")
                    .setEventName("结果")
                    .addKeyValue("zt_int1", currentItem?.level ?: 0)
                    .addKeyValue("zt_int2", item.level)
                    .send()

                showToast2("正在切换为${item.wording}，请稍候", 0)
                switchResolution(item.label, item.wording, item.order, item.isDefault, createPlayerListener(item))
                // The picker closes at once; the selection only moves later, when the player calls
                // onPlayEnd on the listener.
                rateComponent?.hide()
            }

            override fun onDismiss() {
                getLogger().i(TAG, "onClickCancel")
                rateComponent?.hide()
            }
        })
    }

    /**
     * 切换清晰度
     */
    private fun switchResolution(key: String, des: String, order: Int, isDefaultDef: Boolean, listener: PlayerStatusListener) {
        // Reuses the player's current PlayRequest when it is one; otherwise it fills a new
        // request. videoId receives the description, matching how the definition callbacks fill
        // the request.
        var request = player?.params as? PlayRequest
        if (request == null) {
            request = PlayRequest()
        }

        request.order = order
        request.definitionLimit = isDefaultDef
        request.definitionKey = key
        request.videoId = des

        // With no player, nothing is switched and the listener is never called.
        player?.switchResolution(request, listener)
    }

    private fun loadDefinitionListFromService(list: TvkDefinitionList) {
        // Must be stored before collectLevelItems, because isDefinitionListEmpty and the callback
        // below both read this field.
        definitionList = list

        // The level argument is not read by this callback. The item is marked selected only when
        // its key equals the list's current key. If the current key is empty, nothing is marked,
        // and currentRate and currentItem keep their earlier values.
        collectLevelItems(-0x1, object : ItemCallback {
            override fun accept(item: VideoRateInfo) {
                val key = definitionList?.current?.key ?: ""
                if (key.isEmpty()) return
                if (item.label == key) {
                    item.selected = true
                    currentRate = item
                    currentItem = item
                }
            }
        })

        // This fires even when nothing was matched, and then reports the previous currentRate.
        dispatchRateChange(currentRate)
    }

    /**
     * Handles a rate push from VideoRateService. The push's rate is treated as a level and
     * resolved against currentRate's level by findItemsByLevel.
     */
    fun onRateDataPushed(videoRatePushData: RateInfo?) {
        if (videoRatePushData == null) {
            getLogger().e(TAG, "videoRatePushData == null")
            return
        }

        if (currentRate == null) {
            getLogger().e(TAG, "videoRatePush mCurItem == null")
            return
        }

        val curAnchorLevel = videoRatePushData.rate
        getLogger().i(TAG, "curAnchorLevel is $curAnchorLevel")

        // Rebuilding rateList inside findItemsByLevel means currentItem no longer refers to an
        // entry of the new list, so clearing its flag below does not change rateList.
        val items = arrayOfNulls<VideoRateInfo>(2)
        val candidate = findItemsByLevel(curAnchorLevel, items)
        // Only the flags are updated here. currentItem and currentRate keep pointing at the
        // previous selection.
        currentItem?.selected = false
        candidate?.selected = true

        dispatchRateChange(candidate)
        // The picker is shown after every push that gets past the null checks, even when no
        // candidate was found.
        rateComponent?.show()
    }

    private fun bindRateService() {
        // rateService belongs to the base module. This runs on every non-empty definition
        // callback, so the rate listener is set again each time.
        rateService = getServices().getService(VideoRateService::class.java)
        rateService?.setRateListener { rateInfo -> onRateDataPushed(rateInfo) }
    }

    /**
     * A hook called on each item while fillItemsFromDefinitions builds it, used to pick out or
     * mark entries in the same pass.
     */
    private interface ItemCallback {
        fun accept(item: VideoRateInfo)
    }

    companion object {
        private const val TAG = "AudChangeVideoRateModule"

        private const val REPORT_LABEL_ROOM = "room_page"
    }
}
