/*
 * Declares the key-value map config under "wuwei_ww_app_user_center_top_background", batch-loaded
 * and marked @SaveConfig. UserCenterTopBg reads its "userCenterTopBackground" and
 * "nightUserCenterTopBackground" entries. The constructor defers to a PatchRedirectCenter
 * redirector (class id 22744) when one exists.
 */
package com.tencent.news.user

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.config.WuWeiKVMapConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey

@SaveConfig
@WuWeiKey(value = "wuwei_ww_app_user_center_top_background", batchLoad = true)
class WuWeiUserCenterTopBgConfig : WuWeiKVMapConfig<WuWeiKVMapConfig.Data?>() {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(22744, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
