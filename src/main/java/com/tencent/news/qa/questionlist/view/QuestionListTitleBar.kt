/*
 * Provides the question list page's title bar: init inflates the layout, sets immersive padding
 * and skin background, sends a Back action to the page view model on back taps and registers
 * exposure reporting. On first attach it subscribes to the state's relateArticle and feeds each
 * value to the header, so render stays empty.
 */
package com.tencent.news.qa.questionlist.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.qa.questionlist.model.QuestionListState
import com.tencent.news.qa.questionlist.model.QuestionListAction
import com.tencent.news.qa.questionlist.viewmodel.QuestionListViewModel
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResColors
import com.tencent.news.qa.questionlist.QuestionListViewIds
import com.tencent.news.qa.questionlist.QuestionListLayouts
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.skin.SkinUtil
import com.tencent.news.autoreport.reportView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.utils.view.adaptView

class QuestionListTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), MavericksPlainView {

    val pageViewModel: QuestionListViewModel by plainViewModel()

    /**
     * Both lookups are lazy so they run only after inflateView in init has added the children they
     * search for.
     */
    private val back: TextView by lazy { findChildView(ResIds.back, this) }

    private val header: QuestionListHeader by lazy { findChildView(QuestionListViewIds.header, this) }

    init {
        inflateView(QuestionListLayouts.titleBar, this, true)

        ImmersiveHelper.applyPaddingOnce(this, context, 2)
        SkinUtil.setViewBackgroundRes(this, ResColors.titleBarBackground)

        back.setOnClickListener { pageViewModel.dispatch(QuestionListAction.Back) }

        // Swallow clicks so they don't reach the views underneath
        setOnClickListener { }

        reportExposureOnce("em_title_bar", false)

        back.reportView("em_back")

        back.adaptView()
    }

    private var firstAttach = false
    /**
     * The firstAttach flag limits observer registration to the first attach; a detached and
     * reattached view would otherwise subscribe again and update the header twice per change.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!firstAttach) {
            firstAttach = true
            regStateObserver()
        }
    }

    override fun render() {
        // do nothing
    }

    private fun regStateObserver() {
        // Observing only this field means other state changes leave the header untouched.
        pageViewModel.onEach(QuestionListState::relateArticle) {
            header.setData(it)
        }
    }
}
