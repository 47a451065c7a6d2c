/*
 * Posts one report to the gateway's "gw/atta" endpoint, combining the atta id, token, current
 * time, OS and startup version with any extra fields the caller supplies.
 */
package com.tencent.news.atta

import com.tencent.news.constants.UrlConstants
import com.tencent.news.utils.AppEnv
import com.tencent.renews.network.base.command.TNRequest

object AttaReporter {

    /**
     * 上报atta id
     *
     * @param attaId atta上报id
     * @param token 上报token
     * @param extraParams 上报额外参数
     * @param paramsEnabled 是否附带通用参数
     */
    fun report(attaId: String, token: String, extraParams: Map<String, String>?, paramsEnabled: Boolean) {
        val params = mutableMapOf<String, String>().apply {
            put("attaid", attaId)
            put("token", token)
            put("ftime", "${System.currentTimeMillis()}")
            put("os", "android")
            put("app_version", "" + AppEnv.getStartupVersionCode())
            // Extras are added after the fixed fields, so an extra with a fixed key such as "os"
            // replaces the fixed value.
            extraParams?.let { putAll(it) }
        }
        TNRequest.PostRequest<Any>(UrlConstants.writeHostUrl + "gw/atta")
            .addBodyParams(params)
            .disableParams(!paramsEnabled)
            .submit()
    }
}
