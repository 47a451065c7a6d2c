/*
 * Presenter for the WeChat share button that keeps the base WeixinSharePresenter behaviour for
 * everything except removal, which hides the button instead.
 */
package com.tencent.news.actionbar.weixinshare

import android.content.Context
import android.view.View
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.actionButton.NumActionButton
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel

/**
 * 移除按钮时只将其隐藏
 */
class WeiXinSharePresenter(context: Context?, button: NumActionButton?, dataHolder: DataHolder<ActionBarModel>?, actionHost: ActionBarHost?) : WeixinSharePresenter(context, button, dataHolder, actionHost) {
    override fun removeButton(button: NumActionButton) {
        // The visibility check turns repeated removals into no-ops once the button is already
        // GONE.
        if (button != null && button.getVisibility() != View.GONE) {
            button.setVisibility(View.GONE)
        }
    }
}
