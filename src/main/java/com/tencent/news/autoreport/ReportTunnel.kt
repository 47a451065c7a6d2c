/*
 * Contract for sending one event by app key and code, returning whether it succeeded.
 */
package com.tencent.news.autoreport

interface ReportTunnel {

    /**
     * 返回是否上报成功
     */
    fun report2(
        appKey: String,
        code: String,
        properties: MutableMap<String, String>?,
        immediate: Boolean
    ): Boolean
}
