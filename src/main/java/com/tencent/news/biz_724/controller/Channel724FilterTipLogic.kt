/*
 * Shows a bubble beside an anchor view naming the tag categories the user has customised, taken
 * from the channel model's tags after SpTag724 filtering. tipShowing follows the bubble's show
 * result and its dismiss callback, and only a bubble that actually showed is counted through the
 * inherited recordTipShown against the store under storageKey.
 */
package com.tencent.news.biz_724.controller

import android.content.Context
import android.view.View
import com.tencent.news.biz_724.storage.SpTag724
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.BubbleTip
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.view.ViewUtils

class Channel724FilterTipLogic: Tag724TipShowPolicy() {

    private var bubbleTip: BubbleTip? = null

    private var tipShowing = false

    override val storageKey: String
        get() = "channel_724_filter_tip"

    /**
     * A new CountLimitStore with a limit of 1 is built on every call; refreshTip clears the entry
     * under storageKey through it.
     */
    override fun getStorage(): SpUtils.DisplayCounterStore = SpUtils.CountLimitStore(1)

    private fun doShow(context: Context, view: View, list: List<TagInfoItem>) {
        // More than four tags gives the first three names joined by "/" plus the total, e.g.
        // A,B,C,D,E gives 已定制A/B/C等5个分类; four or fewer lists every name, so exactly four gives
        // A/B/C/D.
        val contentText = if (list.size > 4) {
            "已定制${list.subList(0, 3).joinToString("/") { it.tagName }}等${list.size}个分类"
        } else "已定制${list.joinToString("/") { it.tagName }}分类"
        val rootView = ViewUtils.getActivityContentView(context)
        val tipViewBuilder = CustomTipView.CustomTipViewBuilder().content(contentText).dismissOnTouch(true)
        bubbleTip = BubbleTip(tipViewBuilder, view, rootView, 5000, verticalOffset = ResourceIds.tipTopMargin.getDimenFloat(), useMask = true, onDismiss = {
            tipShowing = false
        })
        // tipShowing takes show()'s result, or false when no bubble exists, and onDismiss sets it
        // back to false.
        tipShowing = bubbleTip?.show() ?: false
    }

    fun hideTip() {
        if (tipShowing) bubbleTip?.hide(tipShowing)
    }

    /**
     * The stored tags changed: a bubble still showing lists the old ones, so it goes, and its
     * display count starts again, so the next bind may tell the new ones once.
     */
    fun refreshTip() {
        hideTip()
        getStorage().clear(storageKey)
    }

    fun showTip(context: Context, view: View, model: IChannelModel?) {
        // A bubble already up blocks a second one, and nothing shows when filtering leaves no
        // tags.
        if (tipShowing) return
        val cached = model.tagInfoList
        val filtered = SpTag724.filterByTagList(cached)
        if (filtered.isEmpty()) return
        doShow(context, view, filtered)
        if (tipShowing) {
            // 气泡成功展示，记录展示次数
            recordTipShown()
        }
    }
}
