/*
 * Renders the VIP pay entry in a news detail list, made of a price text and a rights portrait.
 * bindDetailItem binds the portrait, starts a rights reminder fetch keyed by the guest's suid, and
 * installs the click and exposure handlers. The fetch callback later rewrites the price text.
 * Tapping the price opens the rights reminder pay dialog, and tapping the portrait opens the CP
 * detail page.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportEvent
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.net.RightReminderData
import com.tencent.news.pay.helper.RightsReminderPayHelper
import com.tencent.news.ui.listitem.helper.CpDetailNavigator
import com.tencent.news.ui.view.GuestInfoHelper
import com.tencent.news.ui.view.bindPortraitView
import com.tencent.news.ui.view.RightsReminderPortraitView
import com.tencent.news.vip.CpVipManager
import com.tencent.news.vip.VipResIdsB
import com.tencent.news.vip.VipResIdsC
import com.tencent.news.vip.VipResIdsD
import rx.functions.Action1

/**
 * VIP 付费组件 holder。
 * 请求权益提醒数据，并渲染付费入口文案。
 */
class VipPayItemHolder(context: Context) : NewsDetailListViewItem(context) {
    var priceView: TextView = container.findViewById(VipResIdsB.payPriceText)
    var portraitContainer: FrameLayout = container.findViewById(VipResIdsB.portraitContainer)
    var portraitView: RightsReminderPortraitView = container.findViewById(VipResIdsB.rightsPortraitView)

    init {
        portraitView.setParentLayout(portraitContainer)
    }

    override fun getLayoutId(): Int = VipResIdsC.vipPayItemLayout

    override fun bindDetailItem(simpleNewsDetail: NewsDetailItem?) {
        super.bindDetailItem(simpleNewsDetail)
        bindPortraitView(portraitView, simpleNewsDetail)
        // 加载权益提醒数据
        loadRightsReminder(simpleNewsDetail)
        bindClickListeners(simpleNewsDetail)
    }

    fun bindClickListeners(simpleNewsDetail: NewsDetailItem?) {
        priceView.setOnClickListener {
            // The guest is resolved at click time from the captured item, and a null item passes a
            // null guest.
            val guestInfo = simpleNewsDetail?.let { GuestInfoHelper.getGuestInfo(it, it.mSimpleNewsDetail) }
            RightsReminderPayHelper.showRightsReminderDialog(
                context = context,
                channelId = listKey,
                source = 0,
                linkUrl = "",
                linkGuest = guestInfo,
            )
        }

        portraitView.setOnClickListener {
            CpDetailNavigator.openCpDetailFromNewsDetail(simpleNewsDetail, context)
        }
        // Exposure is reported on every bind, because bindDetailItem always reaches this call.
        reportExposure()
    }

    fun reportExposure() {
        priceView.reportEvent("em_cp_pay")
        portraitView.reportEvent("em_cp_benefits")
    }
    fun loadRightsReminder(simpleNewsDetail: NewsDetailItem?) {
        // Without an item no request is made, so the price text keeps whatever it showed before.
        if (simpleNewsDetail == null) return

        // 获取 suid
        val guestInfo = GuestInfoHelper.getGuestInfo(simpleNewsDetail, simpleNewsDetail.mSimpleNewsDetail)
        // The guest's suid comes first and the item's own suid is the fallback. A null result is
        // sent as an empty string.
        val suid: String? = guestInfo?.suid ?: simpleNewsDetail.suid
        CpVipManager.instance.fetchRightReminder(suid.orEmpty(), false, Action1<RightReminderData> { rightReminderData ->
            updatePriceText(rightReminderData)
        })
    }

    private fun updatePriceText(rightReminderData: RightReminderData?) {
        val payInfo = rightReminderData?.payInfo
        // The priced text is used only when payInfo has a non-empty avgDailyPriceDesc, which is
        // substituted into the format string. A null reply or an empty desc falls back to the
        // plain text.
        if (payInfo != null && !TextUtils.isEmpty(payInfo.avgDailyPriceDesc)) {
            priceView.setText(String.format(context.getString(VipResIdsD.news_detail_vip_pay_text_with_price), payInfo.avgDailyPriceDesc))
        } else {
            // 没有价格信息，显示默认文案
            priceView.setText(context.getString(VipResIdsD.news_detail_vip_pay_text))
        }
    }
}
