/*
 * Keeps question entries in the hot list in step with the user's answer state. checkAnswerLimit
 * collects the ids of qualifying items and asks the server which of those questions were already
 * answered. On the main thread it writes that flag into each matching item's module qaInfo, and it
 * reloads the adapter once if any value changed. The four question-item functions share one
 * pattern: find the item whose id equals questionInfo.questionId, pass it to a QaFakeQuestionApi
 * call, then reload. If no item matches, there is no call and no reload. onQueryComplete runs a
 * question refresh before the caller's super step.
 */
package com.tencent.news.ui.search.hotlist.helper

import androidx.lifecycle.lifecycleScope
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.list.framework.logic.ListPage
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.network.HostConfig
import com.tencent.news.qa.api.QaFakeQuestionApi
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.addBodyParams
import kotlinx.coroutines.launch

/**
 * The function returns at once; the adapter changes later in the response callback, which runs on
 * the main thread because of responseOnMain(true).
 */
fun checkAnswerLimit(adapter: ListDebugAdapter) {
    // Ids are joined with "-" for the question_ids body parameter, e.g. ["a1", "b2"] becomes
    // "a1-b2".
    val questionIds = collectQuestionIds(adapter.items)

    TNRequest.get<ReplyData>(HostConfig.getUrls().getRHost() + "v1/answer/check_limit")
        .jsonParser { parseReplyData(it) }
        .addBodyParams(linkedMapOf<String?, String?>().apply {
            set("question_ids", questionIds.joinToString("-"))
        })
        .responseOnMain(true)
        .response(object : ResponseCallback<ReplyData> {
            override fun onSuccess(request: TNRequest<ReplyData>, result: CommandResult<ReplyData>) {
                // A response without data leaves the adapter untouched.
                val data = result.data ?: return
                val answerLimit = data.data?.answerLimit
                applyAnswerLimits(adapter, answerLimit)
            }

            override fun onError(request: TNRequest<ReplyData>, result: CommandResult<ReplyData>) {
            }

            override fun onCanceled(request: TNRequest<ReplyData>, result: CommandResult<ReplyData>) {
            }
        })
        .submit()
}

/**
 * Each limit rescans the whole list, so the work is limits × items; reloadItems runs at most once,
 * after all the writes.
 */
private fun applyAnswerLimits(adapter: ListDebugAdapter, list: ArrayList<AnswerLimit>?) {
    if (CollectionUtils.isEmpty(list)) return

    var changed = false
    list?.forEach { answerLimit ->
        adapter.items.forEach { item ->
            val moduleItem = item?.getExtraData("module_item") as? Item

            // 只处理 picShowType 为 2011 且问题 id 匹配的条目
            val picShowType = item.picShowType
            if (picShowType == 2011 && item.id.equals(answerLimit.question_id)) {

                // Maps Boolean? to the Int flag: true gives 1, and false or null gives 0. E.g.
                // already_answer = true with qaInfo.already_answer = 0 writes 1 and sets changed;
                // an equal value does nothing.
                val already_answer = if (isTrue(answerLimit.already_answer)) 1 else 0
                val qaInfo = moduleItem?.qaInfo

                if ((qaInfo?.already_answer ?: 0) != already_answer) {
                    qaInfo?.already_answer = already_answer
                    changed = true
                }
            }
        }
    }

    if (changed) {
        adapter.reloadItems()
    }
}

/**
 * Gson maps the whole response body to ReplyData; a malformed body makes fromJson throw.
 */
private fun parseReplyData(json: String): ReplyData {
    return GsonProvider.getGsonInstance().fromJson(json, ReplyData::class.java)
}

/**
 * Only items that pass ItemClassifier.isPicShowType2011 contribute, through
 * CollectionUtils.addIfNotNull; duplicate ids are kept.
 */
private fun collectQuestionIds(list: List<Item>): List<String> {
    val questionIds = ArrayList<String>()
    list.forEach { item ->
        if (ItemClassifier.isPicShowType2011(item)) {
            CollectionUtils.addIfNotNull(questionIds, item.id)
        }
    }

    return questionIds
}

fun markQuestionItem(adapter: ListDebugAdapter, questionInfo: QaItemInfo) {
    val item = adapter.findItem {
        it.id == questionInfo.questionId
    } ?: return

    Services.call(QaFakeQuestionApi::class.java).bindAnswerList(item, item.moduleItemList, questionInfo)

    // reloadItems runs after the service call so the list redraws whatever that call changed on
    // the item.
    adapter.reloadItems()
}

fun handleQuestionItem(adapter: ListDebugAdapter, questionInfo: QaItemInfo) {
    val item = adapter.findItem {
        it.id == questionInfo.questionId
    } ?: return

    // Unlike the bind calls in the sibling functions, this call receives only the item and
    // questionInfo, not moduleItemList.
    Services.call(QaFakeQuestionApi::class.java).removeAnswer(item, questionInfo)

    adapter.reloadItems()
}

fun removeQuestionItem(adapter: ListDebugAdapter, questionInfo: QaItemInfo) {
    val questionItem = adapter.findItem {
        it.id == questionInfo.questionId
    } ?: return

    Services.call(QaFakeQuestionApi::class.java).bindQuestionList(questionItem, questionItem.moduleItemList, questionInfo)

    adapter.reloadItems()
}

fun dismissQuestionItem(adapter: ListDebugAdapter, questionInfo: QaItemInfo) {
    val item = adapter.findItem {
        it.id == questionInfo.questionId
    } ?: return

    Services.call(QaFakeQuestionApi::class.java).bindQuestionAnswers(item, item.moduleItemList, questionInfo)

    adapter.reloadItems()
}

/**
 * If listPage.fragment or its lifecycleScope is null, nothing launches and callSuper is skipped
 * too; once launched, the coroutine is cancelled along with the fragment's lifecycle.
 */
fun onQueryComplete(listPage: ListPage, questionList: List<Item>, callSuper: () -> Unit) {
    listPage.fragment?.lifecycleScope?.launch {
        // An empty question list skips the service call, but callSuper still runs.
        if (!CollectionUtils.isEmpty(questionList)) {
            Services.call(QaFakeQuestionApi::class.java).refreshQuestions(questionList)
        }
        // callSuper runs only after refreshQuestions returns, in the same coroutine.
        callSuper()
    }
}
