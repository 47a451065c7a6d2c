/*
 * Shows a question-and-answer card header only when the cell's answer is a placeholder, with a
 * write-answer entry inside it. State reaches the view through two observers on viewModel. A click
 * on the entry sends an Answer intent to pageViewModel. The layout is inflated in init before the
 * entry is first used.
 */
package com.tencent.news.qa.view.cell.header

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.base.domain.usecase.isPlaceholderAnswer
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 问答中可以缺省回答的title
 */
class CardHeaderEmptyHolderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : QaMavericksView(context, attrs, defStyleAttr) {
    /**
     * The lazy lookup resolves on first access, which is in init after inflateView has added the
     * children.
     */
    private val noAnswerPubEntry by lazy { findChildView<IconFontView>(QaColorIds.colorSlot43, this) }

    override fun regStateObserver() {
        // Because of uniqueOnly, visibility is recomputed only when the answer changes.
        viewModel.onEach(QaCellState::answer, uniqueOnly()) {
            ViewUtils.setVisibleOrGone(this, isPlaceholderAnswer(it))
        }

        viewModel.onEach(QaCellState::question, uniqueOnly()) {
            // A null question leaves the entry's current visibility untouched.
            if (it == null) return@onEach
            // The entry shows only when both counts are zero; for example, answerCount 0 with
            // alreadyAnswer 1 hides it.
            ViewUtils.setVisibleOrGone(noAnswerPubEntry, it.answerCount == 0 && it.alreadyAnswer == 0)
        }
    }

    init {
        // This must run before the entry is accessed below, or the lookup finds no child.
        inflateView(
            QaDimenIds.dimenSlot06,
            this,
            true
        )

        noAnswerPubEntry.text = IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.no_ans_pub_entry)) + " 写回答"
        // The dispatch is wrapped between EventCollector's before-click and after-click callbacks.
        noAnswerPubEntry.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            pageViewModel.dispatch(QaIntent.Answer(it, true))
            EventCollector.getInstance().onViewClicked(it)
        }
    }
}
