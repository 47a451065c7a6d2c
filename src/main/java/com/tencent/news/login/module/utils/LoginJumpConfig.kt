/*
 * Reads three login settings from RDConfig, each with a fallback default. They are read once, when
 * the object is first initialized, so later config changes do not reach these vals.
 */
package com.tencent.news.login.module.utils

import com.tencent.news.config.rdelivery.RDConfig

object LoginJumpConfig {
    /**
     * 是否跳转时必须登录，使用动态配置
     */
    val needLoginBeforeJumpToTab4: Boolean =
        RDConfig.getBoolean("need_login_berfore_jump_to_tab4", false)

    /**
     * 跳转之后是否必须登录才能使用
     */
    val needLoginAfterJumpToTab4: Boolean =
        RDConfig.getBoolean("need_login_after_jump_to_tab4", true)

    /**
     * tab4内部全屏登录弹窗拉起次数限制
     */
    val fullScreenLoginInTab4ShowLimitCount: Int =
        RDConfig.getInt("full_screen_login_in_tab4_show_limit_count", Integer.MAX_VALUE)
}
