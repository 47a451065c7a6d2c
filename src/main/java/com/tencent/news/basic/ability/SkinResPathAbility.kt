/*
 * Resolves requested skin resource names to file paths under the default skin resource directory
 * and returns only the files that exist.
 */
package com.tencent.news.basic.ability

import com.tencent.news.barskin.model.BarSkinResPath
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.ProtocolHandler
import com.tencent.news.hippyapi.bridge.optStringList
import java.io.File
import org.json.JSONObject

/**
 * 获取皮肤资源路径
 * 返回 BarSkinResPath.getDefaultResDir() 下存在的资源文件路径
 */
@Protocol(name = "getSkinResPath")
class SkinResPathAbility : ProtocolHandler {
    override fun handle(json: JSONObject, callback: (Map<String, Any?>) -> Unit, abilityContext: AbilityContext?) {
        // A missing keys list gives an empty map, which is still reported as success.
        val keys = json.optStringList("keys")

        val pathMap = mutableMapOf<String, String>()
        keys?.forEach { key ->
            val path = BarSkinResPath.getDefaultResDir() + File.separator + key
            if (File(path).exists()) {
                pathMap[key] = path
            }
        }

        callback.callbackSuccess(pathMap)
    }
}
