package com.tencent.news.core.tads.model

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.Serializable

/**
 * 微信小程序跳转信息（广告订单 open_mini_program，或由 H5 / hippy 调用方填写）。
 */
@Serializable
class AdWxMiniProgram : BaseKmmModel(), IWxMiniProgram {
    override var wxAppId: String = ""
    override var token: String = ""
    override var path: String = ""
    override var userName: String = ""
    override var adTraceData: String = ""
    override var invokeData: String = ""
}
