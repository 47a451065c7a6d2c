/*
 * Runs a coin recharge for a column: startCharge builds the order parameters, makes sure a news
 * token exists, asks the server for pay parameters and hands them to the Midas plugin. When the
 * server request starts, a loading flag is posted as false and a full-screen loading dialog is
 * shown. The dialog is dismissed before Midas opens, and the flag is posted back as true on
 * request failure or on any Midas result other than success. On success the coin account is
 * fetched again and passed to the constructor callback.
 */
package com.tencent.news.column.helper

import android.app.Activity
import android.text.TextUtils
import com.tencent.midas.news.MidasRequestData
import com.tencent.midas.news.TNMidasUtil
import com.tencent.news.column.ColumnVipManager
import com.tencent.news.column.data.ColumnChooseCoinData
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService
import com.tencent.news.helper.ColumnLogReporter
import com.tencent.news.helper.TokenOrderHelper
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.net.ColumnCoinData
import com.tencent.news.net.PayParamsData
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.newstoken.NewsTokenManager
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.vip.PayHippyEventHandler
import com.tencent.news.vip.VipResIdsD
import java.util.HashMap

/**
 * 专栏充值工具类
 *
 * @param activity Activity
 * @param callback [ColumnCoinData]
 */
class ColumnRechargeHelper(activity: Activity, callback: (ColumnCoinData?) -> Unit) {

    /**
     * Held for the whole flow, because it hosts the loading dialog, the Midas plugin and the toast
     * strings.
     */
    private var activity: Activity = activity
    private var callback: (ColumnCoinData?) -> Unit = callback

    /**
     * 开始充值
     *
     * @param item     用于获取作者 suid 的文章
     * @param vipCoin  选择的金币信息
     */
    fun startCharge(item: Item?, vipCoin: ColumnChooseCoinData?) {
        // A missing suid, product id or offer id is sent as an empty string rather than left out.
        val params = HashMap<String, Any>().apply {
            put("cp_suid", GuestInfoUtils.getGuestInfo(item)?.suid ?: "")
            put("product_id", vipCoin?.coinProduct?.id ?: "")
            put("member_type", 4)
            put("offer_id", vipCoin?.orderCommonParam?.offerId ?: "")
        }
        // Without a token, an order token is fetched first and the request continues in its
        // callback; with a token, the request goes out at once.
        if (TextUtils.isEmpty(NewsTokenManager.getNewsToken())) {
            TokenOrderHelper.fetchOrderToken {
                requestPayment(params, vipCoin)
            }
        } else {
            requestPayment(params, vipCoin)
        }
    }

    /**
     * 向服务端请求支付参数
     *
     * @param params 请求参数
     * @param vipCoin 选择的金币信息
     */
    private fun requestPayment(params: HashMap<String, Any>, vipCoin: ColumnChooseCoinData?) {
        // 设置 loading 状态
        ColumnLoadingEvents.postLoading(false)
        // The tip reads as recharging when the chosen coin has isExistDiff set, and as order
        // creation otherwise.
        ColumnLoadingDialogs.showLoadingDialog(if (vipCoin?.isExistDiff == true) "充值中，请稍后" else "订单生成中", activity)
        // On success the flow moves on to Midas; on failure the dialog is dismissed and the flag
        // is posted back as true.
        ColumnVipManager.requestPayParams(params, { payParams ->
            startMidasCharge(vipCoin, payParams!!)
        }, {
            // 重置 loading 状态
            resetLoadingState()
        })
    }

    /**
     * 构成支付 MidasRequestData
     *
     * @param vipCoin 选择的金币信息
     */
    private fun buildRequestData(vipCoin: ColumnChooseCoinData?): MidasRequestData {
        return MidasRequestData.Builder().run {
            // If the coin or its common params are null, the builder is built with none of these
            // fields set.
            vipCoin?.orderCommonParam?.let { commonParam ->
                setOfferId(commonParam.offerId)
                    .setPf(commonParam.pf)
                    .setPfKey(commonParam.pfKey)
                    .setSessionId(commonParam.sessionId)
                    .setSessionType(commonParam.sessionType)
            }
            build()
        }
    }

    /**
     * 调用 Midas SDK 开始支付
     *
     * @param vipCoin 选择的金币信息
     * @param payParams 支付参数
     */
    private fun startMidasCharge(vipCoin: ColumnChooseCoinData?, payParams: PayParamsData) {
        // The loading dialog is closed before the Midas screen appears.
        ColumnLoadingDialogs.dismissLoadingDialog(activity)
        val midasRequestData = buildRequestData(vipCoin).apply {
            setSafeSuid(payParams.safeSuid.toString())
            setUrlParams(payParams.urlParams.toString())
        }
        // Results come back later through the accept method of the communicator.
        TNMidasUtil.doChargeViaMidasPlugin(activity, getCommunicator(), TNMidasUtil.createGoodsRequest(midasRequestData))
    }

    /**
     * 获取 ICommunicator 用于接收支付结果
     */
    private fun getCommunicator(): IPluginExportViewService.ICommunicator {
        return object : IPluginExportViewService.ICommunicator {

            /**
             * 在 methodName 非 onChargeSuccess 时，重置支付按钮状态
             *
             * @param methodName 支付结果
             */
            private fun resetPayButtonStatus(methodName: String?) {
                // 重置 loading 状态
                if ("onChargeSuccess" != methodName) {
                    // Success leaves the flag as it is; failure, cancel and any other method name
                    // post true.
                    ColumnLoadingEvents.postLoading(true)
                }
            }

            /**
             * 接收支付结果
             *
             * @param methodName 支付结果
             * @param map        成功 response 或失败 response
             */
            override fun accept(key: Any?, methodName: String?, map: HashMap<String?, Any?>?) {
                // Method names other than these three run no handler but still reach the reset
                // below.
                if ("onChargeSuccess" == methodName) {
                    onChargeSuccess(map)
                } else if ("onChargeFailed" == methodName) {
                    onChargeFailed(map)
                } else if ("onChargeCanceled" == methodName) {
                    onChargeCancel()
                }
                resetPayButtonStatus(methodName)
            }

            /**
             * Only accept carries results in this flow; invoke returns null and stringOnly reports
             * false.
             */
            override fun invoke(params: String?, args: HashMap<String, String>?, cb: IRuntimeService.IRuntimeResponse?) = null
            override fun stringOnly() = false
        }
    }

    private fun onChargeCancel() {
        ColumnLogReporter.reportColumnLog("ColumnRechargeHelper", "charge cancel")
    }

    private fun onChargeFailed(response: HashMap<String?, Any?>?) {
        ColumnLogReporter.reportColumnLog("ColumnRechargeHelper", "charge failed response: $response")
        // Notifies the pay event handler with a fixed code and message before showing the failure
        // toast.
        PayHippyEventHandler.onRechargeCoinsFail(1000, "charge fail")
        ToastHelper2.getInstance().showShort(activity.getString(VipResIdsD.rechargeFailTip))
    }

    private fun onChargeSuccess(response: HashMap<String?, Any?>?) {
        LogFacade.warnMessage("ColumnRechargeHelper", "charge success response: $response")
        // The balance is read from the server again so the callback receives the account as it
        // stands after the charge.
        ColumnVipManager.fetchCoinDataAsync({ coinAccountInfo ->
            LogFacade.warnMessage("ColumnRechargeHelper", "charge success && fetchCoinAccountInfo success: $response")
            ToastHelper2.getInstance().showShort(activity.getString(VipResIdsD.rechargeSuccessTip))
            PayHippyEventHandler.onRechargeCoinsSuccess()
            // The toast, the success event and the callback run only after this fetch succeeds.
            callback.invoke(coinAccountInfo)
        }, {
            // On a fetch error only a log line is written; no toast, event or callback follows.
            LogFacade.warnMessage("ColumnRechargeHelper", "charge success && fetchCoinAccountInfo error: $response")
        })
    }

    /**
     * 重置 loading 状态
     */
    private fun resetLoadingState() {
        // Called when the pay-parameter request fails; it undoes the dialog shown and the false
        // flag posted in requestPayment.
        ColumnLoadingDialogs.dismissLoadingDialog(activity)
        ColumnLoadingEvents.postLoading(true)
    }
}
