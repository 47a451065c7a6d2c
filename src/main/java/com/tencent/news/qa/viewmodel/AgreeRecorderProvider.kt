/*
 * Supplies a new ApproveUseCase on each invocation, serving as a factory function.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.usecase.ApproveUseCase
import kotlin.jvm.functions.Function0

//点赞计数记录
internal object AgreeRecorderProvider : Function0<ApproveUseCase> {
    override fun invoke(): ApproveUseCase {
        return ApproveUseCase()
    }
}
