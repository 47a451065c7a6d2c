/*
 * Supplies the action bar's WeChat share button. getOpType reports op type 3, and createButton
 * builds the weixinshare package's WeixinShareButtonCreator from the context, data holder and
 * host. For every member, PatchRedirectCenter is consulted first using this class's id and a
 * per-member index. If a redirector comes back, it takes over the call, and its result is cast to
 * the declared return type.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.actionbar.weixinshare.WeixinShareButtonCreator as WeiXinShareButton

@ActionBarCreator
class WeixinShareButtonCreator : ActionButtonCreator {
    /**
     * The constructor has no local work; a redirector only receives the instance.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(
            21554,
            1.toShort()
        )
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getOpType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(
            21554,
            3.toShort()
        )
        // A redirected result must be a non-null Int, or the cast throws.
        return if (redirector != null) {
            (redirector.redirect(3.toShort(), this) as Int)
        } else 3
    }

    override fun createButton(
        context: Context,
        dataHolder: DataHolder<ActionBarModel>,
        host: ActionBarHost
    ): ActionButtonFactory {
        val redirector = PatchRedirectCenter.getRedirector(
            21554,
            2.toShort()
        )
        // The alias WeiXinShareButton is needed because the imported class shares this class's
        // simple name.
        return if (redirector != null) {
            (redirector.redirect(
                2.toShort(),
                this,
                context,
                dataHolder,
                host
            ) as ActionButtonFactory)
        } else WeiXinShareButton(
            context,
            dataHolder,
            host
        )
    }
}
