/*
 * Shows a bottom-bar tip with open and close buttons for personalised recommendations.
 * onCreateView inflates the layout, runs initViews and then bindClickListeners, attaches the tip
 * and reports its exposure. A choice is published on RxBus as a PrivacyEvent carrying the fragment
 * tag and level 1 for open or 2 for close. Each instance listens to these events until DESTROY and
 * dismisses itself on events that pass its filter. Subclasses change the margin resource,
 * subtitle, tag and open action.
 */
package com.tencent.news.visitor.tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportElementView
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.extension.getDimenInt
import com.tencent.news.privacy.PrivacyIdRes
import com.tencent.news.privacy.PrivacyLayoutRes
import com.tencent.news.privacy.api.event.PrivacyEvent
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.integral.view.BaseBottomBarTipFragment
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleMarginsByPower
import com.tencent.news.utils.view.scalePadding
import com.trello.rxlifecycle.android.FragmentEvent
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * 开启个性化推荐的气泡提示
 *
 */
open class OpenPersonalRecommendTipFragment : BaseBottomBarTipFragment() {

    /**
     * All three views are lateinit and filled in initViews; reading them before that throws.
     */
    lateinit var closeView: View
    lateinit var openView: TextView
    lateinit var subTitleView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LayoutInflater.from(context).inflate(PrivacyLayoutRes.openPersonalRecommendTip, container, false)
        // Must run before bindClickListeners, which reads the lateinit views that this call
        // assigns.
        initViews(view)
        bindClickListeners()

        val bannerTabBarHeight =
            DimenUtils.getDimenPixelSize(ResourceIds.tipBottomOffset)
        attachTipView(view.findViewById(ResIds.D8), bannerTabBarHeight)

        ElementReporter.setDefaultLogicParent(view)
        view.reportElementView("em_open_rec_bar", false, true)
        return view
    }

    override fun getFragmentTag() = TAG

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscription ends at DESTROY, and events are handled on the main thread, where
        // dismiss runs.
        RxBus.getDefault()
            .toObservable(PrivacyEvent::class.java)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<PrivacyEvent?> {
                override fun call(p1: PrivacyEvent?) {
                    handleEvent(p1)
                }

                // A null event also dismisses: its null name differs from the tag and its null
                // level is not 1. This fragment's own events never dismiss it here, whatever their
                // level.
                private fun handleEvent(event: PrivacyEvent?) {
                    // Events of other tips dismiss this one unless they report an open (level 1).
                    if (this@OpenPersonalRecommendTipFragment.getFragmentTag() != event?.name &&
                        event?.level != 1
                    ) {
                        this@OpenPersonalRecommendTipFragment.dismiss()
                    }
                }
            })
    }

    /**
     * Looks up by getFragmentTag, so a subclass removes only fragments under its own tag; a null
     * manager or no match does nothing.
     */
    override fun removeExistingFragment(manager: FragmentManager?) {
        if (manager == null) {
            return
        }
        val fragment = manager.findFragmentByTag(getFragmentTag())
        if (fragment != null) {
            dismissFragment(fragment, fragment.activity)
        }
    }

    /**
     * Returns a dimension resource id; initViews turns it into pixels before setting the margin.
     */
    open fun getBottomMarginRes(): Int {
        return ResourceIds.recommendTipBottomMargin
    }

    fun bindClickListeners() {
        openView.setOnClickListener { onOpenSelected() }
        closeView.setOnClickListener { onCloseSelected() }
    }

    fun initViews(view: View) {
        closeView = view.findViewById(PrivacyIdRes.closeButton)
        openView = view.findViewById(PrivacyIdRes.openButton)
        subTitleView = view.findViewById(PrivacyIdRes.subTitle)
        ViewUtils.setBottomMargin(view, getBottomMarginRes().getDimenInt())

        // View scaling.
        view.findViewById<View>(PrivacyIdRes.tipContent).scaleMarginsByPower()
        openView.scalePadding(false)
        openView.scaleMarginsByPower()

        openView.reportViewClick("em_confirm")
        closeView.reportViewClick("em_close")

        // The text comes from getSubTitle, so subclasses can change it without touching the
        // layout.
        ViewUtils.setTextValue(subTitleView, getSubTitle())
    }

    fun onCloseSelected() {
        // Level 2 marks a close; unlike the open path, this also calls markNewTipShown before
        // dismissing.
        RxBus.getDefault().publish(PrivacyEvent(getFragmentTag(), 2))
        markNewTipShown()
        dismiss()
    }

    open fun onOpenSelected() {
        // Level 1 marks an open; because of the level check in handleEvent, other open tips stay
        // on screen when they receive it.
        RxBus.getDefault().publish(PrivacyEvent(getFragmentTag(), 1))
        dismiss()
    }

    open fun getSubTitle(): String {
        return "刷出更多贴心优质内容"
    }

    companion object {
        private const val TAG = "OPEN_PERSONAL_RECOMMEND_TIP"
    }
}
