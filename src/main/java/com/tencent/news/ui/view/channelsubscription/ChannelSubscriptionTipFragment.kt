/*
 * Shows a short-lived bottom tip that invites the user to subscribe to a channel or a page, built
 * from the channel id and page name passed in the arguments. The subscribe and close buttons each
 * bracket their action with EventCollector click calls and report exposure with a shared bar name.
 * The tip fades in on creation and dismisses itself after a configured delay. As a GrowthPopView,
 * it lets a growth pop flow dismiss it or ask whether it is showing.
 */
package com.tencent.news.ui.view.channelsubscription

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.framework.entry.EntryProvider
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.integral.view.BaseBottomBarTipFragment
import com.tencent.news.ui.my.channelsubsciption.ChannelSubscriptionConfigs
import com.tencent.news.ui.my.channelsubsciption.ChannelSubscriptionFrequencyController
import com.tencent.news.usergrowth.api.GrowthPopCallback
import com.tencent.news.usergrowth.api.GrowthPopView
import com.tencent.news.utils.view.DimenUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector

class ChannelSubscriptionTipFragment : BaseBottomBarTipFragment(), GrowthPopView {

    private var popWrapper: GrowthPopCallback? = null
    private lateinit var title: TextView
    private lateinit var subscribe: View
    private lateinit var closeView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument becomes an empty id, which is still used in the bar_name report
        // parameter.
        val channelId: String = arguments?.getString("cs_param_key_channel_id") ?: ""
        val channelName: String? = EntryProvider.getDefault().getChannelInfo(channelId)?.channelName
        val pageName: String = arguments?.getString("cs_param_key_page_name") ?: ""
        val hasPageName: Boolean = pageName.isNotBlank()

        val view = with(LayoutInflater.from(context)) {
            inflate(NewsTabLayoutRes.channelSubscribeTipLayout, container, false)
        }.also {
            // Only tips for a named page get the wider page width. Channel tips keep the layout's
            // own width.
            if (hasPageName) {
                ViewUtils.setWidthDimen(it, ResourceIds.pageTipWidth)
            }
        }

        title = view.findViewById(NewsTabIdRes.subscriptionTitle) as TextView
        // Page name wins over channel name. For example, a blank page name and a null channel name
        // give the generic channel title.
        title.text = if (pageName.isNotBlank()) {
            "订阅$pageName"
        } else {
            if (channelName.isNullOrEmpty()) {
                "订阅频道"
            } else {
                "订阅「$channelName」频道"
            }
        }

        subscribe = view.findViewById(NewsTabIdRes.subscribeButton)
        // If no SubscribeApi service is registered, subscribing is skipped silently, but the
        // channel is still marked hidden and the tip still closes.
        subscribe.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            Services.get(SubscribeApi::class.java)?.doSubscribe(channelId)
            ChannelSubscriptionFrequencyController.onChannelHidden(channelId)
            dismiss()
            EventCollector.getInstance().onViewClicked(it)
        }
        subscribe.reportExposure("em_confirm") {
            it.putParam("bar_name", "subscribe_channel-$channelId")
        }

        closeView = view.findViewById(ResIds.closeButton)
        closeView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            dismiss()
            EventCollector.getInstance().onViewClicked(it)
        }
        closeView.reportExposure("em_close") {
            it.putParam("bar_name", "subscribe_channel-$channelId")
        }

        // Unlike the buttons, the remind bar reports exposure once. It is then attached as the tip
        // view, offset by the tipOffset dimension in pixels.
        view.findViewById<View>(ResIds.remindBar).let {
            it.reportExposureOnce("em_remind_bar", true) {
                it.putParam("bar_name", "subscribe_channel-$channelId")
            }
            attachTipView(it, DimenUtils.getDimenPixels(ResourceIds.tipOffset))
        }

        startShowAnimation(null, true)
        // The auto-dismiss is posted whether or not a button has already closed the tip.
        view.postDelayed({
            dismiss()
        }, ChannelSubscriptionConfigs.getTipDismissDelayMillis())

        // Makes this view the default logic parent for element reports, then notifies the
        // collector that the fragment view exists.
        ElementReporter.setDefaultLogicParent(view)
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view)
        return view
    }

    override fun dismissView() {
        dismiss()
    }

    override val isDialogShowing: Boolean
        get() = isShowing

    override fun setPopWrapper(popCallback: GrowthPopCallback) {
        popWrapper = popCallback
    }

    override fun isAttachDeferred() = true

    /**
     * Despite its name, this only fades alpha from 1 to 0 and ignores leaveFromY. The slide-in
     * below does the reverse over the 150 ms duration.
     */
    override fun createSlideOutAnimator(view: View?, leaveFromY: Int): ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)

    override fun createSlideInAnimator(view: View?, leaveFromY: Int): ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

    override fun getAnimDuration() = 150

    override fun getFragmentTag() = "ChannelSubscriptionTipFragment"
}
