/*
 * Fills a TVKUserInfo for the player from a login cookie, the stored vuid and the current main
 * account. The cookie comes from the given provider, or from VideoSdkHelper when no provider is
 * given; a null provider result becomes an empty string. A QQ main account sets uin, a WX one sets
 * the WeChat openid, and any other case uses login type OTHERS with both cleared.
 */
@file:JvmName("TvkUserInfoBuilder")

package com.tencent.news.video.utils

import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.shareprefrence.LoginPreferences
import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper
import com.tencent.news.qnplayer.data.StringProvider
import com.tencent.news.system.BeaconReporter
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo.LoginType

/**
 * 腾讯视频 tvkPlayer 播放器 用户信息拼装
 */
fun buildUserInfo(stringProvider: StringProvider?, vip: Boolean): TVKUserInfo =
    run {
        val playerInfo = TVKUserInfo()
        //登录态 cookie
        val playerInfoStr: String = if (stringProvider == null) VideoSdkHelper.getPlayerInfo() else stringProvider.invoke() ?: ""
        playerInfo.loginCookie = playerInfoStr
        //vuid
        playerInfo.vUserId = VideoAuthPrefs.getVuid()
        //获取用户信息
        val userInfo = UserInfoManager.getUserInfo()
        if (userInfo.isMainAvailable()) {
            if ("QQ" == LoginPreferences.getMainAccount()) {
                playerInfo.uin = userInfo.qqUin
                playerInfo.wxOpenID = ""
                playerInfo.loginType = LoginType.LOGIN_QQ
            } else if ("WX" == LoginPreferences.getMainAccount()) {
                playerInfo.uin = ""
                playerInfo.wxOpenID = WeixinSpHelper.getUserInfo().openid
                playerInfo.loginType = LoginType.LOGIN_WX
            } else {
                playerInfo.uin = ""
                playerInfo.wxOpenID = ""
                playerInfo.loginType = LoginType.OTHERS
            }
        } else {
            //添加 vdevice_qimei36
            val qimei36ValueCookieStr = getQimeiCookie()
            // Without a main account the cookie is replaced by the qimei36 one, yet the openid
            // below is still parsed from the original cookie string.
            playerInfo.loginCookie = qimei36ValueCookieStr
            playerInfo.uin = ""
            playerInfo.wxOpenID = ""
            playerInfo.loginType = LoginType.OTHERS
        }
        //openapi
        val openapi: String = if (playerInfoStr.indexOf("openid=") > -1) {
            val info: String = playerInfoStr.substring(playerInfoStr.indexOf("openid="))
            // Takes the text between openid= and the next semicolon, so a=1;openid=abc;b=2 gives
            // abc.
            info.substring("openid=".length, info.indexOf(";"))
        } else ""
        playerInfo.setOpenApi(openapi, "", "", "")
        //播放VIP视频开关
        playerInfo.isVip = vip
        playerInfo
    }

/**
 * Device cookie built from the Beacon reporter's qimei, used when no account is logged in.
 */
private fun getQimeiCookie(): String =
    "vdevice_qimei36=" + BeaconReporter.getInstance().getQimei()
