/*
 * Asset paths for the icon font and its JSON, each initialized lazily.
 */
package com.tencent.news.font.font.iconfont

val ttfPath by lazy { "iconfont/iconfont_new_style.ttf" }

val jsonPath by lazy { "iconfont/iconfont_new_style.json" }
