@file:JvmName("FontEntityKt")

package com.tencent.news.model

import com.tencent.news.font.GlobalFontConfig

/**
 * 字体Id对应的状态
 * 1： 正常状态
 * 2： 选中状态
 */
fun getFontEntityState(key: String): Int =
    if (GlobalFontConfig.getGlobalFont() == key) 2 else 1
