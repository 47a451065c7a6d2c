/*
 * Looks up a big-card skin config by skin id in the list from ShiplyBigCardSkinConfigHelper, and
 * checks whether a config's day guide image or button image is usable.
 */
@file:JvmName("BigCardSkinHelper")

package com.tencent.news.ui.listitem

import com.tencent.news.utils.text.StringUtil

fun findSkinConfigById(id: String): BigCardSkinConfig? {
    val iterable = ShiplyBigCardSkinConfigHelper.getConfig().value
    iterable?.forEach { config ->
        if (StringUtil.isSameOrBothEmpty(config.skinId, id)) {
            return config
        }
    }
    return null
}

// 引导图未配置或宽高比无效时返回 true
fun isGuideImageEmpty(style: BigCardSkinConfig): Boolean {
    return style.guideImageDay.isNullOrBlank() || style.guideImageWHRatio <= 0
}

// 按钮图未配置或宽高比无效时返回 true
fun isImageBtnEmpty(style: BigCardSkinConfig): Boolean {
    return style.imageBtnDay.isNullOrBlank() || style.imageBtnWHRatio <= 0
}
