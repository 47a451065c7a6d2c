package com.tencent.news.web

/**
 * The offline modes a web page can be configured for: each mode's remote value
 * "web_offline_<mode>" lists the pages (scheme://host/path, comma separated) that use it. "none"
 * pages never use the offline package; "all" pages load it whole. "none" is looked at first, so
 * a page listed under both stays online.
 */
object WebOfflineMode {
    const val NONE = "none"
    const val ALL = "all"

    @JvmStatic
    fun modes(): List<String> = listOf(NONE, ALL)
}
