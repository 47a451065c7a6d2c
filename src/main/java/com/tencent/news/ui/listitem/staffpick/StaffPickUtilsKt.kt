package com.tencent.news.ui.listitem.staffpick

import android.graphics.Color
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenInt
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds

/**
 * Cards from module-internal articles use the local module background. All other cards use the
 * default attribute.
 */
fun Item?.getCardColorRes(): Int {
    return if (ItemClassifier.isModuleInternalArticle(this)) {
        AttrRes2.local_module_item_bg_color
    } else {
        AttrRes2.attrGroup4Sub16
    }
}

fun Item?.getTextColorRes(): Int {
    return if (ItemClassifier.isModuleInternalArticle(this)) {
        getDimenInt(ResourceIds.local_module_text_color)
    } else {
        getDimenInt(ResourceIds.dimen049)
    }
}

/**
 * Returns null for a blank label as well as a missing one, so setTextOrHide hides the view in both
 * cases.
 */
fun Item?.getValidUpLabel(): String? {
    val text = this?.getUpLabelName(null)
    return text?.takeIf { it.isNotBlank() }
}

/**
 * 解析夜间配色，缺失或解析失败时使用 #101319 */
fun Item?.parseTintColor(): Int {
    val color = this?.staffPickExtraInfo?.tintColor?.night
    // parseColor throws on null, empty or malformed input, and every one of these falls back to
    // 0xFF101319. That fallback has full alpha, so the color is opaque.
    return try {
        Color.parseColor(color)
    } catch (e: Exception) {
        0xFF101319.toInt()
    }
}
