/*
 * Controls a slide-up panel, built from the TempleteLayouts.floatPanel layout, that shows a
 * centred, swipeable pager of picture items with a dots indicator and two buttons. The panel's
 * views are looked up in the activity lazily, on first use. bindViews adds top padding and wires
 * the buttons, and bindPagerItems fills the pager. Both the close button and the callback passed
 * to viewModel.gotoWxProgram collapse the panel.
 */
package com.tencent.news.qa.templete.view

import android.app.Activity
import android.content.Intent
import android.view.View
import com.tencent.news.extension.findActivityView
import com.tencent.news.qa.templete.TempleteIds
import com.tencent.news.qa.templete.TempleteLayouts
import com.tencent.news.qa.templete.viewmodel.QaAnswerTempleteViewModel
import com.tencent.news.res.ResIds
import com.tencent.news.tag.view.indicator.DotsIndicator
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlideUpDownPanelController
import com.tencent.news.ui.slidingout.slideupdownpanelview.SlidingUpPanelLayout
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPagerSnapHelper

class TempleteFloatController(activity: Activity, private val viewModel: QaAnswerTempleteViewModel) : SlideUpDownPanelController(activity) {

    /**
     * Each lookup runs on first access rather than at construction.
     */
    private val viewPager: RecyclerViewPager by lazy { findActivityView(ResIds.id_qa_answer_templete_vp, activity) }
    private val indicator: DotsIndicator by lazy { findActivityView(ResIds.id_qa_answer_templete_indicator, activity) }
    private val close: View by lazy { findActivityView(TempleteIds.closeBtn, activity) }
    private val gotoWx: View by lazy { findActivityView(TempleteIds.gotoWxBtn, activity) }

    override fun getLayoutId() = TempleteLayouts.floatPanel

    /**
     * Intents are ignored, so the panel gets its items only through bindPagerItems.
     */
    override fun handleIntent(intent: Intent?) {
    }

    /**
     * 初始化子view
     */
    override fun bindViews() {
        super.bindViews()
        // Top padding is 15% of screen height: on a 2000 px tall screen, dragView gets 300 px.
        ViewUtils.setPaddingTop(dragView, (ScreenUtils2.getScreenHeight(activity) * 0.15).toInt())

        close.setOnClickListener(::onCloseClick)
        gotoWx.setOnClickListener(::onGotoWxClick)
    }

    private fun onCloseClick(view: View) {
        slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    private fun onGotoWxClick(view: View) {
        viewModel.gotoWxProgram {
            slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }

    fun bindPagerItems(list: List<Pair<String, String>>, centerHeight: Float) {
        // An empty list returns early, leaving any adapter and indicator from an earlier call in
        // place.
        if (list.isEmpty()) return
        viewPager.setPagerGravity(RecyclerViewPagerSnapHelper.PagerGravity.CENTER, 0)
        // Each non-empty call replaces the adapter with a new one built from this list and
        // centerHeight.
        viewPager.adapter = TempletePicAdapter(list, centerHeight, activity)
        indicator.setRecyclerViewPager(viewPager)
    }
}
