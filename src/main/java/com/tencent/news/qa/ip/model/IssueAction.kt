/*
 * State values telling the issue screen to open the period selector, dismiss it, or show a toast.
 */
package com.tencent.news.qa.ip.model

import com.tencent.news.qa.base.model.BaseState

sealed class IssueAction: BaseState() {
    // Show issue list
    data class ShowIssueSelector(val entities: List<PeriodEntity>) : IssueAction()
    object Dismiss: IssueAction()
    data class ShowToast(val toast: String) : IssueAction()
}
