/*
 * Looks up the floating-layer config entry for an item's video. It returns null when the item is
 * null or the experiment switch is off. Otherwise it returns the first FloatLayerInfo config-table
 * entry with a videoInfo line equal to the item's vid.
 */
@file:JvmName("FloatLayerUtilsKt")

package com.tencent.news.kkvideo.view

import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.text.StringUtil

fun getFloatLayerData(item: Item?): FloatLayerInfo.Data? {
    item ?: return null
    // 开关未开启
    if (!ClientExpHelper.isVideoFloatingLayerEnabled()) return null
    val vid = item.videoVid
    val config = AppEnv.getConfig().configManager?.getConfig(FloatLayerInfo::class.java)
    return config?.configTable?.findByVideoInfo(vid)
}

fun List<FloatLayerInfo.Data>.findByVideoInfo(vid: String?): FloatLayerInfo.Data? {
    return find { data ->
        // videoInfo 按行存放，任一行与 vid 相同即命中
        data.videoInfo?.split("\n")?.find {
            // Each line is trimmed before the comparison, so a line "abc " still matches vid
            // "abc".
            StringUtil.isEqualNonEmpty(StringUtil.trimSafe(it), vid)
        } != null
    }
}
