/*
 * Config row pairing a nullable cpId with a suid, both defaulting to empty strings.
 */
package com.tencent.news.user.model

import com.tencent.news.utils.config.BaseWuWeiConfig

data class HideInfoCpData(
    var cpId: String? = "",
    var suid: String? = "",
) : BaseWuWeiConfig.WuWeiConfigRow() {
    companion object {
        private const val serialVersionUID = -87L
    }
}
