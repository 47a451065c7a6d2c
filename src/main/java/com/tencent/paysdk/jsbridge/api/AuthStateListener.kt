package com.tencent.paysdk.jsbridge.api

/**
 * Told of the pay SDK's auth state: the signed-in account's auth source (a new video ticket),
 * a logout and a change of the signed-in state. Registered with PaySdkUtil.addNetworkListener.
 */
interface AuthStateListener {
    /**
     * The signed-in account got a new auth source; [authType] is its account type (0 QQ, 1 WeChat).
     */
    fun onSourceChanged(authType: Int, sessionType: String?, authUid: String?, openId: String?, accessToken: String?)

    fun onLoginOut()

    fun onLoginChanged(isAuth: Boolean)
}
