@file:JvmName("NoAdMarkKt")

package com.tencent.news.webview.utils

import com.tencent.news.model.pojo.SimpleNewsDetail

/**
 * Node id of the detail's no-ad marker ("" when the detail has none, which matches no node).
 */
fun SimpleNewsDetail.getNoAdMarkId(): String = noAdMarkId ?: ""
