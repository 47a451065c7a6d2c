/*
 * Extends the login service with a logged-in check, a logout callback, a login request reporting
 * success or failure, and a room-entry hook.
 */
package com.tencent.ilivesdk.newsliveloginservice_interface

import com.tencent.falco.base.libapi.login.LoginService

interface LiveLoginService : LoginService {
    fun setLogoutCallback(callback: () -> Unit)
    fun isLoggedIn(): Boolean
    fun requestLogin(onSuccess: () -> Unit, onFailure: () -> Unit)
    fun onEnterRoom()
}
