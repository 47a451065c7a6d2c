/*
 * Tells the web caller whether the app holds the coarse location permission, checked against the
 * global application context. Only ACCESS_COARSE_LOCATION is tested, and the answer is sent as the
 * integer 1 or 0 under "isGranted" rather than as a boolean.
 */
package com.tencent.news.basic.ability

import android.Manifest
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.permission.PermissionUtils
import org.json.JSONObject

/**
 * 检测定位授权
 */
@Protocol(name = "checkLocationAuthority")
internal class CheckLocationAuthorityProtocol : ProtocolHandler {

    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val isGranted = PermissionUtils.hasPermissions(
            AppUtil.getGlobalApplication(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        callbackSuccess(callback, mapOf(
            "isGranted" to if (isGranted) 1 else 0
        ))
    }
}
