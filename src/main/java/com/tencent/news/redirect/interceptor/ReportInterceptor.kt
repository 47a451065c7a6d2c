/*
 * Runs as the common_report_interceptor step of a routing chain. For each ComponentRequest it
 * first reports the entry uri to EpidemicSchemeHandler. It then copies jump and tracing parameters
 * from the uri, the origin intent and the detail Item in the extras into the request's extras, and
 * only after that passes the target on. Every write goes through a put-if-absent helper, so values
 * already in the extras win over the ones derived here.
 */
package com.tencent.news.redirect.interceptor

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qnrouter.annotation.IntentProcessor
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.redirect.report.EpidemicSchemeHandler
import com.tencent.news.redirect.utils.NewsJumpParser
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil

@IntentProcessor(target = ["common_report_interceptor"])
class ReportInterceptor : AbstractInterceptor<Any?>() {

    /**
     * The chain context must be a ComponentRequest, or the cast throws ClassCastException. The
     * extras are filled before chain.next so that later steps can see them.
     */
    override fun onIntercept(chainContext: ChainContext<Any?>, chain: Chain<Any?>, target: Any?) {
        val request: ComponentRequest = chainContext as ComponentRequest
        reportEntry(request)
        fillReportParams(request)
        chain.next(target)
    }

    fun reportEntry(request: ComponentRequest) {
        val uri: Uri = request.uri
        // The second argument is true only when the request is not cancelled.
        EpidemicSchemeHandler.handleEpidemicUri(uri, !request.isCancelled)
    }

    fun fillReportParams(request: ComponentRequest) {
        // Copy the jump parameters into the extras, keeping values that are already present
        val intent = request.originIntent
        // Query parameters come from the origin intent's data uri when there is one, otherwise
        // from the request uri; the channel id below is looked up with request.uri separately.
        val uri: Uri = intent?.data ?: request.uri
        val item = request.extras.get("com.tencent.news.detail") as Item?
        val isComment = StringUtil.parseIntOr(
            uri.getQueryParameter("iscomment"), 0
        )
        val jumpTab = uri.getQueryParameter("jumptab")
        val xTraceId = uri.getQueryParameter("xtraceid")
        val xTraceInfo = uri.getQueryParameter("xtraceinfo")
        val op = uri.getQueryParameter("op")
        val scrollReplyId = uri.getQueryParameter("scroll_reply_id")
        val videoId = uri.getQueryParameter("cur_vid")
        val audioFrom = NewsJumpParser.getAudioFrom(uri)
        val scheme = NewsJumpParser.getDetailSchemeFrom(request.originIntent)
        val schemeV2 = NewsJumpParser.getDetailSchemeFromV2(request.originIntent)
        val from = NewsJumpParser.getBackAction(request.originIntent)
        val targetTabId = uri.getQueryParameter("targetTabId")
        val newsChannelId = NewsJumpParser.getChannelId(request.extras, request.originIntent, request.uri)
        val comment = uri.getQueryParameter("comment")

        // pageJumpType is copied only when the remote direct-news-jump switch is off and the item
        // has a non-empty page jump type.
        if (!RemoteValueConfig.isDirectNewsJumpEnabled() && !TextUtils.isEmpty(item?.getPageJumpType())) {
            putStringIfAbsent(
                request.extras, "pageJumpType",
                ItemStaticMethod.getPageJumpType(item)
            )
        }
        // disable_report_interest defaults to false only when the extras carry a detail Item.
        if (null != item) {
            putBooleanIfAbsent(
                request.extras,
                "disable_report_interest",
                false
            )
        }

        putStringIfAbsent(
            request.extras,
            "detail_scheme_from_full_news",
            scheme
        )
        putStringIfAbsent(
            request.extras,
            "detail_scheme_from_full_news_v2",
            schemeV2
        )
        putStringIfAbsent(request.extras, "back_action", from)
        putStringIfAbsent(request.extras, "scheme_from", request.rawUri)
        putStringIfAbsent(request.extras, "com.tencent.news.newsdetail", "示例资讯")
        putIntIfAbsent(request.extras, "is_comment", isComment)
        putStringIfAbsent(request.extras, "detail_jump_tab", jumpTab)
        putStringIfAbsent(request.extras, "reply_id_key", scrollReplyId)
        putStringIfAbsent(request.extras, "com.tencent.news.play_video", videoId)
        // A cancelled request gets page type 2 and sp_from_jump_other_app true; any other request
        // gets 3 and false.
        putIntIfAbsent(
            request.extras,
            "detail_page_type",
            if (request.isCancelled) 2 else 3
        )
        putBooleanIfAbsent(
            request.extras,
            "sp_from_jump_other_app",
            request.isCancelled
        )
        putStringIfAbsent(request.extras, "scheme_param", uri.toString())
        putStringIfAbsent(request.extras, "target_tab_id", targetTabId)
        putStringIfAbsent(
            request.extras,
            "com.tencent_news_detail_chlid",
            newsChannelId
        )

        putStringIfAbsent(
            request.extras,
            "news_jump_audiofrom",
            audioFrom
        )
        putStringIfAbsent(request.extras, "xtraceinfo", xTraceInfo)
        putStringIfAbsent(request.extras, "xtraceid", xTraceId)
        putStringIfAbsent(request.extras, "op", op)
        putStringIfAbsent(request.extras, "com.tencent.news.play_video.comment", comment)
    }

    /**
     * extras[key] is null both for a missing key and for one stored with a null value, so a null
     * written earlier, such as an absent query parameter, does not block a later write. A null
     * value passed here stores the key with null.
     */
    fun putStringIfAbsent(extras: Bundle, key: String, value: String?) {
        if (extras[key] == null) {
            extras.putString(key, value)
        }
    }

    /**
     * Follows the same rule as putStringIfAbsent: a key holding null counts as absent.
     */
    fun putBooleanIfAbsent(extras: Bundle, key: String, value: Boolean) {
        if (extras[key] == null) {
            extras.putBoolean(key, value)
        }
    }

    /**
     * Follows the same rule: an existing non-null value is kept, even if it is of another type.
     */
    fun putIntIfAbsent(extras: Bundle, key: String, value: Int) {
        if (extras[key] == null) {
            extras.putInt(key, value)
        }
    }
}
