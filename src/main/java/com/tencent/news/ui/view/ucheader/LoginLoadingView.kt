/*
 * Acts as the login flow's UI callback. It shows a cancelable, indeterminate progress dialog while
 * login runs and hides it on success or error. On success it also refreshes login state, remote
 * and experiment configuration, and saves the login type. The dialog is built once and reused, and
 * the success and dismiss callbacks only take effect if they are set before those events happen.
 */
package com.tencent.news.ui.view.ucheader

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import com.tencent.news.config.ExpConfigHelper
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.login.module.api.LoginApi
import com.tencent.news.oauth.ResIds
import com.tencent.news.oauth.common.LoginUiCallback
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.R
import com.tencent.news.shareprefrence.PrefsHelper
import com.tencent.news.ui.integral.task.behavior.IntegralTaskBehavior
import com.tencent.news.usergrowth.api.interfaces.H5DialogView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportProgressDialog

class LoginLoadingView(
    val context: Context,
    val args: Bundle
) : LoginUiCallback {

    private var successCallback: (() -> Unit)? = null
    /**
     * Fires only when hideLoadingDialog dismisses a dialog that is showing, so it never fires if
     * the dialog was never shown.
     */
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Built on first access; showLoadingDialog resets its message every time it shows.
     */
    private val loadingDialog: ProgressDialog by lazy {
        ReportProgressDialog(context, R.style.CustomLoadingProgressDialog).apply {
            setMessage(AppUtil.getString(ResIds.loadingMessage))
            setIndeterminate(true)
            setCancelable(true)
        }
    }

    /**
     * Null when the context is not an Activity, and in that case showLoadingDialog does nothing.
     */
    override fun getLoginActivity() = (context as? Activity)

    override fun hideLoadingDialog() {
        if (loadingDialog.isShowing) {
            ViewUtils.dismissDialogSafely(loadingDialog, context)
            dismissCallback?.invoke()
        }
    }

    override fun onLoginSuccess(loginType: Int) {
        hideLoadingDialog()
        // The success toast shows by default; a false show-tips flag or a true disable flag in
        // args suppresses it.
        val isShowTips = args.getBoolean("com.tencent.news.login_is_show_tips", true)
        val disableShowTipsAfterLogin = args.getBoolean("disableShowTipsAfterLogin", false)
        if (isShowTips && !disableShowTipsAfterLogin) {
            ToastHelper2.getInstance().showDefault("登录成功")
        }
        Services.get(LoginApi::class.java)?.refreshLoginState()
        successCallback?.invoke()
        // 登录后重新拉取remote配置
        RemoteConfigHelper.getInstance().requestRemoteConfigThrottled()
        Services.getMayNull(H5DialogView::class.java, "_default_impl_") { dismiss() }
        // 刷新实验配置
        ExpConfigHelper.getInstance().requestConfig()

        PrefsHelper.saveLastLoginType(loginType)
        // The integral task runs only for login types 0 and 1, while every type is still saved
        // above.
        if (loginType == 0 || loginType == 1) {
            Services.getMayNull(IntegralTaskBehavior::class.java, "_default_impl_") { execute() }
        }
    }

    override fun showErrorTips(s: String) {
        hideLoadingDialog()
        ToastHelper2.getInstance().showTip(s)
    }

    override fun showLoadingDialog(loginType: Int) {
        val loginActivity = getLoginActivity()
        if (loginActivity == null || loginActivity.isFinishing) {
            return
        }

        // Type 2 gets its own loading message, and any other type goes back to the default
        // message.
        if (loginType == 2) {
            loadingDialog.setMessage(AppUtil.getString(ResIds.loadingMessageForType2))
        } else {
            loadingDialog.setMessage(AppUtil.getString(ResIds.loadingMessage))
        }

        if (!loginActivity.isFinishing) {
            loadingDialog.show()
        }
    }

    fun setSuccessCallback(callback: (() -> Unit)?) {
        this.successCallback = callback
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    override fun quitActivity() {
    }
}
