package com.tencent.news.qa.questionlist.model

import com.tencent.news.qa.base.model.BaseModel

/**
 * User actions of the question list page that its view model handles.
 */
sealed class QuestionListAction : BaseModel() {
    /** The title bar's back button: the page closes. */
    object Back : QuestionListAction()
}
