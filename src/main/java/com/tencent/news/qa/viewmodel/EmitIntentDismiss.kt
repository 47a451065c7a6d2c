/*
 * Invoking it returns QaAction.DismissAction, typed as BaseState, with no input.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseState
import com.tencent.news.qa.model.QaAction

internal class EmitIntentDismiss {

    operator fun invoke(): BaseState {
        return QaAction.DismissAction
    }
}
