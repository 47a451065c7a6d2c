/*
 * Holds a mutable, nullable string id, which @JvmField exposes as a plain Java field.
 */
package com.tencent.news.ads.request

data class ShortVideoExtraInfo(
    @JvmField
    var idStr: String?
)
