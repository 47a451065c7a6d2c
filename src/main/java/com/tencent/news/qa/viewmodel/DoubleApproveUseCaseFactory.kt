/*
 * No-argument factory that yields a new QaDoubleApproveUseCase on every invocation.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.usecase.QaDoubleApproveUseCase

internal object DoubleApproveUseCaseFactory : () -> QaDoubleApproveUseCase {
    override fun invoke(): QaDoubleApproveUseCase {
        return QaDoubleApproveUseCase()
    }
}
