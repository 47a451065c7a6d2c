/*
 * Answers the getDeviceInfo protocol with the free and total disk space in bytes, both taken from
 * the same StatFs object that StoragePathUtil returns. The request params are not read.
 */
package com.tencent.news.basic.ability

import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.utils.platform.StoragePathUtil
import org.json.JSONObject

@Protocol(name = "getDeviceInfo")
class GetDeviceInfoAbility : ProtocolHandler {
    override fun handle(params: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        val statFs = StoragePathUtil.getStatFs()
        callbackSuccess(callback, mapOf(
            "availableDiskBytes" to statFs.availableBytes,
            "totalDiskBytes" to statFs.totalBytes
        ))
    }
}
