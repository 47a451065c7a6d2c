/*
 * Typed reference to QaPageState's nullable questionState, for code that takes a property
 * selector.
 */
package com.tencent.news.qa.view.page

import com.tencent.news.qa.state.QaPageState
import com.tencent.news.qa.state.QuestionState
import kotlin.reflect.KProperty1

internal val QuestionStateProperty: KProperty1<QaPageState, QuestionState?> = QaPageState::questionState
