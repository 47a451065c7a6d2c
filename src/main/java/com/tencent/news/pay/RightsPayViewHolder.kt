/*
 * Runs the purchase button of a rights pay dialog: it finds and scales the button, agreement check
 * box and bottom spacer, listens on RxBus for dismiss, guest and button-state events, and starts a
 * charge when the button is clicked. A charge checks the agreement box, builds product parameters,
 * fetches an order token first when no news token exists, loads prepay parameters, then opens a
 * Midas plugin charge whose result comes back through communicator. Success records the cp
 * relation, fetches the rights data and shows a success dialog, while failure and cancel post an
 * error event or show a dialog. bindDialog supplies the activity and setPayItem the product, and
 * without a pay item startCharge stops early.
 */
package com.tencent.news.pay

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.midas.news.TNMidasUtil
import com.tencent.news.autoreport.bindViewReport
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService
import com.tencent.news.helper.LoadingViewHolder
import com.tencent.news.helper.TokenOrderHelper
import com.tencent.news.helper.VipPayHelper
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.net.ChooseItemData
import com.tencent.news.net.PayParamsData
import com.tencent.news.oauth.newstoken.NewsTokenManager
import com.tencent.news.pay.dialog.showAbandonDialog
import com.tencent.news.pay.dialog.RightsPayDialogHelper
import com.tencent.news.pay.dialog.RightsPayDialogs
import com.tencent.news.pay.dialog.VipSuccessDialogs
import com.tencent.news.pay.event.PayDismissEvent
import com.tencent.news.pay.event.PayErrorEvent
import com.tencent.news.pay.event.PayFlagEvent
import com.tencent.news.pay.event.PayGuestEvent
import com.tencent.news.pay.event.PayOpenEvent
import com.tencent.news.pay.event.PaySubDataEvent
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleHeight
import com.tencent.news.utils.view.scaleMargins
import com.tencent.news.utils.view.scalePadding
import com.tencent.news.utils.view.normalizeSize
import com.tencent.news.vip.CpRelationManager
import com.tencent.news.vip.CpVipManager
import com.tencent.news.vip.VipResIdsB
import com.tencent.news.vip.api.interfaces.VipLifecycleApi
import com.tencent.news.vip.data.UserSubData
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.Subscription

/**
 * rootView may be null, in which case every view lookup below yields null and the view helpers
 * receive null.
 */
class RightsPayViewHolder(rootView: View?) : LifecycleObserver {
    /**
     * 充值区容器
     */
    private val rightsPayContainer: Lazy<View?> = lazy {
        rootView?.findViewById<View>(
            VipResIdsB.rightsPayContainer
        )
    }
    /**
     * Assigned in init before initViews reads it through getRightsReminderPayContainer.
     */
    private lateinit var rightsReminderPayContainer: Lazy<TextView?>
    /**
     * 复选框
     */
    private val checkBox: CheckBox? =
        rootView?.findViewById<CheckBox>(VipResIdsB.rightsPayCheckBox)

    /**
     * 上下文
     */
    private var activity: Activity? = null
    /**
     * Replaced by setGuestInfo and by each PayGuestEvent; its suid is sent as cp_suid and gates
     * the whole success path.
     */
    private var guestInfo: GuestInfo? = null
    private var payItem: PayRequestProvider? = null
    private var vipApi: VipLifecycleApi? = null

    private lateinit var rightReminderSpaceBottomView: Lazy<View?>
    private lateinit var loadingHelper: LoadingViewHolder

    /**
     * Created in init and kept until onDestroy; each handler holds a reference to this holder.
     */
    private lateinit var checkEventSubscription: Subscription
    private lateinit var guestEventSubscription: Subscription
    private lateinit var buttonStateSubscription: Subscription

    init {
        rightsReminderPayContainer = lazy {
            rootView?.findViewById<TextView>(
                VipResIdsB.rightsReminderPayContainer
            )
        }
        rightReminderSpaceBottomView = lazy {
            rootView?.findViewById<View>(
                VipResIdsB.rightReminderSpaceBottomView
            )
        }
        checkEventSubscription =
            RxBus.getDefault().toObservable(PayDismissEvent::class.java).subscribe {
                    onPayDismiss(this, it) }

        guestEventSubscription =
            RxBus.getDefault().toObservable(PayGuestEvent::class.java).subscribe {
                    onGuestChanged(this, it) }

        buttonStateSubscription =
            RxBus.getDefault().toObservable(PayFlagEvent::class.java).subscribe {
                    onButtonStateChanged(this, it) }

        // Shares rootView with the views; state 0 is set before the prepay request, 1 when it
        // loads and 2 when it fails.
        loadingHelper = LoadingViewHolder(rootView)
        // Must run after both lazies are assigned, because initViews reads them and an unassigned
        // lateinit would throw.
        initViews()
    }

    /**
     * Called only if this object is registered as an observer of a lifecycle; otherwise the three
     * subscriptions stay active.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        checkEventSubscription.unsubscribe()
        guestEventSubscription.unsubscribe()
        buttonStateSubscription.unsubscribe()
    }

    /**
     * 绑定弹窗
     */
    fun bindDialog(activity: Activity, dialog: Dialog) {
        this.activity = activity
        getRightsReminderPayContainer()?.setOnClickListener {
            onConfirmClick(this, activity, it)
        }
        getRightsReminderPayContainer().bindViewReport(dialog.window?.decorView)
        getRightsReminderPayContainer().reportExposure("em_confirm") {
            it.setDynamicParams {
                buildProductParams(this)
            }
        }
    }

    /**
     * 充值交互
     */
    fun startCharge(activity: Activity) {
        // The comparison with false is true only for an existing, unchecked box; a missing box
        // counts as agreed.
        if (checkBox?.isChecked == false) {
            RightsPayDialogs.showPayAgreementDialog(
                activity,
                payItem?.productInfo
            )
            return
        }

        // 参数
        val item = payItem ?: return
        val chooseItem = item.chooseItem ?: return
        val map = HashMap<String, Any>()
        // A missing guest or suid sends an empty cp_suid.
        val suid = guestInfo?.suid ?: ""
        map["cp_suid"] = suid
        map["product_id"] = chooseItem.productId
        map["member_type"] = chooseItem.memberType
        // With no news token the prepay request is issued from the order token callback instead of
        // directly.
        if (TextUtils.isEmpty(NewsTokenManager.getNewsToken())) {
            TokenOrderHelper.fetchOrderToken { orderToken: String? ->
                onOrderTokenFetched(
                    this,
                    item,
                    map,
                    chooseItem,
                    orderToken
                )
            }
        } else {
            requestPrePay(item, map, chooseItem.memberType)
        }
    }

    /**
     * 请求预下单参数
     */
    private fun requestPrePay(
        item: PayRequestProvider,
        map: HashMap<String, Any>,
        memberType: Int
    ) {
        loadingHelper.updateLoadingState(0)
        CpVipManager.fetchPrePayInfo(
            map,
            { result: PayParamsData ->
                onPrePayLoaded(
                    this,
                    item,
                    memberType,
                    result
                )
            },
            { onRequestFailed(this) }
        )
    }

    fun setGuestInfo(info: GuestInfo?) {
        guestInfo = info
    }

    fun setVipApi(api: VipLifecycleApi) {
        vipApi = api
    }

    fun setPayItem(item: PayRequestProvider) {
        payItem = item
    }

    /**
     * 接收充值响应
     */
    val communicator: IPluginExportViewService.ICommunicator
        get() = object : IPluginExportViewService.ICommunicator {
            override fun accept(flag: Any?, key: String?, value: HashMap<String?, Any?>?) {
                val helper = VipPayHelper(
                    getActivity(this@RightsPayViewHolder),
                    getGuestInfo(this@RightsPayViewHolder)
                )
                // For a VIP user the pay dialog is shown and the result key is ignored, so none of
                // the charge handlers run.
                if (helper.isVipUser()) {
                    helper.showPayDialog()
                } else {
                    // Keys other than these three are ignored.
                    if ("onChargeSuccess" == key) {
                        handleChargeSuccess(this@RightsPayViewHolder, value)
                    } else if ("onChargeFailed" == key) {
                        handleChargeFailed(this@RightsPayViewHolder, value)
                    } else if ("onChargeCanceled" == key) {
                        handleChargeCancel(this@RightsPayViewHolder)
                    }
                }
            }

            override fun stringOnly(): Boolean {
                return false
            }

            override fun invoke(
                path: String?,
                params: HashMap<String, String>?,
                callback: IRuntimeService.IRuntimeResponse?
            ): String? {
                return null
            }
        }

    /**
     * 查找充值按钮
     */
    fun getRightsReminderPayContainer(): TextView? {
        return rightsReminderPayContainer.value
    }
    /**
     * 查找弹窗周围view
     */
    fun getRightReminderSpaceBottomView(): View? {
        return rightReminderSpaceBottomView.value
    }

    /**
     * call back: 充值失败
     */
    fun onChargeFailed(value: HashMap<String?, Any?>?) {
        // Logs the raw response and shows a toast before deciding on the dialog.
        LogFacade.warnMessage("RightsReminderPay", "charge failed response: $value")
        ToastHelper2.getInstance().logAndShow("RightsReminderPay", "charge failed", false)
        // The elvis binds tighter than ==, so a missing map or resultCode becomes -1 and shows no
        // dialog; only a value equal to the integer 5 opens the URL pay dialog.
        if (value?.get("resultCode") ?: -1 == 5) {
            activity?.let {
                RightsPayDialogHelper.showRightsPayDialogForUrl(
                    it,
                    payItem?.productInfo
                )
            }
        }

        // Posted sticky with code 2 for every failure, whatever the result code.
        RxBus.getDefault().postSticky(
            PayErrorEvent(
                2, "支付失败"
            )
        )
    }

    /**
     * call back: 充值取消
     */
    fun onChargeCanceled() {
        LogFacade.warnMessage("RightsReminderPay", "charge cancel")
        ToastHelper2.getInstance().logAndShow("RightsReminderPay", "charge cancel", false)
        // Returns after logging and the toast when no activity is bound, so no abandon dialog
        // appears.
        showAbandonDialog(activity ?: return, guestInfo, payItem?.productInfo)
    }

    /**
     * call back: 充值成功
     */
    fun onChargeSuccess(value: HashMap<String?, Any?>?) {
        LogFacade.warnMessage("RightsReminderPay", "charge success response: $value")
        ToastHelper2.getInstance().logAndShow("RightsReminderPay", "charge success", false)
        // With no guest or suid nothing below runs, including the cp relation, the PayOpenEvent
        // and the rights fetch.
        guestInfo?.suid?.let { suid ->
            CpRelationManager.addCpRelation(
                UserSubData().apply {
                    cpSuid = suid
                }
            )
            RxBus.getDefault().postSticky(PayOpenEvent())
            val item = payItem?.chooseItem
            val param = HashMap<String, String>()
            param["media_suid"] = suid
            // A missing chosen item sends an empty product_id.
            param["product_id"] = item?.productId ?: ""
            CpVipManager.fetchRightRelationInfo(
                param,
                { data: UserSubData ->
                    onCpSubscribed(
                        item,
                        this,
                        data
                    )
                },
                { onCpSubscribeFailed() }
            )
        }
    }

    /**
     * 映射权益类型
     */
    fun mapMemberType(memberType: Int): Int {
        // Member types 2 and 3 map to 2; every other value, such as 0, 1 or 4, maps to 1. The
        // result is passed to the Midas charge.
        return when (memberType) {
            2, 3 -> 2
            else -> 1
        }
    }

    /**
     * Applies text size level 3 to the button and scales padding, size, height and margins of the
     * button, check box and spacer.
     */
    private fun initViews() {
        checkBox.normalizeSize(0f, false)

        TextSizeHelper.applyTextSizeLevelWithFlag(getRightsReminderPayContainer(), 3, false)
        getRightsReminderPayContainer().scalePadding(false)
        getRightsReminderPayContainer().normalizeSize(0f, false)
        getRightsReminderPayContainer().scaleHeight(ResourceIds.payButtonHeight, false)

        getRightReminderSpaceBottomView().scalePadding(false)
        getRightReminderSpaceBottomView().scaleMargins(1f, false)
        getRightReminderSpaceBottomView().scaleHeight(ResourceIds.spaceBottomHeight, false)
    }

    companion object {
        /**
         * 构造重要参数
         */
        private fun buildProductParams(holder: RightsPayViewHolder): Map<String, Any> {
            // product_id carries the productInfo object, not chooseItem.productId.
            return MapBuilder()
                .put(
                    "product_id",
                    holder.payItem?.productInfo
                )
                .params
        }

        private fun getActivity(holder: RightsPayViewHolder): Activity? {
            return holder.activity
        }

        private fun getGuestInfo(holder: RightsPayViewHolder): GuestInfo? {
            return holder.guestInfo
        }

        private fun handleChargeFailed(holder: RightsPayViewHolder, value: HashMap<String?, Any?>?) {
            holder.onChargeFailed(value)
        }

        private fun handleChargeCancel(holder: RightsPayViewHolder) {
            holder.onChargeCanceled()
        }

        private fun handleChargeSuccess(holder: RightsPayViewHolder, value: HashMap<String?, Any?>?) {
            holder.onChargeSuccess(value)
        }

        private fun onCpSubscribed(item: ChooseItemData?, holder: RightsPayViewHolder, result: UserSubData) {
            // Defaults to 1 when no item was chosen; set before the dialog and the event so both
            // see the same type.
            result.memberType = item?.memberType ?: 1
            holder.activity?.let { activity ->
                VipSuccessDialogs.showVipSuccessDialog(
                    activity,
                    result,
                    holder.guestInfo,
                    holder.vipApi
                )
            }
            // Published without sticky, unlike the error events, so only current subscribers
            // receive it.
            RxBus.getDefault().publish(PaySubDataEvent(result))
        }

        /**
         * Posts a sticky error with code 3 when the rights relation fetch fails.
         */
        private fun onCpSubscribeFailed() {
            RxBus.getDefault()
                .postSticky(
                    PayErrorEvent(
                        3,
                        "更新单个权益关系失败"
                    )
                )
        }

        private fun onPrePayLoaded(
            holder: RightsPayViewHolder,
            item: PayRequestProvider,
            memberType: Int,
            payParams: PayParamsData
        ) {
            // Marks loading done before handing the charge to the plugin.
            holder.loadingHelper.updateLoadingState(1)
            val midasRequestData = item.midasRequestData
            // Copies the server's safe suid and URL params into the pay item's request data before
            // the goods request is built from it.
            midasRequestData.setSafeSuid(payParams.safeSuid.toString())
            midasRequestData.setUrlParams(payParams.urlParams.toString())
            TNMidasUtil.doChargeViaMidasPlugin(
                holder.activity,
                holder.communicator,
                TNMidasUtil.createGoodsRequest(midasRequestData),
                holder.mapMemberType(memberType)
            )
        }

        private fun onOrderTokenFetched(
            holder: RightsPayViewHolder,
            item: PayRequestProvider,
            map: HashMap<String, Any>,
            chooseItem: ChooseItemData,
            orderToken: String?
        ) {
            // The fetched order token is not used here; this only continues to the prepay request.
            holder.requestPrePay(item, map, chooseItem.memberType)
        }

        private fun onRequestFailed(holder: RightsPayViewHolder) {
            holder.loadingHelper.updateLoadingState(2)
        }

        /**
         * A guest change immediately retries the charge when an activity is bound, so the
         * agreement check runs again.
         */
        private fun onGuestChanged(holder: RightsPayViewHolder, it: PayGuestEvent) {
            holder.guestInfo = it.guestInfo
            holder.activity?.let { activity ->
                holder.startCharge(activity)
            }
        }

        private fun onButtonStateChanged(holder: RightsPayViewHolder, it: PayFlagEvent) {
            // true makes the button opaque and clickable; false dims it to 0.3 alpha and disables
            // clicks.
            if (it.flag) {
                ViewUtils.setAlphaValue(holder.getRightsReminderPayContainer(), 1.0f)
                ViewUtils.setClickableValue(holder.getRightsReminderPayContainer(), true)
            } else {
                ViewUtils.setAlphaValue(holder.getRightsReminderPayContainer(), 0.3f)
                ViewUtils.setClickableValue(holder.getRightsReminderPayContainer(), false)
            }
        }

        private fun onConfirmClick(
            holder: RightsPayViewHolder,
            activity: Activity,
            it: View
        ) {
            // Reporting brackets the charge so the click is recorded around startCharge.
            EventCollector.getInstance().onViewClickedBefore(it)
            holder.startCharge(activity)
            EventCollector.getInstance().onViewClicked(it)
        }

        private fun onPayDismiss(holder: RightsPayViewHolder, it: PayDismissEvent) {
            // Acts only on an unchecked box: it ticks the box and starts the charge; a checked or
            // missing box leaves the dismiss event unhandled.
            if (holder.checkBox?.isChecked == false) {
                // 1.默认勾选
                holder.checkBox.isChecked = true
                // 2.立即拉起支付
                holder.activity?.let { activity ->
                    holder.startCharge(activity)
                }
            }
        }
    }
}
