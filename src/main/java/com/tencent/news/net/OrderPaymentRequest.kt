/*
 * Submits an order payment to vip/order_payment with caller-supplied body parameters and reports
 * the outcome through callbacks. On success no parsed payload is passed on; onSuccess receives a
 * string built from the server message instead. parseOrderStatus maps the response into
 * OrderStatus, and each parsed response is reported to ColumnLogReporter.
 */
package com.tencent.news.net

import com.tencent.news.helper.buildLogMessage
import com.tencent.news.helper.ColumnLogReporter
import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.network.HostConfig
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import rx.functions.Action0
import rx.functions.Action1

object OrderPaymentRequest {

    /**
     * The parameter named result holds the request body map, not a response. Inside the callbacks
     * it is shadowed by each method's own result parameter.
     */
    fun requestOrderPayment(result: HashMap<String, String>?, onSuccess: Action1<String>, onFailure: Action0?) {
        val url = HostConfig.getUrls().getRHost() + "vip/order_payment"
        val req = JsonRequest<OrderStatus>(url).addBodyParams(result, null, false)
                .jsonParser { s -> parseOrderStatus(s) }.responseOnMain(true)
        val callback: ResponseCallback<OrderStatus> = object : ResponseCallback<OrderStatus> {
            override fun onCanceled(request: TNRequest<OrderStatus>?, result: CommandResult<OrderStatus>?) {}
            override fun onError(request: TNRequest<OrderStatus>?, result: CommandResult<OrderStatus>?) {
                onFailure?.call()
                LogFacade.error("ColumnOrderPayRequest", "status: " + result?.getError() + " msg: " + result?.getMessage())
            }
            override fun onSuccess(request: TNRequest<OrderStatus>?, result: CommandResult<OrderStatus>?) {
                val data = result?.getData()
                if (data != null) {
                    if (data.code != null && data.code == 0) {
                        // Example: code 0 with msg "paid" yields "msg: paid", and a null msg
                        // yields "msg: null".
                        onSuccess.call("msg: " + data.msg)
                    } else {
                        // A null or non-zero code lands here.
                        onFailure?.call()
                    }
                    // Null is passed as the payload, so only the code and msg are logged.
                    ColumnLogReporter.reportColumnLog("column_pay_network", buildLogMessage("vip/order_payment", data.code, data.msg, null))
                }
            }
        }
        req.response(callback)
        req.submit()
    }

    private fun parseOrderStatus(result: String): OrderStatus {
        return GsonProvider.getGsonInstance().fromJson(result, OrderStatus::class.java)
    }
}
