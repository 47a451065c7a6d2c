/*
 * Hosts a bottom pay dialog made of a header, creator info, a rights list, goods and a pay
 * section, each run by its own view holder. initViews creates the holders and gives the goods
 * holder and a shared lifecycle callback to the pay holder. bindData then reads guestInfo and
 * productInfo from the arguments and passes them to each holder. Two RxBus subscriptions, opened
 * when the fragment is constructed and closed in onDestroy, pass subscription data to the goods
 * holder and forward pay success or failure to PayHippyEventHandler. Dismissing the dialog resets
 * PayHippyEventHandler.
 */
package com.tencent.news.pay

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.tencent.news.autoreport.PageReport
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.pay.event.PayErrorEvent
import com.tencent.news.pay.event.PayShowEvent
import com.tencent.news.pay.event.PaySubDataEvent
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.rx.RxBus
import com.tencent.news.vip.PayHippyEventHandler
import com.tencent.news.vip.VipResIdsC
import com.tencent.news.vip.api.interfaces.VipLifecycleApi
import com.tencent.news.windowsize.WindowSizeUtils
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector

class RightsReminderPayDialogFragment: BasePopDialogFragment() {

    /**
     * Subscribed at construction, so events can arrive before initViews; the null check then skips
     * the goods holder but success is still reported.
     */
    private val guestEventSubscription = RxBus.getDefault().toObservable(PaySubDataEvent::class.java)
            .subscribe {
                goodsViewHolder?.fillSubData(it.userSubData)

                PayHippyEventHandler.onPaySuccess(it.userSubData)
            }

    private val payEventSubscription = RxBus.getDefault().toObservable(PayErrorEvent::class.java)
            .subscribe {
                PayHippyEventHandler.onPayFail(it.errorCode, it.errorMessage)
            }

    /**
     * Shared by the header and pay holders. onShow dismisses the dialog through this fragment's
     * onDismiss. onHide calls this object's own onShow, so it also dismisses, and then publishes a
     * PayShowEvent.
     */
    private val dismissListener = object : VipLifecycleApi {
        override fun onShow() {
            onDismiss(requireDialog())
        }

        override fun onHide() {
            onShow()

            postPayEvent()
        }
    }

    private var rightsHeaderViewHolder: VipGuideViewHolder? = null

    private lateinit var cpInfoViewHolder: CpInfoViewHolder

    private var rightsInfoViewHolder: RightsInfoViewHolder? = null

    private var goodsViewHolder: PayViewHolder? = null

    lateinit var rightsPayViewHolder: RightsPayViewHolder

    override fun getContentLayoutId(): Int = VipResIdsC.vipResIdC_18

    override fun initViews() {
        rightsHeaderViewHolder = VipGuideViewHolder(mRootView).apply {
            callback = dismissListener
        }
        cpInfoViewHolder = CpInfoViewHolder(mRootView)
        rightsInfoViewHolder = RightsInfoViewHolder(mRootView)
        goodsViewHolder = PayViewHolder(mRootView)

        rightsPayViewHolder = RightsPayViewHolder(mRootView).apply {
            // goodsViewHolder was assigned just above, so it is non-null here; the pay holder then
            // observes this fragment's lifecycle.
            setPayItem(goodsViewHolder!!)
            setVipApi(dismissListener)
            lifecycle.addObserver(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setPageInfo()

        return super.onCreateView(inflater, container, savedInstanceState).also {
            AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, it)
        }
    }

    override fun bindData() {
        // A missing guestInfo is passed on as null, and a missing productInfo becomes an empty
        // string.
        val guestInfo = arguments?.getParcelable<GuestInfo>("guestInfo")
        val productInfo = arguments?.getString("productInfo") ?: ""
        rightsHeaderViewHolder?.bind(guestInfo)
        cpInfoViewHolder.setGuestInfo(guestInfo)
        rightsInfoViewHolder?.guestInfo = guestInfo
        goodsViewHolder?.guestInfo = guestInfo
        goodsViewHolder?.requestRights(productInfo)
        rightsPayViewHolder.setGuestInfo(guestInfo)
    }

    override fun addListeners() {
        // requireDialog throws if the dialog does not exist yet.
        rightsPayViewHolder.bindDialog(requireActivity(), requireDialog())
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // The dialog spans the full width, takes its height from getDialogHeight and is pinned to
        // the bottom.
        params.height = getDialogHeight()
        params.gravity = Gravity.BOTTOM
        window.setAttributes(params)

        window.setWindowAnimations(ResourceIdSubset.resId2131820809)
    }

    override fun onDestroy() {
        super.onDestroy()

        guestEventSubscription.unsubscribe()
        payEventSubscription.unsubscribe()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        PayHippyEventHandler.init()
    }

    fun setPageInfo() {
        // Falls back to channel news_news_top and source 0 when arguments are missing.
        val chlid = arguments?.getString("channelId") ?: "news_news_top"
        val source = arguments?.getInt("source") ?: 0
        PageReport
                .PageReportBuilder()
                .setPage(dialog?.window?.decorView, "pg_cp_pay")
                .addParam("chl_id", chlid)
                .addParam("pay_from", source)
                .reportNow()
    }

    fun postPayEvent() = RxBus.getDefault().publish(PayShowEvent())

    /**
     * Three quarters of the screen height, raised to at least three quarters of the width and
     * capped at the full height. For example, 2000 high by 1080 wide gives max(1500, 810) = 1500,
     * while 1080 high by 2000 wide gives 1500, capped to 1080.
     */
    private fun getDialogHeight() = (WindowSizeUtils.getScreenHeight(context) * 0.75f).toInt().coerceAtLeast(
            (WindowSizeUtils.getScreenWidth(context) * 0.75f).toInt()
    ).coerceAtMost(WindowSizeUtils.getScreenHeight(context))

    override fun enableRealShow() = true

    companion object
}
