package com.tencent.news.core.tads.constants

import com.tencent.news.core.list.model.BaseKmmModel
import kotlinx.serialization.Serializable

/**
 * h5内链跳转信息。
 *
 * - [url] 跳转 url。
 * - [ext_info] 跳转扩展信息。
 */
@Serializable
class AdWebData : BaseKmmModel() {
    /**
     * Only url decides validity; ext_info may stay null and the web action still counts as
     * executable.
     */
    var url: String? = null
    var ext_info: AdJumpExtInfo? = null

    /** 检查 web 数据是否可用。 */
    fun isDataValid(): Boolean = !url.isNullOrEmpty()

    /** 检查 web 动作是否可执行。 */
    fun isActionValid(): Boolean = isDataValid()
}
