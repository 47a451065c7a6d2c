/*
 * A Q&A list card that shows an answer's title cut to five lines with a tappable "...全文" suffix,
 * above a header view. Taps on the card, the text or the suffix all end in performClick, which
 * dispatches a GoToCardModeFeed event with an empty Bundle. regStateObserver binds the view model:
 * each answer or channel update reports exposure, rebuilds the title and dispatches
 * ResetCardState, while guestAnswerChannel feeds the header.
 */
package com.tencent.news.qa.view.cell

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.api.QaApiMarker
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.view.QaMaveLinearLayout
import com.tencent.news.qa.view.cell.header.QaDetailOmView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.TextViewSuffixWrapper

class QaListCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : QaMaveLinearLayout(context, attrs, defStyleAttr), QaApiMarker {
    /**
     * Both lookups are lazy so they run only after init has inflated the layout, before which
     * these children would not exist.
     */
    private val content by lazy { findChildView<TextView>(QaColorIds.colorSlot14, this) }
    private val detailOmView by lazy { findChildView<QaDetailOmView>(QaColorIds.colorSlot15, this) }

    init {
        inflateView(QaDimenIds.dimenSlot24, this, true)
        orientation = VERTICAL
        SkinHelper.applySkinAttrs(this, attrs)
        detailOmView.adjustOmView(ResourceIds.resId280)

        setOnClickListener { viewModel.dispatch(QaPageEvent.GoToCardModeFeed(context, Bundle())) }
        // The text view takes its own clicks, so it forwards them to the card's listener.
        content.setOnClickListener { performClick() }
    }

    override fun regStateObserver() {
        // The channel is not read but still triggers a rebind when it changes.
        viewModel.onEach(QaCellState::answer, QaCellState::channel, uniqueOnly()) { answer, _ ->
            reportExposureOnce("em_item_article", true) {
                it.putParam("article_id", answer.articleUUID)
                it.putParams(answer.getAutoReportData())
            }
            TextViewSuffixWrapper(content).apply {
                setSourceText(answer.title.trim())
                setMaxLines(5)
                // The click span below uses offsets 3 to 5 of this suffix, the two characters
                // after the three dots, so changing the suffix means changing those offsets.
                setSuffix("...全文")
                // The "full text" suffix behaves like a click on the whole card
                addClickSpan(3, 5, AttrRes2.attrGroup4Sub10) { clicked ->
                    performClick()
                    clicked.reportViewClick("em_expand")
                }
                setExpandable(false)
            }
            viewModel.dispatch(QaPageEvent.ResetCardState(pageViewModel, context))
        }
        viewModel.onEach(QaCellState::guestAnswerChannel, uniqueOnly()) {
            detailOmView.setData(it.first, it.second, it.third)
        }
    }
}
