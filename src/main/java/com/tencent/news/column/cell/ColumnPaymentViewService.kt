package com.tencent.news.column.cell

import android.content.Context
import android.view.ViewGroup
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.column.ui.ColumnPaymentInfoView
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.vip.ui.ViewProvider
import com.tencent.news.vip.ui.ViewProviderFactory

/**
 * Registered as a singleton, so every caller shares this one factory instance; each provider it
 * returns holds its own paymentInfoView.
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
        // Each call returns its own provider holding a new view, and the parent argument is not
        // used.
        val provider = ColumnPaymentViewService()
        provider.paymentInfoView = ColumnPaymentInfoView(context)
        return provider
    }

    override fun getView(): ColumnPaymentInfoView? {
        val redirector = PatchRedirectCenter.getRedirector(19830, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as ColumnPaymentInfoView?
        }
        // Null on the shared factory instance; set on providers returned by createViewProvider.
        return paymentInfoView
    }
}
