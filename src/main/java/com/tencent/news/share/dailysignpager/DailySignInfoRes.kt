/*
 * Serializable response wrapper: status code, message and nullable DailySignInfo.
 */
package com.tencent.news.share.dailysignpager

import java.io.Serializable

data class DailySignInfoRes(
    var code: Int = 0,
    var msg: String = "",
    var data: DailySignInfo?
) : Serializable
