/*
 * Shows a MorningPostCustomCard, bound to the given tags, channel id and FilterCard, inside a
 * bubble anchored to a view, as a TagTipView. show rejects the call while a bubble is up or when
 * the tag list is null or empty. After that, doShow picks a container, binds the card and opens
 * the bubble. tipShowing comes from the show result and is reset by the bubble's dismiss callback.
 */
package com.tencent.news.biz_724.controller

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.plain.ViewLifecycleUtils
import com.tencent.news.biz_724.api.interfaces.FilterCard
import com.tencent.news.biz_724.view.MorningPostCustomCard
import com.tencent.news.extension.findRootView
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.BubbleTip
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.view.ViewUtils

/**
 *
 *@Description:展示 晨报分类定制卡片的 气泡服务
 *
 */

class MorningPostCustomCardShowService : TagTipView {

    private var bubbleTip: BubbleTip? = null

    private var tipShowing = false


    override fun show(context: Context, anchorView: View, channelId: String, models: List<TagInfoItem>?, interestHelper: FilterCard) {
        if (tipShowing) return
        if (models.isNullOrEmpty()) return
        doShow(context, anchorView, models, channelId, interestHelper)
    }

    override fun hide() {
        // Unlike the tip logics, this calls hide even when nothing is showing and passes the flag
        // as it stands; before any bubble is built it does nothing.
        bubbleTip?.hide(tipShowing)
    }


    private fun doShow(context: Context,
                       anchorView: View,
                       messageList: List<TagInfoItem>,
                       channelId: String,
                       interestHelper: FilterCard) {
        // 查找卡片添加的窗口
        val root = context.findRootView()?.findViewWithTag<ViewGroup>("main_home_root_view")
        // Prefers the view tagged main_home_root_view under the context's root, then the activity
        // content view. With neither, it returns before any bubble is built and tipShowing stays
        // false.
        val rootView = root ?: ViewUtils.getActivityContentView(context) ?: return

        //设置气泡，容纳MorningPostCustomCard
        val tipViewBuilder = CustomTipView.CustomTipViewBuilder().withShadow(false).textColor(ResColors.tipTextColor).borderColor(ResColors.tipBorderColor)
            .padding(intArrayOf(ResourceIds.tipCardPadding, ResourceIds.tipCardPadding, ResourceIds.tipCardPadding, ResourceIds.tipCardPadding))
        val topMargin = ResourceIds.tipTopMargin.getDimenFloat()
        val backgroundColor = ResColors.tipBackgroundColor
        val morningPostCustomCard = MorningPostCustomCard(context)

        // 将卡片与锚点 View 关联
        ViewLifecycleUtils.copyLifecycleOwnerTag(morningPostCustomCard, anchorView)
        // Binding comes after the tag copy, so the card already carries the anchor's lifecycle
        // owner tag when bindData runs.
        morningPostCustomCard.bindData(messageList, channelId, interestHelper)
        bubbleTip = BubbleTip(
            builder = tipViewBuilder,
            anchorView = anchorView,
            container = rootView,
            autoHideDelay = 0,
            verticalOffset = topMargin,
            backgroundColor = backgroundColor,
            useMask = true,
            onDismiss = {
            tipShowing = false
        },innerView = morningPostCustomCard)
        // A false result leaves tipShowing false, so the next show call may try again.
        tipShowing = bubbleTip?.show() ?: false
    }


}
