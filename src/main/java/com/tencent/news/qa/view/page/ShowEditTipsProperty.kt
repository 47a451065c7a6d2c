/*
 * Typed reference to QaPageState's showEditTips flag, for code that takes a property selector.
 */
package com.tencent.news.qa.view.page

import com.tencent.news.qa.state.QaPageState
import kotlin.reflect.KProperty1

internal val ShowEditTipsProperty: KProperty1<QaPageState, Boolean> = QaPageState::showEditTips
