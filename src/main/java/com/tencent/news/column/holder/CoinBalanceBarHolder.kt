/*
 * Fills a pay panel's balance section from coin data, choosing which rows show and what the title
 * and balance texts say by the payType fixed at construction. The constructor looks up every view
 * once from the given root and sets a default title. bind then overwrites the texts and
 * visibility. setClickAction wires the action button through performClick so the click is reported
 * around the callback.
 */
package com.tencent.news.column.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.news.column.ui.ColumnItemCallback
import com.tencent.news.model.pojo.Item
import com.tencent.news.net.ColumnCoinData
import com.tencent.news.net.ColumnPriceData
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.VipResIdsB
import com.tencent.news.vip.VipResIdsD
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.functions.Action0

/**
 * A null view leaves every view field null, so later calls on this holder change nothing on
 * screen.
 */
class CoinBalanceBarHolder(view: View?, payType: Int) : ColumnItemCallback {

    private var context: Context? = null

    private var titleText: TextView? = null
    private var balanceRow: View? = null
    private var remainText: TextView? = null
    private var balanceText: TextView? = null
    private var actionView: View? = null
    private var detailView: View? = null
    private var payType: Int = 0

    init {
        this.payType = payType
        context = view?.context
        titleText = view?.findViewById<TextView>(ResIds.title_text)?.also {
            it.text = it.context.getString(VipResIdsD.column_pay_title)
        }
        balanceRow = view?.findViewById<View>(VipResIdsB.recharge_amount_row)
        remainText = view?.findViewById<TextView>(VipResIdsB.recharge_amount_text)
        balanceText = view?.findViewById<TextView>(VipResIdsB.balance_text)
        actionView = view?.findViewById<View>(ResIds.action_button)
        detailView = view?.findViewById<View>(VipResIdsB.balance_detail)
    }

    fun setClickAction(clickAction: Action0?) {
        actionView?.setOnClickListener {
            performClick(clickAction, it)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(item: Item?, price: ColumnPriceData?, data: ColumnCoinData?) {
        // Without coin data nothing changes, leaving the texts and visibility from the previous
        // bind or the constructor.
        if (data == null) return
        if (payType == 1) {
            ViewUtils.setVisibleOrGone(balanceRow, false)
            ViewUtils.setVisibleOrGone(balanceText, false)
            ViewUtils.setVisibleOrGone(detailView, false)
            titleText?.text = context?.getString(VipResIdsD.column_pay_title)
        }
        // For payType 2 the remaining amount is price minus balance: a price of 30 with a balance
        // of 12 shows 18. With no price, the remain text keeps its old value while the balance
        // line prints null for the price.
        if (payType == 2) {
            ViewUtils.setVisibleOrGone(balanceRow, true)
            ViewUtils.setVisibleOrGone(balanceText, true)
            ViewUtils.setVisibleOrGone(detailView, true)
            titleText?.text = "至少还需要充值 "
            price?.coinProduct?.price?.let { p ->
                val remain = p - data.balance
                remainText?.text = "$remain"
            }
            balanceText?.text = "账户余额 ${data.balance}, 当前购买专栏价 ${price?.coinProduct?.price}"
        }
        // payType 3 hides only the remain text inside the balance row, so the row shows without an
        // amount.
        if (payType == 3) {
            ViewUtils.setVisibleOrGone(balanceRow, true)
            ViewUtils.setVisibleOrGone(balanceText, true)
            ViewUtils.setVisibleOrGone(detailView, true)
            ViewUtils.setVisibleOrGone(remainText, false)
            titleText?.text = "钻石充值"
            balanceText?.text = "账户余额 ${data.balance}"
        }
    }

    companion object {
        /**
         * Brackets the callback between the collector's before and after click notifications, so
         * reporting sees the click even when clickAction is null.
         */
        fun performClick(clickAction: Action0?, view: View?) {
            EventCollector.getInstance().onViewClickedBefore(view)
            clickAction?.call()
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
