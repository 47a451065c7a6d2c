/*
 * Builds the clickable tip bubble for a list of message tips and reports clicks on it.
 * createTipView wraps a horizontal row from createTipViewContainer, with one inflated element per
 * item, and tags the bubble with a bitmask of the item types. reportTipClick later reads that tag
 * back as the bubble status. A click opens the message list unless the first item is a
 * login-expired or submit tip, and every click is wrapped in the event collector's before and
 * after hooks.
 */
package com.tencent.news.submenu.navigation.msgtip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.ReportBuilder
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.submenu.ResourceIds
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.AppUtil
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.math.pow

object Tab4MsgTipViewCreator {

    @JvmStatic
    private fun onTipViewClicked(list: List<MsgTipItem>, context: Context, customTipView: CustomTipView, view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        // Only the first item's type decides navigation, so the list must not be empty or list[0]
        // throws.
        if (list[0].type != TipViewType.LOGIN_EXPIRED && list[0].type != TipViewType.SUBMIT_TIP) {
            RouterFacade.requestFromString(context, "/user/my/msg/list").start()
        }
        reportTipClick(customTipView)
        EventCollector.getInstance().onViewClicked(view)
    }

    // Each tip type sets the bit at its position in TipViewType.values()
    fun calcTypeBitmask(list: List<MsgTipItem>): Int {
        // The sum is built in Float. For example, types at indices 0 and 2 give 1 + 4 = 5. A type
        // listed twice adds its bit twice, which carries into the next bit.
        var bitmask = 0f
        for (item in list) {
            bitmask += 2.0.pow(CollectionUtils.arrayIndexOf(TipViewType.values(), item.type).toDouble())
                .toFloat()
        }
        return bitmask.toInt()
    }

    fun createTipView(
        context: Context,
        list: List<MsgTipItem>,
        loginTip: String
    ): CustomTipView {
        // The value returned by build() is the view itself, so that same object gets the inner
        // row, the tag and the click listener.
        val tipViewBuilder = CustomTipView.CustomTipViewBuilder()
            .withContext(context)
            .withHeight(66)
            .build()
        tipViewBuilder.addInnerView(createTipViewContainer(context, list, loginTip))
        tipViewBuilder.setTag(MsgTipConstants.tagKey, calcTypeBitmask(list))
        // The lambda captures the list and the view, so a later click reports the bitmask tagged
        // here.
        tipViewBuilder.setOnClickListener { v -> onTipViewClicked(list, context, tipViewBuilder, v) }
        return tipViewBuilder
    }

    fun createTipViewContainer(
        context: Context,
        list: List<MsgTipItem>,
        loginTip: String
    ): LinearLayout {
        return LinearLayout(context).apply {
            tag = "test_tip_view_list"

            list.forEach {
                createTipViewInnerElement(context, this, it, loginTip)
            }
            // Margins are set after every child has been added, so each element except the first
            // is spaced by bubbleMargin.
            ViewUtils.setChildLeftMarginsExceptFirst(this, MsgTipConstants.bubbleMargin)
        }
    }

    fun createTipViewInnerElement(
        context: Context,
        container: ViewGroup,
        item: MsgTipItem,
        loginTip: String
    ) {
        val inflate = LayoutInflater.from(context).inflate(ResourceIds.submenuItemLayout, container, false)
        // -1: no icon, the element shows the given tip text instead of a count
        val resId2 = when (item.type) {
            TipViewType.COMMENT_REPLY -> ResourceIdTable.commentReplyIcon
            TipViewType.UP_DIFFUSE -> ResourceIdTable.upDiffuseIcon
            TipViewType.FOCUS -> ResourceIdTable.focusIcon
            TipViewType.PRIVATE_LETTER -> ResourceIdTable.privateLetterIcon
            // Because this when is an expression over the enum, it must cover every TipViewType; a
            // new constant will not compile until it is handled here.
            TipViewType.LOGIN_EXPIRED, TipViewType.SUBMIT_TIP -> -1
        }

        inflate.findViewById<IconFontView>(ResIds.f).apply {
            if (resId2 != -1) {
                visibility = View.VISIBLE
                text = IconFontManager.resolveText(AppUtil.getString(resId2))
                // The icon does not consume taps, so they reach the bubble's click listener.
                isClickable = false
            } else {
                visibility = View.GONE
            }
        }

        // Icon elements show the count, while login-expired and submit tips show loginTip.
        inflate.findViewById<TextView>(ResIds.v4).text = if (resId2 != -1) item.count.toString() else loginTip
        if (resId2 == -1) {
            // Exposure is reported only for icon-less elements, and both icon-less types are
            // labelled login_again.
            inflate.reportExposureOnce("em_bubble_msg", true) {
                it.putParam("bubble_msg_type", "login_again")
            }
        }
        ViewUtils.addViewSafely(container, inflate)
    }

    fun reportTipClick(customTipView: CustomTipView) {
        // The bubble_status value is the type bitmask that createTipView stored on the bubble.
        ReportBuilder("boss_user_center_action")
            .withSubType("msgTipsClick")
            .put2("bubble_status", customTipView.getTag(MsgTipConstants.tagKey))
            .report()
    }
}
