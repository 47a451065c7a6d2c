/*
 * Holds a WeChat link jump, which counts as usable only when both url and the username in ext_info
 * are non-empty.
 */
package com.tencent.news.core.tads.constants

import com.tencent.news.core.list.model.BaseKmmModel
import com.tencent.news.core.tads.feeds.getAdAppChecker
import kotlinx.serialization.Serializable

/**
 * 微信链路跳转信息。
 *
 * - [url] 跳转 url
 * - [type] 微信链路类型
 * - [ext_info] 跳转扩展信息，需包含 username
 */
@Serializable
class AdWxLinkData : BaseKmmModel() {
    var url: String? = null
    var type: Int = 0
    var ext_info: AdJumpExtInfo? = null

    /** 检查微信链路数据是否可用。 */
    fun isDataValid(): Boolean {
        return ext_info?.username.isNullOrEmpty().not() &&
            url.isNullOrEmpty().not()
    }

    /** 检查微信链路动作是否可执行，还需通过检查器校验。 */
    fun isActionValid(): Boolean {
        // The data check runs first, so the app checker is called only when the data is complete.
        return isDataValid() && getAdAppChecker().check()
    }
}
