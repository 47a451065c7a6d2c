/*
 * Key-value map config tied to the annotated config key; the navigator below reads its page URLs
 * by key.
 */
package com.tencent.news.debug.tnbuddy

import com.tencent.news.utils.config.WuWeiPlatformKVMapConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@WuWeiKey("wuwei_ww_app_tn_buddy_tool_config")
class TNBuddyConfig : WuWeiPlatformKVMapConfig() {
    companion object {
        private const val serialVersionUID = -8868L
    }
}
