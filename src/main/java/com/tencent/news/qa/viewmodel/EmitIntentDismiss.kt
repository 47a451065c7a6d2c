package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseAction
import com.tencent.news.qa.model.QaAction

internal class EmitIntentDismiss {

    /**
     * Carries no state; every call returns the same DismissAction object.
     */
    operator fun invoke(): BaseAction {
        return QaAction.DismissAction
    }
}
