/*
 * Host-side source of login type codes, relogin prompts and SDK login requests.
 */
package com.tencent.news.live.common.login

import com.tencent.falco.base.libapi.login.LoginRequest

interface LoginProvider {
    fun getLoginType(): Int
    fun relogin()
    fun buildLoginInfo(loginType: Int): LoginRequest
}
