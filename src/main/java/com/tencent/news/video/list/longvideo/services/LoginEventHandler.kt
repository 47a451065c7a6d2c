/*
 * Keeps the video pay SDK's login state in step with app events. subscribeEvents registers an
 * account-event listener, a pay-login callback and a source-switch listener, then logs out at once
 * if video auth is disabled. Logging in runs an auth check, and logging out clears the stored
 * video login info. Each call to subscribeEvents adds further subscriptions.
 */
package com.tencent.news.video.list.longvideo.services

import com.tencent.news.oauth.rx.event.FlagMessageEvent
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.rx.RxBus
import com.tencent.news.video.auth.VideoAuthChecker
import com.tencent.news.video.auth.login.TencentVideoAuth
import com.tencent.news.vip.VipMoveChannelManager
import com.tencent.paysdk.WebViewManager
import kotlin.jvm.JvmStatic

object LoginEventHandler {

    @JvmStatic
    fun subscribeEvents() {
        RxBus.getDefault().toObservable(LoginEvent::class.java).subscribe {
            onAccountEvent(it)
        }

        WebViewManager.setPayLoginCallback{ code: Int, first: String?, second: String?, third: String?, fourth: String? ->
            onPayLogin(code, first, second, third, fourth)
        }
        // 监听源切换的消息
        RxBus.getDefault().toObservable(FlagMessageEvent::class.java).subscribe {
            onSourceEvent(it)
        }
        /*
        若关闭了视频vip权益登录，执行一次登出操作
         */
        if (!VideoAuthChecker.isAuthEnabled()) {
            logout()
        }
    }

    private fun onAccountEvent(event: LoginEvent) {
        // 事件类型为 4 时登出, 为 0 时登录
        if (event.eventType == 4) {
            logout()
        } else if (event.eventType == 0) {
            login()
        }
    }

    private fun onPayLogin(
        code: Int,
        first: String?,
        second: String?,
        third: String?,
        fourth: String?
    ) {
        // Passes the code and all four strings to the channel-move manager, then starts a video
        // login with a null argument.
        VipMoveChannelManager.onMoveChannelFail(code, first, second, third, fourth)
        TencentVideoAuth.login(null)
    }

    private fun onSourceEvent(event: FlagMessageEvent) {
        // Only flagged events with the message QQ, WX or MAIN cause a logout; all other events are
        // ignored.
        if (!event.flag) {
            return
        }
        when (event.message) {
            "QQ", "WX", "MAIN" -> logout()
        }
    }

    fun login() {
        VideoAuthChecker.checkAuth()
    }

    fun logout() {
        TencentVideoAuth.clearLoginInfo()
    }
}
