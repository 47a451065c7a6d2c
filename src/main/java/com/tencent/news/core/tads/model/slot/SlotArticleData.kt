/*
 * Nullable article fields for a slot, defaulting to false or empty strings.
 */
package com.tencent.news.core.tads.model.slot

data class SlotArticleData(
    var articleCloseAd: Boolean? = false,
    var articleId: String? = "",
    var vid: String? = "",
    var rcmTagId: String? = "",
    var mediaId: String? = ""

)
