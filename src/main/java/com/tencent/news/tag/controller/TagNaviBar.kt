/*
 * Draws a row of equal-width navigation buttons, one per channel, into a LinearLayout the caller
 * supplies, and highlights one button at a time. bindChannels must run first, because it stores
 * the layout and the selection callback that the other methods read. Before then, selectIndex does
 * nothing. Each button reports its taps back to this object, which marks the tapped button
 * selected and fires the callback. selectIndex moves the highlight without firing the callback.
 */
package com.tencent.news.tag.controller

import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

class TagNaviBar : (TagNaviButtonView) -> Unit {

    private var container: ViewGroup? = null
    private var onChannelSelected: ((ChannelInfo, Int) -> Unit)? = null

    fun bindChannels(
        layout: LinearLayout,
        list: List<ChannelInfo>,
        invoke: (ChannelInfo, Int) -> Unit
    ): Boolean {
        // An empty list or a single channel needs no bar, so nothing is built and false tells the
        // caller to skip the bar.
        if (list.size <= 1) return false

        container = layout
        onChannelSelected = invoke

        layout.removeAllViews()
        SkinHelper.setViewBackgroundRes(layout, AttrRes2.naviBarBackground)
        ViewUtils.setPaddingRect(
            layout,
            ResourceIds.naviBarPaddingHorizontal.getDimenPixels(),
            ResourceIds.naviBarPaddingVertical.getDimenPixels(),
            ResourceIds.naviBarPaddingHorizontal.getDimenPixels(),
            ResourceIds.naviBarPaddingVertical.getDimenPixels()
        )

        list.forEachIndexed { index, channelInfo ->
            TagNaviButtonView(layout.context).also { buttonView ->
                buttonView.setData(channelInfo)
                // Passes this object as the click handler, so a tap reaches invoke and then
                // selectView.
                buttonView.onNavButtonClick(this)
                // A width of 0 with weight 1 splits the row evenly among the buttons, and -1 is
                // MATCH_PARENT height.
                val params = LinearLayout.LayoutParams(0, -1).apply { weight = 1f }
                layout.addView(buttonView, params)

                // The first button starts selected without firing the callback, and every later
                // button gets a left spacing margin.
                if (index == 0) {
                    buttonView.setButtonSelect(true)
                } else {
                    ViewUtils.setLeftMargin(buttonView, ResourceIds.naviButtonSpacing.getDimenPixels())
                }
            }
        }
        return true
    }

    override fun invoke(buttonView: TagNaviButtonView) {
        selectView(buttonView)
    }

    private fun selectView(buttonView: TagNaviButtonView) {
        container?.let { group ->
            for (i in 0 until group.childCount) {
                val childAt = group.getChildAt(i)
                if (childAt is TagNaviButtonView) {
                    val isSelected = buttonView == childAt
                    childAt.setButtonSelect(isSelected)
                    if (isSelected) {
                        // Index i counts every child, but it equals the channel's list position
                        // because bindChannels fills the cleared layout only with these buttons.
                        onChannelSelected?.invoke(childAt.channelInfo!!, i)
                    }
                }
            }
        }
    }

    fun selectIndex(index: Int) {
        container?.let { group ->
            for (i in 0 until group.childCount) {
                group.getChildAt(i).let { childAt ->
                    if (childAt is TagNaviButtonView) {
                        childAt.setButtonSelect(i == index)
                    }
                }
            }
        }
    }
}
