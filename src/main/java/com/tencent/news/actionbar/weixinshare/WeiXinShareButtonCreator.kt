/*
 * Creator that reuses the WeixinShareButtonCreator setup but supplies a WeiXinSharePresenter as
 * the button's presenter, built from the base creator's button, data holder and host.
 */
package com.tencent.news.actionbar.weixinshare

import android.content.Context
import com.tencent.news.actionbar.actionButton.ActionButtonPresenter
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel

class WeiXinShareButtonCreator(context: Context?, dataHolder: DataHolder<ActionBarModel>?, actionHost: ActionBarHost?) : WeixinShareButtonCreator(context, dataHolder, actionHost) {
    override fun createPresenter(): ActionButtonPresenter {
        return WeiXinSharePresenter(context, actionButton, buttonPresenter, actionHandler)
    }
}
