/*
 * Supplies the action bar's collect button. getOpType reports op type 11, and createButton builds
 * the collect package's CollectButtonCreator from the caller's context, data holder and host.
 * Every member first asks PatchRedirectCenter for a redirector, using this class's id and the
 * member's own index. A non-null redirector takes over the whole call.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.collect.CollectButtonCreator as CollectButton
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel

/**
 * 收藏按钮
 */
@ActionBarCreator
class CollectButtonCreator : ActionButtonCreator {
    /**
     * The constructor has no work of its own; a redirector, if present, only receives the new
     * instance.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(
            21544,
            1.toShort()
        )
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getOpType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(
            21544,
            3.toShort()
        )
        // A redirected result must be a non-null Int, or the cast throws.
        return if (redirector != null) {
            (redirector.redirect(3.toShort(), this) as Int)
        } else 11
    }

    override fun createButton(
        context: Context,
        dataHolder: DataHolder<ActionBarModel>,
        host: ActionBarHost
    ): ActionButtonFactory {
        val redirector = PatchRedirectCenter.getRedirector(
            21544,
            2.toShort()
        )
        // The alias CollectButton is needed because the imported class has the same simple name as
        // this class.
        return if (redirector != null) {
            (redirector.redirect(
                2.toShort(),
                this,
                context,
                dataHolder,
                host
            ) as ActionButtonFactory)
        } else CollectButton(context, dataHolder, host)
    }
}
