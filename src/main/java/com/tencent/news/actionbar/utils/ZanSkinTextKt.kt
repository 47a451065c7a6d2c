/*
 * Gets the like-skin text for an item. If the item has a zan skin type and the remote switch does
 * not disable the new config, a custom handler may supply non-blank text; otherwise
 * ShiplyZanSkinConfigHelper does. Items without a skin type use the legacy cache keyed by the
 * given strings. The second function is an item-first alias.
 */
@file:JvmName("ZanSkinTextKt")

package com.tencent.news.actionbar.utils

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.zan.constants.ZanSkinStyle

/**
 * 获取点赞皮肤文案：有皮肤类型且新配置未被禁用时走新配置，否则走旧的缓存
 */
@JvmOverloads
fun Item?.getZanSkinText(
    @ZanSkinStyle.From type: Int, vararg items: String?, handleCustomSchema: ((String) -> String?)? = null
): String {
    // A null item yields "".
    this ?: return ""
    val zanSkinType = ItemClassifier.getZanSkinType(this)
    // The switch defaults to false, so the new path runs unless it is set remotely.
    if (!StringUtil.isEmpty(zanSkinType) && !RDConfig.getLegacySwitch("disable_new_zan_config", false)) {
        // 处理自定义类型的镶嵌值
        handleCustomSchema?.let { handler ->
            handler(zanSkinType)?.takeIf { it.isNotBlank() }?.let { return it }
        }

        // 新的配置
        return ShiplyZanSkinConfigHelper.getZanText(
            type,
            zanSkinType
        )
    } else {
        // 旧的配置
        return ZanSkinConfigCache.INSTANCE.findSkinAnim(type, *items)
    }
}

/**
 * The same lookup with the item passed first, as the zan service and the animation containers call
 * it.
 */
@JvmName("getZanSkinTextOf")
fun getZanSkinText(
    item: Item?, @ZanSkinStyle.From type: Int, vararg items: String?, handleCustomSchema: ((String) -> String?)? = null
): String = item.getZanSkinText(type, *items, handleCustomSchema = handleCustomSchema)
