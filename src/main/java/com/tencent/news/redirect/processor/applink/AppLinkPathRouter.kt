/*
 * Turns an app link's path into a navigation target for the router chain. route() reads the first
 * path segment to pick a handler. Each handler then does one of two things: it rewrites the
 * ComponentRequest with a scheme override and extras and reports success to the callback at once,
 * or it hands the chain an interceptor that carries that same callback. The Boolean result tells
 * the caller whether the link was taken, and only handlePeople can return false.
 */
package com.tencent.news.redirect.processor.applink

import android.content.Intent
import android.net.Uri
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainCallback
import com.tencent.news.model.pojo.ContextInfoHolder
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.fullnews.FullNewsPrefetcher
import com.tencent.news.qnrouter.utils.DeepLinkJumpUtil
import com.tencent.news.redirect.NewsJumpTarget
import com.tencent.news.redirect.interceptor.CpDetailInterceptor
import com.tencent.news.redirect.interceptor.GuestDetailInterceptor
import java.util.HashMap

class AppLinkPathRouter(
    val request: ComponentRequest,
    val chain: Chain<Intent>,
    val uri: Uri,
    val sourceName: String,
    val callback: ChainCallback<Intent>
) {

    /**
     * Dispatches the link by its first path segment; returns false when it could not be handled.
     */
    fun route(): Boolean {
        val pathSegments = uri.pathSegments
        // Example: the path /people/a/b/c gives segments [people, a, b, c], so handlePeople reads
        // a, b and c from indexes 1 to 3. Any other segment, including null for an empty path, is
        // checked by DeepLinkJumpUtil, and whatever it rejects falls back to the web detail page.
        return when (val firstSegment = getFirstPathSegment(uri)) {
            "topic" -> handleTopic(pathSegments)
            "people" -> handlePeople(pathSegments)
            "media" -> handleMedia(pathSegments)
            else -> {
                if (DeepLinkJumpUtil.isSupportedPathSegment(firstSegment)) {
                    handleNews(pathSegments)
                } else {
                    handleWebDetail()
                }
            }
        }
    }

    /**
     * Returns null when pathSegments is null or empty, which sends route() into its else branch.
     */
    fun getFirstPathSegment(uri: Uri): String? = uri.pathSegments?.let { list ->
        if (list.size > 0) {
            list[0]
        } else {
            null
        }
    }

    fun handleTopic(segmentList: List<String>): Boolean {
        // getOrNull keeps a bare /topic link from throwing, and tpid is then null.
        val topicId = segmentList.getOrNull(1)
        val intent = request.originIntent
        val contextInfo =
            intent?.getParcelableExtra<ContextInfoHolder>("contextInfoHolder")
        val topicItem = TopicItem().also { item ->
            item.tpid = topicId
            if (null != contextInfo) {
                item.contextInfo = contextInfo
            }
        }
        // The request itself is rewritten to the topic list scheme, so the callback reports
        // success with a null intent.
        request.setSchemeOverride("/topic/list")
            .putParcelable("topicItem", topicItem)
            .putString("com.tencent_news_detail_chlid", sourceName)
            .putString("scheme_from", request.rawUri)
            .putString("tabid", "")
            .putString("scheme_param", uri.toString())
            .putSerializable("news_jump_target", NewsJumpTarget.TOPIC)
        callback.onSuccess(null)
        return true
    }

    fun handlePeople(segmentList: List<String>): Boolean {
        val userEntranceId = segmentList.getOrNull(1)
        val userActionEntranceId = segmentList.getOrNull(2)
        val bossId = segmentList.getOrNull(3)
        // Example: /people/a/b has only three segments, so bossId is null and false is returned,
        // and InewsLinkProcessor then reports a parameter error. The two entrance ids may be null.
        if (bossId.isNullOrBlank()) {
            return false
        }
        chain.interceptWith(
            GuestDetailInterceptor(
                request.extraMap["passThroughParams"] as HashMap<String, String>?,
                "",
                userEntranceId,
                userActionEntranceId,
                bossId,
                sourceName
            ),
            null,
            callback
        )
        return true
    }

    fun handleMedia(segmentList: List<String>): Boolean {
        // A /media link with no id still gets an interceptor, with a null mediaId, and true is
        // returned.
        val mediaId = segmentList.getOrNull(1)
        chain.interceptWith(
            CpDetailInterceptor(
                request.extraMap["passThroughParams"] as HashMap<String, String>?,
                mediaId,
                sourceName
            ),
            null,
            callback
        )
        return true
    }

    fun handleNews(segmentList: List<String>): Boolean {
        // This is the same prefetch interceptor as in InewsLinkProcessor.handleNewsTarget, but
        // here the id comes from the second path segment.
        val newsId = segmentList.getOrNull(1)
        chain.interceptWith(
            FullNewsPrefetcher(
                request.extraMap["passThroughParams"] as HashMap<String, String>?,
                newsId,
                request.rawUri,
                sourceName,
                request.isCancelled.toString()
            ),
            null,
            callback
        )
        return true
    }

    fun handleWebDetail(): Boolean {
        // Fallback for unrecognised paths: the request is redirected to the web detail scheme and
        // tagged with the DOWNLOAD_APK jump target.
        request
            .setSchemeOverride("/newsdetail/web/item/detail")
            .putSerializable(
                "news_jump_target",
                NewsJumpTarget.DOWNLOAD_APK
            )
        callback.onSuccess(null)
        return true
    }
}
