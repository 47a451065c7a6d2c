/*
 * Verification-code step that checks the code the user entered and, on success, routes onward with
 * the returned token. It reuses LoginWithVerCodeView but replaces its resend and verify click
 * listeners. Resend opens a ticket activity for a result, while verify sends the code through
 * PhoneAccountController and passes every outcome to handleVerifyResult or showError. The button
 * starts hidden and disabled, shows a progress label while a check runs, and goes back to that
 * hidden, disabled state after any failure.
 */
package com.tencent.news.login.module.view

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.annotation.VisibleForTesting
import com.tencent.news.oauth.phone.controller.PhoneAccountController
import com.tencent.news.oauth.phone.model.VerifyCodeResult
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class InputVerifyCodeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LoginWithVerCodeView(context, attrs, defStyleAttr) {

    init {
        // The modify button is hidden in this step, and the confirm button starts hidden and
        // disabled.
        modifyBtn?.visibility = View.GONE
        setBtnStatus("确定", View.GONE, enable = false)
    }

    override fun getResendClickListener(): OnClickListener {
        return OnClickListener {
            // Opens the ticket activity for a result under request code 1001.
            RouterFacade.requestFromString(context, "/phone/verCode/ticket/activity")
                .setRequestCode(1001)
                .go()
        }
    }

    override fun getVerifyClickListener(): OnClickListener {
        return OnClickListener {
            // Shows a progress label while the request runs; each callback below either handles
            // the result or resets the button.
            setBtnStatus("验证中...", View.VISIBLE)
            PhoneAccountController.checkVerifyCode(verCodeView?.text.toString(), object : ResponseCallback<VerifyCodeResult> {
                override fun onSuccess(tnRequest: TNRequest<VerifyCodeResult>?, commandResult: CommandResult<VerifyCodeResult>?) {
                    handleVerifyResult(commandResult?.data)
                }

                override fun onError(tnRequest: TNRequest<VerifyCodeResult>?, commandResult: CommandResult<VerifyCodeResult>?) {
                    // Network errors and cancellation both take the same path as an invalid code.
                    showError()
                }

                override fun onCanceled(request: TNRequest<VerifyCodeResult>?, result: CommandResult<VerifyCodeResult>?) {
                    showError()
                }

            })
        }
    }

    @VisibleForTesting
    fun handleVerifyResult(verifyCodeResult: VerifyCodeResult?): Boolean {
        // A null result fails this check, since null?.isValid() is not true, so it also goes to
        // the error path.
        if (verifyCodeResult?.isValid() == true) {
            val url = "qqnews://article_9527?nm=" + "NEWSJUMP_91034"
            // Routes with the app context and passes the token, which is null when the result has
            // no data; the host is then finished only if the view's context is an Activity.
            RouterFacade
                .requestFromUri(AppUtil.getAppContext(), Uri.parse(url))
                .putString("token", verifyCodeResult?.data?.token)
                .go()
            (context as? Activity)?.finish()
            return true
        } else {
            showError()
            return false
        }
    }

    /**
     * Shows the wrong-code tip and puts the button back in its initial hidden, disabled state.
     */
    fun showError() {
        showWrongTips()
        setBtnStatus("确定", View.GONE, enable = false)
    }

}
