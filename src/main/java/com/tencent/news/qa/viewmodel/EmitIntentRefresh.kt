/*
 * Invoking it returns QaAction.RefreshAction, typed as BaseState, with no input.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseState
import com.tencent.news.qa.model.QaAction

internal class EmitIntentRefresh {

    operator fun invoke(): BaseState {
        return QaAction.RefreshAction
    }
}
