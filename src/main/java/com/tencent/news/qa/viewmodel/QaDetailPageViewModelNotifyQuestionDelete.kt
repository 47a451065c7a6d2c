/*
 * A suspending helper that only yields the idle action and changes no state.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.model.QaAction

private suspend fun notifyQuestionDelete() = QaAction.IdleAction
