package com.tencent.news.ui

import com.airbnb.mvrx.MavericksState
import com.tencent.news.oauth.UserInfoManager

/**
 * 列表Tab类型状态
 */
internal data class CommentPrivacyState(
    val commentTab: String = UserInfoManager.getGuestInfo()?.userConfig?.commentTab ?: "1",
    val needUpdate: Boolean = false,
) : MavericksState
