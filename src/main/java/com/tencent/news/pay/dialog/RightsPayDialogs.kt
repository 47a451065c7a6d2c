/*
 * Shows the membership-agreement or privacy-agreement popup. showPayAgreementDialog wraps its
 * arguments in a PayDialogListener, which supplies the report window name, the product id and the
 * link text, and publishes a PayDismissEvent on RxBus when the dialog closes. showRightsDialog
 * will not show a second copy while one is open at priority 935; otherwise it binds the view model
 * to a new fragment and queues it at that priority.
 */
package com.tencent.news.pay.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.pay.RightsPayPopDialogFragment
import com.tencent.news.dialog.showDialog
import com.tencent.news.helper.AgreementSpanHelper
import com.tencent.news.pay.event.PayDismissEvent
import com.tencent.news.rx.RxBus

object RightsPayDialogs {

    /**
     * 显示协议整合弹窗
     *
     * @param context Context
     * @param productId 商品ID
     * @param isAgreement 是否为会员开通协议，false 为隐私协议，true 为会员开通协议
     * @param eventSource 会员开通业务场景
     */
    fun showPayAgreementDialog(context: Context, productId: String?, isAgreement: Boolean? = false, eventSource: Int = 1): Boolean {
        // Returns false without showing anything if this popup is already displayed; otherwise it
        // returns what showDialog reports.
        return showRightsDialog(context, object : PayDialogListener {
            override fun getWindowName(): String {
                return "em_window_pay_agreement"
            }

            override fun getContent(): SpannableStringBuilder {
                return buildRightsText(context, isAgreement, eventSource)
            }

            override fun isAgreed(): Boolean? {
                return isAgreement
            }

            override fun getProductId(): String {
                return productId ?: ""
            }

            override fun onDialogDismissed(fragment: BasePopDialogFragment) {
                RxBus.getDefault().publish(PayDismissEvent())
            }

            override fun onDialogShown(fragment: BasePopDialogFragment) {
            }
        })
    }

    private fun buildRightsText(context: Context, isAgreement: Boolean?, eventSource: Int): SpannableStringBuilder {
        // Only an explicit true selects the membership links; false or null falls back to the
        // privacy links, and either set is appended to an empty builder.
        return if (isAgreement == true) {
            AgreementSpanHelper.appendAgreementLinks(SpannableStringBuilder(""), context, eventSource, 2)
        } else {
            AgreementSpanHelper.appendPrivacyLinks(SpannableStringBuilder(""), context)
        }
    }

    /**
     * 当前完整权益弹窗是否正在展示
     */
    private fun isRightsDialogShowing(context: Context): Boolean {
        // Looks up the popup registered at 935, the same priority showRightsDialog uses; a missing
        // manager, entry or view counts as not showing.
        return PopupManager.getOrCreate(context)?.getPopupList()?.find { it.priority == 935 }?.popUpView?.isDialogShowing() == true
    }

    private fun showRightsDialog(context: Context, callback: PayDialogListener): Boolean {
        if (isRightsDialogShowing(context)) return false
        val fragment = RightsPayPopDialogFragment().apply {
            bindViewModel(PrivacyPayViewModel(PrivacyPayDialogModel(callback), callback))
            setDisplayMode(0)
        }
        return fragment.showDialog(context, 935)
    }
}
