/*
 * Typed by an MVI store's Intent, State and Event; bind takes no arguments.
 */
package com.tencent.news.arch.mvi.presentation

/**
 * MVI 数据绑定基类
 */
interface MviBinder<Intent : MviIntent, State : MviState, Event> {
    fun bind()
}
