/*
 * Holds the top-level popup response: a status code, a message and the payload.
 */
package com.tencent.news.ui.overlay

import java.io.Serializable

/**
 * Description: 网络请求模型
 */
class OverlayWidgetsResp : Serializable {
    var code: Int = 0
    var msg: String = ""
    var data: OverlayDataResp? = null
}
