/*
 * Builds the device and user parameters that go with H5 requests. It can join them into a query
 * string and RSA-encrypt that string into Base64. buildCommonParams relies on getDeviceId,
 * getNetworkType and, through it, getLoginUserId. toQueryString and encryptParams are independent
 * steps that a caller can chain: build, then join, then encrypt. Every failure path returns an
 * empty string rather than throwing.
 */
package com.tencent.news.utils

import com.tencent.news.log.LogFacade
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.phone.PhoneLoginHelper
import com.tencent.news.oauth.shareprefrence.LoginPreferences
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.api.ReportDispatcher
import com.tencent.news.utils.algorithm.Base64Helper
import com.tencent.news.utils.algorithm.RsaUtil2
import com.tencent.news.utils.platform.DeviceBrandUtil
import com.tencent.news.utils.platform.DeviceInfo2
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.netstatus.NetStatusHelper
import java.net.URLEncoder

object H5SupportUtil {

    private const val TAG = "h5support"

    /**
     * Public-key text handed unchanged to RsaUtil2.encryptWithPublicKey in encryptParams.
     */
    private const val RSA_KEY =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAq+naR27F8OXyHXyXWxN1p1wEPUaYH1MflFXWEr7LwoQmuV7k37eF2ela3bWJeaGLyDACdguXNq3iZalssS2GUE6SjA4IPJbZj19XKdwidpDMjQQhcYwoDGp5DTmIi20deP+sbHL7rKNKIKzdWXrdwA97H2ulEntSrhmSGwcCAp/+0DnXgYQRBi3RtaDOQ5Zo57JqENDVCLbD9uGIy+YfnFkzV1UjqSB6r4FwG6AqL3TA1YdQJObDzvaaxM1E1PnKn2GfYV9psf+hBXEiuxW/FKUA2Ohx3DJGZBkVaBOTYPJBZVwfs9UY3JZbZY3th0So57LqSF6evax/xpll8feHuQIDAQAB"

    @JvmStatic
    fun buildCommonParams(): Map<String, String> {
        // LinkedHashMap keeps insertion order, so the query string built from it always lists keys
        // in the order set below.
        val params = LinkedHashMap<String, String>()
        params["userid"] = getDeviceId()
        params["version"] = AppEnv.getStartupChannel()
        // ip is always sent empty and root is always "0".
        params["ip"] = ""
        params["hardware"] = DeviceBrandUtil.getDeviceId()
        params["os"] = DeviceInfo2.getSdkVersion().toString()
        params["net"] = getNetworkType()
        params["brand"] = DeviceBrandUtil.getManufacturer()
        params["root"] = "0"
        // timestamp and t come from two separate clock reads, so they can differ by a millisecond.
        params["timestamp"] = System.currentTimeMillis().toString()
        params["t"] = System.currentTimeMillis().toString()
        return params
    }

    @JvmStatic
    fun toQueryString(params: Map<String, String>): String {
        // The separator is chosen by whether anything has been written yet, so {a=1, b=2} gives
        // "a=1&b=2". Keys and values are not URL-encoded here.
        if (params.isEmpty()) return ""
        val result = StringBuilder()
        for ((key, value) in params) {
            if (result.toString().isEmpty()) {
                result.append("$key=$value")
            } else {
                result.append("&$key=$value")
            }
        }
        return result.toString()
    }

    @JvmStatic
    fun encryptParams(data: String): String {
        return try {
            // 编码文本数据
            // 将文本数据转换为UTF-8编码的字节数组
            val plaintext = URLEncoder.encode(data, "UTF-8").toByteArray(charset("UTF-8"))
            // 客户端公钥
            val publicKey = RSA_KEY
            // 加密数据
            val resultBytes = RsaUtil2.encryptWithPublicKey(plaintext, publicKey)
            // A null result from the RSA helper becomes an empty string.
            if (resultBytes != null) {
                Base64Helper.encodeBase64(resultBytes)
            } else {
                ""
            }
        } catch (e: Exception) {
            // Any exception is logged and yields an empty string, the same value as a null
            // encryption result.
            LogFacade.error(TAG, "EncryptParams failed! : " + e.message)
            ""
        }
    }

    @JvmStatic
    fun getNetworkType(): String {
        // Network names other than the four listed, including null, give an empty string.
        return when (NetStatusHelper.getNetworkName()) {
            "wifi" -> "1"
            "gsm_4g" -> "4"
            "gsm_3g" -> "3"
            "gsm_2g" -> "2"
            else -> ""
        }
    }

    @JvmStatic
    fun getLoginUserId(): String {
        // Bug-bash builds always return a fixed id and skip the login lookup.
        if (AppEnv.isBugBashBuild()) {
            LogFacade.warnMessage(TAG, "this is bug bash!!!")
            return "B21B0E22BF420837F0255C7A3AF0D24D"
        }
        var lgid = ""
        val info = UserInfoManager.getUserInfo()
        // With no user info, or no usable main account, the id stays empty.
        if (info == null || !info.isMainAvailable()) {
            return lgid
        }
        val loginType: String? = LoginPreferences.getMainAccount()

        // loginType can equal only one of QQ, WX or PHONE, so at most one branch sets lgid. An
        // unknown type returns an empty string.
        if ("QQ".equals(loginType, ignoreCase = true)) {
            lgid = info.getEncodeUinOrOpenid()
        }

        if ("WX".equals(loginType, ignoreCase = true)) {
            WeixinSpHelper.getUserInfo()?.let {
                lgid = it.getOpenid()
            }
        }

        if ("PHONE".equals(loginType, ignoreCase = true)) {
            PhoneLoginHelper.getUserInfo()?.let {
                lgid = it.getEncodeUinOrOpenid()
            }
        }

        return lgid
    }

    fun getDeviceId(): String {
        // When suid fetching is forbidden, the report session id is used instead, or an empty
        // string if that service is absent.
        if (SuidFetcher.isSuidFetchForbidden()) {
            return Services.get(ReportDispatcher::class.java)?.getSessionId() ?: ""
        }

        // If openid reporting is disabled, only the login id is used. Otherwise the suid is
        // preferred, with the login id as fallback.
        return if (RemoteValueConfig.isReportOpenIdDisabled())
            getLoginUserId()
        else
            StringUtil.firstNotEmpty(SuidFetcher.getInstance().getSuid(), getLoginUserId())
    }
}
