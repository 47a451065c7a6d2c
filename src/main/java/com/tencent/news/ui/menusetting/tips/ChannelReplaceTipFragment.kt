/*
 * Shows a bottom-bar tip telling the user that one channel has been upgraded into another, with
 * the new name highlighted. onCreateView inflates the layout, wires the close button, attaches and
 * animates the tip, and then passes three string arguments to setData. setData reports the bar's
 * exposure with those values and sets the text through SkinHelper from two colored builds. Closing
 * runs the hide animation first and dismisses only when it ends.
 */
package com.tencent.news.ui.menusetting.tips

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.submenu.ui.SubMenuLayoutIds
import com.tencent.news.submenu.ui.SubMenuResIds
import com.tencent.news.ui.integral.view.BaseBottomBarTipFragment
import com.tencent.news.utils.view.DimenUtils

class ChannelReplaceTipFragment : BaseBottomBarTipFragment() {
    private var contentText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = LayoutInflater.from(context).inflate(SubMenuLayoutIds.channelReplaceTip, container, false).apply {
            findViewById<View>(SubMenuResIds.closeButton).setOnClickListener { handleDismissClick(it) }
            contentText = findViewById(SubMenuResIds.tipText)
            attachTipView(findViewById(ResIds.tipContainer), DimenUtils.getDimensionPixelSize(ResourceIds.channelReplaceTipOffset))
            startShowAnimation(null, true)
        }

        // Each argument may be null; null values go unchanged into the exposure parameters, and a
        // null name is rendered as the literal text "null" by the string templates in
        // buildHighlightText.
        val oldChannelId = arguments?.getString("old_channel_id")
        val oldChannelName = arguments?.getString("old_channel_name")
        val newChannelName = arguments?.getString("new_channel_name")
        setData(oldChannelId, oldChannelName, newChannelName)

        return rootView
    }

    private fun handleDismissClick(view: View?) {
        // Dismissing inside onAnimationEnd keeps the fragment on screen until the hide animation
        // has finished.
        startHideAnimation(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                dismiss()
            }
        }, true)
    }

    /**
     * For old "A" and new "B" the result is 原“A”频道升级为“B”频道, where only “B”, quotes included,
     * carries the given color, because the span runs from 0 to the full length of that piece.
     */
    private fun buildHighlightText(
        oldChannelName: String?,
        newChannelName: String?,
        @ColorInt color: Int
    ): SpannableStringBuilder {
        val oldChannelNameSpan = SpannableStringBuilder().apply {
            append("原“${oldChannelName}”频道升级为")
        }

        val newChannelNameSpan = SpannableString("“${newChannelName}”").apply {
            setSpan(ForegroundColorSpan(color), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return oldChannelNameSpan.append(newChannelNameSpan).append("频道")
    }

    @SuppressLint("SetTextI18n")
    private fun setData(oldChannelId: String?, oldChannelName: String?, newChannelName: String?) {
        // The remind bar is reported once, and channel_name is filled with the old channel id
        // rather than its name.
        contentText.reportExposureOnce("em_remind_bar", true) {
            it.putParam("channel_name", oldChannelId)
            it.putParam("move_from", oldChannelName)
            it.putParam("move_to", newChannelName)
            it.putParam("bar_name", "channel_move")
        }
        PageReport.traversePage(contentText)

        val highlightColor = AttrRes2.tipHighlight
        // Two builds are passed, one colored from the theme attribute and one from the color id,
        // so SkinHelper can pick the right one for the current skin.
        SkinHelper.setTextBuilder(
            contentText,
            buildHighlightText(oldChannelName, newChannelName, color = SkinHelper.getThemeColorInt(highlightColor)),
            buildHighlightText(oldChannelName, newChannelName, color = SkinHelper.getColorFromId(highlightColor))
        )
    }

    override fun getFragmentTag(): String = "ChannelReplaceTipFragment"
}
