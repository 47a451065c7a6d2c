/*
 * Font hooks for the Hippy engine. Scaling and emoticon handling pass values through unchanged,
 * and the font path comes from FontService when that service is registered.
 */
package com.tencent.news.hippy.framework.utils

import com.tencent.mtt.hippy.adapter.font.HippyFontScaleAdapter
import com.tencent.news.font.api.FontService
import com.tencent.news.qnrouter.service.Services

/**
 * Hippy字体适配器
 */
class HippyFontScaleAdapterImpl : HippyFontScaleAdapter {
    /**
     * 获取应该显示的对应字体缩放比例
     *
     * @return 字体缩放比例，1为基准
     */
    override fun getFontScale(): Float {
        // Fixed at 1, so Hippy text is not scaled here whatever the system setting.
        return 1f
    }

    /**
     * 直接返回原文本内容
     */
    override fun getEmoticonText(text: CharSequence, maxLines: Int): CharSequence {
        return text
    }

    /**
     * 返回自定义字体文件路径
     *
     * @param fontFamily 原字体名称
     * @param fontWeight 原字重
     * @return 字体文件路径，获取不到时返回空字符串
     */
    override fun getCustomFontFilePath(fontFamily: String?, fontWeight: Int): String {
        val fontService = Services.get(FontService::class.java)
            ?: return ""
        // A weight of 1 picks the default font ID and any other weight picks the current one; a
        // missing service or a null ID yields an empty string.
        val fontId = if (fontWeight == 1) {
            fontService.getDefaultFontId()
        } else {
            fontService.getCurrentFontId()
        }
        return fontId ?: ""
    }
}
