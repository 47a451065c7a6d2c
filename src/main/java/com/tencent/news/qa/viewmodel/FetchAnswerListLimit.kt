/*
 * Answer-limit callback that writes 1 or 0 into the shared IntRef from alreadyAnswer, for
 * FetchAnswerListState to read later, then passes the limit to the view model.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.extension.isTrue
import com.tencent.news.qa.model.AnswerLimit
import kotlin.jvm.internal.Ref

internal class FetchAnswerListLimit(private val alreadyAnswer: Ref.IntRef, private val viewModel: QaDetailPageViewModel) :
    (AnswerLimit) -> Unit {
    override fun invoke(thisApply: AnswerLimit) {
        alreadyAnswer.element = if (thisApply.alreadyAnswer.isTrue()) 1 else 0
        viewModel.applyAnswerLimit(thisApply)
    }
}
