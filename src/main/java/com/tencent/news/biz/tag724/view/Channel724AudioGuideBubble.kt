/*
 * Shows a guide bubble above an anchor view in the activity's content view; showBubble keeps the
 * tip in bubble so dismissBubble can hide it later.
 */
package com.tencent.news.biz.tag724.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.BubbleTip
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.view.ViewUtils

class Channel724AudioGuideBubble {

    @JvmField
    internal var bubble: BubbleTip? = null

    fun dismissBubble() {
        // Does nothing until showBubble has created a tip; otherwise the current shown flag is
        // passed to hide.
        bubble?.hide(isGuideBubbleShown())
    }

    fun showBubble(context: Context, anchorView: View) {
        if (isGuideBubbleShown()) return
        if (hasListGuideBubbleKey()) return
        // With no activity content view there is nowhere to attach the tip, so nothing is shown
        // and bubble keeps its old value.
        val rootView: ViewGroup = ViewUtils.getActivityContentView(context) ?: return
        rootView.let {
            // Turning off clipping lets the tip draw beyond the root's bounds and padding.
            it.clipChildren = false
            it.clipToPadding = false
        }

        val contentText = "点击收听，世界在发生什么"

        val tip = BubbleTip(
            CustomTipView.CustomTipViewBuilder().text(contentText).cancelable(true),
            anchorView,
            rootView,
            5000,
            verticalOffset = getDimenFloat(ResourceIds.D70),
            showAbove = true,
            onDismiss = {},
        )
        bubble = tip
        // The flag takes show()'s result, so if show fails the key below is not recorded.
        setGuideBubbleShown(tip.show())

        // Remember that the list guide bubble has been shown once
        if (isGuideBubbleShown()) {
            getSpStore().record("channel_724_list_guide_bubble_key")
        }
    }
}
