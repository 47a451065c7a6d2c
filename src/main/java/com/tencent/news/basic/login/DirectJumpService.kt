/*
 * Starts a login of the given type directly. It builds the option bundle, shows a loading view,
 * and keeps the presenter in LoginAbility until that view is dismissed.
 */
package com.tencent.news.basic.login

import android.content.Context
import android.os.Bundle
import com.tencent.news.basic.ability.LoginAbility
import com.tencent.news.oauth.presenter.LoginPresenterImpl
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.service.ViewVisibilityHandler
import com.tencent.news.ui.view.ucheader.LoginLoadingView

@Service
class DirectJumpService : ViewVisibilityHandler {
    override fun updateVisibility(context: Context, login_type: Int, isBinding: Boolean) {
        val data = Bundle()
        data.putBoolean("login_privacy_allowed", true)
        data.putBoolean("phone_login_need_to_mobile_page", login_type == 6)
        // Binding adds re-authentication flags and hides tips. For type 6 it also marks the phone
        // login as a bind.
        if (isBinding) {
            data.putBoolean("isBindingLogin", true)
            data.putBoolean("isReAuth", true)
            data.putBoolean("com.tencent.news.login_is_show_tips", false)
            if (6 == login_type) {
                data.putBoolean("phone_login_is_bind_key", true)
            }
        }
        val loadingView = LoginLoadingView(context, data)
        loadingView.setSuccessCallback { loadingView.hideLoadingDialog() }
        // Dismissal clears the presenter that is stored at the end of this method.
        loadingView.setDismissCallback { LoginAbility.setLoginPresenter(null) }
        val loginPresenter = LoginPresenterImpl(loadingView)
        loginPresenter.startLogin(login_type, data)
        LoginAbility.setLoginPresenter(loginPresenter)
    }
}
