/*
 * Maps card type strings to a card check and to page types.
 */
package com.tencent.news.qa

fun isCard(type: String): Boolean = type == "card"

// 将卡片类型映射为页面类型
fun String.toPageType(): String {
    // Any other value, including empty, maps to an empty string.
    return if (this == "card") {
        "detail"
    } else if (this == "list_with_first_card") {
        "list"
    } else {
        ""
    }
}
