/*
 * Builds the landing-page "back to channel" strip, a view with a left and a right group of channel
 * labels, and decides whether that strip should appear at all. createBackChannelView first calls
 * shouldShowBackChannels, then inflates the layout and fills each container from the item's
 * leftChannel and rightChannel lists. Within a group the labels are separated by centred divider
 * views, and tapping a label opens that channel's scheme through RouterFacade.
 * isLandingPageContext runs the same show check against the item of a context that implements
 * IArticleProvider.
 */
package com.tencent.news.landing

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.basebiz.BaseBizDimens
import com.tencent.news.basebiz.BaseBizIdsTwo
import com.tencent.news.model.pojo.IArticleProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.landingpage.LandingPageBackChannels
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 落地页返回频道入口视图：左右两组频道文字，以分隔线隔开
 */
object LandingBackChannelView {

    @JvmStatic
    fun createBackChannelView(context: Context, item: Item?): View? {
        if (!shouldShowBackChannels(item)) {
            return null
        }
        val backChannelView = LayoutInflater.from(context).inflate(BaseBizIdsTwo.backChannelLayout, null)
        // The `!!` is safe only because the check above returned false for a null item.
        bindBackChannels(backChannelView, item!!)
        return backChannelView
    }

    /**
     * Both containers are filled independently. A side whose list is null simply stays empty.
     */
    private fun bindBackChannels(backChannelView: View, item: Item) {
        val leftLinearLayout = backChannelView.findViewById<LinearLayout>(BaseBizDimens.leftChannelContainer)
        val rightLinearLayout = backChannelView.findViewById<LinearLayout>(BaseBizDimens.rightChannelContainer)
        addChannels(true, leftLinearLayout, item)
        addChannels(false, rightLinearLayout, item)
    }

    /**
     * Relies on shouldShowBackChannels having passed: a null landingPageBackChannels makes isShow
     * fall back to false, so it is non-null here. Items are appended in list order, so the call
     * order in bindBackChannels does not affect the layout.
     */
    private fun addChannels(isLeft: Boolean, container: LinearLayout, item: Item) {
        val channels = if (isLeft) {
            item.landingPageBackChannels.leftChannel
        } else {
            item.landingPageBackChannels.rightChannel
        }
        channels?.let {
            for ((index, info) in it.withIndex()) {
                // Only the first label is bold, and only when its group has more than one entry.
                // For [A, B, C], A is bold and the result is A | B | C with two dividers. For [A],
                // A is plain and no divider is added.
                var isBold = index == 0 && it.size > 1
                container.addView(createChannelTextView(isLeft, isBold, container, info, item))
                if (index != it.size - 1) {
                    // Each divider gets a 14dp-wide slot in which its FrameLayout centres the
                    // actual line.
                    val layoutParams = ViewGroup.LayoutParams(DimenUtils.dp(14), ViewGroup.LayoutParams.WRAP_CONTENT)
                    container.addView(createDividerView(container), layoutParams)
                }
            }
        }

    }

    private fun createChannelTextView(
        isLeft: Boolean,
        isBold: Boolean,
        container: LinearLayout,
        it: LandingPageBackChannels.ChannelInfo,
        item: Item
    ): TextView {
        val backChannelTextView = TextView(container.context)
        backChannelTextView.text = it.name
        SkinHelper.setTextColorRes(backChannelTextView, AttrRes2.channelTextColor)
        backChannelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dimenPx(ResourceIds.channelTextSize).toFloat())
        //加粗
        backChannelTextView.paint?.isFakeBoldText = isBold
        // EventCollector is notified on both sides of the navigation, so click reporting brackets
        // the router start.
        backChannelTextView.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            // `it` here is the ChannelInfo parameter, not the lambda's view, so each label opens
            // its own scheme.
            RouterFacade.requestFromString(view.context, it.scheme).start()
            EventCollector.getInstance().onViewClicked(view)
        }
        return backChannelTextView
    }

    private fun createDividerView(container: LinearLayout): View {
        // A FrameLayout wrapper lets the thin divider sit centred inside the wider slot the caller
        // gives it.
        val container1 = FrameLayout(container.context)
        val dividerView = View(container.context)
        SkinHelper.setViewBackgroundRes(dividerView, AttrRes2.dividerColor)
        val layoutParams = FrameLayout.LayoutParams(DimenUtils.dimenPx(ResourceIds.dividerWidth), DimenUtils.dimenPx(ResourceIds.dividerHeight))
        layoutParams.gravity = Gravity.CENTER
        container1.addView(dividerView, layoutParams)
        return container1
    }

    /**
     * 判断是否有需要显示的渠道
     */
    @JvmStatic
    fun shouldShowBackChannels(item: Item?): Boolean {
        item?.let {
            // Only video-special or video-detail items qualify. Any other item returns false,
            // whatever its back-channel flag says.
            if (!it.isVideoSpecial && !it.isVideoDetail) {
                return false
            }

            return it.landingPageBackChannels?.isShow ?: false
        }
        return false
    }

    @JvmStatic
    fun isLandingPageContext(context: Context?): Boolean {
        // A context that does not implement IArticleProvider yields a null item, and therefore
        // false.
        return shouldShowBackChannels((context as? IArticleProvider)?.getItem())
    }
}
