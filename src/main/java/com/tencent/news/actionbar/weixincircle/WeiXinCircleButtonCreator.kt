/*
 * Builds the WeChat Moments action button and wires a WeiXinCircleActionPresenter to it, passing
 * along the creator's context, data holder and host.
 */
package com.tencent.news.actionbar.weixincircle

import android.content.Context
import com.tencent.news.actionbar.actionButton.ActionButtonPresenter
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView
import com.tencent.news.actionbar.buttoncreator.ActionButtonCreator
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.actionbar.weixinshare.WeiXinShareActionButton
import com.tencent.news.config.ActionButtonStyle

class WeiXinCircleButtonCreator constructor(context: Context, dataHolder: DataHolder<ActionBarModel>, actionHost: ActionBarHost) : ActionButtonCreator(context, dataHolder, actionHost) {
    lateinit var mSimpleShareActionButton: WeiXinShareActionButton
    /**
     * Order matters: the button is assigned before createPresenter runs, because the presenter is
     * built around mSimpleShareActionButton. Each call makes a new button and a new presenter.
     */
    public override fun createActionButton(style: ActionButtonStyle, extra: String): ActionButtonConfigView {
        mSimpleShareActionButton = WeiXinShareActionButton(context)
        mSimpleShareActionButton.setActionButtonPresenter(createPresenter())
        mSimpleShareActionButton.setConfig(style, extra)
        return mSimpleShareActionButton
    }

    /**
     * Calling this before createActionButton fails, because the lateinit button is not yet set.
     */
    fun createPresenter(): ActionButtonPresenter {
        return WeiXinCircleActionPresenter(context, mSimpleShareActionButton, buttonPresenter, actionHandler)
    }
}
