/*
 * Requests the one-key protection status of a guest user and delivers it through callbacks.
 * checkOnekeyProtect builds a GET request, parses the body with parseUserProtectData and maps the
 * outcome onto UserProtectCallback. It returns a holder that can dispose the request.
 * checkProtectWithCallback adapts that callback into one optional lambda that receives the
 * sub-data or null.
 */
package com.tencent.news.oauth

import com.tencent.news.framework.Disposable
import com.tencent.news.framework.DisposableHolder
import com.tencent.news.framework.bindCommand
import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.network.HostConfig
import com.tencent.news.oauth.model.UserProtectData
import com.tencent.news.oauth.model.UserProtectSubData
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

// 一键加保护相关 API 请求工具类

/**
 *  检查指定用户的一键加保护状态
 */
fun checkOnekeyProtect(guestSuid: String, callback: UserProtectCallback): Disposable {
    // Each call binds and returns its own holder, so disposing it ends only this check.
    val disposable = DisposableHolder()
    // Sends guest_suid to the user/checkOnekeyProtect path on the rHost base URL.
    TNRequest.get<UserProtectData>(HostConfig.getUrls().rHost + "user/checkOnekeyProtect")
        .addBodyParams("guest_suid", guestSuid)
        .jsonParser(::parseUserProtectData)
        .responseOnMain(true)
        .response(object : ResponseCallback<UserProtectData> {
            override fun onSuccess(request: TNRequest<UserProtectData?>?, result: CommandResult<UserProtectData?>?) {
                // If the result or its parsed body is null, no callback is invoked at all.
                result?.data?.let {
                    val subData = it.data
                    // Success needs both ret 0 and a data body. Anything else goes through the
                    // error path with the server's ret and message.
                    if (it.ret == 0 && subData != null) {
                        callback.onProtectDataLoaded(subData)
                    } else {
                        onError(request, result)
                    }
                }
            }

            override fun onError(
                request: TNRequest<UserProtectData?>?,
                result: CommandResult<UserProtectData?>?
            ) {
                // A null message is passed on as an empty string.
                result?.data?.let {
                    callback.onError(it.ret, it.msg ?: "")
                }
            }

            // Cancellation is not forwarded, so the caller's callback hears nothing in that case.
            override fun onCanceled(request: TNRequest<UserProtectData?>?, result: CommandResult<UserProtectData?>?) {
            }
        })
        .submit()
        .bindCommand(disposable)
    return disposable

}

/**
 * 解析用户保护数据
 */
fun parseUserProtectData(data: String): UserProtectData? {
    // Maps the raw JSON text directly onto UserProtectData using the shared Gson instance.
    return GsonProvider.getGsonInstance().fromJson(data, UserProtectData::class.java)
}

fun checkProtectWithCallback(
    guestSuid: String,
    onLoaded: ((subData: UserProtectSubData?) -> Unit)? = null,
): Disposable {
    return checkOnekeyProtect(guestSuid, object : UserProtectCallback {
        override fun onProtectDataLoaded(data: UserProtectSubData) {
            onLoaded?.invoke(data)
        }

        override fun onError(ret: Int, errorInfo: String) {
            // 保护接口返回有失败情况
            onLoaded?.invoke(null)
            LogFacade.error(TAG, "#canReply ret=$ret, errorInfo=$errorInfo")
        }
    })
}

/**
 * Log tag used for protection check failures.
 */
private const val TAG = "[u]-protect"
