/*
 * Shows an interest-management bubble with an arrow beside an anchor view, its text read from
 * remote config, and counts each successful display against a limit that is also read from remote
 * config. Unlike the customised-tag tip it reads no tags, so showTip ignores its model. tipShowing
 * follows the bubble's show result and its dismiss callback, blocking a second bubble and gating
 * recordTipShown.
 */
package com.tencent.news.biz_724.controller

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.BubbleTip
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.remotevalue.getString
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.view.ViewUtils

class Channel724FilterTipLogicExp: Tag724TipShowPolicy() {

    private var bubbleTip: BubbleTip? = null

    private var tipShowing = false

    override val storageKey: String
        get() = "channel_724_filter_tip_exp"

    /**
     * The display limit comes from the remote key channel_724_filter_tip_times, default "3",
     * parsed with toIntOrZero, and a new store is built on every call.
     */
    override fun getStorage(): SpUtils.DisplayCounterStore = SpUtils.CountLimitStore(RemoteConfigValues.getString("channel_724_filter_tip_times", "3").toIntOrZero())

    private fun doShow(context: Context, view: View) {
        val rootView = ViewUtils.getActivityContentView(context)
        val tipViewBuilder = CustomTipView.CustomTipViewBuilder()
            .content(getInterestTipText())
            .hasArrow(true)
            .withShadow(false)
            .padding(intArrayOf(ResourceIds.tipPaddingHorizontal, ResourceIds.tipPaddingVertical, ResourceIds.tipPaddingHorizontal, ResourceIds.tipPaddingVertical))
        bubbleTip = BubbleTip(tipViewBuilder, view, rootView, 5000, verticalOffset = ResourceIds.tipTopMargin.getDimenFloat(), useMask = true, onDismiss = {
            tipShowing = false
        })
        tipShowing = bubbleTip?.show() ?: false
    }

    private fun getInterestTipText(): String {
        // Empty primary text falls back to the built-in two-line default. Otherwise a non-empty
        // sub text is appended after a newline, e.g. "A" and "B" give "A\nB", while an empty sub
        // text leaves just "A".
        val tips = getString("724_interest_select_tips", "")
        return if (TextUtils.isEmpty(tips)) {
            "已根据你兴趣推荐，\n可以在这里管理兴趣哦"
        } else {
            val subTips = getString("724_interest_select_sub_tips", "")
            if (subTips.isNullOrEmpty()) {
                tips
            } else {
                "$tips\n$subTips"
            }
        }
    }

    fun hideTip() {
        // Only a showing bubble is hidden, so the flag passed here is always true.
        if (tipShowing) bubbleTip?.hide(tipShowing)
    }

    fun showTip(context: Context, view: View, model: IChannelModel?) {
        if (tipShowing) return
        doShow(context, view)
        if (tipShowing) {
            // 气泡成功展示，记录展示次数
            recordTipShown()
        }
    }
}
