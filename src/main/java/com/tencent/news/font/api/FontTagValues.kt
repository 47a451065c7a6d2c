package com.tencent.news.font.api

/**
 * 字体类型 tag 的取值（字符串资源），A/B/C 的控件不替换字体，SIZE/TEXT/SPAN 按对应方式应用字体
 */
object FontTagValues {
    @JvmField
    val FONT_TAG_A: Int = R.string.font_tag_a

    @JvmField
    val FONT_TAG_B: Int = R.string.font_tag_b

    @JvmField
    val FONT_TAG_C: Int = R.string.font_tag_c

    @JvmField
    val FONT_TAG_SIZE: Int = R.string.font_tag_size

    @JvmField
    val FONT_TAG_TEXT: Int = R.string.font_tag_text

    @JvmField
    val FONT_TAG_SPAN: Int = R.string.font_tag_span
}
