package com.tencent.news.font.api

/**
 * TextView 字体相关 tag 的 key
 */
object FontTagKeys {
    // 字体类型 tag
    @JvmField
    val TAG_FONT_KEY: Int = FontApiTextService.KEY_FONT_TYPE

    // 为 true 时表示控件要保持粗体
    @JvmField
    val TAG_BOLD_KEY: Int = FontApiTextService.KEY_FONT_STYLE

    // 全局字体是否已替换到该控件
    @JvmField
    val TAG_APPLIED_KEY: Int = R.id.font_applied_key
}
