/*
 * Opens the quick-ask sheet for an existing question, passing only its id under
 * has_ask_question_id. A logged-out user goes through LoginGuard, whose callback retries
 * showQuickAsk with the same arguments. A logged-in user sees nothing if the context does not
 * unwrap to a FragmentActivity.
 */
package com.tencent.news.qa.base.domain.usecase

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.news.base.unwrapContext
import com.tencent.news.login.LoginGuard
import com.tencent.news.qa.api.QaApiIds
import com.tencent.news.qa.base.view.QuickAskView

class QuickAskAction {
    fun showQuickAsk(
        context: Context,
        questionId: String
    ) {
        if (!isLoggedIn()) {
            // Ask for login first and retry once it succeeds
            val loginGuard = LoginGuard(QaApiIds.apiIconSlot, "write_answer") {
                showQuickAsk(context, questionId)
            }
            // The login source tag here differs from AskQuestionAction's ask_question, although
            // both guards pass write_answer.
            loginGuard.setLoginFrom("write_answer")
            loginGuard.checkLoginStrict(context)
        } else {
            (unwrapContext(context) as? FragmentActivity)
                ?.supportFragmentManager
                ?.let {
                    QuickAskView.show(
                        it, Bundle().apply { putString("has_ask_question_id", questionId) }
                    )
                }
        }
    }
}
