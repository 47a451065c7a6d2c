package com.tencent.news.helper

import android.text.TextUtils
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.newstoken.NewsTokenManager
import com.tencent.news.oauth.newstoken.interfaces.TokenResultCallback
import com.tencent.news.oauth.phone.PhoneLoginManager
import com.tencent.news.oauth.qq.QqLoginHelper
import com.tencent.news.oauth.weixin.WeixinManager
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.tip.ToastHelper2
import rx.functions.Action1

object TokenOrderHelper {

    /**
     * Registers the callback before starting any refresh, so a fast result is not missed. Only one
     * source is refreshed, in order QQ, then WeChat, then phone; with none valid nothing starts
     * and the listener is removed again.
     */
    fun fetchOrderToken(call: Action1<String>?) {
        val callback = OrderTokenCallback(call)
        NewsTokenManager.instance.addListener(callback)
        val qqValid = UserInfoManager.isQqCookieValid()
        val wxValid = UserInfoManager.isWxCookieValid()
        val tencentValid = UserInfoManager.isPhoneLoggedIn()
        if (qqValid) {
            QqLoginHelper.getInstance().startLogin(ScreenUtils.getTopActivity(), true);
        } else if (wxValid) {
            WeixinManager.getInstance().doRefreshAccessToken(null, true);
        } else if (tencentValid) {
            PhoneLoginManager.getInstance().startLogin(ScreenUtils.getTopActivity(), true);
        } else {
            NewsTokenManager.instance.removeListener(callback)
        }
    }

    class OrderTokenCallback(private val action: Action1<String>?) : TokenResultCallback {

        /**
         * Unregisters itself after its first result, so each fetch delivers once; an empty token
         * shows a failure toast instead of calling action.
         */
        override fun onResult(token: String?) {
            if (!TextUtils.isEmpty(token)) {
                action?.call(token)
            } else {
                ToastHelper2.getInstance().showIfEnabled("生成订单失败")
            }
            NewsTokenManager.instance.removeListener(this)
        }
    }
}
