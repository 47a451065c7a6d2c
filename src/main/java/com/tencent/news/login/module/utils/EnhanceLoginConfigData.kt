package com.tencent.news.login.module.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 强化登录配置数据类
 * 用于解析第四个Tab相关的远程配置信息
 */
data class EnhanceLoginConfigData(
    /**
     * 新用户持续时间
     * 默认值为7
     */
    @SerializedName("user_login_forth_tab_new_user_duration")
    val forthTabNewUserDuration: Int = 7,

    /**
     * Badge显示持续时间
     * 默认值为5
     */
    @SerializedName("user_login_forth_tab_badge_duration")
    val forthTabBadgeDuration: Int = 5,

    /**
     * 弹窗持续时间
     * 默认值为5
     */
    @SerializedName("user_login_forth_tab_pop_up_duration")
    val forthTabPopUpDuration: Int = 5,

    /**
     * 弹窗文案
     */
    @SerializedName("user_login_forth_tab_pop_up_copywriting")
    val forthTabPopUpCopyWriting: String =
        "一键登录，体验完整功能"

) : Serializable
