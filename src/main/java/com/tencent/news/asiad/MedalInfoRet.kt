/*
 * Serializable medal response: status code, message (empty by default) and nullable list of rank
 * rows.
 */
package com.tencent.news.asiad

import java.io.Serializable

/**
 * 解析奖牌接口的结构
 */
class MedalInfoRet(code: Int, msg: String = "", data: List<MedalRankData>? = null) :
    Serializable {
    var code: Int = code

    var msg: String = msg
    var data: List<MedalRankData>? = data
}
