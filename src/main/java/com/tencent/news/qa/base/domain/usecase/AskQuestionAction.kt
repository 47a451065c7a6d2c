/*
 * Opens the quick-ask sheet for an article, but only once the user is logged in. If isLoggedIn()
 * is false, a LoginGuard is built whose callback calls showAskQuestion again with the same
 * arguments, so the sheet opens after a successful login. Otherwise the context is unwrapped to a
 * FragmentActivity, and its fragment manager shows QuickAskView with the article, channel, suid
 * and hint packed in a Bundle.
 */
package com.tencent.news.qa.base.domain.usecase

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.news.base.unwrapContext
import com.tencent.news.login.LoginGuard
import com.tencent.news.qa.api.QaApiIds
import com.tencent.news.qa.base.view.QuickAskView

class AskQuestionAction {
    fun showAskQuestion(
        context: Context,
        articleId: String,
        channelId: String,
        suid: String,
        hint: String
    ) {
        if (!isLoggedIn()) {
            // Ask for login first and retry once it succeeds
            val loginGuard = LoginGuard(QaApiIds.apiIconSlot, "write_answer") {
                showAskQuestion(context, articleId, channelId, suid, hint)
            }
            loginGuard.setLoginFrom("ask_question")
            loginGuard.checkLoginStrict(context)
        } else {
            (unwrapContext(context) as? FragmentActivity)
                ?.supportFragmentManager
                ?.let {
                    // Nothing is shown if the unwrapped context is not a FragmentActivity.
                    QuickAskView.show(
                        it, Bundle().apply {
                            putString("ask_article_id", articleId)
                            putString("com.tencent_news_detail_chlid", channelId)
                            putString("ask_suid", suid)
                            putString("ask_hint", hint)
                        }
                    )
                }
        }
    }
}
