/*
 * Runs the second-stage ad re-pull for one feed position. Before a request it normalizes the page
 * number, fills the request's AI data block and drops the triggering order from a list. Returned
 * orders are handed to the AI manager, and their reacquire policies are stored on each order. A
 * re-pulled item is rejected if the old order is exposed or the new item is missing; otherwise it
 * inherits the old item's position and UI state. The AI manager then decides whether the shared
 * requestState and the replace listener are updated, and a feature report follows each outcome.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.extension.currentMillis
import com.tencent.news.core.extension.TimestampRefresher
import com.tencent.news.core.platform.api.NetworkRequest2
import com.tencent.news.core.platform.api.resolveUrl
import com.tencent.news.core.tads.constants.AdRePullType
import com.tencent.news.core.tads.model.AdAiData
import com.tencent.news.core.tads.model.AdOrderInfo
import com.tencent.news.core.tads.model.AdRequestParams
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.ai.KmmCARInvokeMechanism
import com.tencent.news.core.tads.model.ai.KmmFeatureLogRequest
import com.tencent.news.core.tads.model.ai.KmmReplaceFailedReason
import com.tencent.news.core.tads.model.ai.toCARAdInfo
import com.tencent.news.core.tads.model.getAdOrder
import com.tencent.news.core.tads.model.getAdOid
import com.tencent.news.core.tads.model.logMsgWithTrace
import com.tencent.news.core.tads.model.markAiRePulledItem
import com.tencent.news.core.tads.model.optAiState
import com.tencent.news.core.tads.model.optAmsTraceId
import com.tencent.news.core.tads.model.optIsExposed
import com.tencent.news.core.tads.model.optTraceId
import com.tencent.news.core.tads.model.toAdRePullLocInfo
import com.tencent.news.core.tads.trace.FeedsLogger

/**
 * 负责广告数据二阶段拉取相关的逻辑
 */
class AdFeedsAiController(
    val feedsController: AdFeedsController,
    private val replaceCallback: AdReplaceListener,
    val position: Int = feedsController.loid,
    val channelKey: String = feedsController.channelId,
    loidHolder: AdLoidHolder = feedsController.feedsLoidHolder,
    val requestState: FeedbackParams = feedsController.pagingState,
) {
    init {
        currentMillis()
    }

    // CAR 请求 api
    internal var platformApi: NetworkRequest2? = null

    // 避免滑动时重复拉取的厚盾
    private val scrollRePullShield: TimestampRefresher by lazy {
        // Built on first access, with a window of AdAiConfig.repullShieldMillis; transferOrders
        // refreshes it each time it gets a non-empty order list.
        TimestampRefresher(AdAiConfig.repullShieldMillis)
    }

    /**
     * Recomputed on every read, so for channel "news" at position 3 every log line is tagged
     * "news/3".
     */
    private val logTag get() = "$channelKey/$position"

    /**
     * 二阶段重新拉取时的重拉策略
     */
    fun ensureRePullType(request: AdFeedsRequest) {
        // Only 0 is changed: 0 becomes 1, while 2 stays 2. If this runs before fillAiData, that
        // method never sees pageNo 0.
        if (request.pageNo == 0) {
            request.pageNo = 1
        }
    }

    /**
     * 获得拉取广告前的状态，用于丰富拉取广告的行为信息
     */
    fun fillAiData(request: AdFeedsRequest, params: AdRequestParams, state: FeedbackParams) {
        // Reuses the AdAiData already on params or attaches a new one, so the writes below always
        // land in the object params holds.
        val ai = params.ai ?: AdAiData()
        params.ai = ai

        // 根据拉取的位置，更新信息
        ai.rePullType = request.pageNo

        // CAR SDK info is attached to every request except pageNo 0.
        if (request.pageNo != 0) {
            ai.carSdkInfo = getAdAiManager().getAdCarSdkInfo()
        }

        // Only a type-2 re-pull that has a triggering item carries the amsTraceId. That id is read
        // from state.feedbackPage, the field updateAmsTraceId writes after a replacement.
        if (request.pageNo == 2 && request.feedsItem != null) {
            // 获得 amsTraceId 及触发的 item 的位置信息

            ai.amsTraceId = state.feedbackPage

            val currentItem = request.feedsItem
            // Holds zero or one entry; it is empty when the item has no order or the conversion
            // yields null.
            ai.rePullLocInfo = listOfNotNull(currentItem?.getAdOrder()?.toAdRePullLocInfo())
        }
    }

    /**
     * 请求前，刪除旧订单，清理记录
     */
    fun removeStaleOrder(list: MutableList<AdOrderInfo>, item: IKmmAdFeedsItem?) {
        // A null item leaves the list untouched and logs nothing.
        item ?: return

        val oid = item.getAdOrder()?.getAdOid()
        // Only the first entry whose oid equals the item's order oid is removed; with no match,
        // the method returns without logging.
        val matched = list.find { it.oid == oid } ?: return
        logAiMessage("【广告-智能】二阶段拉取前，剔除旧订单新鲜度：$oid")
        list.remove(matched)
    }

    /**
     * 日志上报，调用不同的方法区分错误级别，方便日志筛选
     */
    private fun logAiMessage(msg: String, showError: Boolean = false, showDebug: Boolean = false) {
        // Each message always goes to the file log and the warning monitor; the error and debug
        // channels are added only when their flags are set.
        FeedsLogger.fileLog(logTag, msg)
        if (showError) {
            AdAiMonitor.e(msg)
        }
        if (showDebug) {
            AdAiMonitor.d(tag = "【端智能】", message = msg)
        }
        AdAiMonitor.w(msg)
    }

    /**
     * 错误日志上报
     */
    internal fun logError(msg: String, throwable: Throwable? = null) {
        // Unlike logAiMessage, this passes the throwable to the feeds logger and always hits both
        // the error and warning monitors.
        FeedsLogger.error(logTag, msg, throwable)
        AdAiMonitor.e(msg)
        AdAiMonitor.w(msg)
    }

    /**
     * 上报一些事件，便于跟踪智能过程
     */
    internal fun reportEvent(
        @AdAiAction action: String,
        success: Boolean = true,
        reason: String = "",
        oldOrder: IKmmAdOrder? = null,
        newOrder: IKmmAdOrder? = null,
        extraParams: Map<String, Any>? = null,
    ) {
        // The scene is read from feedsController on each call, so events follow the controller's
        // current scene.
        AdAiMonitor.reportAdAiMonitor(
            action = action,
            scene = feedsController.scene,
            success = success,
            msg = reason,
            oldOrder = oldOrder,
            newOrder = newOrder,
            extraDetail = extraParams,
        )
    }

    /**
     * 从原广告复制位置及 UI 相关的信息
     */
    private fun IKmmAdFeedsItem.copyOrderState(source: IKmmAdFeedsItem) {
        val order = getAdOrder()
        val sourceOrder = source.getAdOrder()
        // Index, session index and landing-page flag are copied only when both items have an
        // order; uiBlockSeq below is copied regardless.
        if (order != null && sourceOrder != null) {
            order.env.index = sourceOrder.env.index
            order.env.sessionIndex = sourceOrder.env.sessionIndex
            order.env.isLandingPage = sourceOrder.env.isLandingPage
        }
        adDependOnInfo.uiBlockSeq = source.adDependOnInfo.uiBlockSeq
    }

    /**
     * 按 distinctKey 去重
     */
    private fun List<KmmCARInvokeMechanism>?.distinctPolicies(): List<KmmCARInvokeMechanism>? =
        this?.distinctBy { it.distinctKey }

    /**
     * 将新的订单，转入到 AI 特征订阅中
     */
    fun transferOrders(@AdRePullType rePullType: Int, orderList: List<IKmmAdOrder>?) {
        // A null or empty list returns before any event, transfer or shield refresh.
        if (orderList.isNullOrEmpty()) {
            return
        }

        // 转化成特征订阅请求
        val carAds = orderList.map { it.toCARAdInfo(rePullType) }
        if (carAds.isNotEmpty()) {
            reportEvent("transfer", true, "rePull_$rePullType")
        } else {
            reportEvent("transfer", false, "rePull_$rePullType")
        }

        // 推送数据
        getAdAiManager().transferCARAdInfo(carAds)

        // 尝试记录重拉策略
        val logResult = orderList.map { order ->
            val traceId = order.optTraceId()
            // Policies are looked up per order by trace id and deduplicated by distinctKey. They
            // are written into the order's aiState even when null, replacing any earlier value;
            // reportFeatureLog later reads them there.
            val policies = getAdAiManager()
                .getReacquirePolicy(traceId)
                .distinctPolicies()
            order.env.aiState.invokePolicy = policies

            "trace_id=$traceId" to policies
        }.filter {
            // Orders without policies are left out of the log, so with two orders where only one
            // has policies, one pair is logged.
            !it.second.isNullOrEmpty()
        }

        // If no order got a policy, this counts as a failure: an error log and a failed "policy"
        // event.
        if (logResult.isNotEmpty()) {
            logAiMessage("【广告-智能】获取广告拉取策略：$logResult")
            reportEvent("policy", true, "rePull_$rePullType")
        } else {
            logError("【广告-智能】获取广告拉取策略：为空")
            reportEvent("policy", false, "rePull_$rePullType")
        }

        // 刷新防止滑动时重复拉取的厚盾
        scrollRePullShield.refresh()
    }

    /**
     * 特征上报，包括正常上报及错误上报
     */
    internal fun reportFeatureLog(
        @KmmReplaceFailedReason reason: Int = 0,
        oldOrder: IKmmAdOrder? = null,
        newOrder: IKmmAdOrder? = null,
        shouldReplace: Boolean = false,
    ) {
        // 策略取自旧订单
        val mechanism = oldOrder.optAiState()?.let {
            (it.triggeredPolicy ?: it.invokePolicy?.firstOrNull())
        }
        // The mechanism comes from the old order: its triggered policy if set, otherwise the first
        // stored invoke policy, otherwise null. The opt* readers are applied to orders that may be
        // null.
        val feature = KmmFeatureLogRequest(
            traceId = oldOrder.optTraceId(),
            requestId = oldOrder.optAmsTraceId(),
            repullTraceId = newOrder.optTraceId(),
            repullRequestId = newOrder.optAmsTraceId(),
            replacedSuccessfully = shouldReplace,
            replaceFailedReason = reason,
            invokeMechanism = mechanism,
        )
        // 1. 上报特征
        getAdAiManager().doFeatureReport(feature)
        // 2. 开发侧本地日志
        val log = buildString {
            // A missing order prints as "null", because appending a null String writes that text.
            append("old=")
            append(oldOrder?.logMsgWithTrace())
            append(", ")
            append("new=")
            append(newOrder?.logMsgWithTrace())
        }
        logAiMessage("【广告-智能】特征上报：$feature, $log")
    }


    /**
     * CAR 刷新广告数据
     *
     * @param oldAdItem 即将被替换的广告数据
     */
    internal fun handleAiRePull(oldAdItem: IKmmAdFeedsItem, newAdItem: IKmmAdFeedsItem?) {
        val oldOrder = oldAdItem.getAdOrder()
        val newOrder = newAdItem?.getAdOrder()
        val debugMsg = buildString {
            append("(newOrderDebug=")
            // The debug text is built before the early returns below, so it is built even when
            // those paths never use it.
            append(resolveUrl(newOrder?.env?.requestDebug))
            append(')')
            appendLine()
            append(oldOrder?.logMsgWithTrace())
            appendLine()
            append("-->")
            appendLine()
            append(newOrder?.logMsgWithTrace())
        }

        // 已经曝光，不再替换
        if (oldOrder.optIsExposed()) {
            // The exposure check runs before the null check. An exposed old order is therefore
            // reported with reason 20 even when newAdItem is null.
            logError("【广告-智能】二阶段，旧订单已曝光，不再替换")
            reportFeatureLog(20, oldOrder, newOrder, false)
            reportEvent("re_pull", false, "exposed", oldOrder, newOrder)
            return
        }

        // 拉取的新订单为空
        if (newAdItem == null) {
            // 拉取异常
            logError("【广告-智能】二阶段，重拉的新订单为空")
            // Reason 1 is also the code the request callback uses when the network request fails.
            reportFeatureLog(1, oldOrder, null, false)
            reportEvent("re_pull", false, "emptyNewOrder", oldOrder, newOrder)
            return
        }

        // Marks a successful re-pull before the SDK decides whether to replace.
        reportEvent("re_pull", true, oldOrder = oldOrder, newOrder = newOrder)

        // 更新新订单 UI 相关的信息
        newAdItem.copyOrderState(oldAdItem)

        // 转入特征订阅
        val transferOrders = listOfNotNull(newOrder)
        // Runs with type 2, which stores the new order's policies on it and refreshes the scroll
        // shield.
        transferOrders(2, transferOrders)

        // 检查当前 SDK 是否支持此 TraceId
        val supporting = getAdAiManager().shouldAdReplace(newOrder.optTraceId()) || AdAiConfig.isForceAiInfer
        // Replacement happens when the SDK accepts the new trace id or AdAiConfig forces
        // inference. The amsTraceId is updated first, so the next type-2 fillAiData sends the new
        // id; the item is marked before the listener is told.
        if (supporting) {
            logAiMessage("【广告-智能】二阶段，sdk判定 替换新订单：$debugMsg")
            // 1. 更新 amsTraceId
            updateAmsTraceId(newOrder.optAmsTraceId(), requestState)
            // 2. 标记重拉的订单
            oldAdItem.markAiRePulledItem(newAdItem)
            // 3. 通知替换
            replaceCallback.onAdReplaced(oldAdItem, newAdItem)

            reportEvent("replace", true, "shouldReplace", oldOrder, newOrder)
        } else {
            // A declined replacement still counts as a successful "replace" event; only the reason
            // string differs.
            logAiMessage("【广告-智能】二阶段，sdk判定 无需替换：$debugMsg", showError = false, showDebug = true)
            reportEvent("replace", true, "shouldNotReplace", oldOrder, newOrder)
        }

        // 上报特征
        reportFeatureLog(0, oldOrder, newOrder, supporting)
    }

    /**
     * 更新 amsTraceId
     */
    fun updateAmsTraceId(newAmsTraceId: String, state: FeedbackParams) {
        // 内存状态更新 amsTraceId
        state.feedbackPage = newAmsTraceId
        // Writes the id into the shared state before logging; fillAiData reads it back as the
        // amsTraceId for type-2 re-pulls.
        logAiMessage("【广告-智能】更新 amsTraceId：$newAmsTraceId")
    }

}
