package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseAction
import com.tencent.news.qa.model.QaAction

internal class EmitIntentRefresh {

    /**
     * Stateless; always yields the shared RefreshAction object.
     */
    operator fun invoke(): BaseAction {
        return QaAction.RefreshAction
    }
}
