/*
 * Polls a live stream's status on a repeating timer and hands each result to a caller lambda.
 * startPolling schedules fetchStatusWithFallback, which calls requestStatus. requestStatus
 * rechecks the remote switch on every tick, so a config change during polling changes the path.
 * With the switch on, it queries the status endpoint and ModelStatusCallback converts the reply
 * through buildStatus. With it off, it submits the caller's request through LiveStatusCallback.
 */
package com.tencent.news.rose.utils

import com.tencent.news.constants.UrlConstants
import com.tencent.news.model.LiveStatusModel
import com.tencent.news.model.pojo.LiveInfo
import com.tencent.news.model.pojo.LiveStatus
import com.tencent.news.model.pojo.mapToLiveStatus
import com.tencent.news.task.TimerTaskManager
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder

import kotlin.jvm.JvmOverloads

/**
 * 直播状态轮询器
 * 封装定时任务和网络轮询逻辑
 */
class LiveStatusPoller {
    /**
     * Handle returned by TimerTaskManager.schedule, or null when nothing is scheduled.
     */
    private var pollHandle: String? = null
    constructor()

    /**
     * 开始直播状态轮询
     * @param cmsId 直播 ID
     * @param pollSecond 轮询间隔（秒）
     * @param onStatusUpdate 状态更新回调
     */
    @JvmOverloads
    fun startPolling(
        cmsId: String,
        createRequest: (() -> TNRequestBuilder<LiveStatus>)? = null,
        pollSecond: Long = 0L,
        onStatusUpdate: (LiveStatus) -> Unit,
    ) {
        // With the switch off and no request factory, every tick would submit nothing, so no timer
        // is started.
        if (!isPollingEnabled() && createRequest == null) return

        // Cancels the earlier timer, so repeated calls do not stack timers.
        pollHandle?.let { TimerTaskManager.getInstance().cancel(it) }

        // 使用远程配置的默认间隔或传入的间隔
        val actualPollSecond = if (isPollingEnabled() || pollSecond <= 0) {
            RemoteValueConfig.getRoseLiveStatusPollSecond().toLong()
        } else {
            pollSecond
        }

        // 启动轮询
        pollHandle = TimerTaskManager.getInstance().schedule(
            { fetchStatusWithFallback(cmsId, createRequest, onStatusUpdate) },
            0,
            actualPollSecond * 1000  // 转换为毫秒
        )
    }

    /**
     * 停止轮询
     */
    fun stopPolling() {
        TimerTaskManager.getInstance().cancel(pollHandle)
        pollHandle = null
    }

    /**
     * 内部：查询直播状态
     */
    private fun fetchStatusWithFallback(
        cmsId: String,
        createRequest: (() -> TNRequestBuilder<LiveStatus>)?,
        onStatusUpdate: (LiveStatus) -> Unit,
    ) {
        // The factory runs on every tick, so each poll submits a freshly built request.
        requestStatus(cmsId, createRequest?.invoke(), onStatusUpdate)
    }

    /**
     * 判断是否启用轮询（通过远程配置）
     */
    fun isPollingEnabled(): Boolean = RemoteValueConfig.isRoseLiveStatusPollEnabled()

    /**
     * 根据直播状态码构建 LiveStatus 对象
     * @param status 直播状态码
     * @return LiveStatus 对象
     */
    fun buildStatus(status: Int): LiveStatus = LiveStatus().apply {
        // Set to "0" so the built object passes the same success check that LiveStatusCallback
        // applies.
        retCode = "0"
        liveInfo = LiveInfo().apply {
            liveStatus = status.mapToLiveStatus()
        }
    }

    fun requestStatus(
        cmsId: String,
        request: TNRequestBuilder<LiveStatus>?,
        onStatusUpdate: (LiveStatus) -> Unit,
    ) {
        // 远程配置关闭轮询时，使用调用方提供的请求
        if (!isPollingEnabled()) {
            request?.response(LiveStatusCallback(onStatusUpdate))?.submit()
            return
        }

        // 响应结构为 LiveStatusModel，需手动转换为 LiveStatus
        TNRequest.put<LiveStatusModel>(
            "${UrlConstants.readHostUrl}v1/live/status"
        )
            .addParam("cmsid", cmsId)
            .responseOnMain(true)
            .jsonParser { content ->
                GsonUtils.fromJson(content, LiveStatusModel::class.java)
            }
            .response(ModelStatusCallback(cmsId, onStatusUpdate, this))
            .submit()
    }

    /**
     * 使用默认参数开始轮询直播状态
     */
    @JvmOverloads
    fun observeStatus(
        cmsId: String,
        onStatusUpdate: (LiveStatus) -> Unit,
    ) {
        // createRequest stays null and pollSecond stays 0, so this polls only when the remote
        // switch is on, at the remote interval.
        startPolling(cmsId, onStatusUpdate = onStatusUpdate)
    }
}
