/*
 * Shows the rights payment popup unless one is already up. It wraps a PayDialogListener in
 * ErrorPayDialogModel and ErrorPayViewModel, then passes the fragment to showDialog with 938, the
 * same value matched against popup priority when checking for an existing one. The URL variant
 * builds its own listener from a string resource, the URL and two router jumps.
 */
package com.tencent.news.pay.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.PopupManager
import com.tencent.news.dialog.pay.RightsPayPopDialogFragment
import com.tencent.news.dialog.showDialog
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.vip.VipResIdsD

object RightsPayDialogHelper {

    fun showRightsPayDialogForUrl(context: Context, url: String?): Boolean {
        return showRightsPayDialog(context, object : PayDialogListener {
            override fun getContent(): SpannableStringBuilder
                = getPayText(context)

            override fun getProductId(): String
                = url ?: ""

            override fun getWindowName(): String
                = ""

            override fun onDialogShown(dialog: BasePopDialogFragment) {
                // Showing the dialog also routes to the remotely configured help feedback URL,
                // while dismissing it routes to the history order URL.
                RouterFacade.requestFromString(context, RemoteValueConfig.getHelpFeedbackUrl()).navigate()
            }

            override fun onDialogDismissed(dialog: BasePopDialogFragment) {
                RouterFacade.requestFromString(context, RemoteValueConfig.getHistoryOrderUrl()).navigate()
            }
        })
    }

    fun showRightsPayDialog(context: Context, listener: PayDialogListener): Boolean {
        // Returns false without creating a fragment when a matching popup is showing; otherwise
        // returns whatever showDialog reports.
        if (isRightsDialogShowing(context)) return false
        val fragment = RightsPayPopDialogFragment()
        val payDialogModel = ErrorPayDialogModel(listener)
        fragment.bindViewModel(ErrorPayViewModel(payDialogModel, listener))
        fragment.setDisplayMode(3)
        return showDialog(fragment, context, 938)
    }

    private fun getPayText(context: Context): SpannableStringBuilder {
        return createPayText(context)
    }

    private fun createPayText(context: Context): SpannableStringBuilder {
        return SpannableStringBuilder(context.getString(VipResIdsD.rights_pay_content))
    }

    private fun isRightsDialogShowing(context: Context): Boolean {
        val item = PopupManager.getOrCreate(context)?.getPopupList()?.let {
            it.find { item -> item.priority == 938 }
        }
        val dialog = item?.popUpView
        // False when the manager, its list, a matching entry or its view is absent; otherwise the
        // first match's own showing state is returned through the inner return.
        return dialog?.let { return it.isDialogShowing() } ?: false
    }
}
