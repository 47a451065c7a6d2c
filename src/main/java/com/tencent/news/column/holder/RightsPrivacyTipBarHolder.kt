/*
 * Drives the confirm button and privacy-agreement bar at the bottom of a column pay dialog. bind
 * stores the item, price and coin data and, by payType, sets the button label and click reporting.
 * bindActivity installs a click listener that picks the action for the current data at click time
 * and runs it only if the agreement box is ticked while the bar is visible. Two RxBus
 * subscriptions made in the constructor tie it to the rest of the flow: a pay-dismiss event ticks
 * the box and retries the pending action, and a column flag event toggles whether the button is
 * clickable. Both stay live until ON_DESTROY reaches onDestroy.
 */
package com.tencent.news.column.holder

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.news.autoreport.bindViewReport
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.column.event.ColumnEventFlag
import com.tencent.news.column.event.ColumnEventMarker
import com.tencent.news.column.event.ColumnEventPair
import com.tencent.news.column.helper.ColumnDialogHelper
import com.tencent.news.column.helper.ColumnLoadingEvents
import com.tencent.news.column.helper.isCoinEnough
import com.tencent.news.column.helper.isCoinInsufficient
import com.tencent.news.column.ui.ColumnItemCallback
import com.tencent.news.helper.AgreementSpanHelper
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.net.ColumnCoinData
import com.tencent.news.net.ColumnPriceData
import com.tencent.news.pay.dialog.RightsPayDialogs
import com.tencent.news.pay.event.PayDismissEvent
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.vip.VipResIdsB
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.Subscription
import rx.functions.Action0

class RightsPrivacyTipBarHolder(rootView: View?, payDialogType: Int) : ColumnItemCallback, LifecycleObserver {

    /**
     * Both are assigned in init, so they are initialized before onDestroy can run.
     */
    private lateinit var payEventSubscription: Subscription
    private lateinit var columnEventSubscription: Subscription

    private var item: Item? = null
    private var coinData: ColumnCoinData? = null
    private var priceData: ColumnPriceData? = null

    private var dialog: Dialog? = null
    private var activity: Activity? = null
    private var clickAction: Action0? = null

    private var tipBarView: View? = null
    private var agreeCheckBox: CheckBox? = null
    private var actionText: TextView? = null
    private var tipType: Int = 0
    private var payType: Int = 0
    private var clickView: View? = null

    init {
        payType = payDialogType
        tipBarView = rootView?.findViewById<View>(VipResIdsB.privacy_tip_bar)
        agreeCheckBox = rootView?.findViewById<CheckBox>(VipResIdsB.privacy_check_box)

        rootView?.findViewById<TextView>(VipResIdsB.privacy_agreement_text)?.let {
            it.highlightColor = Color.TRANSPARENT
            // Uses payType for the agreement text, so the constructor argument must already be
            // copied into payType, as the first line of init does.
            AgreementSpanHelper.setAgreementText(it, payType, 1)
        }

        actionText = rootView?.findViewById<TextView>(VipResIdsB.confirm_button_text)
        clickView = rootView?.findViewById<View>(ResIds.confirm_button)

        // Subscribing in the constructor means every holder receives these bus-wide events, with
        // no filter by dialog, until onDestroy.
        payEventSubscription = RxBus.getInstance().toObservable(PayDismissEvent::class.java).subscribe {
            onAgreementEvent(this, it)
        }
        columnEventSubscription = RxBus.getInstance().toObservable(ColumnEventFlag::class.java).subscribe {
            onPayStatusChanged(this, it)
        }
    }

    /**
     * Runs only when this holder is registered as an observer on a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        payEventSubscription.unsubscribe()
        columnEventSubscription.unsubscribe()
    }


    private fun showRechargeOnly() {
        ViewUtils.setVisibleOrGone(tipBarView, true)
        actionText?.text = "确认充值"

        clickView.reportViewClick("em_recharge_only")
        LogFacade.warnMessage("RightsPrivacyTipBarHolder", "recharge_only")
    }

    private fun showRechargeBuy() {
        ViewUtils.setVisibleOrGone(tipBarView, true)
        actionText?.text = "充值并购买"
        clickView.reportViewClick("em_recharge_buy")
        LogFacade.warnMessage("RightsPrivacyTipBarHolder", "recharge_buy")
    }

    /**
     * When neither coin check holds, neither branch runs and the bar and label keep their previous
     * state.
     */
    private fun showBuyState(priceData: ColumnPriceData?, coinData: ColumnCoinData?) {
        if (isCoinEnough(priceData, coinData)) {
            actionText?.text = "确认购买"
            ViewUtils.setVisibleOrGone(tipBarView, true)
            clickView.reportViewClick("em_confirm")
            LogFacade.warnMessage("RightsPrivacyTipBarHolder", "confirm_buy")
        } else if (isCoinInsufficient(priceData, coinData)) {
            ViewUtils.setVisibleOrGone(tipBarView, true)
            actionText?.text = "充值并购买"
            clickView.reportViewClick("em_recharge")
            LogFacade.warnMessage("RightsPrivacyTipBarHolder", "recharge")
        }
    }

    /**
     * Picks the click action from the stored data. Enough coins posts a ColumnEventPair with the
     * product id and offer id. Insufficient coins opens the payment choice dialog or, if it is
     * already showing, posts a ColumnEventMarker. If neither check holds, the action from the
     * previous click stays in clickAction.
     */
    private fun chooseAction() {
        if (isCoinEnough(priceData, coinData)) {
            clickAction = Action0 {
                ColumnLoadingEvents.postLoading(false)
                RxBus.getInstance().post(ColumnEventPair(priceData?.coinProduct?.id, priceData?.orderCommonParam?.offerId))
            }
        } else if (isCoinInsufficient(priceData, coinData)) {
            // 充值并购买
            clickAction = Action0 {
                activity?.let {
                    if (ColumnDialogHelper.isPaymentChooseDialogShowing(it)) {
                        RxBus.getInstance().post(ColumnEventMarker())
                    } else {
                        // item, priceData and coinData must have been set by bind before this
                        // click runs.
                        ColumnDialogHelper.showPaymentChooseDialog(tipType, item!!, priceData!!, coinData!!, it)
                    }
                }
            }
        }
    }

    /**
     * payType 3 only ever posts a marker, and only while the purchase-coins dialog is showing;
     * otherwise the click does nothing.
     */
    private fun prepareClick() {
        clickAction = Action0 {
            activity?.let {
                if (ColumnDialogHelper.isPurchaseCoinsDialogShowing(it)) {
                    RxBus.getInstance().post(ColumnEventMarker())
                }
            }
        }
    }

    fun bindActivity(activity: Activity) {
        this.activity = activity
        clickView?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // The action is chosen on every click rather than in bind, so it reflects the latest
            // bound data. Any other payType keeps whatever clickAction already holds.
            when (payType) {
                1, 2 -> {
                    chooseAction()
                }
                3 -> {
                    prepareClick()
                }
            }
            handleAction(activity)

            EventCollector.getInstance().onViewClicked(it)
        }
    }

    // Unchecked agreement box on a visible tip bar shows the agreement dialog instead of running the action.
    private fun handleAction(activity: Activity) {
        // A hidden or missing tip bar, or a missing check box, skips the agreement check and runs
        // the action directly.
        tipBarView?.let { bar ->
            if (bar.visibility == View.VISIBLE) {
                agreeCheckBox?.let {
                    if (!it.isChecked) {
                        RightsPayDialogs.showPayAgreementDialog(activity, priceData?.coinProduct?.id ?: "", true, payType)
                        return
                    }
                }
            }
        }
        clickAction?.call()
    }

    fun bind(item: Item?, priceData: ColumnPriceData?, coinData: ColumnCoinData?) {
        this.item = item
        this.priceData = priceData
        this.coinData = coinData

        // The dialog's decor view is passed as the report root, which is null unless setDialog ran
        // before bind.
        clickView.bindViewReport(dialog?.window?.decorView)
        updateByType(priceData, coinData)
    }

    /**
     * tipType is only read when the payment choice dialog is opened.
     */
    fun setTipType(type: Int) {
        tipType = type
    }

    private fun updateByType(priceData: ColumnPriceData?, coinData: ColumnCoinData?) {
        when (payType) {
            1 -> {
                showBuyState(priceData, coinData)
            }
            2 -> {
                showRechargeBuy()
            }
            3 -> {
                showRechargeOnly()
            }
        }
    }

    fun setDialog(dialog: Dialog?) {

        this.dialog = dialog
    }

    companion object {

        /**
         * Ticking the box in code and then calling handleAction retries the last chosen action. If
         * the box is already ticked, or no activity is bound, the event is ignored.
         */
        private fun onAgreementEvent(holder: RightsPrivacyTipBarHolder, event: PayDismissEvent) {
            holder.agreeCheckBox?.let {
                if (!it.isChecked) {
                    it.isChecked = true
                    holder.activity?.let {
                        holder.handleAction(it)
                    }
                }
            }
        }

        /**
         * event.flag directly sets whether the confirm button accepts clicks.
         */
        private fun onPayStatusChanged(holder: RightsPrivacyTipBarHolder, event: ColumnEventFlag) {
            ViewUtils.setClickableValue(holder.clickView, event.flag)
            LogFacade.warnMessage("RightsPrivacyTipBarHolder", "current pay status enable clicked: ${event.flag}")
        }
    }
}
