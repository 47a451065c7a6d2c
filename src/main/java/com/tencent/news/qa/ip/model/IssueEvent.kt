/*
 * Events raised on the issue screen, each carrying what its handler needs: a Context or View, a
 * period number, a scroll offset or an animation gate value.
 */
package com.tencent.news.qa.ip.model

import android.content.Context
import android.view.View
import com.tencent.news.qa.base.model.BaseModel

sealed class IssueEvent : BaseModel() {
    object Close: IssueEvent()
    data class GoToRulePage(val context: Context) : IssueEvent()
    data class Share(val view: View) : IssueEvent()
    object Reload : IssueEvent()
    object Retry : IssueEvent()
    data class SelectPeriod(val period: Int): IssueEvent()
    data class ListScroll(val scrollY: Int): IssueEvent()
    data class RecordTitleBarAnimGate(val gate: Int): IssueEvent()
    data class FetchFirstPage(val period: Int) : IssueEvent()
}
