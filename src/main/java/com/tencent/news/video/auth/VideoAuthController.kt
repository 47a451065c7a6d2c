/*
 * Declares the contract a pay-panel controller must fulfil. It receives pay panel, payment result,
 * player and video state events, tracks authorization start, stop and reset, and binds its views.
 * Callers set or request the auth URL, check results from return codes, and query login and
 * authorization state. They drive the panel by showing, hiding, refreshing or retrying it.
 * withUserInfo returns the controller so setup calls can be chained.
 */
package com.tencent.news.video.auth

import com.tencent.news.qnplayer.tvk.TvkPlayerListener
import com.tencent.paysdk.api.ApiProvider
import com.tencent.paysdk.api.PayBridge
import com.tencent.paysdk.api.PayPanelListener
import com.tencent.paysdk.api.PlayTarget
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * 视频付费面板以及相关流程的控制器，同时也是一个 [VideoAuthViewBinder]
 */
interface VideoAuthController : PayPanelListener, PayBridge.PayCallback, ApiProvider,
        VideoStateListener, TvkPlayerListener, AuthLifecycleListener, VideoAuthViewBinder {

    /**
     * 设置授权地址
     */
    fun setAuthUrl(url: String)

    /**
     * 请求授权信息
     * @param url 当前授权的地址
     * @param callback 请求成功执行的操作
     */
    fun requestAuth(url: String, callback: (String) -> Unit)

    /**
     * 检查授权
     * @return 是否授权成功
     */
    fun checkAuth(ret: Int, realRet: Int, msg: String): Boolean

    /**
     * 是否需要登录
     */
    fun isLoginRequired(): Boolean

    /**
     * 检查是否已经授权
     */
    fun isAuthorized(): Boolean

    /**
     * 返回视频信息
     */
    fun getVideoInfo(): TVKNetVideoInfo?

    /**
     * 设置用户信息
     */
    fun withUserInfo(userInfo: PlayTarget): VideoAuthController

    /**
     * 是否存在挂起的授权
     */
    fun hasPendingAuth(): Boolean

    /**
     * 隐藏支付面板
     */
    fun hidePayPanel()

    /**
     * 显示支付面板
     */
    fun showPayPanel()

    /**
     * 刷新当前（播放）地址
     */
    fun refresh()

    /**
     * 重试
     */
    fun retry()

    /**
     * 是否在播放中
     */
    fun isPlaying(): Boolean

    /**
     * 设置支付回调
     */
    fun setPayCallback(callback: PayBridge.PayCallback?)

    fun onDestroy()
    fun resume()

}
