/*
 * A list page fragment, routed at the path and aliases in its annotation, that reuses QaFragment
 * and only restyles the list and sets how far one step scrolls.
 */
package com.tencent.news.qa.view.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.brief.QaDetailLoadAndRetryBar
import com.tencent.news.extension.dimenPixels
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.base.QaBaseIds
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.AttrRes2
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector

@LandingPage(path = ["/hot/qa/pre/list"], alias = ["232", "233"], candidateType = 2)
class QaListFragment : QaFragment() {
    override var detailType: String = "list_with_first_card"

    override fun getLayoutResId(): Int {
        return QaDimenIds.dimenSlot23
    }

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    /**
     * super builds the views first, so recyclerViewFrameLayout is ready here; the returned view is
     * collectSubscription, which is reported to the fragment collector before it is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val recyclerView = recyclerViewFrameLayout.recyclerView
        (recyclerView as? PullRefreshRecyclerView)?.setDefaultBgRes(AttrRes2.attrGroup14)
        (recyclerView.footView as? QaDetailLoadAndRetryBar)?.applyQaDetailList()
        val view = collectSubscription
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view)
        return view
    }

    /**
     * Scrolls by one screen height minus the base icon slot and the status bar; for example, a
     * 2400 px screen with a 150 px slot and an 80 px bar gives a 2170 px scroll.
     */
    override fun scrollToNext() {
        recyclerViewFrameLayout.recyclerView.smoothScrollBy(0, ScreenUtils2.getScreenHeight(requireContext()) - dimenPixels(QaBaseIds.baseIconSlot) - ImmersiveHelper.statusBarHeight)
    }
}
