/*
 * Shows a list card for free content in a member area: a single-image item that adds a member
 * strip with a portrait and nickname, plus a separate action area. initViews looks up the extra
 * views once, and setItemData then fills them from the item's card on each bind, wires the click
 * handlers and reports exposure. When the item has no card, the strip is hidden and setItemData
 * returns before either exposure report is sent.
 */
package com.tencent.news.ui.listitem.type

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.pay.service.isCpVipItem
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.util.create
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResDrawables
import com.tencent.news.ui.listitem.helper.CpDetailNavigator
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.CpVipManager
import com.tencent.news.vip.VipLayoutIds
import com.tencent.news.vip.VipIds

/**
 * 会员免费内容位
 */
class NewsListItemFreeContentViewHolder(context: Context) : SingleImageItemView(context) {
    private var memberArea: View? = null
    private var portraitView: PortraitView? = null
    private var nickTextView: TextView? = null
    /**
     * Holds the card from the most recent bind, so it is replaced each time setItemData runs.
     */
    private var cardInfo: GuestInfo? = null
    private var actionView: View? = null

    override fun getLayoutId(): Int {
        return VipLayoutIds.freeContent
    }

    override fun initViews() {
        super.initViews()
        memberArea = container.findViewById(VipIds.memberArea)
        portraitView = container.findViewById(VipIds.freeContentPortrait)
        nickTextView = container.findViewById(VipIds.nickText)
        actionView = container.findViewById(VipIds.actionArea)
    }

    @SuppressLint("SetTextI18n")
    override fun setItemData(item: Item?, channel: String?, position: Int) {
        super.setItemData(item, channel, position)
        val card = item?.getCard()

        cardInfo = card

        // The strip is shown only when the item has a card; otherwise it is GONE.
        ViewUtils.setVisibility(memberArea, if (card == null) View.GONE else View.VISIBLE)
        // Both listeners capture this bind's item and channel, so rebinding a recycled view
        // replaces them.
        memberArea?.setOnClickListener {
            CpDetailNavigator.openCpDetailFromItem(item, context)
        }
        actionView?.setOnClickListener {
            RouterFacade.buildRequest(itemContext, item?.id ?: "", channel ?: "").navigate()
        }

        // run yields Unit when a card exists, so the elvis return fires only for a null card and
        // skips both exposure reports below.
        cardInfo?.run {
            portraitView?.setData(create(this, PortraitSize.SMALL1_NO_SCALE, ResDrawables.portraitPlaceholder))
            // The nickname is joined to a fixed member-area label with a middle dot.
            nickTextView?.text = nick + "·" + "会员专区"
        } ?: return
        // Full exposure of the member strip is reported only after its content has been filled in.
        memberArea.reportExposureFull("em_cp_contents_all", true)

        autoReportItemView(actionView, item)
    }

    private fun autoReportItemView(view: View?, item: Item?) {
        // Flags are sent as 1 or 0, and picShowType falls back to -1 when the item is null.
        val paramsMap = hashMapOf<String, Any>(
            "article_pay_status" to if (CpVipManager.isPaymentRequired(item?.paymentInfo)) 1 else 0,
            "is_cp_member" to if (isCpVipItem(item)) 1 else 0,
            "article_id" to item?.id.orEmpty(),
            "article_type" to item?.articleType.orEmpty(),
            "article_ptype" to (item?.picShowType ?: -1),
        )

        // Reported once per view under the article element id, with the params attached through
        // the callback.
        view.reportExposureOnce("em_item_article", true) {
            it.putParams(paramsMap)
        }
    }

    /**
     * Left empty so the base class does not recolour text here.
     */
    override fun updateTextColor(textView: TextView?) {
        // do nothing
    }
}
