/*
 * Reads hot popup settings from the "hotPopup" JSON string in an item's extraProperty and parses
 * it again on every call. When that entry is missing, string settings come back empty.
 */
package com.tencent.news.ui.read24hours.hotdialog

import com.tencent.news.extension.parseJsonObject
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListModuleHelper

// 微弹窗信息获取接口，通过解析协议中的 extraProperty 获取具体内容

// 获取微弹窗涉及的图片url
fun getImageUrls(item: Item): List<String> {
    // Each URL is read on its own. The list is returned only when all three are non-empty, and is
    // empty otherwise.
    val bgImgUrl = item.extraProperty["hotPopup"]?.parseJsonObject()?.optString("backgroundImgUrl") ?: ""
    val centerImgUrl = item.extraProperty["hotPopup"]?.parseJsonObject()?.optString("centerImgUrl") ?: ""
    val foreImgUrl = item.extraProperty["hotPopup"]?.parseJsonObject()?.optString("foregroundImgUrl") ?: ""
    return if (bgImgUrl.isNotEmpty() && centerImgUrl.isNotEmpty() && foreImgUrl.isNotEmpty()) {
        listOf(bgImgUrl, centerImgUrl, foreImgUrl)
    } else {
        listOf<String>()
    }
}

// 获取微弹窗背景图url
fun getBackgroundImgUrl(item: Item): String {
    return item.extraProperty["hotPopup"]?.parseJsonObject()?.optString("backgroundImgUrl") ?: ""
}

// 获取微弹窗资源id
fun getResId(item: Item): String {
    return item.extraProperty["hotPopup"]?.parseJsonObject()?.optString("resId") ?: ""
}

// 获取微弹窗 scheme
fun getScheme(item: Item): String {
    return item.extraProperty["hotPopup"]?.parseJsonObject()?.optString("scheme") ?: ""
}

// 获取微弹窗停留时间
fun getStayTime(item: Item): Int {
    // Gives 5 only when the hotPopup entry is absent. A stayTime key missing inside it gives
    // optInt's default of 0.
    return item.extraProperty["hotPopup"]?.parseJsonObject()?.optInt("stayTime") ?: 5
}

// 解析协议中微弹窗类型，所需内容缺失时返回空
fun getHotPopupType(item: Item): String {
    val type = item.extraProperty["hotPopup"]?.parseJsonObject()?.optString("type") ?: ""
    // Type "1" with an empty backgroundImgUrl gives "". Type "2" needs all three image URLs.
    // Unknown types such as "5" are returned unchanged.
    when(type) {
        "1" -> if (getBackgroundImgUrl(item).isEmpty()) return ""
        "2" -> if(getImageUrls(item).isEmpty()) return ""
        "3" -> if (getResId(item).isEmpty()) return ""
        "4" -> if (getWebUrl(item).isEmpty()) return ""
        else -> {}
    }
    return type
}

// 微弹窗是否支持解析
fun isHotPopupModule(item: Item): Boolean {
    // True if any of the four ListModuleHelper module checks matches.
    return item.let {
        ListModuleHelper.isHotSpotV6Module(it) || ListModuleHelper.isHotSpotModule(it) ||
            ListModuleHelper.is193Module(it) || ListModuleHelper.is196Module(it)
    }
}

// 获取微弹窗网页url
fun getWebUrl(item: Item): String {
    return item.extraProperty["hotPopup"]?.parseJsonObject()?.optString("webUrl") ?: ""
}
