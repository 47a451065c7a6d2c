/*
 * Builds and shows the login privacy-agreement dialog. showLoginPrivacyDialog passes an anonymous
 * LoginPopDialogHelper into showAgreementDialog. That function declines when a priority-940 popup
 * is already showing. Otherwise it shows a CommonPopDialogFragment at priority 940, driven by
 * PrivacyAgreeViewModel over PrivacyAgreeDialogConfig. The helper supplies the report id and a
 * body with two links, which open policy pages and report the click. Every dismissal publishes a
 * LoginEvent.
 */
@file:JvmName("PrivacyDialogs")

package com.tencent.news.login.module.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.CommonPopDialogFragment
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.showDialog
import com.tencent.news.login.event.LoginEvent
import com.tencent.news.res.AttrRes2
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.my.utils.MyCenterNavigator
import com.tencent.news.ui.view.ColoredClickableSpan
import com.tencent.news.ui.view.appendSpanned
import com.tencent.news.utils.LogUtils2

// 协议文本（包含超链接）
private fun getAgreementText(context: Context): SpannableStringBuilder = agreementText(context)
/**
 * Both links take the same theme colour. The spaces around each link label are part of the
 * clickable span.
 */
private fun agreementText(context: Context) : SpannableStringBuilder {
    val privacyPolicyClick = ColoredClickableSpan.OnSpanClickListener { text, view -> openPrivacyPolicy(context, text, view) }
    val softwareLicenseClick = ColoredClickableSpan.OnSpanClickListener { text, view -> openSoftwareLicense(context, text, view) }

    var spannableStringBuilder = SpannableStringBuilder("为保障您的合法权益，请阅读并同意")
        .appendSpanned(
            text = " 基本功能隐私政策 ",
            color = SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub13),
            listener = privacyPolicyClick
        ).append("和")
        .appendSpanned(
            text = " 软件许可协议 ",
            color = SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub13),
            listener = softwareLicenseClick
        ).append("后进行登录")

    return spannableStringBuilder
}

private fun openPrivacyPolicy(context: Context, text: String, view: View) {
    MyCenterNavigator.openDefaultPrivacy(context)
    ElementReporter.reportVirtualElement(view, "em_agreement", mapOf("agreement_type" to "privacy_policy"))
}

private fun openSoftwareLicense(context: Context, text: String, view: View) {
    MyCenterNavigator.openPrivacyPolicy(context)
    ElementReporter.reportVirtualElement(view, "em_agreement", mapOf("agreement_type" to "software_license"))
}

/**
 * This returns false when there is no PopupManager for the context, no popup with priority 940, or
 * no popup view.
 */
private fun isAgreementDialogShowing(context: Context) : Boolean {
    // 检查弹窗中协议弹窗是否正在显示
    val result = PopupManager.getOrCreate(context)?.popupList?.firstOrNull {
        it.priority == 940
    }?.popUpView?.isDialogShowing() ?: false

    return result
}

/**
 * 展示协议弹窗
 */
private fun showAgreementDialog(context: Context, callback: LoginPopDialogHelper) : Boolean {

    // Returning false here keeps a second request from stacking another dialog while one is up.
    if (isAgreementDialogShowing(context)) {
        return false
    }

    val viewModel = PrivacyAgreeViewModel(PrivacyAgreeDialogConfig(callback), callback)

    return CommonPopDialogFragment.newInstance(viewModel).apply {
        setPopupType(0)
    }.showDialog(context, 940)
}

fun showLoginPrivacyDialog(context: Context) : Boolean {
    return showAgreementDialog(context, object : LoginPopDialogHelper {
        override val dialogTitle: String
            get() = "em_window_privacy_authorization"

        // Each read builds new text, so theme colours are taken at that moment.
        override val dialogContent: SpannableStringBuilder
            get() = getAgreementText(context)

        override fun showDialog(fragment: BasePopDialogFragment) {
            LogUtils2.log("LoginPrivacyDlgConfig", "enter showLoginPrivacyDialog-onCancel")
        }

        // PrivacyAgreeViewModel calls this from onDialogDismiss. The LoginEvent is therefore
        // published on every dismissal routed through it, whichever way the dialog closed.
        override fun dismissDialog(fragment: BasePopDialogFragment) {
            LogUtils2.log("LoginPrivacyDlgConfig", "enter showLoginPrivacyDialog-onConfirm")
            RxBus.getDefault().publish(LoginEvent())
        }
    })
}
