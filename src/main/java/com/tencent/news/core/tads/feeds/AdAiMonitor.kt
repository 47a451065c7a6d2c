package com.tencent.news.core.tads.feeds

import com.tencent.news.core.platform.api.appReport
import com.tencent.news.core.platform.api.getLogger
import com.tencent.news.core.tads.model.AdScene
import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.getAdSeq
import com.tencent.news.core.tads.model.optAiState

/**
 * 广告 AI 监控工具类
 *
 * 提供 Debug 日志输出，以及广告 AI 相关动作的监控上报。
 */
object AdAiMonitor {

    /** 判断当前是否为 Debug 模式（委托 AdAiConfig） */
    fun isDebugEnabled(): Boolean = AdAiConfig.isDebugEnabled

    /** Debug 模式下输出 Debug 日志 */
    fun d(tag: String, message: String) {
        // All three log helpers read the config on each call, so toggling debug takes effect
        // without restart; a null logger drops the message.
        if (!isDebugEnabled()) return
        getLogger()?.log(tag, message)
    }

    /** Debug 模式下输出 Warning 日志 */
    fun w(message: String) {
        if (!isDebugEnabled()) return
        getLogger()?.warn(message)
    }

    /** Debug 模式下输出 Error 日志 */
    fun e(message: String) {
        if (!isDebugEnabled()) return
        getLogger()?.error(message)
    }

    /**
     * 上报广告 ai 监控数据
     *
     * 上报 key = "ad_ai_monitor"。
     *
     * @param action       监控动作，见 [AdAiAction]
     * @param scene        广告场景
     * @param success      操作是否成功
     * @param msg          附加消息
     * @param oldOrder     旧广告单（可为空）
     * @param newOrder     新广告单（可为空）
     * @param extraDetail  额外属性
     */
    fun reportAdAiMonitor(
        @AdAiAction action: String,
        scene: AdScene,
        success: Boolean,
        msg: String,
        oldOrder: IKmmAdOrder?,
        newOrder: IKmmAdOrder?,
        extraDetail: Map<String, Any>?
    ) {
        // Extra details go in first, so any extra key named action, success, msg, loid, adChannel,
        // policy or one of the seq/subType keys is overwritten by the fixed fields.
        val map = buildMap<String, String> {
            // Values are flattened with toString; a nested map or list arrives as its string form.
            extraDetail?.forEach { (k, v) -> put(k, v.toString()) }
            put("action", action)
            put("success", success.toString())
            put("msg", msg)
            put("loid", scene.majorLoid.toString())
            put("adChannel", scene.adChannel)
            // Policy comes only from the old order's AI state; missing order, state or policy
            // become an empty string rather than being omitted.
            put("policy", oldOrder?.optAiState()?.triggeredPolicy?.toString() ?: "")
            put("oldSeq", oldOrder?.getAdSeq()?.toString() ?: "")
            put("newSeq", newOrder?.getAdSeq()?.toString() ?: "")
            put("oldSubType", oldOrder?.info?.subType?.toString() ?: "")
            put("newSubType", newOrder?.info?.subType?.toString() ?: "")
        }
        // Reporting is unconditional, unlike the logging helpers, and does not depend on the debug
        // switch.
        appReport.report("ad_ai_monitor", map)
    }

}
