/*
 * Polls a point endpoint for ad points and, once the backoff in each response ends, tries to load
 * an ad for those points and hands the first item loaded to adSource. adSource must be set and the
 * app must be in the foreground before start does anything. Each accepted point response stamps
 * its points with the time they arrived, stores them, and schedules the next start("12") poll. The
 * pending and in-progress flags gate ad requests, while the two timers and startAllowed are reset
 * when the app goes to the background.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.currentMillis
import com.tencent.news.core.platform.AppStateListener
import com.tencent.news.core.platform.AppStateManager
import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.core.platform.api.Cancelable
import com.tencent.news.core.platform.api.NetworkBuilder
import com.tencent.news.core.platform.api.appNetwork
import com.tencent.news.core.platform.api.taskRunner
import com.tencent.news.core.serializer.SerializerSingleton
import com.tencent.news.core.tads.feeds.AdFeedsController
import com.tencent.news.core.tads.feeds.AdFeedsRequest
import com.tencent.news.core.tads.feeds.AdPointUrlProvider
import com.tencent.news.core.tads.feeds.getAdReport
import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.getAdOrder
import com.tencent.news.core.tads.trace.OlympicLogger

/**
 * 负责请求点位信息并根据点位拉取广告的类
 */
object OlympicPullingManager {
    /**
     * Becomes true when the backoff ends, at once for a zero backoff or inside the delayed task;
     * the pendency check reports 3008 while it is still false.
     */
    private var pointsPending: Boolean = false
    /**
     * Handle for the scheduled repeat poll; onBackground reports 3004 only while it is non-null.
     */
    private var startTimer: Cancelable? = null
    /**
     * Handle for the delayed tryFetchAd that handlePointInfo schedules when the backoff is not
     * zero.
     */
    private var pointsTimer: Cancelable? = null
    /**
     * Latest accepted points; the delayed fetch reads this field rather than its own copy, and
     * pointsToString falls back to it.
     */
    private var points: List<Point>? = null
    /**
     * Set just before loadAdsAsync and cleared in its callback, so a second fetch during a load is
     * refused with 3023.
     */
    private var requestInProgress: Boolean = false //请求拉取中
    var adSource: AttachmentMatch? = null
    /**
     * True until start sends a request; getAdScene reports 0 while it is false, and backgrounding
     * sets it back to true.
     */
    private var startAllowed: Boolean = true
    /**
     * reqPassthroughInfo from the last accepted response, sent with the next point request; empty
     * before the first one.
     */
    private var passthroughInfo = ""

    fun hasAdSource() :Boolean = adSource != null
    init {
        // Registered once, when the object is first used.
        AppStateManager.addListener(object : AppStateListener {
            override fun onBackground() {
                if(!startAllowed) {
                    startAllowed = true
                }
                // Checked before the cancel below because the handle is then nulled.
                if (startTimer != null) {
                    reportAd(3004)
                }
                startTimer?.cancel()
                pointsTimer?.cancel()
                startTimer = null
                pointsTimer = null
            }

            // Foregrounding restarts nothing; polling resumes only on a new start call.
            override fun onForeground() {
            }
        })
    }

    fun start(sceneCode: String) {
        if (!hasAdSource() || !AppStateManager.isForeground()) {
            OlympicLogger.debug("", "start失败，请先调用init()完成初始化")
            return
        }
        // A missing parameter set or a null params map ends the call before anything is reported
        // or sent.
        val netParams = adSource?.getNetParams() ?: return
        OlympicLogger.fileLog("", "请求点位参数为:\n${SerializerSingleton.encodeToString(netParams)}")
        // getAdScene is read before startAllowed flips below: the first call after init or
        // background sends 1 or 2, later calls send 0.
        val params = toParamsMap(netParams, getAdScene(), passthroughInfo) ?: return

        reportAd(3001, map = mapOf<String, String>("brandID" to sceneCode))
        appNetwork.send(
            NetworkBuilder(
                AdPointUrlProvider.getPointUrl(),
                params,
                0,
                false,
                {
                    // Becomes null when the JSON cannot be decoded.
                    val response = SerializerSingleton.safeDecodeFromString<AdOlympicNetResponse>(it.json)
                    OlympicLogger.fileLog("", "点位响应结果为:\n" + it.json)
                    // A missing adPointInfo also fails here, since null is not equal to 0.
                    // Rejection schedules no repeat, so polling stops until start is called again.
                    if (response == null || response.ret != 0 || response.adPointInfo?.noPointReason != 0 || response.adPointInfo?.points.isNullOrEmpty()) {
                        reportAd(3002, map = mapOf<String, String>("brandID" to sceneCode))
                        return@NetworkBuilder
                    }
                    reportAd(
                        3003,
                        map = mapOf(
                            "brandName" to pointsToString(response.adPointInfo?.points),
                            "brandID" to sceneCode
                        )
                    )
                    passthroughInfo = response.passthroughInfo.reqPassthroughInfo
                    // The interval is in seconds: the default 60 gives a repeat after 60000 ms.
                    startTimer = taskRunner?.schedule({ start("12") }, (response.actionInfo?.adPointReqAction?.nextRequestInterval?.toLong() ?: AppConfig.getLong("next_request_point_interval", 60L)) * 1000L)
                    handlePointInfo(response)
                }
            )
        )

        // Runs right after send returns, not when the response arrives.
        startAllowed = false
    }

    /**
     * Resets pointsPending before the backoff so a fetch started in the meantime is refused with
     * 3008.
     */
    private fun handlePointInfo(response: AdOlympicNetResponse?) {
        val pointInfo = response?.adPointInfo
        val points = pointInfo?.points ?: return
        val gotTime = currentMillis()//记录点位获得时间
        // filterValidPoints measures each point's age from this stamp.
        points.forEach { it.gotTime = gotTime }
        this.points = points
        pointsPending = false
        // Backoff in seconds, 20 by default; 20 gives a 20000 ms delay.
        val pointBackoffTime = response?.actionInfo?.adReqAction?.pointTriggerAdBackoffTime?.toLong()
            ?: AppConfig.getLong("point_trigger_ad_backoff_time", 20L)
        if (pointBackoffTime == 0L) {
            //立即请求
            pointsPending = true
            // Uses the list from this response; the delayed task reads this.points, which a newer
            // response may have replaced by then.
            tryFetchAd(points, "21")
        }else {
            //延时请求
            pointsTimer = taskRunner?.schedule({
                pointsPending = true
                tryFetchAd(this.points, "21")
            }, pointBackoffTime * 1000L)
        }
    }

    private fun tryFetchAd(points:List<Point>?, startFrom: String) {
        // These three early returns report nothing.
        if (!AppStateManager.isForeground()) {
            return
        }
        if (adSource == null) {
            return
        }
        if (points == null) {
            return
        }
        reportAd(3005, map = mapOf<String, String>("brandID" to startFrom, "brandName" to pointsToString(points)))
        OlympicLogger.debug("", "检测闪屏等冲突")
        // fetch decides which callback runs; only onTrue goes on to the checks below, and the
        // other two report 3007 or 3006.
        adSource?.fetch(
            onTrue = {
                OlympicLogger.fileLog("", "准备发起广告请求")
                val scene: Int = adSource?.getSceneCode() ?: return@fetch
                val loid: String = adSource?.getLoid() ?: return@fetch
                if (!pointsPending || points.isEmpty()) {
                    // Checks run in this order: pending, scene 0, empty loid, expired points,
                    // request in progress. Each refusal except the empty loid reports its own
                    // event.
                    OlympicLogger.fileLog("", "未满足后台要求的倒计时时间，不允许发起广告请求")
                    reportAd(3008, map = mapOf<String, String>("brandID" to startFrom, "brandName" to pointsToString(points)))
                    return@fetch
                }
                if (scene == 0) {
                    OlympicLogger.fileLog("", "场景不允许，不允许发起广告请求")
                    reportAd(3009, map = mapOf<String, String>("brandID" to startFrom, "brandName" to pointsToString(points)))
                    return@fetch
                }
                if (loid.isEmpty() == true) {
                    // An empty loid ends the attempt without a report.
                    return@fetch
                }
                val validPoints = filterValidPoints(points)
                val idContent = validPoints.joinToString(",") { it.id }
                if (validPoints.isEmpty()) {
                    // Reports the full list, since every point has expired.
                    OlympicLogger.fileLog("", "点位过期，不允许发起广告请求")
                    reportAd(3010, map = mapOf<String, String>("brandID" to startFrom, "brandName" to pointsToString(points)))
                    return@fetch
                }
                if (requestInProgress) {
                    // Reached only when a previous load has not yet called back.
                    OlympicLogger.fileLog("", "不允许重复发起请求")
                    reportAd(3023, map = mapOf<String, String>("brandID" to startFrom, "brandName" to pointsToString(points)))
                    return@fetch
                }
                requestInProgress = true
                OlympicLogger.fileLog("", "发起发起广告请求")
                reportAd(
                    3011,
                    map = mapOf<String, String>("brandID" to startFrom, "brandName" to idContent)
                )

                val controller = AdFeedsController(
                    loid = scene.toAdLoid() ?: return@fetch,
                    channelId = loid,
                    feedsSource = AdFeedsItemSource(scene),
                )
                val feedsRequest = AdFeedsRequest().apply { sspPoints = validPoints }
                controller.loadAdsAsync(feedsRequest) { _, _ ->
                    val owner = controller.feedsLoidHolder.getAllFeedsItems().firstOrNull()
                    // The order id is only logged.
                    val orderID = owner?.getAdOrder()?.info?.oid
                    OlympicLogger.fileLog("", "拉取的订单id为${orderID}")
                    // Cleared whether or not an item came back.
                    requestInProgress = false
                    if (owner == null) {
                        reportAd(3013, map = mapOf<String, String>("brandID" to startFrom, "brandName" to idContent))
                    } else {
                        reportAd(3012, owner.getAdOrder(), mapOf<String, String>("brandID" to startFrom, "brandName" to idContent))
                        // Only the first feeds item is handed on.
                        adSource?.onItemReady(owner)
                    }
                }
            },
            onSceneCodeFalse = {
                OlympicLogger.fileLog("", "被闪屏拦截，不允许发起广告请求")
                reportAd(3007, map = mapOf<String, String>("brandID" to startFrom, "brandName" to pointsToString(points)))
            },
            onFrequencyFalse = {
                OlympicLogger.fileLog("", "被频次拦截，不允许发起广告请求")
                reportAd(3006, map = mapOf<String, String>("brandID" to startFrom, "brandName" to pointsToString(points)))
            }
        )
    }

    /**
     * Uses the given list, then the stored points, then an empty string; ids are joined with
     * commas.
     */
    fun pointsToString(points: List<Point>?): String {
        val pointsTofrom = points ?: this.points ?: return ""
        return pointsTofrom.joinToString(",") { it.id }
    }

    /**
     * 1 when visible and start is allowed, 2 when allowed but not visible, 0 once start has sent a
     * request.
     */
    private fun getAdScene(): Int {
        return if (AppStateManager.isVisible() && startAllowed) {
            1
        }else if (startAllowed) {
            2
        } else {
            0
        }
    }

    /**
     * 上报广告请求事件
     * @param event 事件类型
     */
    private fun reportAd(event: Int, order: IKmmAdOrder?= null, map: Map<String, String> ?= null) {
        // The order, when given, is passed along with the map.
        getAdReport().onOrderTrack(event, order, map)
    }

    /**
     * The pendant's ad loid for the page scene: 1 the list (list_oly_pendant), 2 the picture
     * page's bottom (pic_bot_oly_pendant), 3 the video page's bottom (video_bot_oly_pendant).
     */
    private fun Int.toAdLoid(): Int? = when (this) {
        1 -> 125
        2 -> 126
        3 -> 127
        else -> null
    }

    /**
     * 过滤出还没有过期的点位
     */
    private fun filterValidPoints(points: List<Point>): List<SspPoint> {
        // A point stays valid for leftValidTime seconds after gotTime: with gotTime 1000000 and
        // leftValidTime 30, it passes while currentMillis is below 1030000. Only id and
        // requestAdPassthrough are carried into SspPoint.
        return points.filter { currentMillis() - it.gotTime < it.leftValidTime * 1000 }.map { SspPoint(it.id, it.requestAdPassthrough) }
    }
}
