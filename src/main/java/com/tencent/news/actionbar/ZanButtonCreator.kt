/*
 * Supplies the action bar's like button. getOpType reports op type 8, and createButton builds the
 * zan package's ZanButtonCreator from the context, data holder and host. Each member first asks
 * PatchRedirectCenter for a redirector under this class's id and the member's index. A non-null
 * redirector handles the call, and its result is cast to the declared type.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.actionbar.zan.ZanButtonCreator as ZanButton

/**
 * 赞按钮
 */
@ActionBarCreator
class ZanButtonCreator : ActionButtonCreator {
    /**
     * Nothing is set up locally; a redirector only receives the new instance.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(
            21555,
            1.toShort()
        )
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getOpType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(
            21555,
            3.toShort()
        )
        // A redirected value must be a non-null Int, or the cast throws.
        return if (redirector != null) {
            (redirector.redirect(3.toShort(), this) as Int)
        } else 8
    }

    override fun createButton(
        context: Context,
        dataHolder: DataHolder<ActionBarModel>,
        host: ActionBarHost
    ): ActionButtonFactory {
        val redirector = PatchRedirectCenter.getRedirector(
            21555,
            2.toShort()
        )
        // The alias ZanButton avoids a clash with this class's own simple name.
        return if (redirector != null) {
            (redirector.redirect(
                2.toShort(),
                this,
                context,
                dataHolder,
                host
            ) as ActionButtonFactory)
        } else ZanButton(context, dataHolder, host)
    }
}
