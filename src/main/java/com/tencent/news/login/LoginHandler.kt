/*
 * Defines the login contract exposed through @Api. Callers register a LoginResultCallback for a
 * request code, then hand the returned Intents or Bundles to the handle methods, each of which
 * returns a Boolean. Chained flows go through dispatchLoginChain, and getResultMessage turns a
 * possibly null CommonResult into prompt text.
 */
package com.tencent.news.login

import android.content.Intent
import android.os.Bundle
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.oauth.phone.model.CommonResult
import com.tencent.news.qnrouter.annotation.Api

@Api
interface LoginHandler {
    /**
     * 设置登录回调
     */
    fun setLoginResultCallback(requestCode: Int, callback: LoginResultCallback)

    fun handleLoginBundle(bundle: Bundle): Boolean

	fun handleLoginIntent(data: Intent): Boolean

	fun handleAuthIntent(data: Intent): Boolean

    /**
     * 处理登录页返回的数据
     * @param data
     * @return true表示处理成功
     */
    fun handlePhoneLoginIntent(data: Intent): Boolean

    /**
     * 分发链式流程调用的登录流程
     * @param requestCode
     * @param context
     * @param chain
     * @param data
     */
    fun dispatchLoginChain(
        requestCode: Int,
        context: ChainContext<Any>,
        chain: Chain<Any>,
        data: Any?
    )

    fun handleAuthBundle(bundle: Bundle): Boolean

    /**
     * 登录完成回调
     */
    interface LoginResultCallback {
        fun onLoginSuccess(from: Int)
        fun onLoginFailure(from: Int)
    }

    // 获取登录结果提示语
    fun getResultMessage(result: CommonResult?): String
}
