/*
 * Sends publish and draft-save requests for articles and Q&A answers, and parses the JSON
 * responses with the shared Gson instance. publishArticle picks its endpoint through
 * getPublishPath. Its body is either the whole PublishData under "data" or the field-by-field set
 * from addArticleParams. Answer requests post the same form fields to readHostUrl, while article
 * requests use getTNewsHost. saveAnswerDraft handles its own response: it updates the local Q&A
 * draft record, broadcasts on RxBus and then notifies the optional SaveDraftCallback.
 */
package com.tencent.news.cgihelper

import com.tencent.news.dlplugin.plugin_interface.publish.IArticlePublish
import com.tencent.news.extension.isTrue
import com.tencent.news.constants.UrlConstants
import com.tencent.news.model.ContentType
import com.tencent.news.model.PublishAnswerResultData
import com.tencent.news.model.PublishData
import com.tencent.news.model.isDraft
import com.tencent.news.model.hasArticleId
import com.tencent.news.pubarticle.impl.PublishLog
import com.tencent.news.pubarticle.PublishFloatWindowNotifier
import com.tencent.news.pubarticle.model.PublishResModel
import com.tencent.news.qa.api.QaDraftApi
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.videoupload.api.getTNewsHost
import com.tencent.news.videoupload.api.request.JsonPostRequestBuilder
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.CommandResultBuilder
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * 发文 / 存草稿 cgi + 问答发布 / 存草稿.
 */

/** 根据是否草稿、是否已有 articleId 获取发布接口路径 */
fun getPublishPath(publishData: PublishData): String {
    // A draft always uses the publish path, even when it has an article id; only a non-draft with
    // an article id goes to modify. Example: isDraft false with hasArticleId true gives
    // "/v2/article/modify", while isDraft true gives "/v1/works/om/article/publish".
    return if (publishData.isDraft()) "/v1/works/om/article/publish"
    else if (publishData.hasArticleId) "/v2/article/modify"
    else "/v1/works/om/article/publish"
}

/**
 * 发文 cgi.
 */
fun publishArticle(
    publishData: PublishData,
    articlePublishJson: String?,
    responseCallback: ResponseCallback<PublishResModel>,
) {
    // isRegister 时调用 saveDraft 后直接回调成功
    if (publishData.isRegister.isTrue()) {
        // Registered content sends no publish request. The draft is saved, and the callback gets
        // onSuccess with a null request and a freshly built CommandResult, so callers must handle
        // a result without parsed data.
        saveDraft(publishData)
        responseCallback.onSuccess(null, CommandResult(CommandResultBuilder()))
        return
    }
    // Non-article types post a text-publish event to the float window before the request; articles
    // skip this step.
    if (publishData.type != ContentType.Article.type) {
        PublishFloatWindowNotifier.postPublishTextEvent(publishData)
    }

    // articlePublishJson is only logged here. The request body is built from publishData, not from
    // this string.
    PublishLog.logError("publishCreationContent", "发文, json: $articlePublishJson")
    // 注意区分是否带 articleId, 选择不同的发布接口
    val publishArticlePath: String = getPublishPath(publishData)
    JsonPostRequestBuilder<PublishResModel>(getTNewsHost() + publishArticlePath)
        .apply {
            // The body shape follows the chosen path: the publish endpoint gets publishData
            // serialized whole under "data", and the modify endpoint gets the flat fields from
            // addArticleParams. Both checks depend on getPublishPath returning exactly these
            // literals.
            if (publishArticlePath == "/v1/works/om/article/publish") {
                addJsonParam("data", publishData)
            } else if (publishArticlePath == "/v2/article/modify") {
                addArticleParams(this, publishData)
            }
        }
        .responseOnMain(true)
        .jsonParser { json -> parsePublishResult(json) }
        .response(responseCallback)
        .build().start()
}

/** 发文 cgi 响应解析 */
fun parsePublishResult(json: String): PublishResModel? {
    // Returns whatever Gson yields. An empty body gives null, while malformed JSON throws.
    return com.tencent.news.gson.GsonProvider2.getGson().fromJson(json, PublishResModel::class.java)
}

/**
 * 问答发布 / 更新回答 cgi.
 */
fun publishAnswer(
    publishData: PublishData,
    articlePublishJson: String?,
    responseCallback: ResponseCallback<PublishAnswerResultData>,
) {
    // A null or empty cms_id marks a new answer and goes to "/v1/answer/publish". Any non-empty
    // cms_id switches to the update endpoint.
    val publishArticlePath = if (publishData.cms_id.isNullOrEmpty()) "/v1/answer/publish" else "/v1/question_answer/answer/update"
    PublishLog.logError("publishQAContent", "发问答, json: " + articlePublishJson)
    // The form fields match saveAnswerDraft's, with source fixed at "1" and ugc_identity_selected
    // sent in its toString form.
    TNRequest.PostRequest<PublishAnswerResultData>(
        UrlConstants.readHostUrl + publishArticlePath
    )
        .addBodyParam("content", publishData.content)
        .addBodyParam("summary", publishData.summary)
        .addBodyParam("cms_id", publishData.cms_id)
        .addBodyParam("conclusion", publishData.conclusion)
        .addBodyParam("imgurl_ext", publishData.imgurl_ext)
        .addBodyParam("video", publishData.video)
        .addBodyParam("question_id", publishData.questionId)
        .addBodyParam("title", publishData.title)
        .addBodyParam("source", "1")
        .addBodyParam("ugc_identity_selected", publishData.ugcIdentitySelected.toString())
        .addBodyParam("ugc_identity_inputted", publishData.ugcIdentityInputted)
        .responseOnMain(true)
        .jsonParser { json -> parseAnswerResult(json) }
        .response(responseCallback)
        .build().start()
}

/** 问答发布 cgi 响应解析 */
fun parseAnswerResult(json: String): PublishAnswerResultData? {
    return com.tencent.news.gson.GsonProvider2.getGson().fromJson(json, PublishAnswerResultData::class.java)
}

/**
 * 问答存草稿 cgi.
 */
fun saveAnswerDraft(
    publishData: PublishData,
    saveDraftCallback: IArticlePublish.SaveDraftCallback?,
) {
    // runCatching keeps an exception from toJson from stopping the draft request, so this log is
    // best effort only.
    runCatching {
        PublishLog.logError(
            "saveRemoteDraft",
            "问答存草稿, json: " + com.tencent.news.gson.GsonProvider2.getGson().toJson(publishData),
        )
    }
    TNRequest.PostRequest<PublishAnswerResultData>(
        UrlConstants.readHostUrl + "/v1/answer/draft"
    )
        .addBodyParam("content", publishData.content)
        .addBodyParam("summary", publishData.summary)
        .addBodyParam("cms_id", publishData.cms_id)
        .addBodyParam("conclusion", publishData.conclusion)
        .addBodyParam("imgurl_ext", publishData.imgurl_ext)
        .addBodyParam("video", publishData.video)
        .addBodyParam("question_id", publishData.questionId)
        .addBodyParam("title", publishData.title)
        .addBodyParam("source", "1")
        .addBodyParam("ugc_identity_selected", publishData.ugcIdentitySelected.toString())
        .addBodyParam("ugc_identity_inputted", publishData.ugcIdentityInputted)
        .responseOnMain(true)
        .jsonParser { json -> parseDraftResult(json) }
        .response(object : ResponseCallback<PublishAnswerResultData> {
            // The toast text means "draft saved", and the duration argument 0 goes straight to
            // ToastHelper2.
            private fun showSaveTips() {
                ToastHelper2.getInstance().showWithDuration("草稿已保存", 0)
            }

            override fun onSuccess(
                request: TNRequest<PublishAnswerResultData>?,
                result: CommandResult<PublishAnswerResultData>?,
            ) {
                // needShowSaveDraftTips chooses the local effect. When it is set, the stored Q&A
                // draft is cleared and the toast is posted. Otherwise a draft record is saved with
                // questionId (an empty string if null), originQuestionTitle and a cmsId.
                if (publishData.needShowSaveDraftTips) {
                    Services.get(QaDraftApi::class.java)?.clearDraft()
                    com.tencent.news.extension.SchedulerDispatch.postNow { showSaveTips() }
                } else {
                    val qaDraftApi: QaDraftApi? = Services.get(QaDraftApi::class.java)
                    if (qaDraftApi != null) {
                        val questionId = publishData.questionId ?: ""
                        val questionTitle = publishData.originQuestionTitle
                        // Uses the cmsId returned by the server. It falls back to
                        // publishData.cms_id when the response, its inner data or cmsId is null.
                        val cmsId = result?.data?.data?.cmsId ?: publishData.cms_id
                        qaDraftApi.saveDraft(questionId, questionTitle, cmsId)
                    }
                }
                // 广播草稿已保存事件
                RxBus.getDefault().publish(
                    QaItemInfo(
                        5,
                        publishData.questionId ?: "",
                        cmsId = result?.data?.data?.cmsId ?: publishData.cms_id,
                    ),
                )
                // The RxBus broadcast above runs in both branches and uses the same cmsId
                // fallback. The caller's onSaveSuccess comes last, after all local state has
                // changed.
                saveDraftCallback?.onSaveSuccess()
            }

            override fun onCanceled(
                request: TNRequest<PublishAnswerResultData>?,
                result: CommandResult<PublishAnswerResultData>?,
            ) {
                // Cancel and error both end in onSaveError, with no toast, broadcast or change to
                // the local draft.
                saveDraftCallback?.onSaveError()
            }

            override fun onError(
                request: TNRequest<PublishAnswerResultData>?,
                result: CommandResult<PublishAnswerResultData>?,
            ) {
                saveDraftCallback?.onSaveError()
            }
        })
        .build().start()
}

/** 问答存草稿 cgi 响应解析 */
fun parseDraftResult(json: String): PublishAnswerResultData? {
    // Parses into the same type as parseAnswerResult; onSuccess reads data.data.cmsId from the
    // result.
    return com.tencent.news.gson.GsonProvider2.getGson().fromJson(json, PublishAnswerResultData::class.java)
}

/**
 * 文章存草稿 cgi.
 */
fun saveArticleDraft(
    publishData: PublishData,
    responseCallback: ResponseCallback<PublishResModel>,
) {
    // Uses the same best-effort logging as saveAnswerDraft, so a failing toJson is swallowed.
    runCatching {
        PublishLog.logError("saveRemoteDraft", "存草稿, json: " + com.tencent.news.gson.GsonProvider2.getGson().toJson(publishData))
    }
    // Article drafts always post the full publishData under "data", whether or not an articleId
    // exists.
    JsonPostRequestBuilder<PublishResModel>(getTNewsHost() + "/v1/article/save")
        .addJsonParam("data", publishData)
        .responseOnMain(true)
        .jsonParser { json -> parseSaveResult(json) }
        .response(responseCallback)
        .build().start()
}

/** 文章存草稿 cgi 响应解析 */
fun parseSaveResult(json: String): PublishResModel? {
    return com.tencent.news.gson.GsonProvider2.getGson().fromJson(json, PublishResModel::class.java)
}

/** 修改文章接口的请求参数 */
fun addArticleParams(builder: JsonPostRequestBuilder<PublishResModel>, publishData: PublishData) {
    // Called from publishArticle for the modify path. The same summary fills both "vdesc" and
    // "summary", img_direct is sent as a string, and source "6" and sub_source "124" are fixed
    // values.
    builder.addJsonParam("articleId", publishData.articleId)
        .addJsonParam("title", publishData.title)
        .addJsonParam("content", publishData.content)
        .addJsonParam("imgurl_ext", publishData.imgurl_ext)
        .addJsonParam("video", publishData.video)
        .addJsonParam("articleType", publishData.type)
        .addJsonParam("vid", publishData.vid)
        .addJsonParam("tags", publishData.tags)
        .addJsonParam("vdesc", publishData.summary)
        .addJsonParam("newcat", publishData.newcat)
        .addJsonParam("newsubcat", publishData.newsubcat)
        .addJsonParam("imgurlsrc", publishData.imgurlsrc)
        .addJsonParam("img_direct", publishData.img_direct.toString())
        .addJsonParam("conclusion", publishData.conclusion)
        .addJsonParam("summary", publishData.summary)
        .addJsonParam("self_declare", publishData.self_declare)
        .addJsonParam("ext_base", publishData.extBase)
        .addJsonParam("source", "6")
        .addJsonParam("sub_source", "124")
}
