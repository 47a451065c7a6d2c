/*
 * Maps the result codes 0 through 6 reported by NetworkUrlFetcher to their Chinese description
 * strings.
 */
package com.tencent.news.ads.base.http

object HttpErrorMessages {
    @JvmStatic
    val errorMessages = mapOf(
        0 to "切换通道成功",
        1 to "网络错误",
        2 to "移动网络未连接",
        3 to "无切换通道权限",
        4 to "切换网络通道超时",
        5 to "切换网络通道失败",
        6 to "调用api参数错误",
    )
}
