/*
 * Maps an app login type to a login-expired dialog type and builds that dialog. The dialog is
 * shown, with the logout listener and chain arguments, only if the current activity's popup
 * manager accepts it at priority 770.
 */
@file:JvmName("LoginExpiredDialogHelper")

package com.tencent.news.ui.my

import android.view.View
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager

/**
 * 登录态过期弹框辅助工具：按登录类型创建弹框，并按优先级交给 PopupManager 展示
 */
fun showLoginExpiredDialog(appLoginType: Int,
                           snsLogoutClickListener: View.OnClickListener?,
                           chain: ChainContext<Any>?, cachedChain: Chain<Any>?,
                           cachedChainContext: Any?,
                           reauth: Boolean) {
    var loginExpiredType: LoginExpiredBottomDialog.LoginExpiredType? = null
    // Login types other than the QQ, WX and PHONE values leave the type null.
    when (appLoginType) {
        LoginExpiredBottomDialog.LoginExpiredType.QQ.loginType       -> {
            loginExpiredType = LoginExpiredBottomDialog.LoginExpiredType.QQ
        }
        LoginExpiredBottomDialog.LoginExpiredType.WX.loginType       -> {
            loginExpiredType = LoginExpiredBottomDialog.LoginExpiredType.WX
        }
        LoginExpiredBottomDialog.LoginExpiredType.PHONE.loginType    -> {
            loginExpiredType = LoginExpiredBottomDialog.LoginExpiredType.PHONE
        }
    }
    // Unknown login types return here, so no dialog is built or queued.
    if (loginExpiredType == null) {
        return
    }
    val dialog = LoginExpiredBottomDialog(loginExpiredType, reauth)
    val dialogItem = PopDialogItem.Builder(ActivityMonitor.getCurrentAliveActivity())
        .setPopUpView(dialog)
        .setPriority(770)
        .build()
    // The dialog is shown only when showWithPriority returns true; otherwise it is built but not
    // shown here.
    if (PopupManager.getOrCreate(ActivityMonitor.getCurrentAliveActivity())
            .showWithPriority(dialogItem)) {
        dialog.show(snsLogoutClickListener, chain, cachedChain, cachedChainContext)
    }
}
