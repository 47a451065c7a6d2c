/*
 * Reads and watches the "app_in_review" remote switch. isEnable reports its current value. A
 * listener, registered when the object is first used, logs each change and pushes the new state to
 * the default HippyApiBridge as a JSON map with inReview set to "1" or "0".
 */
package com.tencent.news.webview.jsapi

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.config.rdelivery.RDConfigLogger
import com.tencent.news.hippy.api.HippyApiBridge
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.GsonUtils
import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.rdelivery.listener.DataChangeListener

object AppInReview {

    /**
     * Runs once, on first access of the object. If rDelivery is null, no listener is added and
     * later changes are not pushed.
     */
    init {
        RDConfig.rDelivery?.addDataChangeListener("app_in_review", object : DataChangeListener {
            override fun onDataChange(oldData: RDeliveryData?, newData: RDeliveryData?) {
                onConfigChanged()
            }
        })
    }

    private fun onConfigChanged() {
        val inReview = isEnable()
        RDConfigLogger.logInfo("inReview", "app_in_review状态变化 -> $inReview")
        require(HippyApiBridge::class.java.isInterface) { "receiver must be interface" }
        Services.get(HippyApiBridge::class.java, "_default_impl_", null)?.setTabParams(
            key = "wuweiTableUpdate",
            value = GsonUtils.toJson8(mapOf("inReview" to if (inReview) "1" else "0"))
        )
    }

    /**
     * 当前是否处于应用审核阶段
     */
    fun isEnable(): Boolean {
        return RDConfig.getLegacySwitch("app_in_review")
    }
}
