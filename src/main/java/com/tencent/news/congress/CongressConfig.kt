/*
 * Declares a config type marked batchLoad, whose rows are CongressModel, registered under its
 * WuWeiKey string.
 */
package com.tencent.news.congress

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@WuWeiKey(
    value = "care_video_detail_entrance_config_",
    batchLoad = true
)
class CongressConfig : BaseWuWeiConfig<CongressModel>()
