/*
 * Reads dt_pgid and the JSON array dt_pg_path from the inherited params, which the superclass
 * constructor has already set.
 */
package com.tencent.news.autoreport.models

import com.tencent.news.autoreport.DtEvent

open class AppOutData(event: DtEvent) : InData(event) {

    /**
     * 页面 id
     */
    val pageId: String?
    val pagePath: Array<String>?

    init {
        pageId = params?.get("dt_pgid")
        pagePath = parseStringArray(params?.get("dt_pg_path"))
        // The parsed value is discarded, but a non-numeric dt_lvtm still throws
        // NumberFormatException here.
        params?.get("dt_lvtm")?.toLong()
    }

    override fun toString() =
        "AppOutData(pageId=$pageId, pagePath=${pagePath?.contentToString()})"
}
