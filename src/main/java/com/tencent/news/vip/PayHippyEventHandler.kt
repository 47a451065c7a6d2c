/*
 * Turns payment and coin-recharge outcomes into JSON events dispatched to Hippy, then logs each
 * payload. Payment results go out as "onCPPaymentStatusChanged" and coin results as
 * "onCoinChange". Success payloads always carry code 0, while failure payloads carry the caller's
 * code. A new Gson instance serializes each map.
 */
package com.tencent.news.vip

import com.google.gson.Gson
import com.tencent.news.hippy.framework.utils.HippyUtils
import com.tencent.news.log.LogFacade
import com.tencent.news.vip.data.OrderInfo
import com.tencent.news.vip.data.UserSubData

/**
 * 充值结果的通知handler
 */
object PayHippyEventHandler {

    fun init() {
    }

    /**
     * 充值业务回调，充值成功 .
     */
    fun onPaySuccess(userSub: UserSubData) {
        val eventData = HashMap<String, Any>()
        eventData["code"] = 0
        // The order info copies six fields from the subscription, so the Hippy side gets the
        // product, time range, member type, month count and price.
        eventData["orderInfo"] = OrderInfo(
            productId = userSub.productId,
            openTime = userSub.openTime,
            closeTime = userSub.closeTime,
            memberType = userSub.memberType,
            monthCount = userSub.monthCount,
            price = userSub.price
        )
        val eventStr = Gson().toJson(eventData)
        HippyUtils.dispatchEvent("onCPPaymentStatusChanged", eventStr)
        LogFacade.warnMessage("PayHippyEventHandler", "onPaySuccess: $eventStr")
    }

    /**
     * 充值业务回调，充值失败/取消 .
     */
    fun onPayFail(code: Int?, msg: String?) {
        val eventData = HashMap<String, Any>()
        // With a null code the map stays empty and the dispatched payload is "{}", with neither
        // code nor orderInfo.
        code?.let {
            eventData["code"] = code
            // On failure orderInfo is an empty string, not an object, so listeners must accept
            // either shape.
            eventData["orderInfo"] = ""
        }

        val eventStr = Gson().toJson(eventData)
        HippyUtils.dispatchEvent("onCPPaymentStatusChanged", eventStr)
        // The message is only written to the error log and is never part of the dispatched event.
        LogFacade.errorMessage("PayHippyEventHandler", "onPayFail: $eventStr msg:$msg")
    }

    /**
     * rechargeCoins结果回调，充值成功 .
     */
    fun onRechargeCoinsSuccess() {
        val eventData = HashMap<String, Any>()
        eventData["code"] = 0
        eventData["msg"] = "success"
        val eventStr = Gson().toJson(eventData)
        HippyUtils.dispatchEvent("onCoinChange", eventStr)
        LogFacade.warnMessage("PayHippyEventHandler", "rechargeCoinsSuccess: $eventStr")
    }

    /**
     * rechargeCoins结果回调，充值失败/取消 .
     */
    fun onRechargeCoinsFail(code: Int?, msg: String?) {
        val eventData = HashMap<String, Any>()
        // As with payment failure, a null code sends an empty "{}" payload without msg.
        code?.let {
            eventData["code"] = code
            // A null message becomes "" so the msg key is always present whenever a code was
            // given.
            eventData["msg"] = msg ?: ""
        }

        val eventStr = Gson().toJson(eventData)
        HippyUtils.dispatchEvent("onCoinChange", eventStr)
        LogFacade.errorMessage("PayHippyEventHandler", "rechargeCoinsFail: $eventStr")
    }
}
