/*
 * Builds ad requests and parses ad responses for one loid and channel pair. loadAds stamps the
 * request with the scene, keeps a refreshType 0 request as lastRequest, and passes it to the
 * request builder. parseAdList and handleAdList turn the response, or hook data when the provider
 * supplies some, into an AdList and route it by page number. Page 2 binds its orders into
 * aiLoidHolder, and other pages bind into feedsLoidHolder. The optional AI controller feeds its
 * replacements back into feedsLoidHolder, the rotator log and the external listener. The lazy
 * helpers receive this controller and read its state.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.platform.api.isDebugMode
import com.tencent.news.core.extension.ResultEx
import com.tencent.news.core.extension.isNotTrue
import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.platform.api.NetworkRequest2
import com.tencent.news.core.tads.AdSessionTracker
import com.tencent.news.core.tads.feeds.storage.AdOrderRotator
import com.tencent.news.core.tads.model.AdList
import com.tencent.news.core.tads.model.AdScene
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.getAdLoid
import com.tencent.news.core.tads.model.getAdOrder
import com.tencent.news.core.tads.model.optAiState
import com.tencent.news.core.tads.trace.FeedsLogger

class AdFeedsController(
    val loid: Int,
    val channelId: String,
    val feedsSource: AdFeedsSource?
) {
    val currentFeedsItem: IKmmFeedsItem? get() = feedsSource?.getFeedsItem()

    val scene by lazy { AdScene(loid, channelId) }

    val aiLoidHolder = AdLoidHolder()

    val pagingState by lazy { FeedbackParams() }

    val orderStorage by lazy { AdOrderRotator(scene) }

    val requestHelper by lazy { AdSlotRequestBuilder(this) }

    val parseHelper by lazy { AdFeedsParseHelper(this) }

    /**
     * Read once, on first access, so a later change in stored orders does not switch AI on or off
     * for this controller.
     */
    val enableAdAi by lazy { AdStorageGate.isOrderStored(loid, channelId) }

    val feedsLoidHolder = AdLoidHolder()

    var listener: AdReplaceListener? = null

    /**
     * This is null when enableAdAi is false, so the updateAmsTraceId call on page 1 is skipped.
     */
    val adAiController by lazy {
        if (enableAdAi) {
            AdFeedsAiController(this, object : AdReplaceListener {
                override fun onAdReplaced(old: IKmmAdFeedsItem, new: IKmmAdFeedsItem) {
                    onAdItemReplaced(old, new)
                    listener?.onAdReplaced(old, new)
                    // The monitor log is written only when an external listener is set.
                    if (listener != null) {
                        AdAiMonitor.d(
                            "【端智能】订单替换成功",
                            "触发策略：${old.getAdOrder().optAiState()?.triggeredPolicy}\n\n广告替换：\n$old \n--> \n$new"
                        )
                    }
                }
            })
        } else null
    }

    fun loadAds(request: AdFeedsRequest): AdCgiParams {
        request.scene = scene

        // Only a full refresh (refreshType 0) is remembered, and isAiReplaceEnabled reads its env.
        if (request.refreshType == 0) {
            lastRequest = request
        }

        return requestHelper.buildRequest(request)
    }

    fun logDebug(msg: () -> String) {
        if (isDebugMode) {
            FeedsLogger.debug(formatAdKey(), msg.invoke())
        }
    }

    fun logError(msg: String, e: Throwable? = null) {
        FeedsLogger.error(formatAdKey(), msg, e)
    }

    fun logInfo(msg: String) {
        FeedsLogger.fileLog(formatAdKey(), msg)
    }

    fun parseAdList(request: AdFeedsRequest, adListJson: String?): AdFeedsParseResult {
        val hookJson = AdHookDataProvider.loadHookAdJson(scene, currentFeedsItem)
        val hookData = !hookJson.isNullOrEmpty()
        val realJson = if (hookData) hookJson else adListJson

        val adListResult = runCatching {
            AdList.fromJson(realJson)
        }
        // A parse exception returns early, and the result carries that exception. A null list
        // returned by fromJson continues without the hook flag being set.
        val adList = adListResult.getOrElse { e ->
            logError("adList解析失败：", e)
            return AdFeedsParseResult(null, e, "adList解析失败")
        }?.also { it.isHookData = hookData }

        return handleAdList(request, adList)
    }

    fun handleAdList(request: AdFeedsRequest, adList: AdList?): AdFeedsParseResult {
        // When the list did not already come from hook JSON, a hook list from the provider
        // replaces it if one exists.
        val adListFinal = if (adList?.isHookData.isNotTrue()) {
            AdHookDataProvider.loadHookAdList(scene, currentFeedsItem) ?: adList
        } else {
            adList
        }

        // Page 2 is the AI fill page. It does not notify AdSessionTracker of a refresh.
        if (request.pageNo == 2) {
            fillAiFeeds(request, adListFinal)
        } else {
            insertFeedsAd(request, adListFinal)
            AdSessionTracker.onAdRefresh(request.refreshType, scene)
        }

        return AdFeedsParseResult(adListFinal, null, "").also {
            logInfo("【广告-解析】：$it")
        }
    }

    // ## 智能填充
    fun fillAiFeeds(request: AdFeedsRequest, adList: AdList?) {
        adList ?: return
        aiLoidHolder.clear()
        parseHelper.bindOrders(request, adList, aiLoidHolder)
    }

    fun insertFeedsAd(request: AdFeedsRequest, adList: AdList?) {
        // Refresh types 0 and 1 reset the bindings and the current rotation. Other types add to
        // the existing holder.
        if (request.refreshType in setOf(0, 1)) {
            feedsLoidHolder.clear()
            orderStorage.clearCurrentRot()
        }

        //无广告数据
        if (adList == null) {
            // The clearing above happens before these returns, so a refresh with no list (900) or
            // no orders (901) still drops the previous bindings.
            getAdReport().onAdFeedsError(900, channelId, loid)
            return
        }

        // 空订单
        if (adList.order.isNullOrEmpty()) {
            getAdReport().onAdFeedsError(901, channelId, loid)
            return
        }

        // 绑定广告oid param
        parseHelper.bindOrders(request, adList, feedsLoidHolder)

        //首页更新 端智能依赖的 amsTraceId信息
        if (request.pageNo == 1) {
            adAiController?.updateAmsTraceId(adList.amsTraceId, pagingState)
        }
    }

    fun sendAdItemReport(item: IKmmAdFeedsItem, errCode: Int) {
        getAdReport().onFeedsItemEvent(item, errCode)
    }

    fun onAdItemReplaced(old: IKmmAdFeedsItem, new: IKmmAdFeedsItem) {
        feedsLoidHolder.replaceFeedsItem(old, new)
        orderStorage.logOrderReplace(old.getAdOrder(), new.getAdOrder())
    }

    fun reportAdEvent(eventCode: String, message: String = "", adOrder: IKmmAdOrder? = null) {
        val adLoid = adOrder?.getAdLoid() ?: loid
        // Only loids 1 and 11 are reported. A given order's loid takes priority over the
        // controller's own loid.
        if (adLoid in listOf(1, 11)) {
            getAdReport().onOrderEvent(eventCode, buildLoidKey(channelId, adLoid, message), adOrder)
        }
    }

    var lastRequest: AdFeedsRequest? = null

    /**
     * This is false when no full-refresh request has been made yet.
     */
    val isAiReplaceEnabled get() = lastRequest?.env?.isLandingPage == true

    fun formatAdKey(msg: String = "") = buildLoidKey(channelId, loid, msg)

    fun loadAdsAsync(
        request: AdFeedsRequest,
        callback: (AdFeedsParseResult?, ResultEx) -> Unit
    ): NetworkRequest2? {
        return innerRequestAdFromSsp(request, callback)
    }
}
