/*
 * Drives the WeChat Moments share button in the action bar. The button starts disabled, and each
 * data-ready event decides from the current item whether it is shown, dimmed or removed. A click
 * binds the item and its detail to a share handler and starts the share. The handler is looked up
 * on the first click and kept in shareHelper for later clicks.
 */
package com.tencent.news.actionbar.weixincircle

import android.content.Context
import android.view.View
import com.tencent.news.actionbar.BaseActionBar2
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.event.ActionBarRefreshEvent
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.actionbar.simpleshare.SimpleShareButtonPresenter
import com.tencent.news.actionbar.weixinshare.WeiXinShareActionButton
import com.tencent.news.list.actionbar.ActionBarViewRes
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.service.Consumer
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.share.ShareDialogController
import com.tencent.news.share.utils.ShareHandler
import com.tencent.news.share.utils.ShareHandlerService
import com.tencent.news.share.utils.ShareUtil

open class WeiXinCircleActionPresenter constructor(context: Context, button: WeiXinShareActionButton, dataHolder: DataHolder<ActionBarModel>, actionHost: ActionBarHost) : BaseActionBar2(context, button, dataHolder, actionHost) {
    private var shareHelper: ShareHandler? = null
    private var shareButton: WeiXinShareActionButton
    public override fun getReportKey(): String {
        return "em_share_moment"
    }

    public override fun onButtonClick() {}
    public override fun onClick(view: View?) {
        super.onClick(view)
        val item: ActionBarModel = model.self()
        // Without an item there is nothing to share, so the click does nothing beyond the base
        // handling.
        val spec: Item = item.item ?: return
        val subject: String? = item.subject
        val newsDetail: SimpleNewsDetail? = item.newsDetail
        // The handler is created once with the "wx_circle" channel; the checks below skip binding
        // and sharing if the lookup assigned none.
        if (shareHelper == null) {
            Services.callMayNull(ShareHandlerService::class.java, Consumer { s ->
                shareHelper = s.createHandler(context, "wx_circle")
            })
        }
        if (shareHelper != null) {
            (shareHelper as ShareHandler).bindNews(spec, newsDetail)
        }
        if (shareHelper != null) {
            (shareHelper as ShareHandler).share(subject, commentType, false)
        }
    }

    public override fun onDataReadyEvent(event: ActionBarRefreshEvent?) {
        super.onDataReadyEvent(event)
        val i = model.self().item
        // Only eligible items get the button. A blocked item keeps it visible but disabled and
        // dimmed, an item with sharing turned off removes it, and any other item re-enables and
        // shows it. Ineligible items hide and remove it.
        if (ShareUtil.isNotNormalAudioArticle(i) && ShareDialogController.canAddWeChatMomentsBtn()) {
            if (SimpleShareButtonPresenter.isShareBlocked(i)) {
                shareButton.setEnable(false)
                shareButton.setDisableAlpha()
            } else if (SimpleShareButtonPresenter.isShareDisabledForItem(i)) {
                handler.onButtonRemove(shareButton)
            } else {
                shareButton.setEnableAlpha()
                shareButton.setEnabled(true)
                shareButton.setVisibility(View.VISIBLE)
            }
        } else {
            shareButton.setVisibility(View.GONE)
            handler.onButtonRemove(shareButton)
        }
    }

    init {
        // Starts disabled so the button cannot be used before the first data-ready event decides
        // its state.
        button.id = ActionBarViewRes.actionBarContainer
        button.setEnable(false)
        shareButton = button
    }
}
