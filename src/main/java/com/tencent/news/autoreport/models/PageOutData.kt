/*
 * Stores only pgPath, parsed from the JSON array dt_pg_path; malformed JSON in dt_pg_path or
 * dt_refpg_path, or a non-numeric dt_lvtm, throws during construction.
 */
package com.tencent.news.autoreport.models

import com.tencent.news.autoreport.DtEvent

@Suppress("unused")
open class PageOutData(event: DtEvent) : ReportData(event) {
    val pgPath: Array<String>?

    init {
        // 除页面路径外的字段只读取，不保存
        params?.get("dt_pgid")
        pgPath = parseStringArray(params?.get("dt_pg_path"))
        params?.get("dt_lvtm")?.toLong()
        params?.get("dt_ref_pgid")
        parseStringArray(params?.get("dt_refpg_path"))
    }
}
