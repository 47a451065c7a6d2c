/*
 * JS-API helper, built with a null argument for the base helper, whose refreshAvatar dismisses the
 * PlayerController service registered under the default implementation name, and whose onDestroy
 * cancels a held Rx subscription.
 */
package com.tencent.news.user.selectavatar

import com.tencent.news.PlayerController
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.webview.jsapi.helper.BaseJsApiHelper

import org.json.JSONObject

import rx.Subscription

class SelectAvatarJsHelper protected constructor() : BaseJsApiHelper(null) {


    /**
     * Must be assigned before onDestroy runs, because reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var subscription: Subscription

    override fun onDestroy() {
        super.onDestroy()
        subscription.unsubscribe()
    }

    fun refreshAvatar(json: JSONObject) {
        if (!PlayerController::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // 未注册默认实现时不做处理
        Services.get(PlayerController::class.java, "_default_impl_", null)?.dismiss()
    }
}
