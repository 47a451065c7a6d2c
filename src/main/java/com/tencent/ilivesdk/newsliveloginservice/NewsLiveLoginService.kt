package com.tencent.ilivesdk.newsliveloginservice

import com.tencent.falco.base.libapi.login.LoginServiceInterface
import com.tencent.falco.base.libapi.login.NoLoginObserver
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.newsliveloginservice_interface.LiveLoginService

/**
 * The live SDK's login service for news rooms: the SDK login of [loginService], plus the news
 * login that [loginAction] runs (the host's login, then the SDK's) when a room asks for one. The
 * room's player ([playerProvider], null while no room runs) hears each login outcome, and the
 * logout callback hears the next report that the account is no longer logged in, once.
 */
class NewsLiveLoginService(
    private val loginService: LoginServiceInterface,
    private val playerProvider: () -> NewsVideoPlayer?,
    private val loginAction: (onSuccess: () -> Unit, onFailure: () -> Unit) -> Unit
) : LiveLoginService, LoginServiceInterface by loginService {

    private var logoutCallback: (() -> Unit)? = null

    override fun setLogoutCallback(callback: () -> Unit) {
        logoutCallback = callback
    }

    override fun isLoggedIn(): Boolean {
        return loginService.getLoginInfo() != null && !loginService.isGuest()
    }

    override fun requestLogin(onSuccess: () -> Unit, onFailure: () -> Unit) {
        loginAction({
            playerProvider()?.onLoginEvent(LOGIN_EVENT_SUCCESS, null)
            onSuccess()
        }, {
            playerProvider()?.onLoginEvent(LOGIN_EVENT_FAIL, null)
            onFailure()
        })
    }

    /** A room opens: the SDK logs in with the host's account (or as a guest) if it is not yet. */
    override fun onEnterRoom() {
        if (loginService.getLoginInfo() == null) {
            requestLogin({}, {})
        }
    }

    override fun notifyNoLogin(reason: NoLoginObserver.NoLoginReason) {
        logoutCallback?.invoke()
        logoutCallback = null
        loginService.notifyNoLogin(reason)
    }

    companion object {
        /** The login event codes the player hears. */
        const val LOGIN_EVENT_SUCCESS = 1
        const val LOGIN_EVENT_FAIL = 2
    }
}
