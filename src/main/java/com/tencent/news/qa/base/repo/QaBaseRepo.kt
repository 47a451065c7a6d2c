/*
 * Holds the question-and-answer network calls and their follow-up UI work, all kept on one shared
 * object. Ask, edit and delete calls build a parameter map, send it through the lazily created
 * QaBaseApi, then on success report an event, post a QaItemInfo on RxBus and show a toast or push
 * prompt. mergeCheckLimit brings each Item's answer state in line with the server. A one-entry
 * key/value cache is emptied after each successful ask or edit, and also whenever a lookup misses.
 */
package com.tencent.news.qa.base.repo

import android.view.View
import android.widget.Toast
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.autoreport.ReportEvent2
import com.tencent.news.biz.push.api.PushGuideDialogApi
import com.tencent.news.data.ItemClassifier
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.model.PublishData
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.UgcIdentity
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.pubarticle.PluginArticlePublish
import com.tencent.news.qa.base.util.logError
import com.tencent.news.qa.base.util.logWarning
import com.tencent.news.qa.model.DeleteQaDto
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.R
import com.tencent.news.rx.RxBus
import com.tencent.news.user.cp.api.CpLauncher
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.CommonTipsToast
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 提问回答基础服务
 */
object QaBaseRepo {

    private const val TAG = "QaBaseRepo"

    private val baseApi by lazy { QaBaseApi() }

    /**
     * Single key/value slot shared by every caller; storing a new pair replaces the old one.
     */
    private var cachedPair: Pair<String, String>? = null

    fun clearCachedPair() {
        cachedPair = null
    }

    /**
     * Returns the cached value if any given key equals the stored key. A miss also clears the
     * cache, so asking with a stale key discards the value for everyone.
     */
    fun getCachedValue(vararg key: String): String? {
        var value: String? = null
        for (k in key) {
            if (k == cachedPair?.first ?: "") {
                value = k
                break
            }
        }
        return if (value != null) {
            cachedPair?.second
        } else {
            clearCachedPair()
            null
        }
    }

    fun setCachedPair(key: String, value: String) {
        cachedPair = Pair(key, value)
    }

    /**
     * 检查是否有回答权限
     */
    suspend fun mergeCheckLimit(itemList: List<Item>?) {
        // Ids are sent to the server in one request, joined with "-". For example, items 11 and 22
        // give "11-22".
        val ids = itemList?.joinToString("-") { it.id }
        // A null or empty list returns without a request, leaving every item unchanged.
        if (ids.isNullOrEmpty() || itemList == null) {
            return
        }
        val params = mapOf(
            "question_ids" to ids,
            "suid" to SuidFetcher.getInstance().suid
        )
        val dto = baseApi.checkPubEntry(params)
        for (item in itemList) {
            // Each item is matched to its limit by questionId. If the response or the match is
            // missing, limit is null, which acts as "not answered" with status 0 and empty ids.
            val limit = dto?.data?.limits?.find { it.questionId?.equals(item.id) == true }
            // isSameAnswerState is true when the two states differ, and only then is the local
            // flag rewritten. For example, local 0 and server true gives 1; local 1 and a null
            // limit gives 0.
            if (isSameAnswerState(limit?.alreadyAnswer, item.qaInfo.already_answer)) {
                item.qaInfo.already_answer = if (limit?.alreadyAnswer == true) 1 else 0
            }
            ItemClassifier.setQuestionSelfAnswerStatus(item, limit?.articleStatus ?: 0)
            ItemClassifier.setQuestionSelfAnswerId(item, limit?.answerId ?: "")
            // Only status 6 keeps answerId as the draft id; any other status clears it.
            if ((limit?.articleStatus ?: 0) == 6) {
                ItemClassifier.setQuestionDraftId(item, limit?.answerId ?: "")
            } else {
                ItemClassifier.setQuestionDraftId(item, "")
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun quickAsk(articleId: String, qSuid: String, title: String) {
        // Fire-and-forget: the request runs in GlobalScope, so it is not cancelled with any
        // screen, and the caller gets no result.
        GlobalScope.launch {
            val params = mapOf(
                "title" to title,
                "source" to "1",
                "questioned_suid" to qSuid,
                "belonged_art_id" to articleId,
                "edit_timestamp" to "${System.currentTimeMillis() / 1000}"
            )
            val dto = baseApi.quickAsk(params)
            if (dto?.success() == true) {
                val cmsId = dto.data?.cmsId ?: ""
                reportPublishSuccess(cmsId, "0")
                clearCachedPair()
                openQuickAsk()
                // Type 1 carries the new cmsId, so listeners can add the question.
                RxBus.getInstance().post(QaItemInfo(1, cmsId, title, articleId))
                // The "published" tip appears 1500 ms later, after the push prompt opened just
                // above.
                scheduleTip()
            } else {
                logError(TAG, "问题发布失败 code: ${dto?.code}, msg: ${dto?.msg}")
                ToastHelper2.getInstance().showShort("发布失败")
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun updateQuestion(articleId: String, title: String) {
        GlobalScope.launch {
            val params = mapOf(
                "cms_id" to articleId,
                "title" to title,
                "source" to "1"
            )
            // A null response is ignored. A failure that is not a limit also does nothing: no
            // toast and no log.
            baseApi.updateQuestion(params)?.let { dto ->
                if (dto.success()) {
                    val cmsId = dto.data?.cmsId ?: ""
                    reportPublishSuccess(cmsId, "2")
                    clearCachedPair()
                    openQuickAsk()
                    // Type 2 carries the caller's articleId, not the cmsId returned by the server.
                    RxBus.getInstance().post(QaItemInfo(2, articleId, title))
                } else if (dto.limit()) {
                    ToastHelper2.getInstance().showShort("换一篇文章提问吧")
                    clearCachedPair()
                }
            }
        }
    }

    /**
     * 发起问答后，发布成功，打开推送配置弹框
     */
    fun openQuickAsk() {
        // Does nothing if no PushGuideDialogApi service is registered.
        Services.get(PushGuideDialogApi::class.java)?.apply {
            tryShowFocusPushGuideDialog(null, "quick_ask")
        }
    }

    fun publishAnswer(articleId: String, questionId: String, content: String, ugc: UgcIdentity) {
        val publishData = PublishData().apply {
            setQuestionId(questionId)
            // Line breaks in the answer become paragraph tags before the data is serialised.
            setContent(wrapParagraphs(content))
            title = "\"${StringUtil.ellipsize(articleId, 10)}\"的答案 发布中"
            ugcIdentitySelected = ugc.id
        }
        val pluginArticlePublish = PluginArticlePublish()
        // The JSON is handed to the publish plugin. This method does not wait for the upload, so
        // the push prompt below opens at once.
        pluginArticlePublish.publishQA(
            GsonProvider2.getGson().toJson(publishData),
            null
        )
        openQuickAsk()
    }

    fun wrapParagraphs(raw: String): String {
        // Wraps the whole text in one paragraph and splits it at each newline. For example, "a\nb"
        // gives "<p>a</p><p>b</p>", and "" gives "<p></p>".
        return "<p>$raw</p>".replace("\n", "</p><p>")
    }

    fun isSameAnswerState(alreadyAnswer: Boolean?, already_answer: Int): Boolean {
        // Returns true when the server flag and the local flag disagree, with local 1 meaning
        // "answered" and a null server flag treated as false.
        return if (already_answer != 1) {
            alreadyAnswer == true
        } else {
            alreadyAnswer != true
        }
    }

    /**
     * 删除答案
     */
    suspend fun deleteAnswer(articleId: String, answerId: String): DeleteQaDto? {
        val params = mapOf(
            "cms_id" to answerId,
            "source" to "1",
            "suid" to SuidFetcher.getInstance().suid
        )
        // In every case the dto is returned (null on network failure), so the caller can tell
        // success (code 0) from failure. Only success toasts and posts the type 7 event with the
        // answerId.
        val dto = baseApi.deleteAnswer(params)
        if (dto == null) {
            logError(TAG, "deleteAnswer接口请求出错------ DeleteAnswerDto为空，网络出错")
        } else if (dto.code != 0) {
            logError(TAG, "deleteAnswer接口请求出错------ ret: ${dto.code}, msg: ${dto.msg}")
        } else {
            logWarning(TAG, "deleteAnswer接口请求成功------ 答案id：$answerId, suid: " +
                    "${SuidFetcher.getInstance().suid}, msg: ${dto.msg} 删除成功 ")
            ToastHelper2.getInstance().showWithDuration("删除成功", Toast.LENGTH_SHORT)
            RxBus.getInstance().post(QaItemInfo(7, articleId, null, null, answerId))
        }
        return dto
    }

    /**
     * 删除问题
     */
    suspend fun deleteQuestion(articleId: String): DeleteQaDto? {
        val params = mapOf(
            "cms_id" to articleId,
            "source" to "1",
            "suid" to SuidFetcher.getInstance().suid
        )
        // Same flow as deleteAnswer, but success posts type 3 with only the question id.
        val dto = baseApi.deleteQuestion(params)
        if (dto == null) {
            logError(TAG, "deleteQuestion接口请求出错------ DeleteAnswerDto为空，网络出错")
        } else if (dto.code != 0) {
            logError(TAG, "deleteQuestion接口请求出错------ ret: ${dto.code}, msg: ${dto.msg}")
        } else {
            logWarning(TAG, "deleteQuestion接口请求成功------ 问题id：$articleId, suid: " +
                    "${SuidFetcher.getInstance().suid}, msg: ${dto.msg} 删除成功 ")
            ToastHelper2.getInstance().showWithDuration("删除成功", Toast.LENGTH_SHORT)
            RxBus.getInstance().post(QaItemInfo(3, articleId))
        }
        return dto
    }

    private fun scheduleTip() {
        // Posted to the main thread because the tip shows on the current Activity.
        AppUtil.postToMainThreadDelayed({
            showPublishedTip()
        }, 1500)
    }

    fun showPublishedTip() {
        val textBuilder = StringBuilder()
        textBuilder.append("内容已发布，可在个人主页查看")
        // Adds a right-arrow icon-font glyph after the text, as a hint that the tip can be tapped.
        textBuilder.append(IconFontManager.resolveText(AppUtil.getString(R.string.font_right_arrow)))

        CommonTipsToast.getInstance().showActionTip(
            ActivityMonitor.getCurrentActivity(),
            textBuilder.toString(),
            "",
            0,
            View.OnClickListener { view: View? ->
                onTipClicked(view)
            }
        )
    }

    fun onTipClicked(view: View?) {
        // The click is wrapped between the collector's before and after hooks, so reporting
        // brackets the navigation.
        EventCollector.getInstance().onViewClickedBefore(view)
        Services.callMayNull(
            CpLauncher::class.java
        ) { cpLauncher ->
            UserInfoManager.getGuestInfo()?.let {
                cpLauncher.openCpSimple(
                    AppUtil.getGlobalApplication(),
                    it,
                    "",
                    "qa"
                )
            }
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun reportPublishSuccess(articleId: String?, pubType: String?) {
        // Reports ev_pub_success, where pub_type tells the caller apart: "0" for a new question,
        // "2" for an edit.
        ReportEvent2.ReportEventBuilder()
            .setId("ev_pub_success")
            .putParam("article_id", articleId)
            .putParam("pub_type", pubType)
            .putParam("weibo_pub_type", "question")
            .putParam("question_id", "")
            .putParam("article_type", "232")
            .report()
    }
}
