/*
 * Saved config holding parameters shared across several redirect schemes, loaded in batch as a
 * key-value map under the given WuWei key.
 */
package com.tencent.news.redirect.processor

import com.tencent.news.utils.config.WuWeiPlatformKVMapConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

/**
 * 多个scheme之间共通的参数，保存在此配置
 */
@SaveConfig
@WuWeiKey(
    value = "wuwei_ww_app_redirect_scheme_inherit_param",
    batchLoad = true
)
class RedirectSchemeInheritParam : WuWeiPlatformKVMapConfig() {
    companion object {
        private val serialVersionUID: Long = -6903
    }
}
