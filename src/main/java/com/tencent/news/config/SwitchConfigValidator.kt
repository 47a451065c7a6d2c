package com.tencent.news.config

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

object SwitchConfigValidator {
    /** 校验 switchConfig；当前始终视为有效。 */
    @JvmStatic
    fun isValid(config: NewsSwitchConfig?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(35167, 1)
        return if (redirector != null) {
            redirector.redirect(1, config) as Boolean
        } else {
            // Ignores its argument and accepts even null.
            true
        }
    }

    /** Merged subscription is on when the switch config's merge_sub is "1". */
    @JvmStatic
    fun isMergeSubEnabled(config: NewsSwitchConfig?): Boolean {
        return config?.merge_sub == "1"
    }
}
