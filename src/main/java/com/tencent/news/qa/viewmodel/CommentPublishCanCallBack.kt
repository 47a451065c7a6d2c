/*
 * Adapts the held view model into a plain (String) -> Boolean predicate for callers that take
 * lambdas.
 */
package com.tencent.news.qa.viewmodel

// Bound reference to QaDetailCellViewModel.canCallBack
internal class CommentPublishCanCallBack(private val receiver: QaDetailCellViewModel) : (String) -> Boolean {
    override fun invoke(p1: String): Boolean {
        return receiver.canCallBack(p1)
    }
}
