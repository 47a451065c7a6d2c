/*
 * Typed reference to QaPageState's nullable titleBarState, for code that takes a property
 * selector.
 */
package com.tencent.news.qa.view.page

import com.tencent.news.qa.state.QaPageState
import com.tencent.news.qa.state.TitleBarState
import kotlin.reflect.KProperty1

internal val TitleBarStateProperty: KProperty1<QaPageState, TitleBarState?> = QaPageState::titleBarState
