/*
 * Works as a callback that fills an element reporter builder with the login-expired dialog's
 * report parameters.
 */
package com.tencent.news.ui.my

import com.tencent.news.autoreport.ElementReporter

/**
 * 用于设置浮层上报参数
 * @property dialog LoginExpiredBottomDialog 实例
 */
internal class LoginExpiredBottomDialogLambda(private val dialog: LoginExpiredBottomDialog) : Function1<ElementReporter.ElementReporterBuilder, Unit> {
    override fun invoke(eb: ElementReporter.ElementReporterBuilder) {
        eb.putParam("window_btn_type", "no")
        // Only this value depends on the wrapped dialog; the other two are constants.
        eb.putParam("authorize_type", LoginExpiredBottomDialog.authorizeTypeOf(dialog))
        eb.putParam("is_auto_authorize", 0)
    }

}
