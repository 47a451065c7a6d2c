/*
 * Keeps a single answer draft in default shared preferences as three string keys and, on the top
 * news channel, offers a popup for it. tryShowDraftTips reads the keys, awaits QaAnswerLimitApi on
 * the IO dispatcher, then uses hasDraftLimit on the main thread to decide whether to show the
 * popup. saveDraft and clearDraft write the same three keys, and tipsShown guards against repeated
 * checks.
 */
package com.tencent.news.qa.base.domain.draft

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.tencent.news.arch.mvi.presentation.MviViewModelUtils
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.qa.api.QaAnswerLimitApi
import com.tencent.news.qa.api.QaDraftApi
import com.tencent.news.qa.base.view.QaHomeDraftTipsView
import com.tencent.news.qa.model.hasDraftLimit
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.sp.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 问答草稿操作管理类
 *
 *
 */
@Service(service=QaDraftApi::class)
class QaDraftEdit: QaDraftApi {

    /**
     * Set once tips are pending or shown, so later calls report true without querying again; it is
     * reset when the limit check fails or the draft is cleared.
     */
    private var tipsShown = false
    /**
     * Preferences are fetched on first access, not at construction.
     */
    private val spLazy = lazy { SpUtils.defaultPreferences() }
    private val sharedPreferences by spLazy
    private val contentKey = "qa_draft_content"
    private val answerIdKey = "qa_draft_answer_id"
    private val questionIdKey = "qa_draft_question_id"

    override fun tryShowDraftTips(context: Context, container: ViewGroup, channelKey: String, action: (Boolean) -> Unit) {
        if (tipsShown) {
            action(true)
            return
        }
        // Only the channel key news_news_top can show tips; every other channel reports false at
        // once.
        if (channelKey != "news_news_top") {
            action(false)
            return
        }
        val answerId = sharedPreferences.getString(answerIdKey, "")
        val content = sharedPreferences.getString(contentKey, "")
        val questionId = sharedPreferences.getString(questionIdKey, "")

        // All three values must be non-empty; clearDraft writes empty strings, so a cleared draft
        // fails here and reports false.
        if (!answerId.isNullOrEmpty() && !content.isNullOrEmpty() && !questionId.isNullOrEmpty()) {
            // Set before the async check, so calls arriving during it return true instead of
            // starting a second check.
            tipsShown = true
            //判断是不是空的
            val lifecycleOwner = MviViewModelUtils.findLifecycleOwner(context)
            // With no lifecycle owner nothing launches, action is not invoked and tipsShown stays
            // true.
            lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
                val dto = Services.call(QaAnswerLimitApi::class.java).fetchAnswerLimit(questionId)
                // Result handling and the callback both run on the main thread.
                withContext(Dispatchers.Main) {
                    if (hasDraftLimit(dto, questionId)) {
                        // The popup appears 500 ms later, while action(true) is reported
                        // immediately.
                        SchedulerDispatch.postDelayed({
                            // 予删除草稿弹窗
                            QaHomeDraftTipsView(context).apply {
                                show(answerId, questionId, content, container)
                            }
                        }, 500)
                        action(true)
                    } else {
                        // Cleared so that a later call can run the check again.
                        tipsShown = false
                        action(false)
                    }
                }
            }
            return
        }
        action(false)
    }

    override fun clearDraft() {
        // Writes empty strings instead of removing keys; the non-empty check in tryShowDraftTips
        // treats these as no draft.
        sharedPreferences.edit().putString(contentKey,"").apply()
        sharedPreferences.edit().putString(answerIdKey,"").apply()
        sharedPreferences.edit().putString(questionIdKey,"").apply()
        tipsShown = false
    }

    override fun saveDraft(questionId: String, content: String, answerId: String) {
        // Three separate apply calls; tipsShown is left unchanged, so a new draft saved after tips
        // were shown still reports true without a new check.
        sharedPreferences.edit().putString(contentKey, content).apply()
        sharedPreferences.edit().putString(questionIdKey, questionId).apply()
        sharedPreferences.edit().putString(answerIdKey, answerId).apply()
    }
}
