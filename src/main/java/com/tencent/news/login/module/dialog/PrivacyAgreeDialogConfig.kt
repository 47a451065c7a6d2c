/*
 * Supplies the content and reporting parameters for the privacy-agreement pop dialog. The title
 * and the two button labels are fixed strings. The body text and the report element id come from
 * the LoginPopDialogHelper passed in.
 */
package com.tencent.news.login.module.dialog

import android.text.style.URLSpan
import android.view.View
import com.tencent.news.dialog.CommonPopDialogReportParams
import com.tencent.news.dialog.CommonPopDialogReportParams4Btn
import com.tencent.news.dialog.model.PopDialogConfig
import com.tencent.news.dialog.model.PopDialogModel

class PrivacyAgreeDialogConfig(private val callback: LoginPopDialogHelper) : PopDialogModel {
    override val tagName: String
        get() = "privacy_agree_dialog"

    /**
     * The body is read from callback.dialogContent on every call, so each created config carries
     * newly built text.
     */
    override suspend fun createPopConfig(): PopDialogConfig {
        return PopDialogConfig(
            "温馨提示",
            "",
            "同意并登录",
            "放弃登录",
            "",
            "",
            contentSpannableStr = callback.dialogContent
        )
    }

    /**
     * Both buttons share the element id em_window_btn and are told apart only by window_btn_type
     * yes or no. The close button reports em_close.
     */
    override fun buildDialogModel(): CommonPopDialogReportParams {
        return CommonPopDialogReportParams(
            elementId = callback.dialogTitle,
            enableDtLogicParent = true,
            positiveParams = CommonPopDialogReportParams4Btn(
                elementId = "em_window_btn",
                elementParams = mapOf("window_btn_type" to "yes")
            ),
            negativeParams = CommonPopDialogReportParams4Btn(
                elementId = "em_window_btn",
                elementParams = mapOf("window_btn_type" to "no")
            ),
            closeParams = CommonPopDialogReportParams4Btn(
                elementId = "em_close"
            )
        )
    }

    /**
     * No URL span handler is given here, since the links in the body are clickable spans that
     * carry their own listeners.
     */
    override fun getUrlSpanClickHandler(): ((View, URLSpan) -> Unit)? {
        return null
    }

}
