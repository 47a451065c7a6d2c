/*
 * Holds a login_info block with info and ret strings, and turns the login block into a
 * WeixinOAuth. toWeixinOAuth copies openid, access_token, refresh_token and expires_in; appid,
 * unionid and master_openid are not carried over.
 */
package com.tencent.news.oauth.model

import java.io.Serializable

class WeixinOAuthForPlus : Serializable {

    private var login_info: LoginInfo? = null
    private var info: String? = null
    private var ret: String? = null

    class LoginInfo : Serializable {
        val refresh_token: String? = null
        val access_token: String? = null
        val appid: String? = null
        val unionid: String? = null
        val expires_in: String? = null
        val openid: String? = null
        val master_openid: String? = null

        companion object {
            private const val serialVersionUID: Long = -4842473220018153111
        }
    }

    /**
     * If login_info is null, each safe call yields null, so the result is a WeixinOAuth whose four
     * copied fields are null, not an exception.
     */
    fun toWeixinOAuth(): WeixinOAuth {
        val weixinOAuth = WeixinOAuth()
        weixinOAuth.openid = login_info?.openid
        weixinOAuth.access_token = login_info?.access_token
        weixinOAuth.refresh_token = login_info?.refresh_token
        weixinOAuth.expires_in = login_info?.expires_in
        return weixinOAuth
    }

    companion object {
        private const val serialVersionUID: Long = -4842473220018143111
    }
}
