/*
 * Header cell that inflates its own layout, applies skin backgrounds and then follows two slices
 * of the Mavericks cell state held by viewModel. headerOffset sets this view's height, and the
 * guest/answer/channel triple shows or hides the inner QaDetailOmView and hands the data to it.
 */
package com.tencent.news.qa.view.cell.header

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.qa.R
import com.tencent.news.qa.base.domain.usecase.isPlaceholderAnswer
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import kotlin.jvm.JvmOverloads

class CardHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QaMavericksView(context, attrs, defStyleAttr) {

    private val divider by lazy { findChildView<View>(R.id.divider, this) }
    private val detailOmView: QaDetailOmView by lazy { findChildView(R.id.om_view, this) }

    init {
        // Inflation must run before any use of divider or detailOmView, since both lazily look up
        // children that exist only after this layout is inflated.
        inflateView(R.layout.qa_card_header_view, this, true)
        SkinHelper.applySkinAttrs(this, attrs)
        SkinHelper.setViewBackgroundRes(this, com.tencent.news.res.R.color.alphaHigh)
        SkinHelper.setViewBackgroundRes(detailOmView, com.tencent.news.res.R.color.black)

        // Top margin used when the view the divider hangs from is gone: status bar height plus header spacing.
        (divider.layoutParams as? ConstraintLayout.LayoutParams)
            ?.goneTopMargin = ImmersiveHelper.statusBarHeight +
                DimenUtils.getDimensionPixelSize(com.tencent.news.qa.base.R.dimen.dimen_66) +
                DimenUtils.getDimensionPixelSize(com.tencent.news.res.R.dimen.S28)
    }

    @SuppressLint("SetTextI18n")
    override fun regStateObserver() {
        // uniqueOnly() skips values equal to the previous one, so the layout height is only reset
        // when headerOffset actually changes.
        viewModel.onEach(QaCellState::headerOffset, uniqueOnly()) {
            height ->
            ViewUtils.setHeightValueLp(this, height)
        }
        viewModel.onEach(QaCellState::guestAnswerChannel, uniqueOnly()) {
            (guestInfo, item, channel) ->
            ViewUtils.setVisibleOrGone(detailOmView, !isPlaceholderAnswer(item))
            detailOmView.setData(guestInfo, item, channel)
        }
    }
}
