package com.tencent.news.publish

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

/**
 * Remote config of the publish alert dialog ("app_publish_alert_config"); registered for loading
 * with the other WuWei configs.
 */
@WuWeiKey(value = "app_publish_alert_config", batchLoad = true)
class AppCreationDialogConfig : BaseWuWeiConfig<BaseWuWeiConfig.WuWeiConfigRow>()
