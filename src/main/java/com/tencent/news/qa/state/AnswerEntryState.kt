package com.tencent.news.qa.state

/**
 * @param fold 是否需要折叠
 * @param forceHide 是否直接隐藏回答入口
 */
data class AnswerEntryState(
    val fold: Boolean = false,
    val forceHide: Boolean = true
)
