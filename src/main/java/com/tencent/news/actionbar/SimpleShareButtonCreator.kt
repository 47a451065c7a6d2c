/*
 * Supplies the action bar's simple-share button. getOpType reports op type 4, and createButton
 * builds the simpleshare package's SimpleShareButtonCreator from the context, data holder and
 * host. Before doing its own work, each member asks PatchRedirectCenter for a redirector keyed by
 * this class's id and a per-member index. When one is returned, it handles the call and its result
 * is cast to the declared type.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.actionbar.simpleshare.SimpleShareButtonCreator as SimpleShareButton

/**
 * 简单分享
 */
@ActionBarCreator
class SimpleShareButtonCreator : ActionButtonCreator {
    /**
     * The constructor does nothing locally; any redirector only receives the instance.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(
            21552,
            1.toShort()
        )
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getOpType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(
            21552,
            3.toShort()
        )
        // A redirected value must be a non-null Int, or the cast throws.
        return if (redirector != null) {
            (redirector.redirect(3.toShort(), this) as Int)
        } else 4
    }

    override fun createButton(
        context: Context,
        dataHolder: DataHolder<ActionBarModel>,
        host: ActionBarHost
    ): ActionButtonFactory {
        val redirector = PatchRedirectCenter.getRedirector(
            21552,
            2.toShort()
        )
        // The alias SimpleShareButton avoids a clash with this class's own simple name.
        return if (redirector != null) {
            (redirector.redirect(
                2.toShort(),
                this,
                context,
                dataHolder,
                host
            ) as ActionButtonFactory)
        } else SimpleShareButton(
            context,
            dataHolder,
            host
        )
    }
}
