/*
 * Refreshes the already-answered state of pinned Q&A items in a news list adapter.
 * checkPubAnswerEntry launches a coroutine in the receiver scope. It selects every fixed-top
 * NewsListItem, or only the one whose id equals questionId, and passes each to checkPubEntryInner.
 * That function fetches answer limits for the item's id. Where the returned flag disagrees with
 * the stored already_answer value, it writes 1 or 0 and calls adapter.changeItem.
 */
package com.tencent.news.channel.utils

import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.qa.api.QaAnswerLimitApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.adapter.NewsListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun checkPubEntryInner(item: NewsListItem, adapter: NewsListAdapter) {
    val checkAnswerLimitDto = Services.call(QaAnswerLimitApi::class.java).fetchAnswerLimit(item.getItem().id)
    if (checkAnswerLimitDto?.isDataRight() == true) {
        checkAnswerLimitDto.data?.limits?.forEach {
            if (it.questionId == item.getItem().id &&
                it.alreadyAnswer.isAlreadyAnswered(item.getItem().getQAInfo().already_answer)) {
                item.getItem().getQAInfo().already_answer = if (it.alreadyAnswer.isTrue()) 1 else 0
                adapter.changeItem(item)
            }
        }
    }
}

/**
 * True when the server flag disagrees with the stored mode. For example, mode 0 with true gives
 * true, so the item becomes 1.
 */
private fun Boolean?.isAlreadyAnswered(mode: Int): Boolean {
    return if (mode == 1) this.isNotTrue() else this.isTrue()
}

fun CoroutineScope.checkPubAnswerEntry(questionId: String?, adapter: NewsListAdapter) {
    launch {
        if (questionId.isNullOrEmpty()) {
            val list = adapter.cloneListData().filterIsInstance<NewsListItem>()
            list.forEach { item ->
                if (item.isFixedTop.isTrue()) {
                    checkPubEntryInner(item, adapter)
                }
            }
        } else {
            adapter.cloneListData().filterIsInstance<NewsListItem>().find {
                // A null item id is compared as "", which cannot match because questionId is
                // non-empty in this branch.
                it.isFixedTop.isTrue() && (it.getItem()?.id ?: "") == questionId
            }?.apply {
                checkPubEntryInner(this, adapter)
            }
        }
    }
}
