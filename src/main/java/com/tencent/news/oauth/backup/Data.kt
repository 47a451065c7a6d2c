/*
 * Serializable payload of the last login: login type, profile, bound IDs and two device flags.
 */
package com.tencent.news.oauth.backup

import java.io.Serializable

/**
 * Every field is nullable, so callers must handle each one being absent.
 */
data class Data(
    val suid: String?,
    /**
     * 登录类型
     */
    val logintype: Int?,
    /**
     * 用户头像及昵称
     */
    val user_info: UserInfo?,
    /**
     * 用户绑定的各种ID
     */
    val bind_ids: BindIds?,
    /**
     * 是否是设备替换社交账号
     */
    val is_device_switched_social: Boolean?,

    /**
     * 当前设备是否有登录过
     */
    val current_device_has_login: Boolean?
) : Serializable
