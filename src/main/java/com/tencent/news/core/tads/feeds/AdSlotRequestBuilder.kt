/*
 * Turns an AdFeedsRequest into AdCgiParams for the ad CGI, drawing on the controller's paging
 * state, order storage, AI controller and current feeds item. Base params come from the
 * controller's feeds source or the global ad feeds manager and are stored on the request. The
 * core, paging and article sections are filled only where the base params left them null, while
 * env is always refilled. Refresh type 2 is the case that carries the paging cursor, current lists
 * and feedback values, and the header built by AdFeedsRequestHelper becomes adReqData.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.platform.api.isDebugMode
import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.core.tads.AdSeqRecorder
import com.tencent.news.core.tads.AdSessionTracker
import com.tencent.news.core.tads.feeds.storage.CommentOrderInfoBuilder
import com.tencent.news.core.tads.model.AdRequestParams
import com.tencent.news.core.tads.model.slot.SlotArticleData
import com.tencent.news.core.tads.model.slot.SlotCoreData
import com.tencent.news.core.tads.model.slot.SlotEnvData
import com.tencent.news.core.tads.model.slot.SlotPagingData
import com.tencent.news.core.tads.olympic.SspPushInfo

/**
 * 广告请求构建器
 * 负责将 AdFeedsRequest 转换为 CGI 请求参数（AdCgiParams）
 */
class AdSlotRequestBuilder(private val controller: AdFeedsController) {

    /**
     * 构建 AdCgiParams 对象
     */
    fun buildRequest(request: AdFeedsRequest): AdCgiParams {
        return createRequest(controller, request)
    }

    /**
     * 创建广告请求 CGI 参数
     */
    private fun createRequest(
        controller: AdFeedsController,
        request: AdFeedsRequest
    ): AdCgiParams {
        // Runs before the params are fetched, so whatever it sets on the request is seen by every
        // step below.
        controller.adAiController?.ensureRePullType(request)

        // 获取基础请求参数
        val requestParams = controller.feedsSource?.getRequestParams(request) ?: getAdFeedsManager().getRequestParams(request)

        if (requestParams == null) {
            // The event is reported in both modes, before the debug and release paths split.
            this.controller.reportAdEvent("createAdRequestParams_null")
            // debug 直接抛出异常，否则返回空请求
            if (isDebugMode) {
                throw RuntimeException("createAdRequestParams is null")
            } else {
                return AdCgiParams(request = request, adReqData = "")
            }
        }

        // 缓存 requestParams
        request.requestParams = requestParams

        // 附加 SSP Push 信息
        attachSspPush(request, requestParams)

        // 填充 slot.core（若未预填充）
        if (requestParams.slot.core == null) {
            // AdLoidResolver reads request.scene and pageNo, so both must be set before
            // buildRequest, or the default scene's loid is used.
            requestParams.slot.core = SlotCoreData(
                loid = AdLoidResolver.getLoidList(request),
                channel = request.scene.adChannel,
                refreshType = request.refreshType,
                isLocal = request.env.isLocalChannel
            )
        }

        // 填充 slot.paging（若未预填充）
        if (requestParams.slot.paging == null) {
            requestParams.slot.paging = buildPagingData(controller, request.refreshType, request.brushNum)
        }

        // 填充 slot.env（若未预填充）
        val slotEnvData = requestParams.slot.env ?: SlotEnvData()
        // Env is written back even when pre-filled; fillSlotEnv then always overwrites the time,
        // landing-page, first-view, seq, recovery and category fields, keeping only non-empty
        // pre-filled lists and, on the storage path, non-empty orders and rot.
        requestParams.slot.env = slotEnvData
        fillSlotEnv(controller, slotEnvData, request)

        // 填充 slot.article（若未预填充）
        if (requestParams.slot.article == null) {
            requestParams.slot.article = buildArticleData(controller)
        }

        // refreshType 为 2 时传入分页状态
        val publishInfoSource = if (isRefreshTypeTwo(request.refreshType)) controller.pagingState else null
        // The AI controller receives the paging state for every refresh type, unlike
        // publishInfoSource, which is null except for type 2.
        val adAiController = controller.adAiController
        if (adAiController != null) {
            adAiController.fillAiData(request, requestParams, controller.pagingState)
        }
        // session 数据
        requestParams.session = AdSessionTracker.getSessionData(request.scene)
        // 广告类型
        requestParams.global.adtype = request.adType

        // 构建请求头
        val headerInfo = AdFeedsRequestHelper.buildAdRequest(this.controller, request, publishInfoSource)

        // Outside refresh type 2 both feedback values are sent as empty strings.
        val ua = publishInfoSource?.feedbackCur ?: ""
        val uin = publishInfoSource?.feedbackNewsId ?: ""
        return AdCgiParams(
            request = request,
            adReqData = headerInfo,
            feedbackCur = ua,
            feedbackNewsId = uin
        )
    }

    private fun attachSspPush(request: AdFeedsRequest, requestParams: AdRequestParams?) {
        // Replaces any existing value, so a request without SSP points clears sspPushInfo to null.
        requestParams?.sspPushInfo = (request.sspPoints?.let { SspPushInfo(it) })
    }

    /**
     * 填充 SlotEnvData
     */
    private fun fillSlotEnv(controller: AdFeedsController, data: SlotEnvData, request: AdFeedsRequest) {
        // The branch uses the controller's loid, not the scene's: loids 5, 48 and 43 take order
        // info from the comment builder, and every other loid reads order storage for the
        // request's refresh type.
        if (isSpecialScene(controller.loid)) {
            fillCommentOrders(controller, data)
        } else {
            fillOrdersFromLoid(controller, data, request)
        }

        // refreshType 为 2 时的列表参数
        if (isRefreshTypeTwo(request.refreshType)) {
            if (shouldUseCurList(controller)) {
                // Lists already present are kept; only null or empty ones take the paging state's
                // lists.
                if (data.currentNewsList.isNullOrEmpty()) {
                    data.currentNewsList = controller.pagingState.currentNewsList
                }
                if (data.currentVidList.isNullOrEmpty()) {
                    data.currentVidList = controller.pagingState.currentVidList
                }
            }
        }

        // 当前页 stay time
        data.timeOnPage = request.env.stayTimeOnPage
        // Feeds落地页相关
        data.isVideoLandPage = request.env.isLandingPage
        data.feedsLaunchType = request.env.feedsLaunchType

        // 核心环境参数
        data.firstView = request.env.firstView
        data.resetExistSeq = AdSeqRecorder.getExistSeq(controller.scene)
        // The recovery flag is sent as 1 or 0.
        data.recoveryReset = if (request.env.isRecoveryMode) 1 else 0
        data.articleFirstCategory = request.env.articleFirstCategory
        data.articleSecondCategory = request.env.articleSecondCategory
    }

    private fun isSpecialScene(loid: Int): Boolean {
        val specialLoid = setOf(5, 48, 43)
        return loid in specialLoid
    }

    private fun fillCommentOrders(controller: AdFeedsController, slotEnvData: SlotEnvData) {
        // 评论订单、当前刷新 rot 传参
        controller.currentFeedsItem ?: return
        val commentMap = CommentOrderInfoBuilder.buildCommentInfo(controller.channelId, controller.currentFeedsItem)

        if (commentMap != null) {
            // Unlike the storage path, these overwrite pre-filled values, and a map missing a key
            // sets the field to null.
            slotEnvData.ordersInfo = commentMap["comment_order_info_key"]
            slotEnvData.currentRot = commentMap["comment_current_rot_key"]
        }
    }

    private fun fillOrdersFromLoid(controller: AdFeedsController, slotEnvData: SlotEnvData, request: AdFeedsRequest) {
        // toMutableList gives removeStaleOrder its own list to work on, separate from the one
        // storage returned.
        val orderLoids = this.controller.orderStorage.getOrdersByType(request.refreshType)
            .toMutableList()
        // With no stored orders, ordersInfo and currentRot stay as they were.
        if (orderLoids.isEmpty()) return
        controller.adAiController?.removeStaleOrder(orderLoids, request.feedsItem)

        if (slotEnvData.ordersInfo.isNullOrEmpty()) {
            slotEnvData.ordersInfo = this.controller.orderStorage.genOrdersInfo(orderLoids)
        }

        if (slotEnvData.currentRot.isNullOrEmpty()) {
            // Only refresh type 2 gets a generated rot; other types get an empty string, which the
            // next fill still treats as empty.
            slotEnvData.currentRot = when (request.refreshType) {
                2 -> this.controller.orderStorage.genCurrentRot(orderLoids)
                else -> ""
            }
        }
    }

    // loid==11 受 AppConfig 开关控制，默认开启
    private fun shouldUseCurList(controller: AdFeedsController): Boolean =
        controller.loid != 11 || AppConfig.getBoolean("loid11_cur_list_params", true)

    /**
     * 构建分页数据
     */
    private fun buildPagingData(controller: AdFeedsController, refreshType: Int, brushNum: Int): SlotPagingData {
        // Cursor, seq and seqLoid are copied only for refresh type 2; brushNum is set for every
        // type.
        val paging = SlotPagingData()
        if (isRefreshTypeTwo(refreshType)) {
            paging.cur = controller.pagingState.cur
            paging.seq = controller.pagingState.seq
            paging.seqLoid = controller.pagingState.seqLoid
        }
        paging.brushNum = brushNum
        return paging
    }

    /**
     * 构建文章数据
     */
    private fun buildArticleData(controller: AdFeedsController): SlotArticleData? {
        // A missing current item or missing adDependOnInfo yields null, leaving the article
        // section unset.
        val item = controller.currentFeedsItem ?: return null
        val adDependOnInfo = item.adDependOnInfo ?: return null
        return SlotArticleData(
            articleCloseAd = adDependOnInfo.closeAllAd,
            articleId = adDependOnInfo.idStr,
            vid = adDependOnInfo.vid,
            rcmTagId = adDependOnInfo.tagId,
            mediaId = adDependOnInfo.mediaId
        )
    }

    private fun isRefreshTypeTwo(refreshType: Int): Boolean = refreshType == 2
}
