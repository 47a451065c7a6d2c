/*
 * Identifies the system font by the exact key "system"; the default-font check is the same test.
 */
package com.tencent.news.font

/**
 * 判断是否为系统字体
 */
fun isSystemFont(fontPath: String): Boolean {
    return fontPath == "system"
}

/**
 * 判断是否为默认字体
 */
fun isDefaultFont(fontPath: String): Boolean {
    return isSystemFont(fontPath)
}
