/*
 * Registers the app's push token with its own backend on behalf of the TPNS SDK and reports how
 * long registration took. installRequestProxy hooks XGPushConfig so the SDK's registration data
 * goes to proxyRegister. That call sends it synchronously through requestRegister to the
 * "push/register" endpoint, merged with device identifiers in RegisterRequest, and keeps the
 * returned token and error code in companion fields. onTokenReceived compares tokens delivered by
 * the SDK with those cached values, reruns TpnsRegistrar when a vendor-channel token changes, then
 * reports timing. The timing fields are shared state: startRegister, then proxyRegister, then the
 * report must run in that order for the costs to mean anything.
 */
package com.tencent.news.push

import android.content.Context
import android.os.SystemClock.uptimeMillis
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushRegisterResult
import com.tencent.news.bugly.CrashReporter2
import com.tencent.news.constants.UrlConstants
import com.tencent.news.http.NetworkConfig
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.push.smartfence.HwSmartFenceTagManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.system.BeaconReporter
import com.tencent.news.tad.business.manager.JsonMergeUtils
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.DeviceBrandUtil
import com.tencent.news.utils.status.ProcessStatus
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder
import org.json.JSONObject

/**
 * TPNS Token注册逻辑
 */
class TpnsTokenRegister {
    companion object {
        @JvmStatic
        val instance = TpnsTokenRegister()

        /**
         * Token returned by the backend, or taken from a pushChannel 100 callback; null until one
         * of these happens.
         */
        var tpnsToken: String? = null
        /**
         * Vendor token last sent in a proxied request or seen in a vendor-channel callback;
         * onTokenReceived compares against it to detect a change.
         */
        var cachedChannelToken: String? = null
        val processName = ProcessStatus.getProcessName()

        /**
         * 注册接口返回的错误码，无结果时为"-1"
         */
        var registerErrCode = ""

        /**
         * 记录时间
         */
        var requestStartTime: Long = 0L
        /**
         * Set by proxyRegister once the backend call returns; reportRegisterPerf subtracts
         * requestStartTime from it to get the API cost.
         */
        var requestEndTime: Long = 0L
        /**
         * Set by startRegister; the baseline for the total and pre-request costs in
         * reportRegisterPerf.
         */
        var initStartTime: Long = 0L

        /**
         * 避免重复上报
         */
        val reportedChannels: MutableSet<Int> = LinkedHashSet()


        /**
         * Does nothing when DeviceBrandUtil.isEnabled() is true or the TPNS switch is off;
         * otherwise each registration the SDK makes is routed to proxyRegister, and its JSONObject
         * result is what the SDK receives back.
         */
        @JvmStatic
        fun installRequestProxy() {
            if (DeviceBrandUtil.isEnabled()) {
                return
            }

            if (!TPNSPushSwitchUtils.isOptTpns) {
                return
            }

            XGPushConfig.setRequestProxy { data: JSONObject? ->
                proxyRegister(data)
            }
        }

        /**
         * 代理请求
         */
        @JvmStatic
        fun proxyRegister(data: JSONObject?): JSONObject? {
            requestStartTime = uptimeMillis()
            cachedChannelToken = data?.optString("channelToken")
            // A null data still sends a request, carrying only the device identifiers, because an
            // empty JSONObject is merged in.
            val res = instance.requestRegister(data ?: JSONObject())
            tpnsToken = res?.optString("token")
            // If the request throws, res is null, so tpnsToken becomes null and the code "-1"; a
            // response without retCode or token yields empty strings from optString instead.
            registerErrCode = res?.optString("retCode") ?: "-1"

            requestEndTime = uptimeMillis()
            PushLogger.logInfo("TPNSPush", "代理TPNS token注册($processName)：$data, 结果：$res")
            return res
        }

        /**
         * 收到Token回调，厂商Token变化时重新注册
         */
        @JvmStatic
        fun onTokenReceived(context: Context, xgPushTokenType: Int, result: XGPushRegisterResult?) {
            if (DeviceBrandUtil.isEnabled()) {
                return
            }

            result ?: return
            if (!TPNSPushSwitchUtils.isOptTpns) {
                return
            }

            PushLogger.logInfo("TPNSPush", "收到token, $result, otherPushToken = ${result.otherPushToken}")
            // pushChannel 100 takes the branch logged as the own channel and uses result.token;
            // any other value uses otherPushToken.
            val otherChannel = !(100 == result.pushChannel)
            val token = if (otherChannel) result.otherPushToken else result.token
            if (otherChannel) {
                // A first-seen or changed vendor token triggers a new registration and is then
                // cached, e.g. cached "a", received "b" registers once and caches "b", while a
                // later "b" does nothing.
                if (cachedChannelToken.isNullOrEmpty() || token != cachedChannelToken) {
                    PushLogger.logInfo("TPNSPush", "重新注册厂商token, 新Token=$token，旧Token=$cachedChannelToken")
                    TpnsRegistrar().register()
                    cachedChannelToken = token
                }
            } else {
                if (tpnsToken.isNullOrEmpty() || token != tpnsToken) {
                    PushLogger.logInfo("TPNSPush", "更新自有通道token, 新Token=$token，旧Token=$tpnsToken")
                    tpnsToken = token
                }
            }
            // Runs for every non-null callback that passes the checks, changed token or not;
            // reportRegisterPerf itself limits reporting to once per channel in the main process.
            instance.reportRegisterPerf(result.pushChannel, token)
        }

        /**
         * Records initStartTime before registering so the performance report measures from here;
         * skipped entirely when the brand check is enabled.
         */
        @JvmStatic
        fun startRegister() {
            if (DeviceBrandUtil.isEnabled()) {
                return
            }

            initStartTime = uptimeMillis()
            // 保存主进程TPNS开关数据
            TPNSPushSwitchUtils.saveMainProcessSwitch();
            TpnsRegistrar().register()
            HwSmartFenceTagManager.writeLatestTags(true, AppUtil.getGlobalApplication())
        }

        fun parseJson(value: String) = JSONObject(value)
    }

    /**
     * Executes the request on the calling thread and returns the body parsed as JSON; any
     * Throwable is logged, sent to the crash reporter if that service exists, and turned into
     * null.
     */
    fun requestRegister(data: JSONObject): JSONObject? {
        try {
            if (ProcessStatus.isTpnsProcess()) {
                // TPNS进程内手动初始化网络库
                NetworkConfig.setupNetwork()
            }

            // The URL is the read host plus "push/register"; the body comes from
            // RegisterRequest.toJsonString and the response text is parsed by parseJson.
            val request: TNRequestBuilder<JSONObject> = RegisterRequest(UrlConstants.readHostUrl + "push/register", data)
                .disableParams(true)
                .jsonParser { value: String -> parseJson(value) }

            request.response(RegisterCallback())
            val res = request.execute().data
            return res
        } catch (e: Throwable) {
            PushLogger.logError("TPNSPush", "初始化网络库失败", e)
            Services.get(CrashReporter2::class.java)?.reportCaughtException(processName, e)
        }
        return null
    }

    fun reportRegisterPerf(pushChannel: Int, token: String?) {
        // Main进程才统计
        if (!ProcessStatus.isMainProcess()) {
            return
        }

        // 相同通道只上报一次
        if (reportedChannels.contains(pushChannel)) {
            return
        }
        reportedChannels.add(pushChannel)

        // Example: init at 1000, request start at 1300, request end at 1800 and report at 2000
        // give total_cost 1000, tpns_register_cost 300 and news_register_cost 500.
        val endTime = uptimeMillis()
        val totalCost = endTime - initStartTime
        val encryptCost = requestStartTime - initStartTime
        val apiCost = requestEndTime - requestStartTime
        val isFirst = TpnsRegistrar.isFirstRegister()
        BeaconEventBuilder("new_tpns_register_perf")
            .put2("total_cost", totalCost)
            .put2("tpns_register_cost", encryptCost)
            .put2("news_register_cost", apiCost)
            .put2("push_channel", pushChannel)
            .put2("is_first_register", isFirst.toInt())
            .put2("register_err_code", registerErrCode)
            .put2("token", token)
            .report();
        // Only the total cost of the first registration is stored through TpnsRegistrar.
        if (isFirst) {
            TpnsRegistrar.saveFirstRegCostTime(totalCost)
        }
    }

    /**
     * Builds the body from qimei36, devId and suid, then merges the TPNS data into it; how
     * clashing keys resolve is decided by JsonMergeUtils.mergeJson.
     */
    class RegisterRequest(url: String, val extraParams: JSONObject) : JsonRequest<JSONObject>(url) {
        override fun toJsonString(): String {
            val jso = JSONObject()
            jso.put("qimei36", BeaconReporter.getInstance().qimei);
            jso.put("devId", PushSetup.getGUID());
            jso.put("suid", SuidFetcher.getInstance().suid);

            // 将TPNS给的参数合入请求体中
            JsonMergeUtils.mergeJson(jso, extraParams)
            return jso.toString()
        }
    }

    /**
     * requestRegister reads the result from execute(), so these callbacks take no action.
     */
    class RegisterCallback : ResponseCallback<JSONObject> {
        override fun onCanceled(request: TNRequest<JSONObject>?, result: CommandResult<JSONObject>?) {
        }

        override fun onError(request: TNRequest<JSONObject>?, result: CommandResult<JSONObject>?) {
        }

        override fun onSuccess(request: TNRequest<JSONObject>?, result: CommandResult<JSONObject>?) {
        }
    }

    private fun Boolean.toInt() = if (this) 1 else 0
}
