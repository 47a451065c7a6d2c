/*
 * Reports ResHub as busy when the app's start source is a QQ push, WeChat or a push, unless a
 * remote switch disables that; all three interceptor methods share one check.
 */
package com.tencent.news.reshub

import com.tencent.news.startup.utils.StartFromManager
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.rdelivery.reshub.api.ResInterceptor

/**
 * 从 QQ 推送、微信或推送启动时将 ResHub 视为繁忙，可通过远程配置关闭。
 */
object ResHubBusyPolicy : ResInterceptor {
    override fun isBusy(): Boolean = shouldSkipForPush()

    override fun isBusyForScheme(scheme: String): Boolean = shouldSkipForPush()

    override fun runWhenIdle(scheme: String, runnable: Runnable, reserve: Runnable) {
        if (shouldSkipForPush()) {
            // Exactly one of the two runnables runs, synchronously, on the caller's thread.
            reserve.run()
        } else {
            runnable.run()
        }
    }

    private fun shouldSkipForPush(): Boolean {
        if (isBusyDisabled()) {
            return false
        }
        val from = StartFromManager.getStartFrom()
        return from == "mobileQQPush" || from == "weixin" || from == "push"
    }

    private fun isBusyDisabled(): Boolean {
        // Only a remote value of exactly 1 disables the policy; the default 0 keeps it active.
        return RemoteValueConfig.getRemoteInt("disable_reshub_busy_when_scheme_start", 0) == 1
    }
}
