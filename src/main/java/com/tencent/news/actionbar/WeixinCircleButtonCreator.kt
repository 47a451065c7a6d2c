/*
 * Supplies the action bar's WeChat Moments button. getOpType reports op type 17, and createButton
 * builds WeiXinCircleButtonCreator from the weixincircle package using the context, data holder
 * and host. Every member first checks PatchRedirectCenter with this class's id and the member's
 * index. A non-null redirector runs instead of the local code, and its return value is cast to the
 * member's declared type.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.actionbar.weixincircle.WeiXinCircleButtonCreator

/**
 * 微信朋友圈
 */
@ActionBarCreator
class WeixinCircleButtonCreator : ActionButtonCreator {
    /**
     * No local setup happens; a redirector, if any, gets the new instance.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(
            21553,
            1.toShort()
        )
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getOpType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(
            21553,
            3.toShort()
        )
        // The redirector must return a non-null Int here, or the cast throws.
        return if (redirector != null) {
            (redirector.redirect(3.toShort(), this) as Int)
        } else 17
    }

    override fun createButton(
        context: Context,
        dataHolder: DataHolder<ActionBarModel>,
        host: ActionBarHost
    ): ActionButtonFactory {
        val redirector = PatchRedirectCenter.getRedirector(
            21553,
            2.toShort()
        )
        // The imported name differs in letter case from this class's name, so no alias is needed.
        return if (redirector != null) {
            (redirector.redirect(
                2.toShort(),
                this,
                context,
                dataHolder,
                host
            ) as ActionButtonFactory)
        } else WeiXinCircleButtonCreator(
            context,
            dataHolder,
            host
        )
    }
}
