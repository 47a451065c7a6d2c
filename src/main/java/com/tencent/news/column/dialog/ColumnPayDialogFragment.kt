/*
 * Shows a bottom-sheet dialog for paying for a column, built from the item, price and coin data in
 * its arguments. payDialogType picks the content: the payment-info panel in the default mode, or
 * an inflated coin-choose panel in the two coin modes. Set it with setPayDialogType before the
 * views are created, because initViews and bindData both read it. Two default-RxBus subscriptions,
 * made at construction and released in onDestroy, drive the flow. A ColumnEventMarker starts a
 * recharge, and a ColumnEventPair starts a pay order through ColumnVipManager, with a loading
 * dialog shown until success or error.
 */
package com.tencent.news.column.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import com.tencent.news.autoreport.PageReport
import com.tencent.news.column.ColumnVipManager
import com.tencent.news.column.event.ColumnEventMarker
import com.tencent.news.column.event.ColumnEventPair
import com.tencent.news.column.helper.ColumnDialogHelper
import com.tencent.news.column.helper.ColumnLoadingDialogs
import com.tencent.news.column.helper.ColumnLoadingEvents
import com.tencent.news.column.helper.ColumnRechargeHelper
import com.tencent.news.column.helper.isCoinEnough
import com.tencent.news.column.holder.CoinBalanceBarHolder
import com.tencent.news.column.holder.RightsPrivacyTipBarHolder
import com.tencent.news.column.ui.ColumnPayCoinsChooseView
import com.tencent.news.column.ui.ColumnPaymentInfoView
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.net.ColumnCoinData
import com.tencent.news.net.ColumnPriceData
import com.tencent.news.pay.event.PayOpenEvent
import com.tencent.news.pay.event.PayShowEvent
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.setVisibleOrGone
import com.tencent.news.vip.CpRelationManager
import com.tencent.news.vip.VipLayouts
import com.tencent.news.vip.VipStrings
import com.tencent.news.vip.VipViewIds
import java.util.HashMap
import rx.Subscription

class ColumnPayDialogFragment: BasePopDialogFragment() {
    companion object {
        /**
         * Default mode: bindData shows the payment-info panel, and onCoinChooseEvent ignores coin
         * clicks.
         */
        private const val UNLOCK_SHOW_MODE = 1

        /** 频道id key */
        private const val CHANNEL_ID_KEY = "channelId"

        /**
         * 价格信息
         */
        private const val PRICE_DATA = "columnPrice"

        /**
         * 金币信息
         */
        private const val COINS_DATA = "columnCoinData"

        /**
         * 支付弹窗来源
         */
        private const val PAY_FROM = "source"

        /**
         * 展示金币不足
         */
        private const val DIALOG_TYPE_COINS_CHOOSE = 2

        /**
         * 标记一个支付操作
         */
        private const val DIALOG_TYPE_COINS_CHOOSE_PAY = 3
    }

    /**
     * Created only in initCoinsChooseView, so it stays null unless the dialog is in one of the
     * coin modes.
     */
    private var rechargeHelper: ColumnRechargeHelper? = null

    private var columnInfoHolder: CoinBalanceBarHolder? = null

    // 付费包月
    private var paymentInfoView: ColumnPaymentInfoView? = null

    private var rightsPrivacyTipBarHolder: RightsPrivacyTipBarHolder? = null

    // 选择金币列表的容器
    private var coinsChooseStub: ViewStub? = null

    // 选择金币列表
    private var coinsChooseView: View? = null

    // 关联的item
    private var item: Item? = null

    // 关联的金币价格信息
    private var priceData: ColumnPriceData? = null

    // 关联的金币套餐信息
    private var coinData: ColumnCoinData? = null

    // 弹窗类型
    private var payDialogType: Int = UNLOCK_SHOW_MODE

    // 事件订阅
    private var chooseCoinSubscription: Subscription? = null
    private var payResultSubscription: Subscription? = null

    /**
     * These subscribe at construction, before arguments are read or views exist, so an early event
     * sees null item, price and coin fields.
     */
    init {
        chooseCoinSubscription = RxBus.getDefault().toObservable(ColumnEventMarker::class.java)
            .subscribe { onCoinChooseEvent(it) }
        payResultSubscription = RxBus.getDefault().toObservable(ColumnEventPair::class.java)
            .subscribe{ startVipPayment(it) }
    }

    /**
     * 选择购买金币的点击事件
     */
    private fun onCoinChooseEvent(it: ColumnEventMarker) {
        // 不在处理列表的情况下忽略当前的点击事件
        if (payDialogType == UNLOCK_SHOW_MODE) {
            // For example, with the default type 1, a ColumnEventMarker on the bus is dropped here
            // and no charge starts.
            return
        }

        // The cast gives null if the stub was never inflated, and startCharge then receives a null
        // selection.
        val currentItemData = (coinsChooseView as? ColumnPayCoinsChooseView)?.getCurrentItemData()
        rechargeHelper?.startCharge(item, currentItemData)
    }

    override fun bindData() {
        // The item key is a literal rather than a companion constant. With no arguments, all three
        // fields stay null.
        item = arguments?.getParcelable("columnItemInfo")
        priceData = arguments?.getSerializable(PRICE_DATA) as ColumnPriceData?
        coinData = arguments?.getSerializable(COINS_DATA) as ColumnCoinData?
        if (payDialogType == UNLOCK_SHOW_MODE) {
            // 根据数据去填充UI
            showPaymentInfo()
        }

        // Types 2 and 3 both show the chooser and differ only after a recharge that still leaves
        // coins short. Any other value shows neither panel.
        if (payDialogType == DIALOG_TYPE_COINS_CHOOSE || payDialogType == DIALOG_TYPE_COINS_CHOOSE_PAY) {
            // 如果是金币不足展示 则直接显示选择金币UI
            initCoinsChooseView()
        }
    }

    override fun getContentLayoutId(): Int {
        return VipLayouts.columnPayDialog
    }

    override fun initViews() {
        // Tapping the balance bar closes the dialog through dismissOnRequest.
        columnInfoHolder = CoinBalanceBarHolder(this.mRootView, payDialogType).also {
            it.setClickAction { this@ColumnPayDialogFragment.dismissOnRequest() }
        }

        // 权益+隐私保护栏
        rightsPrivacyTipBarHolder = RightsPrivacyTipBarHolder(mRootView, payDialogType).also {
            // getInt already returns 0 for a missing key, and the elvis operator covers null
            // arguments.
            it.setTipType(arguments?.getInt(PAY_FROM) ?: 0)

            // Observing the fragment lifecycle lets the holder follow it. requireDialog and
            // requireActivity throw if there is no dialog or activity yet.
            lifecycle.addObserver(it)
            it.setDialog(this.requireDialog())
            it.bindActivity(this.requireActivity())
        }

        paymentInfoView = mRootView?.findViewById(VipViewIds.columnPaymentInfoView)
        coinsChooseStub = mRootView?.findViewById(VipViewIds.coinsChooseStub)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reports the page view, with channel and source taken from the arguments, before the base
        // class builds the view.
        setPageInfo()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

        chooseCoinSubscription?.unsubscribe()
        payResultSubscription?.unsubscribe()
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog or window, the layout is left unchanged.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val wlp = window.attributes
        // Full width, content height and bottom gravity make the window sit as a bottom sheet with
        // the bottom-sheet animation.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.gravity = Gravity.BOTTOM
        window.attributes = wlp
        window.setWindowAnimations(ResourceIdSubset.bottomSheetAnimation)
    }

    fun setPageInfo() {
        // A missing channel id is reported as "news_news_top".
        val channelId = arguments?.getString(CHANNEL_ID_KEY) ?: "news_news_top"
        val payFrom = arguments?.getInt(PAY_FROM) ?: 0

        PageReport.PageReportBuilder()
            .setPage(dialog?.window?.decorView, "pg_column_pay")
            .addParam("chl_id", channelId)
            .addParam("pay_from", payFrom)
            .reportNow()
    }

    private fun postPayRefreshEvent() {
        // Published only from onPaySuccess, after PayOpenEvent.
        RxBus.getDefault().publish(PayShowEvent())
    }

    /**
     * 获取当前显示的弹窗类型
     */
    fun getPayDialogType(): Int {
        return payDialogType
    }

    private fun buildPayParams(it: ColumnEventPair): HashMap<String, String> {
        return HashMap<String, String>().apply {
            // A missing tag id becomes an empty string. onPaySuccess later reads this same key to
            // link the column.
            put("product_id", item?.getTagInfoItem()?.id ?: "")
            // Guest info is looked up first with an empty second argument, then with the
            // one-argument overload if that gives null. suid comes from whichever result is used.
            put("media_id", ((ItemHelper.Helper.getGuestInfo(item, "") ?: ItemHelper.Helper.getGuestInfo(item)).suid))
            // The pair published in initCoinsChooseView carries priceData's coinProduct id as
            // first and its orderCommonParam offerId as second.
            put("midas_product_id", it.first ?: "")
            put("offer_id", it.second ?: "")
        }
    }

    /**
     * 设置当前弹窗的展示形式
     */
    fun setPayDialogType(type: Int) {
        payDialogType = type
    }

    /**
     * 更新选择充值UI界面
     */
    private fun updateCoinsChooseInfoUI() {
        (coinsChooseView as? ColumnPayCoinsChooseView)?.let {
            // Rebinds the chooser and both bars with the current coinData, so a balance changed by
            // a recharge shows in every view.
            it.payDialogType = payDialogType
            it.setData(item, priceData, coinData)
        }

        rightsPrivacyTipBarHolder?.bind(item, priceData, coinData)
        columnInfoHolder?.bind(item, priceData, coinData)
    }

    /**
     * 展示金币不足弹窗
     */
    private fun initCoinsChooseView() {
        // The callback receives fresh coin data after a recharge and stores it before comparing it
        // with the price.
        rechargeHelper = ColumnRechargeHelper(requireActivity()) {
            this.coinData = it
            // 执行后续操作
            // 对当前余额与当前选择的额度进行比较
            if (isCoinEnough(priceData, coinData)) {
                // 足够则发起产品购买流程
                RxBus.getDefault().publish(ColumnEventPair(priceData?.coinProduct?.id, priceData?.orderCommonParam?.offerId))
            } else {
                // Example: still short after recharging. Type 3 closes the dialog. Type 2 posts
                // loading true and redraws the balances, leaving the user to pick again.
                if (payDialogType == DIALOG_TYPE_COINS_CHOOSE_PAY) {
                    dismissDialog()
                } else {
                    ColumnLoadingEvents.postLoading(true)
                    // 刷新UI界面上展示的余额
                    updateCoinsChooseInfoUI()
                }
            }
        }

        // ViewStub.inflate works once, since the stub removes itself from its parent, so this
        // method must not run twice on the same views.
        coinsChooseView = coinsChooseStub?.inflate()
        paymentInfoView.setVisibleOrGone(false)
        coinsChooseView.setVisibleOrGone(true)
        updateCoinsChooseInfoUI()
    }

    /**
     * 展示借阅包月弹窗
     */
    private fun showPaymentInfo() {
        paymentInfoView.setVisibleOrGone(true)
        // Hiding the stub without inflating it means coinsChooseView stays null in this mode.
        coinsChooseStub.setVisibleOrGone(false)

        paymentInfoView?.setData(item, priceData, coinData)
        rightsPrivacyTipBarHolder?.bind(item, priceData, coinData)
        columnInfoHolder?.bind(item, priceData, coinData)
    }

    override fun enableRealShow(): Boolean {
        return true
    }

    /**
     * 发起支付
     */
    private fun startVipPayment(it: ColumnEventPair) {
        // 1. 构建参数
        val priceInfo = buildPayParams(it)

        // 2. 展示loading
        ColumnLoadingDialogs.showLoadingDialog(
            context?.getString(VipStrings.payLoading),
            requireContext()
        )

        // 3. 发起支付请求
        ColumnVipManager.requestPayOrder(priceInfo, {
            // A null order id is turned into an empty string before reaching onPaySuccess.
            onPaySuccess(priceInfo, it.orEmpty())
        }, {
            onPayError()
        })
    }

    private fun onPaySuccess(priceInfo: HashMap<String, String>, orderId: String) {
        LogFacade.warnMessage("ColumnPayDialogFragment", "go to pay: success")
        // The loading dialog shown in startVipPayment is closed on both the success and error
        // paths.
        ColumnLoadingDialogs.dismissLoadingDialog(requireContext())

        // 关联相关cp
        CpRelationManager.addColumnRelation(priceInfo["product_id"] ?: "")
        // PayOpenEvent is published after the column relation is recorded with the product_id from
        // the pay params.
        RxBus.getDefault().publish(PayOpenEvent())
        ToastHelper2.getInstance().showShort(context?.getString(VipStrings.paySuccess))
        // Closes the column dialogs first, then publishes PayShowEvent as the refresh signal.
        ColumnDialogHelper.dismissColumnDialogs(requireContext())
        postPayRefreshEvent()
    }

    private fun onPayError(){
        LogFacade.error("ColumnPayDialogFragment", "go to pay: error")
        ColumnLoadingDialogs.dismissLoadingDialog(requireContext())
        ToastHelper2.getInstance().showShort(context?.getString(VipStrings.payFailed))
        // Posts the same loading event that the short-balance branch in initCoinsChooseView posts.
        ColumnLoadingEvents.postLoading(true)
    }

    private fun dismissOnRequest() {
        // Calls onDismiss directly with the current dialog. requireDialog throws if there is none.
        onDismiss(requireDialog())
    }
}
