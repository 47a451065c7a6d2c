/*
 * Hosts a long-video detail view inside a FrameLayout as a page's bottom widget. The constructor
 * gets a LongVideoViewFactory from Services and builds the view into the container, handing it a
 * share holder. When a play item is selected, the item is tagged and passed to that view with the
 * page's channel. Destroying the page view forwards onDestroy to the detail view.
 */
package com.tencent.news.tag.biz.eventip.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoItemView
import com.tencent.news.kkvideo.detail.longvideo.widget.LongVideoViewFactory
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.PageViewHost
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.ShareDialogHolder
import com.tencent.news.share.sharedialog.ShareSheetDialog
import com.tencent.news.tag.biz.eventip.api.EventIpPlayItemCallback

class EventIpActionBarWidget : PageViewHost, EventIpPlayItemCallback {
    private val context: Context
    private val newsChannel: String
    private val container: FrameLayout
    private val shareHost: ShareDialogHolder

    val detailWidget: LongVideoItemView?
    var shareProvider: ShareDialogHolder? = null

    constructor(ctx: WidgetHostContext) {
        context = ctx.context
        // Falls back to the fixed channel when the host has no channel model or its channel is
        // null.
        newsChannel = ctx.channelModel?.newsChannel ?: "news_news_top"
        container = FrameLayout(context)
        // The getter runs on each access, so a shareProvider set after construction is still used;
        // without one, a new ShareSheetDialog is built every time.
        shareHost = object : ShareDialogHolder {
            override val shareDialog: ShareDialog
                get() = shareProvider?.shareDialog ?: ShareSheetDialog(context)
        }
        // If the lookup returns null, detailWidget stays null, every call on it below does
        // nothing, and isDetailReady reports false.
        detailWidget = Services.get(
            LongVideoViewFactory::class.java, "_default_impl_", null
        )?.createView(container, shareHost)
    }

    override fun getView(): View = container

    override fun onPageDestroyView() {
        detailWidget?.onDestroy()
    }

    val isDetailReady: Boolean
        get() = detailWidget?.isShowing() ?: false

    override fun onPlayItemSelected(item: Item) {
        item.putExtraData("share_pop_type", 180)
        detailWidget?.setData(item, newsChannel)
    }
}
