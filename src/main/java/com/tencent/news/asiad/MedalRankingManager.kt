/*
 * Keeps one periodic timer task and one in-flight ranking request, both held in this object's
 * shared state. scheduleRefresh turns a channel config into an interval and schedules polling.
 * Each tick calls requestMedalRanking, which cancels the previous request before starting a new
 * one whose result goes to MedalRankCallback. release cancels the timer and the request when the
 * page or channel is left.
 */
package com.tencent.news.asiad

import com.tencent.news.constants.UrlConstants
import com.tencent.news.extension.toPositveOrNull
import com.tencent.news.model.GsonProvider
import com.tencent.news.rx.RxBus
import com.tencent.news.task.TimerTaskManager
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.TNRequest

/**
 * 奖牌榜轮询管理器。
 */
object MedalRankingManager {

    private val medalRankingUrl = UrlConstants.readHostUrl + "sports_service/getMedalRanking"

    /** 上一次请求的时间戳，用于控制请求间隔。 */
    private var lastRequestTime: Long = 0L

    /** 当前在途的异步请求。 */
    private var medalRankingRequest: TNRequest<MedalInfoRet>? = null

    /** 定时轮询任务 id。 */
    private var pendingTaskId: String = ""

    /** 解析 JSON 字符串为 MedalInfoRet */
    private fun parseMedalInfo(body: String?): MedalInfoRet? {
        return body.let {
            GsonProvider.getGsonInstance().fromJson(body, MedalInfoRet::class.java)
        }
    }

    /**根据频道配置安排轮询任务。*/
    fun scheduleRefresh(config: MedalConfig, shouldCreateWhenAbsent: Boolean = false) {
        if (!config.isLegal()) return

        // pollingInterval is in seconds: 5 gives 5000 ms; when toPositveOrNull yields null the
        // interval is 30000 ms.
        val interval = (config.pollingInterval.toPositveOrNull()?.times(1000L)) ?: 30_000L
        schedulePolling(interval, shouldCreateWhenAbsent)
    }

    /**取消当前轮询任务，避免参数变更后旧任务残留。*/
    private fun cancelPendingTask() {
        TimerTaskManager.getInstance().cancel(pendingTaskId)
        pendingTaskId = ""
    }

    /** 发起奖牌榜请求。 */
    private fun requestMedalRanking() {
        if (isRequestThrottled()) return

        // Keeps at most one request in flight by cancelling the previous one first.
        medalRankingRequest?.cancelRequest()

        medalRankingRequest = JsonRequest<MedalInfoRet>(medalRankingUrl)
            .jsonParser { body -> parseMedalInfo(body) }
            .responseOnMain(true)
            .apply { response(MedalRankCallback()) }
            .build()
        medalRankingRequest?.start() // 开始请求
    }

    /** 判断距离上次请求是否过于频繁，做简单节流。 */
    private fun isRequestThrottled(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastRequestTime < 0L) {
            return true
        }
        lastRequestTime = now
        return false
    }

    /** 安排轮询任务，若已有任务则根据 `createIfAbsent` 决定是否新建。 */
    private fun schedulePolling(interval: Long, createIfAbsent: Boolean) {
        if (createIfAbsent && pendingTaskId.isNotBlank()) return

        // Cancelling first keeps just one timer task alive.
        cancelPendingTask()

        // With createIfAbsent the first request waits one full interval; otherwise it fires
        // immediately, e.g. interval 30000 gives ticks at 0, 30 s, 60 s.
        val delay = if (createIfAbsent) interval else 0L
        pendingTaskId = TimerTaskManager.getInstance().schedule({ requestMedalRanking() }, delay, interval) // 延迟执行并设置间隔
    }

    /** 离开当前频道或页面时释放资源。 */
    fun release() {
        cancelPendingTask()
        RxBus.getDefault().removeStickyEventIfMatch(MedalRankingManager::class)
        medalRankingRequest?.cancelRequest()
        medalRankingRequest = null
    }
}
