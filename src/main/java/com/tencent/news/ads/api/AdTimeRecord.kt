/*
 * Mutable data class holding a tag, two CMS ids and a Long read time.
 */
package com.tencent.news.ads.api

data class AdTimeRecord(
    var tag: String,
    var pageCmsId: String,
    var cmsId: String,
    var readTime: Long
)
