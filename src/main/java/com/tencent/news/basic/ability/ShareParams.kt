package com.tencent.news.basic.ability

/**
 * 分享参数
 */
internal class ShareParams(
    val text1: String,
    val text2: String,
    val number1: Int,
    val number2: Int
)
