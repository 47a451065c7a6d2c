/*
 * Top-level handlers that keep the article detail's question-and-answer module in step with
 * question events. Each one finds the first related extend item whose picShowType is 614 and
 * returns quietly when it is absent. It then changes that item's question data through
 * QaFakeQuestionApi or ItemClassifier. Last, it refreshes the right scroll pager header and then
 * the extra view's quick QA. Only checkAnswerState works inside a coroutine; launchIfEnabled runs
 * it only for logged-in users, and forceCheckAnswerState runs it with no check.
 */
package com.tencent.news.module.webdetails.detailcontent

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.WebDetailParams
import com.tencent.news.module.webdetails.detailcontent.extratab.righttab.DetailRightScrollPager
import com.tencent.news.qa.api.QaFakeQuestionApi
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qa.usecase.isLoggedIn
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.view.NewsDetailExtraView
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 检测QA状态
 */
fun checkAnswerState(simpleNewsDetail: SimpleNewsDetail?, scope: CoroutineScope?, detailRightScrollPager: DetailRightScrollPager?, newsDetailParam: WebDetailParams, newsDetailExtraView: NewsDetailExtraView?) {
    // The call ends without launching anything when the detail, its related module, its extend
    // items or a 614 item is missing.
    val extendItem = simpleNewsDetail?.relateModule?.extendItems?.firstOrNull { it.picShowType == 614 } ?: return
    // Only the first module item is refreshed, and a null or empty list ends the call.
    val fakeItem = extendItem.moduleItemList?.let { list -> CollectionUtils.getOrNull(list, 0) } ?: return
    // A null scope skips the whole refresh. Both view updates run after refreshQuestions in the
    // same coroutine, so they read the refreshed data.
    scope?.launch {
        Services.call(QaFakeQuestionApi::class.java).refreshQuestions(listOf(fakeItem))
        detailRightScrollPager?.setHeadData(simpleNewsDetail, newsDetailParam)
        newsDetailExtraView?.updateQuickQa()
    }
}

/**
 * 满足前置条件时检测QA状态
 */
fun launchIfEnabled(scope: CoroutineScope?, simpleNewsDetail: SimpleNewsDetail?, newsDetailParam: WebDetailParams, newsDetailExtraView: NewsDetailExtraView?, detailRightScrollPager: DetailRightScrollPager?) {
    // Logged-out users get no refresh at all.
    if (!isLoggedIn()) return
    checkAnswerState(simpleNewsDetail, scope, detailRightScrollPager, newsDetailParam, newsDetailExtraView)
}

/**
 * 不做前置判断，直接检测QA状态
 */
fun forceCheckAnswerState(scope: CoroutineScope?, simpleNewsDetail: SimpleNewsDetail?, newsDetailParam: WebDetailParams, newsDetailExtraView: NewsDetailExtraView?, detailRightScrollPager: DetailRightScrollPager?) {
    // This is the same work as launchIfEnabled, with the login check left out.
    checkAnswerState(simpleNewsDetail, scope, detailRightScrollPager, newsDetailParam, newsDetailExtraView)
}

/**
 * 提交问题
 */
fun onSubmitQuestionSetNsDetailData(qaItemInfo: QaItemInfo, simpleNewsDetail: SimpleNewsDetail?, newsDetailParam: WebDetailParams, newsDetailExtraView: NewsDetailExtraView?, detailRightScrollPager: DetailRightScrollPager?) {
    val fakeItem = simpleNewsDetail?.relateModule?.extendItems?.firstOrNull { it.picShowType == 614 } ?: return
    val handlerItem = fakeItem.moduleItemList?.let { list -> CollectionUtils.getOrNull(list, 0) } ?: return
    // The submitted question is bound to the first module item, together with that item's own
    // nested module list.
    Services.call(QaFakeQuestionApi::class.java).bindQuestionList(handlerItem, handlerItem.moduleItemList, qaItemInfo)
    detailRightScrollPager?.setHeadData(simpleNewsDetail, newsDetailParam)
    newsDetailExtraView?.updateQuickQa()
}

/**
 * 编辑答案保存后，更新NewsDetailData
 */
fun onEditAnswerSetNsDetailData(it: QaItemInfo, simpleNewsDetail: SimpleNewsDetail?, newsDetailParam: WebDetailParams, newsDetailExtraView: NewsDetailExtraView?, detailRightScrollPager: DetailRightScrollPager?) {
    val fakeItem = simpleNewsDetail?.relateModule?.extendItems?.firstOrNull { it.picShowType == 614 } ?: return
    val handlerItem = fakeItem.moduleItemList?.let { list -> CollectionUtils.getOrNull(list, 0) } ?: return
    val fakeQuestion = handlerItem.id
    // Events about any other question are dropped before data or views are touched, so only the
    // first module item's question is ever changed here.
    if (fakeQuestion != it.questionId) return
    Services.call(QaFakeQuestionApi::class.java).removeAnswer(handlerItem, it)
    detailRightScrollPager?.setHeadData(simpleNewsDetail, newsDetailParam)
    newsDetailExtraView?.updateQuickQa()
}

/**
 * 问题已经回答了
 */
fun onQuestionHasAnswer(it: QaItemInfo, simpleNewsDetail: SimpleNewsDetail?, newsDetailParam: WebDetailParams, newsDetailExtraView: NewsDetailExtraView?, detailRightScrollPager: DetailRightScrollPager?) {
    val fakeItem = simpleNewsDetail?.relateModule?.extendItems?.firstOrNull { it.picShowType == 614 } ?: return
    val handlerItem = fakeItem.moduleItemList?.let { list -> CollectionUtils.getOrNull(list, 0) } ?: return
    val fakeQuestion = handlerItem.id
    if (fakeQuestion != it.questionId) return
    // The answer is bound to the first module item, together with its nested list, before the
    // views refresh.
    Services.call(QaFakeQuestionApi::class.java).bindQuestionAnswers(handlerItem, handlerItem.moduleItemList, it)
    detailRightScrollPager?.setHeadData(simpleNewsDetail, newsDetailParam)
    newsDetailExtraView?.updateQuickQa()
}

/**
 * 问题已经没回答了
 */
fun onQuestionNoAnswer(it: QaItemInfo, simpleNewsDetail: SimpleNewsDetail?, newsDetailParam: WebDetailParams, newsDetailExtraView: NewsDetailExtraView?, detailRightScrollPager: DetailRightScrollPager?) {
    val fakeItem = simpleNewsDetail?.relateModule?.extendItems?.firstOrNull { it.picShowType == 614 } ?: return
    val handlerItem = fakeItem.moduleItemList?.let { list -> CollectionUtils.getOrNull(list, 0) } ?: return
    val fakeQuestion = handlerItem.id
    if (fakeQuestion != it.questionId) return
    // Null is passed where the other bind calls pass the nested module list.
    Services.call(QaFakeQuestionApi::class.java).bindAnswerList(handlerItem, null, it)
    detailRightScrollPager?.setHeadData(simpleNewsDetail, newsDetailParam)
    newsDetailExtraView?.updateQuickQa()
}

/**
 * 删了某个问题
 */
fun onDeleteQuestionSetNsDetailData(it: QaItemInfo, simpleNewsDetail: SimpleNewsDetail?, newsDetailParam: WebDetailParams, newsDetailExtraView: NewsDetailExtraView?, detailRightScrollPager: DetailRightScrollPager?) {
    val fakeItem = simpleNewsDetail?.relateModule?.extendItems?.firstOrNull { it.picShowType == 614 }
    val fakeQuestion = ItemClassifier.getFakeQuestion(fakeItem ?: return)?.id ?: ""
    // The fake-question link is cleared only when it points at the deleted question. findQuestion
    // on the module list and the view refresh run in every case that reaches this point.
    if (fakeQuestion == it.questionId) {
        ItemClassifier.setFakeQuestion(fakeItem, null)
    }
    Services.call(QaFakeQuestionApi::class.java).findQuestion(it, fakeItem.moduleItemList)
    detailRightScrollPager?.setHeadData(simpleNewsDetail, newsDetailParam)
    newsDetailExtraView?.updateQuickQa()
}

/**
 * 把正文对应的自增问题id返回给我
 */
fun onGetFakeQuestionIdSetNsDetailData(it: QaItemInfo, simpleNewsDetail: SimpleNewsDetail?, newsDetailParam: WebDetailParams, newsDetailExtraView: NewsDetailExtraView?, detailRightScrollPager: DetailRightScrollPager?) {
    val fakeItem = simpleNewsDetail?.relateModule?.extendItems?.firstOrNull { it.picShowType == 614 } ?: return
    // The call goes on only when the event's title equals the detail's id or both are empty.
    StringUtil.isSameOrBothEmpty(it.title, simpleNewsDetail.id).let {
        if (!it) return
    }
    // Whatever generateFakeQuestion returns replaces the stored fake question, even a null result.
    ItemClassifier.setFakeQuestion(fakeItem, Services.call(QaFakeQuestionApi::class.java).generateFakeQuestion(it))
    detailRightScrollPager?.setHeadData(simpleNewsDetail, newsDetailParam)
    newsDetailExtraView?.updateQuickQa()
}

/**
 * 编辑提问保存后，更新NewsDetailData
 */
fun onEditQuestionSetNsDetailData(it: QaItemInfo, simpleNewsDetail: SimpleNewsDetail?, newsDetailParam: WebDetailParams, newsDetailExtraView: NewsDetailExtraView?, detailRightScrollPager: DetailRightScrollPager?) {
    val fakeItem = simpleNewsDetail?.relateModule?.extendItems?.firstOrNull { it.picShowType == 614 }
    val fakeQuestion = ItemClassifier.getFakeQuestion(fakeItem ?: return)?.id ?: ""
    if (fakeQuestion == it.questionId) {
        // When the edited question is the current fake question, it is updated in place: its title
        // is set from the event's answerId and its article status to 1.
        ItemClassifier.getFakeQuestion(fakeItem)?.title = it.answerId
        ItemClassifier.getFakeQuestion(fakeItem)?.let { item -> ItemClassifier.setArticleStatus(item, 1) }
    } else {
        // Otherwise the module item whose id matches the question is looked up. If none is found,
        // the data stays unchanged, but the views still refresh.
        val qaItem = fakeItem.moduleItemList?.firstOrNull { item -> item.id == it.questionId }
        if (qaItem != null) {
            // The match is taken out of the module list before it is stored as the fake question,
            // so it is held in one place only.
            fakeItem.moduleItemList?.let { list -> CollectionUtils.removeItem(list, qaItem) }
            ItemClassifier.setArticleStatus(qaItem, 1)
            ItemClassifier.setFakeQuestion(fakeItem, qaItem)
        }
    }
    detailRightScrollPager?.setHeadData(simpleNewsDetail, newsDetailParam)
    newsDetailExtraView?.updateQuickQa()
}
