package com.tencent.news.qa.viewmodel

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to QaDetailCellViewModel.canCallBack
internal class CommentPublishCanCallBack(receiver: QaDetailCellViewModel) : (String) -> Boolean, FunctionReferenceImpl(1, receiver, QaDetailCellViewModel::class.java, "canCallBack", "canCallBack(Ljava/lang/String;)Z", 0) {
    /**
     * Calls canCallBack on the bound view model; the receiver cast fails if a different type is
     * bound.
     */
    override fun invoke(p1: String): Boolean {
        return (this.receiver as QaDetailCellViewModel).canCallBack(p1)
    }
}
