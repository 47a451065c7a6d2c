package com.tencent.news.arch.mvi.presentation

import kotlinx.coroutines.flow.StateFlow

/**
 * MVI Store 基类
 *
 * @param Intent 意图基类
 * @param State 状态基类
 * @param Event 事件基类
 */
interface MviStore<Intent : MviIntent, State : MviState, Event> {
    /**
     * UI 状态
     */
    val state: StateFlow<State>

    /**
     * 发送 Intent
     */
    suspend fun sendIntent(intent: Intent)
}
