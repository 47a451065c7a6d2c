/*
 * Helpers that choose the button text or Lottie animation for an item. Each one looks up skin text
 * from the style, the item id and the Weibo topic id through getZanSkinText. bindLottieAnimation
 * plays an animation when that text is blank and sets the text otherwise. hasButtonText reports
 * whether any text exists. getEmptyText falls back to a default text and then lets a registered
 * ZanTextProvider rewrite the result.
 */
@file:JvmName("SuperButtonHelper")

package com.tencent.news.superbutton

import com.tencent.news.actionbar.utils.getZanSkinText
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholder
import com.tencent.news.actionbutton.lottieplaceholder.actionBarConfigLottieUrl
import com.tencent.news.actionbutton.lottieplaceholder.lottieUrl
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.zan.api.interfaces.ZanTextProvider
import com.tencent.news.zan.constants.ZanSkinStyle

/**
 * 刷新 lottie 动画
 *
 * @param placeholder 动画容器
 * @param item 条目
 * @param style 刷新风格
 * @param force 是否强制刷新, 如果页面配置 url 没变, 默认不刷新
 */
fun bindLottieAnimation(
    placeholder: LottiePlaceholder<ButtonData>?,
    item: Item?,
    @ZanSkinStyle.From style: Int = 2,
    force: Boolean = false
) {
    val text = item.getZanSkinText(style, item?.id, item?.let { ItemClassifier.getWeiboTopicId(it) })
    val actionBarUrl = placeholder?.actionBarConfigLottieUrl ?: ""
    if (text.isNullOrBlank()) {
        // 文案为空, 进行配置热切
        val lottieUrl = placeholder?.lottieUrl
        // With blank text, the animation is replayed only when force is set or when the configured
        // and current URLs differ; for example, equal non-empty URLs skip the replay unless force
        // is true.
        if (force || !StringUtil.isSameOrBothEmpty(actionBarUrl, lottieUrl)) {
            placeholder?.playSection(
                // 优先使用配置的动画 url, 然后次选历史动画 url
                StringUtil.firstNotEmpty(actionBarUrl, lottieUrl)
            )
        }
    } else {
        // 刷新文案
        placeholder?.setLottieViewUrl(text, "normal")
    }
}

/**
 * 该条目能否显示文案
 */
fun Item?.hasButtonText(style: Int): Boolean {
    val skinText = getZanSkinText(style, this?.id, this?.let { ItemClassifier.getWeiboTopicId(it) })
    return !skinText.isNullOrBlank()
}

/**
 * 获取空状态文案
 */
fun Item?.getEmptyText(defaultText: String): String {
    val skinText = getZanSkinText(4, this?.id, this?.let { ItemClassifier.getWeiboTopicId(it) })
    // Null or blank skin text falls back to defaultText.
    val text = skinText?.takeIf { it.isNotBlank() } ?: defaultText
    if (!ZanTextProvider::class.java.isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }
    // 交由服务的默认实现进一步处理文案
    val provider = Services.get(ZanTextProvider::class.java, "_default_impl_", null)
    // If no default provider is registered, the text chosen above is returned unchanged.
    return provider?.getZanTipText(this, text) ?: text
}
