/*
 * Supplies the action bar's paid-column button. getOpType reports op type 34, and createButton
 * builds ColumnButtonCreator from the paymentcolumn package using the context, data holder and
 * host. For each member, PatchRedirectCenter is checked first, with this class's id and a
 * per-member index. A non-null redirector replaces the local body, and its result is cast to the
 * declared return type.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.actionbar.paymentcolumn.ColumnButtonCreator

/**
 * 付费专栏
 */
@ActionBarCreator
class PaymentColumnButtonCreator : ActionButtonCreator {
    /**
     * Nothing is initialised locally; a redirector only gets the new instance.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(
            21545,
            1.toShort()
        )
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getOpType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(
            21545,
            3.toShort()
        )
        return if (redirector != null) {
            (redirector.redirect(3.toShort(), this) as Int)
        } else 34
    }

    override fun createButton(
        context: Context,
        dataHolder: DataHolder<ActionBarModel>,
        host: ActionBarHost
    ): ActionButtonFactory {
        val redirector = PatchRedirectCenter.getRedirector(
            21545,
            2.toShort()
        )
        // No alias is needed here, because the imported ColumnButtonCreator does not share this
        // class's name.
        return if (redirector != null) {
            (redirector.redirect(
                2.toShort(),
                this,
                context,
                dataHolder,
                host
            ) as ActionButtonFactory)
        } else ColumnButtonCreator(context, dataHolder, host)
    }
}
