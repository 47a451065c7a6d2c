/*
 * Keeps one process-wide flag saying whether the publish entry may be shown, and refreshes it by
 * requesting user info. The flag starts false and is cleared whenever the cookie check fails. It
 * becomes true only when an auth-successful response's action info is not marked hidden. Refreshes
 * come from login events of types 0 and 4, from PubEntryServiceImpl, or from direct calls to
 * fetchEntryConfig, and readers poll isCanShow.
 */
package com.tencent.news.topic.pubweibo.utils

import com.tencent.news.model.GsonProvider
import com.tencent.news.model.UserInfoModel
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.pubarticle.impl.PublishLog
import com.tencent.news.publish.ActionInfoRules
import com.tencent.news.publish.RegisterAuthHelper
import com.tencent.news.rx.RxBus
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.CommandResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

object PubEntryFetcher {

    // Whether the publish entry may be shown for the current account
    private val canShow = AtomicBoolean(false)

    /**
     * The subscription is made when the object is first accessed, so events published before then
     * are not seen, and it is never disposed.
     */
    init {
        RxBus.getDefault().toObservable(LoginEvent::class.java).subscribe {
            onAccountEvent(it)
        }
    }

    private fun onAccountEvent(event: LoginEvent) {
        when (event.eventType) {
            0 -> {
                fetchEntryConfig()
            }
            4 -> {
                fetchEntryConfig()
                // The flag is cleared after the fetch call, so on this event it reads false until
                // a later successful callback sets it again.
                canShow.set(false)
                PublishLog.logError("PubEntryFetcher", "logout canShow=false")
            }
            else -> Unit
        }
    }

    @JvmStatic
    fun isCanShow() = canShow.get()

    @JvmStatic
    fun fetchEntryConfig() {
        PublishLog.logError("PubEntryFetcher", "enter fetchEntryConfig")
        if (!UserInfoManager.isQqOrWxCookieValid()) {
            canShow.set(false)
            PublishLog.logError("PubEntryFetcher", "not login canShow=false")
            return
        }
        RegisterAuthHelper.requestUserInfo(object : ResponseCallback<UserInfoModel> {
            override fun onSuccess(
                request: TNRequest<UserInfoModel>?,
                result: CommandResult<UserInfoModel>?
            ) {
                PublishLog.logError(
                    "PubEntryFetcher",
                    "onSuccess ${GsonProvider.getGsonInstance().toJson(result?.data?.data)}"
                )
                // A failed auth check, an error or a cancellation leaves the flag at its previous
                // value.
                if (RegisterAuthHelper.isAuthSuccess(result)) {
                    canShow.set(!ActionInfoRules.isHideAction(result?.data?.data?.actionInfo))
                }
            }

            override fun onError(request: TNRequest<UserInfoModel>?, result: CommandResult<UserInfoModel>?) {
                PublishLog.logInfo("PubEntryFetcher", "onError ${result?.statusCode}")
            }

            override fun onCanceled(
                request: TNRequest<UserInfoModel>?,
                result: CommandResult<UserInfoModel>?
            ) {
            }
        })
    }
}
