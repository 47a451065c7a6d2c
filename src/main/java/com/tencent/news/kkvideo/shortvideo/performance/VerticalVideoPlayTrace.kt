/*
 * Traces one vertical list video card from attach to first rendered frame and reports the result
 * as beacon events. Card lifecycle callbacks set the card state and timestamps, while player
 * callbacks add stall time and player details to one string map that every event carries.
 * attachToPager has to run first for each item, because it clears the previous item's data and
 * sets attachTime and pauseTime, which later intervals are measured from. The black-screen event
 * is sent at most once per attach, and a swipe event is sent on each dismiss that does not come
 * from a detach.
 */
package com.tencent.news.kkvideo.shortvideo.performance

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.kkvideo.shortvideo.PlayConfig
import com.tencent.news.kkvideo.shortvideo.config.Tab2OptimizeOptions2
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.CareVideoDispatcher
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.qnplayer.tvk.TvkPlayerListener
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.startup.Tab2FromSessionMgr
import com.tencent.news.video.PlayController
import com.tencent.news.video.interceptor.InterceptorListener
import com.tencent.news.video.manager.VideoOpenParam
import com.tencent.news.video.trace.VideoTraceCallback
import com.tencent.news.video.trace.VideoTraceType
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * 列表竖屏播放全链路追踪
 */
class VerticalVideoPlayTrace : ShortVideoItemView, VideoPlayerListener, InterceptorListener,
    TvkPlayerListener, VideoTraceCallback {

    /**
     * Shared by all instances; incremented in init and never decremented here, so it counts the
     * instances created.
     */
    private object CurrentPageHolder {
        var currentPage = 0
    }

    //状态间隔
    private var attachTime = -1L//attach时间
    /**
     * A value of -1 means the time has not been recorded since the last resetTrace.
     */
    private var showTime = -1L//卡片出现时间
    private var drawTime = -1L//卡片数据加载完成
    private var readyTime = -1L//首帧上屏时间
    /**
     * Start of the current stall interval; attachToPager sets it, onPreparePlay resets it after a
     * pause, and recordLoading reads it.
     */
    private var pauseTime = -1L//卡顿计时起点

    //综合统计
    private var loadingTime = 0L//卡顿时长统计
    /**
     * loadingTime and loadCount add up across every recordLoading call until resetTrace.
     */
    private var loadCount = 0//卡顿次数
    private var showCount = 0//出现次数
    private var blackTime = 0L//黑屏时长
    /**
     * Limits reportBlackScreen to one event per attach cycle.
     */
    private var blackReported = false//黑屏是否已上报
    private var playState: PlayState = PlayState.INIT //播放过程中状态
    private var cardState: CardState = CardState.INIT //卡片在列表中状态
    /**
     * Every value is stored as a string by putTraceField, and the whole map is attached to every
     * event this class reports.
     */
    private val traceParams: HashMap<String, String> = HashMap()

    init {
        //全局实例计数
        CurrentPageHolder.currentPage += 1
    }

    /**
     * Registers this instance for TVK player events, interceptor callbacks and trace data; a null
     * player registers nothing.
     */
    fun bindPlayer(player: PlayController?) {
        if (player == null) return
        player.tvkHolder.addListener(this)
        player.addInterceptor(this)
        player.setVideoTraceObserver(this)
    }

    fun bindDispatcher(dispatcher: EventDispatcher2<*>) {
        // Only a CareVideoDispatcher receives the component; other dispatcher types are ignored.
        val careDispatcher = dispatcher as? CareVideoDispatcher
        careDispatcher?.addComponent(this)
    }

    /**
     * 解析播放地址
     */
    override fun onNetVideoInfo(info: TVKNetVideoInfo) {
        putTraceField("video_duration", info.durationSec)
        putTraceField("video_format", info.curDefinition?.defn)
        putTraceField("video_id", info.vid)
        // Wall-clock time when the playback info arrived, comparable with the other *_point
        // fields.
        putTraceField("cgi_point", System.currentTimeMillis())
        putTraceField("is_hevc", if (info.isHevc) 1 else 0)
    }

    /**
     * 视频暂停，记录卡顿
     */
    override fun onVideoPause() {
        // Once playState reports finish, player callbacks leave the statistics unchanged.
        if (playState.finish) return
        // A pause closes the running stall interval before the state changes.
        recordLoading()
        setPlayState(PlayState.PAUSE)
    }

    /**
     * 开始播放，从暂停恢复时重新开始卡顿计时
     */
    override fun onPreparePlay() {
        if (playState.finish) return
        // Only a resume from PAUSE restarts the stall clock; the first start keeps pauseTime from
        // attach, so the initial wait is counted.
        if (playState == PlayState.PAUSE) pauseTime = System.currentTimeMillis()
        setPlayState(PlayState.START)
    }

    /**
     * 开始渲染首帧
     * 记录卡顿并按卡片状态上报黑屏
     */
    override fun onVideoStartRender() {
        if (playState.finish) return
        readyTime = System.currentTimeMillis()
        putTraceField("ready_point", readyTime)
        // The first frame closes the wait since pauseTime, e.g. attach at 1000 and render at 1800
        // with no pause adds 800 to loadingTime and sets loadCount to 1.
        recordLoading()
        setPlayState(PlayState.READY)
        // The black state depends on where the card was at first frame: attached but not yet shown
        // gives no black, shown gives show to render (show 1500, ready 1800 gives 300), and
        // dismissed counts from attach; any other state is reported as ERROR.
        when (cardState) {
            CardState.ATTACH -> {
                blackTime = 0
                reportBlackScreen(BlackState.NO)
            }
            CardState.SHOW -> {
                blackTime = readyTime - showTime
                reportBlackScreen(BlackState.HAS_BLACK)
            }
            CardState.DISMISS -> {
                blackTime = readyTime - attachTime
                reportBlackScreen(BlackState.ALWAYS_BLACK)
            }
            else -> {
                blackTime = readyTime - attachTime
                reportBlackScreen(BlackState.ERROR)
            }
        }
    }

    //*************************************U-EXPLORE TRACE**************************************//
    /**
     * 播放启动时间路径归并
     */
    override fun onTrace(type: VideoTraceType, map: Map<String, String>?) {
        // Only the listed keys are copied, with the prefix "trace_"; absent keys are skipped and
        // present ones overwrite earlier values.
        if (map == null) return
        putTraceValue(map, "cgi")
        putTraceValue(map, "open")
        putTraceValue(map, "start_action")
        putTraceValue(map, "start")
        putTraceValue(map, "firstFlay")
        putTraceValue(map, "status")
        putTraceValue(map, "cgi_from_type")
        putTraceValue(map, "defn_id")
        putTraceValue(map, "bufferCount")
        putTraceValue(map, "bufferTime")
        putTraceValue(map, "error_code")
        putTraceValue(map, "sub_error_code")
        putTraceValue(map, "player_ver")
        putTraceValue(map, "deviceGrade")
    }

    fun putTraceValue(map: Map<String, String>?, field: String) {
        if (map == null) return
        val value = map[field]
        if (value != null) {
            putTraceField("trace_$field", value)
        }
    }

    //*************************************U-EXPLORE TRACE**************************************//
    /**
     * 计算卡顿时间
     */
    fun recordLoading() {
        // pauseTime is not advanced here, so a second call without a new start measures from the
        // same point again.
        val duration = System.currentTimeMillis() - pauseTime
        loadingTime += duration
        loadCount++
        putTraceField("load_count", loadCount)
        putTraceField("loading_time", loadingTime)
    }

    /**
     * 拼接日志上报
     */
    fun reportBlackScreen(state: BlackState) {
        // Later calls are ignored until resetTrace clears the flag.
        if (blackReported) return
        blackReported = true
        BeaconEventBuilder("tab2_video_black_screen")
            .put2("black_state", state.value)
            .put2("black_time", blackTime)
            .withMap(traceParams)
            .report()
    }

    /**
     * 上报卡片滑出屏幕
     */
    fun reportSwipeScreen() {
        val time = System.currentTimeMillis()
        // Visible time since showInScreen, e.g. shown at 2000 and dismissed at 5000 gives 3000.
        val swipeTime = time - showTime
        var blackShowTime = swipeTime
        // If playback has not finished, the whole visible time counts as black; otherwise the
        // blackTime recorded earlier is used.
        if (playState.finish) blackShowTime = blackTime
        BeaconEventBuilder("tab2_video_swipe_screen")
            .put2("dismiss_time", time)
            .put2("swipe_time", swipeTime)
            .put2("black_time", blackShowTime)
            .withMap(traceParams)
            .report()
    }

    /**
     * 复位所有值
     */
    fun resetTrace() {
        // setCardState(INIT) writes card_state before traceParams.clear(), so that key is also
        // gone after a reset.
        blackReported = false
        attachTime = -1
        showTime = -1
        drawTime = -1
        readyTime = -1
        pauseTime = -1
        loadingTime = 0
        loadCount = 0
        showCount = 0
        blackTime = 0
        setPlayState(PlayState.INIT)
        setCardState(CardState.INIT)
        traceParams.clear()
    }

    fun setCardState(state: CardState) {
        // Stores the latest state so that each report carries the card state at send time.
        putTraceField("card_state", state.type)
        cardState = state
    }

    fun setPlayState(state: PlayState) {
        playState = state
    }

    /**
     * 记录打开播放器的时间点
     */
    override fun bindPlayer(isExchanged: Boolean, params: VideoOpenParam?) {
        if (playState.finish) return
        val time = System.currentTimeMillis()
        // Time from attach to player open, e.g. attach at 1000 and open at 1250 gives 250.
        val setDataTime = time - attachTime
        putTraceField("open_point", time)
        putTraceField("set_data_time", setDataTime)
    }

    /**
     * 记录上层传入的场景信息
     */
    fun putSceneInfo(page: VideoPageHost?) {
        if (page == null) return
        putTraceField("scene", page.getVideoTypeScene())
        // Uses the host's hashCode, so cards in the same page host share one session_id.
        putTraceField("session_id", page.hashCode())
    }

    /**
     * 记录当前播放内容信息
     */
    fun putPlayParams(params: VideoParams) {
        putTraceField("definition", params.fixedDefinition)
        putTraceField("item_id", params.item?.id)
        putTraceField("item_atype", params.item?.articletype)
        putTraceField("is_ad", if (params.item?.isAdvert.isTrue()) 1 else 0)
        // Remote config switch that defaults to true when no value is set.
        putTraceField("ctrl_ad", if (RDConfig.getBoolean("enable_use_control", true)) 1 else 0)
        putTraceField("delay_refresh", if (Tab2OptimizeOptions2.isDelayRefreshListWhenInsert()) 1 else 0)
    }

    /**
     * 记录当前播放来源相关信息
     */
    fun putSourceInfo(config: PlayConfig?) {
        putTraceField("source_list_scene", config?.source?.getScene()?.name)
        putTraceField("source_page_scene", config?.target?.getPageScene()?.name)
        putTraceField("isStartItem", config?.let { if (it.autoPlay) 1 else 0 })
        putTraceField("header_picshowtype", config?.source?.getItem()?.picShowType)
        // Stores -1 when the bundle has no entry time.
        putTraceField("tab2_enter_point", config?.source?.getBundle()?.getLong("enter_tab2_time", -1))
        putTraceField("player_seamless_type", config?.source?.getBundle()?.getString("player_seamless_type", ""))
        putTraceField("tab2_show_point", config?.target?.getLastUpdateTime())
        putTraceField("tab2_show_empty", config?.target?.let { if (it.isVisible()) 1 else 0 })
        putTraceField("last_list_empty", config?.source?.getFlag()?.let { if (it) 1 else 0 })
    }

    /**
     * 上层通过该接口同步播放时的信息
     */
    fun putTraceField(field: String, value: Any?) {
        // A null leaves any earlier value under the same key; other values overwrite it through
        // toString.
        if (value == null) return
        traceParams[field] = value.toString()
    }

    //*************************************ATTACH DETTACH REUSE**********************************//
    //*************************************ATTACH DETTACH REUSE**********************************//
    /**
     * 复位并记录attach时间点
     */
    override fun attachToPager() {
        // The reset comes first so that nothing from the previously bound item remains, and
        // pauseTime equals attachTime so the first stall is measured from attach.
        resetTrace()
        setCardState(CardState.ATTACH)
        val time = System.currentTimeMillis()
        pauseTime = time
        attachTime = time
        putTraceField("attach_point", time)
        putTraceField("tab2_from", Tab2FromSessionMgr.getPageTab2From())
    }

    /**
     * Does nothing; detach handling is done in recordDetach.
     */
    override fun detachToPager() {}

    /**
     * 卡片从列表中移除，未播放完成时按黑屏上报
     */
    fun recordDetach() {
        // The card state is recorded before the finish check, so it is updated even after playback
        // has finished.
        setCardState(CardState.DETACH)
        if (playState.finish) return
        recordLoading()
        // Without a first frame, the black time equals the total wait counted so far.
        blackTime = loadingTime
        reportBlackScreen(BlackState.ALWAYS_BLACK)
    }

    /**
     * 卡片滑出屏幕
     */
    override fun dismissInScreen(fromDetach: Boolean) {
        setCardState(CardState.DISMISS)
        // Dismissals caused by a detach send no swipe event.
        if (!fromDetach) reportSwipeScreen()
    }

    /**
     * 卡片滑入屏幕
     */
    override fun showInScreen() {
        setCardState(CardState.SHOW)
        showTime = System.currentTimeMillis()
        putTraceField("show_point", showTime)
        // Counts shows since the last attach, because resetTrace sets it back to zero.
        showCount++
        putTraceField("show_count", showCount)
    }

    /**
     * 卡片重要数据填充完成
     */
    override fun onCardDraw() {
        drawTime = System.currentTimeMillis()
        putTraceField("draw_point", drawTime)
    }

    override fun release() {
        setPlayState(PlayState.RELEASE)
        setCardState(CardState.RELEASE)
    }
}
