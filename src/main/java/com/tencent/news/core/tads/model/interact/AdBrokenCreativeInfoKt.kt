@file:JvmName("AdBrokenCreativeInfoKt")

package com.tencent.news.core.tads.model.interact

/**
 * 是否是有效的断点信息
 */
internal fun IAdBrokenCreativeInfo?.isDataValid(): Boolean =
    this?.brokenVideoList.orEmpty().firstOrNull()?.videoUrl.isNullOrBlank().not()
