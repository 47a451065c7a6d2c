package com.tencent.news.column.cell

import android.content.Context
import android.view.ViewGroup
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.column.ui.ColumnPaymentInfoView
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.vip.ui.ViewProvider
import com.tencent.news.vip.ui.ViewProviderFactory

/**
 * Registered as a singleton, so every caller shares this one instance and its paymentInfoView
 * field.
 */
@Service(service = ViewProviderFactory::class, singleton = true)
class ColumnPaymentViewService : ViewProviderFactory, ViewProvider {
    @JvmField
    var paymentInfoView: ColumnPaymentInfoView? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(19830, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun createViewProvider(context: Context, parent: ViewGroup?): ViewProvider {
        val redirector = PatchRedirectCenter.getRedirector(19830, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, context, parent) as ViewProvider
        }
        // Each call replaces the shared view, so providers returned earlier now see the newest
        // view, and the parent argument is not used.
        paymentInfoView = ColumnPaymentInfoView(context)
        return this
    }

    override fun getView(): ColumnPaymentInfoView? {
        val redirector = PatchRedirectCenter.getRedirector(19830, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as ColumnPaymentInfoView?
        }
        // Null until createViewProvider has run.
        return paymentInfoView
    }
}
