/*
 * Reports template render timing and errors as events under one event name, tracked per itemId.
 * onRenderStart stores a start time, and onRenderFinish or onRenderError removes it. A finish
 * without a recorded start reports a cost of 0. Init failures and render errors send only an error
 * code and render type, and also pass the exception to the app's exception reporter.
 */
package com.tencent.news.newsdetail.render

import android.os.SystemClock
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.utils.AppEnv

/**
 * 模板渲染耗时 & 错误码监控上报
 *
 * 事件名：template_render_monitor
 *
 * 字段说明：
 *   errCode       - 错误码
 *   costns        - 本次渲染耗时（单位：纳秒，调用 onRenderStart 时开始计时）
 *   render_type   - 使用的渲染方式
 *   is_pre_render - 是否为预渲染（"1" / "0"）
 */
class RenderMonitor(private val renderType: Int = 1) : RenderFactory.RenderListener {

    companion object {
        private const val EVENT_NAME = "template_render_monitor"
    }

    // itemId → 渲染开始时间（纳秒）
    private val renderStartTimeMap = HashMap<String, Long>()

    override fun onRenderStart(itemId: String) {
        renderStartTimeMap[itemId] = SystemClock.elapsedRealtimeNanos()
    }

    override fun onRenderFinish(itemId: String, isPreRender: Boolean) {
        val renderStartNs = renderStartTimeMap.remove(itemId)
        // Elapsed nanoseconds since the matching start: a start of 1000 read at 4500 gives 3500;
        // the cost is 0 when no start was recorded.
        val costNs = if (renderStartNs != null) SystemClock.elapsedRealtimeNanos() - renderStartNs else 0L
        BeaconEventBuilder(EVENT_NAME)
            .put2("errCode", RenderErrCode.SUCCESS.code)
            .put2("costns", costNs)
            .put2("render_type", renderType)
            .put2("is_pre_render", if (isPreRender) "1" else "0")
            .report()
    }

    /**
     * 模板工厂初始化失败时调用
     *
     * @param e 初始化异常，可为 null
     */
    fun reportInitFailure(e: Throwable?) {
        // An init failure sends no cost or pre-render field, and the exception is forwarded only
        // when it is non-null.
        BeaconEventBuilder(EVENT_NAME)
            .put2("errCode", RenderErrCode.INIT_FAIL.code)
            .put2("render_type", renderType)
            .report()
        e?.let { AppEnv.getExceptionReporter().reportError(it) }
    }

    /**
     * 模板异常上报
     */
    override fun onRenderError(itemId: String, e: Throwable, errCode: RenderErrCode) {
        // Drops the start time, so a later finish on the same id is not timed from this failed
        // attempt.
        renderStartTimeMap.remove(itemId)
        e.printStackTrace()
        BeaconEventBuilder(EVENT_NAME)
            .put2("errCode", errCode.code)
            .put2("render_type", renderType)
            .report()
        AppEnv.getExceptionReporter().reportError(e)
    }
}
