/*
 * Fetches data for the question-and-answer detail page through two API clients: cursor-paged
 * answer lists, answer-limit checks, unreviewed answer details and an item's comment list. Each
 * request builds a string parameter map, calls the API and logs success or failure. A null API
 * result is logged and returned as null, while a failed-status result is still returned for the
 * caller to inspect. Comment results are converted, their replies merged, an answer comment
 * appended only while the publish-entry limit allows, and the list then cut to the requested
 * count.
 */
package com.tencent.news.qa.repo

import com.tencent.news.comment.CommentListDto
import com.tencent.news.data.ItemClassifier
import com.tencent.news.download.filedownload.connection.DownloadNetworkState
import com.tencent.news.extension.takeList
import com.tencent.news.extension.getStringById
import com.tencent.news.model.pojo.Item
import com.tencent.news.newarch.CommentApi
import com.tencent.news.newarch.data.CommentListEntity
import com.tencent.news.newarch.data.appendQaComment
import com.tencent.news.newarch.data.hasQaComment
import com.tencent.news.newarch.data.mergeReplies
import com.tencent.news.newarch.data.toCommentListEntity
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.qa.CommentPubEntryLimit
import com.tencent.news.qa.base.domain.usecase.PlaceholderAnswerFactory
import com.tencent.news.qa.base.util.logError
import com.tencent.news.qa.base.util.logWarning
import com.tencent.news.qa.model.AnswerListDto
import com.tencent.news.qa.model.CheckAnswerLimitDto
import com.tencent.news.qa.model.UnCheckAnswerDetailDto
import com.tencent.news.qa.model.isSuccess
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2

/**
 * 问答回答详情页面网络请求
 */
internal object QADetailRepo {

    private val api = QADetailApi()
    private val commentApi = CommentApi()
    private val placeholder = lazy { PlaceholderAnswerFactory() }

    /**
     * 获取问题的回答列表，按cursor分页
     * @param withDisplayType 是否需要displayType
     * @param id              问题ID
     * @param answerId        回答ID，仅cursor为0时上传
     */
    suspend fun getQADetailList(
        withDisplayType: Boolean,
        id: String,
        answerId: String,
        cursor: Long
    ): AnswerListDto? {
        // Offline requests stop here with a toast and return null without calling the API, so
        // callers get the same null as for a failed request.
        if (!DownloadNetworkState.getInstance().isNetworkConnected(AppUtil.getGlobalApplication())) {
            ToastHelper2.getInstance().showIfEnabled(getStringById(com.tencent.news.res.R.string.string_http_data_nodata))
            return null
        }
        // Example: cursor 0, answerId "a1" and withDisplayType true give id, answer_id=a1,
        // display_type=1 and cursor=0; at cursor 20 answer_id is dropped, so answerId is ignored
        // after the first page.
        val params = buildMap<String, String> {
            put("id", id)
            if (cursor == 0L) {
                put("answer_id", answerId)
            }
            if (withDisplayType) {
                put("display_type", "1")
            }
            put("cursor", cursor.toString())
        }.toMap()

        val answerListDto = api.getQADetailList(params)
        answerListDto ?: run {
            logError("QADetailRepo", "fetchAnswerList接口请求出错------ answerListDto为空，网络出错")
            return null
        }
        // A non-success DTO is logged but still returned, so callers must check isSuccess
        // themselves.
        if (answerListDto.isSuccess) {
            logWarning(
                "QADetailRepo",
                "fetchAnswerList接口请求成功------ 问题id：$id, 是否已回答过：${answerListDto.questionInfo?.qaInfo?.already_answer}, 当前suid：${SuidFetcher.getInstance().getSuid()}" +
                    "是否是答主: ${GuestInfoUtils.canAnswer()}" +
                    "当前cursor: $cursor" +
                    "回答总数：${answerListDto.questionInfo?.qaInfo?.answer_num}, " +
                    "当前刷次回答数：${answerListDto.newsList?.size ?: 0}, " +
                    "hasNext：${answerListDto.hasNext}"
            )
        } else {
            logError("QADetailRepo", "fetchAnswerList接口请求出错------ ret: ${answerListDto.ret}, msg: ${answerListDto.msg}")
        }
        return answerListDto
    }

    /**
     * 是否空列表
     */
    fun isEmptyAnswerList(answerListDto: AnswerListDto, cursor: Long): Boolean {
        // Only the first page (cursor 0) counts as empty; an empty later page is treated as the
        // end of paging. A null newsList counts as empty.
        return cursor == 0L && answerListDto.newsList.orEmpty().isEmpty()
    }

    suspend fun checkPubEntry(questionId: String): CheckAnswerLimitDto? {
        // The map allows null values because getSuid() may return null.
        val params = buildMap<String, String?> {
            put("question_ids", questionId)
            put("suid", SuidFetcher.getInstance().getSuid())
        }.toMap()
        val checkAnswerLimitDto = api.checkAnswerLimit(params)
        checkAnswerLimitDto ?: run {
            logError("QADetailRepo", "checkPubEntry接口请求出错------ checkAnswerLimitDto为空，网络出错")
            return null
        }
        // Success is code 0; the log finds the limit entry for this question, matching a null
        // questionId as an empty string.
        if (checkAnswerLimitDto.code == 0) {
            logWarning(
                "QADetailRepo",
                "checkPubEntry接口请求成功------ 问题id：$questionId, 是否已回答过：${checkAnswerLimitDto.data?.limits?.firstOrNull { questionId == (it.questionId ?: "") }?.alreadyAnswer}, "
            )
        } else {
            logError("QADetailRepo", "checkPubEntry接口请求出错------ ret: ${checkAnswerLimitDto.code}, msg: ${checkAnswerLimitDto.msg}")
        }
        return checkAnswerLimitDto
    }

    suspend fun getUnCheckAnswerDetail(answerId: String): UnCheckAnswerDetailDto? {
        val params = buildMap<String, String?> {
            put("answer_id", answerId)
        }.toMap()
        // Unlike the other requests, this one does no network check or logging and passes the raw
        // result through.
        return api.getUnCheckAnswerDetail(params)
    }

    /**
     * An answer under review (status 1) or not published (2) as the page's one answer: its text is
     * the detail's content, kept like a just-published answer (QaAnswerRepoImpl); null when the
     * detail fails.
     */
    suspend fun fetchUnCheckAnswerDetail(answerId: String, channel: String, status: Int): Item? {
        // A null DTO or null data both end in null, so no item is built.
        val detail = getUnCheckAnswerDetail(answerId)?.data ?: return null
        return Item().also {
            it.setId(answerId)
            it.title = detail.content
            it.articletype = "233"
            it.setChlid(channel)
            ItemClassifier.setArticleStatus(it, status)
        }
    }

    /**
     * 问答问题页，获取评论列表
     */
    suspend fun fetchComment(item: Item, transParam: String, reqNum: Int): CommentListEntity? {
        val commentId = item.getCommentid()
        val articleId = item.id
        val params = buildMap<String, String> {
            put("comment_id", commentId)
            put("article_id", articleId)
            put("transparam", transParam)
            put("reqNum", reqNum.toString())
        }.toMap()
        val dto = commentApi.fetchCommentList(params)
        // A null comment DTO stays null through both conversion and truncation.
        return dto.toQaCommentListEntity(item).truncateComments(reqNum)
    }

    private fun CommentListEntity?.truncateComments(reqNum: Int): CommentListEntity? {
        this ?: return null
        // Example: reqNum 10 on 25 comments keeps the first 10; with reqNum 30 the entity is
        // returned unchanged.
        if (reqNum != 30) {
            // 截取前reqNum条评论
            return copy(
                0,
                dataList = this.dataList?.toList()?.takeList(reqNum)
            )
        }
        return this
    }

    fun CommentListDto?.toQaCommentListEntity(item: Item): CommentListEntity? {
        this ?: return null

        // Replies are merged by the item's comment id before the answer comment is considered.
        var listEntity = toCommentListEntity(item).mergeReplies(item.getCommentid())

        // 客户端插入一个回答评论
        // 受客户端限制，已插入过的不再插入
        if (hasQaComment() && !CommentPubEntryLimit.instance.isLimitReached(item.articleType, item.id)) {
            // The entry is recorded only on the path that actually appends, so the limit counts
            // real insertions for this article type and id.
            CommentPubEntryLimit.instance.add(item.articleType, item.id)
            listEntity = listEntity.appendQaComment(this)
        } else {
            // When no answer comment is inserted, qaComment is cleared so a stale local
            // entry from the conversion is not shown.
            listEntity = listEntity.copy(qaComment = null)
        }

        return listEntity
    }
}
