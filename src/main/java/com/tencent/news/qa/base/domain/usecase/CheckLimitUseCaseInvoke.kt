package com.tencent.news.qa.base.domain.usecase

import kotlinx.coroutines.CoroutineScope

class CheckLimitUseCase {
    // The coroutine block handed out here finishes without doing any work.
    fun invoke(): suspend CoroutineScope.() -> Unit = {}
}
