/*
 * Supplies substitute ad data in debug builds only; hooking is on when the feeds item's test data
 * names an ad file or when the pluggable scene checker enables the scene. loadHookAdJson asks the
 * checker for a feeds key, parses it as a JSON object and returns its adList element as text, or
 * the whole key when that field is absent. loadHookAdList turns that text into an AdList marked as
 * hook data.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.platform.api.isDebugMode
import com.tencent.news.core.extension.toStringValue
import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.serializer.getDefaultJson
import com.tencent.news.core.tads.model.AdList
import com.tencent.news.core.tads.model.AdScene
import kotlinx.serialization.json.JsonObject

/**
 * 广告数据 Hook 提供者
 */
object AdHookDataProvider {

    /**
     * Hook 场景判断器
     * 用于判断指定场景是否需要 Hook 数据
     */
    var hookProvider: AdSceneChecker? = null

    /**
     * 判断是否启用了 Hook 数据
     */
    fun isHookEnabled(scene: AdScene, item: IKmmFeedsItem?): Boolean {
        // Outside debug mode hooks are never on, whatever the item or checker says.
        if (!isDebugMode) return false
        // 测试数据指定了广告文件
        val adFile = item?.testDto?.adFile
        if (!adFile.isNullOrEmpty()) return true
        // 按场景判断 hook 开关
        return hookProvider?.isSceneEnabled(scene) == true
    }

    /**
     * 加载 Hook 广告列表
     */
    fun loadHookAdList(scene: AdScene, item: IKmmFeedsItem?): AdList? {
        // The same check runs again inside loadHookAdJson; both paths give null when hooking is
        // off.
        if (!isHookEnabled(scene, item)) return null
        val jsonStr = loadHookAdJson(scene, item)
        return jsonStr?.takeIf { it.isNotBlank() }?.let { json ->
            AdList.fromJson(json)?.apply { this.isHookData = true }
        }
    }

    /**
     * 加载 Hook 广告 JSON 字符串
     */
    fun loadHookAdJson(scene: AdScene, item: IKmmFeedsItem?): String? {
        if (!isHookEnabled(scene, item)) return null
        // With no checker installed the key is null, so an item's ad file alone enables hooking
        // but still yields no JSON here.
        val feedsKey = hookProvider?.getFeedsKey(scene, item)
        if (feedsKey.isNullOrBlank()) return null
        // A key that does not parse as a JSON object is caught and becomes null; the return inside
        // the inline lambda leaves the function directly with the text.
        return runCatching {
            val jsonObject = getDefaultJson().decodeFromString(JsonObject.serializer(), feedsKey)
            val adListElement = jsonObject["adList"]
            return if (adListElement != null) {
                adListElement.toStringValue()
            } else {
                // 无 adList 字段时直接返回原始字符串
                feedsKey
            }
        }.getOrNull()
    }
}
