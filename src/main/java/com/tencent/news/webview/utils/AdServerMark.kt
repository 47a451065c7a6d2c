@file:JvmName("AdServerMarkKt")

package com.tencent.news.webview.utils

import com.tencent.news.model.pojo.SimpleNewsDetail

/**
 * Whether the server marked the mid-article ad's spot in the text; the ad then goes there.
 */
fun SimpleNewsDetail.enableUseServerMark(): Boolean = !adServerMarkId.isNullOrEmpty()

/**
 * The marked spot's node id, as FloatViewJsBridge.onAction hands it to the page; null without a mark.
 */
fun SimpleNewsDetail.getAdServerMarkIdWithPos(): String? = adServerMarkId?.takeIf { it.isNotEmpty() }
