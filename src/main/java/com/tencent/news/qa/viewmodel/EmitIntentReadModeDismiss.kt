/*
 * Suspend block whose result is the read-mode dismiss event.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseState
import com.tencent.news.qa.model.ReadModeEvent

/**
 * 关闭阅读模式
 */
internal class EmitIntentReadModeDismiss : suspend () -> BaseState {
    override suspend fun invoke(): BaseState = ReadModeEvent.Dismiss
}
