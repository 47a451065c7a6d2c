/*
 * Config bound to key app_config_update_ver, holding ConfigItem rows.
 */
package com.tencent.news.config

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@WuWeiKey("app_config_update_ver")
class AppConfigUpdateVer : BaseWuWeiConfig<ConfigItem>()
