/*
 * Supplies the text and hint strings for liking a video card. getZanCountText asks the
 * ZanTextProvider service for an item's like text and falls back to a Lottie URL. The double-tap
 * hint wording depends on isDoubleTapEnabled, which currently returns false.
 */
@file:JvmName("DoubleTapHintUtil")

package com.tencent.news.kkvideo.experiment

import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.zan.api.interfaces.ZanTextProvider

/**
 * 获取赞计数文本
 */
fun getZanCountText(item: Item?): String {
    // Throws IllegalArgumentException before any service lookup if ZanTextProvider is not an
    // interface.
    require(ZanTextProvider::class.java.isInterface) { "receiver must be interface" }
    // Passes 10 and the item id, which is empty for a null item; a missing service or null text
    // ends as an empty string.
    val text = Services.get(ZanTextProvider::class.java, "_default_impl_", null)
        ?.getZanText(item, 10, item?.id ?: "")?.trim()
        ?: ""

    // Empty text, including whitespace-only text already trimmed away, is replaced by the normal
    // Lottie URL.
    return StringUtil.defaultIfEmpty(text, LottieUrls.getNormalLottie())
}

/**
 * 获取双击提示
 */
fun getDoubleTapHint() = if (isDoubleTapEnabled) "双击可点推" else "双击可点赞"

/**
 * 实验分组
 */
val isDoubleTapEnabled: Boolean
    get() = false

/**
 * 默认提示
 */
val defaultHint get() = LottieUrls.getDoubleTuiLottie()
