package com.tencent.ilive.emotionbarragemodulecomponent_interface

import com.tencent.falco.base.libapi.login.LoginService

/**
 * Gives the emotion barrage the user's login service when it needs it (guests are asked to log in
 * before they send).
 */
interface LoginProvider {
    fun getLoginService(): LoginService?
}
