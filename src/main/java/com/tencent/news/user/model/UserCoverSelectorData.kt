/*
 * Config row for one cover choice: the id defaults to 10001, and the URL, preview and name default
 * to empty strings.
 */
package com.tencent.news.user.model

import com.tencent.news.utils.config.BaseWuWeiConfig

data class UserCoverSelectorData(
        var theme_id: Int? = 10001,            // 封面ID
        var theme_url: String? = "",           // 封面json地址
        var theme_preview: String? = "",       // 封面预览图
        var theme_name: String? = "") : BaseWuWeiConfig.WuWeiConfigRow() {

    companion object {
        private const val serialVersionUID = -2L
    }
}
