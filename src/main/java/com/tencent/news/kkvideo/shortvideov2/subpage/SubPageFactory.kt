/*
 * Maps a sub page event id to the sub page that should open for it, returning null for unknown
 * ids. Routed pages are fetched through RouterFacade with the intent's extras and wrapped in
 * SubPageFragmentHost. Views are built directly from the context, and the comment and recommend
 * panels come from the video host. The AIGC chat page is cached in chatSession and reused while
 * the requested id matches.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.rank.RankingVideoPanel
import com.tencent.news.kkvideo.shortvideov2.recommendation.getCommentPanel
import com.tencent.news.kkvideo.shortvideov2.recommendation.getSubPage
import com.tencent.news.kkvideo.shortvideov2.webcell.WebCellSubPage
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.ui.listitem.ServiceLocator
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.video.relate.CoCreatorListSubPage
import com.tencent.news.video.relate.RelatedArticleSubPage

class SubPageFactory(
    pageOperator: ServiceLocator?, 
    videoContract: VideoPageHost?,
) {

    private var pageOperator: ServiceLocator? = null
    private var videoContract: VideoPageHost? = null
    /**
     * Last AIGC chat page built; createSubPage reuses it and replaces it when a request carries a
     * different id.
     */
    var chatSession: FragmentPage? = null

    init {
        this.pageOperator = pageOperator
        this.videoContract = videoContract
    }

    /**
     * Event ids are matched exactly, including case. The routed fragment branches cast context to
     * FragmentActivity, so they need one or the cast throws. Returns null when the router yields
     * no fragment.
     */
    fun createSubPage(callback: FragmentAttachListener?, eventId: String?, context: Context, intent: Intent): SubPage? {
        return when(eventId) {
            /**
             * 打开 showTag 的面板
             */
            "event_id_show_tag_panel" -> {
                // A config flag picks which route serves the tag panel; both routes receive the
                // same intent extras.
                val again = AppConfig.getBoolean("enable_event_video_new")
                val url = if (again) "/event/video/new" else "/event/video/old";
                RouterFacade.requestFromString(context, url)
                    .withExtras(intent.extras)
                    .goForFragment()?.let { SubPageFragmentHost(context as FragmentActivity, it, pageOperator) }
            }
            /**
             * 打开 网页
             */
            "event_id_web_cell" -> WebCellSubPage(context)
            /**
             * 打开 相关的视频 面板
             */
            "event_id_related_tag_video" -> RouterFacade.requestFromString(context, "/tag/related_video_page")
                .withExtras(intent.extras)
                .goForFragment()?.let { SubPageFragmentHost(context as FragmentActivity, it, pageOperator, callback) }
            /**
             * 打开 视频排行 面板
             */
            "event_id_video_ranking" -> RankingVideoPanel(context).apply {
                // The ranking panel gets the same page operator the fragment hosts receive.
                setServiceHolder(pageOperator)
            }
            /**
             * 打开 相关 的评论 面板
             */
            "event_id_relate_comment_panel" -> videoContract.getCommentPanel()
            /**
             * 打开 AIGC 对话页面，id 相同时复用
             */
            "event_id_aigc_chat" -> run {
                val id = intent.getExtras()?.getString("id")
                // Example: cached tag "a" with id "a", or both empty, keeps the session; id "b"
                // drops it so a fresh page is built below.
                if (chatSession != null && !StringUtil.isSameOrBothEmpty(chatSession?.getExtraTag(), id)) {
                    chatSession = null
                }
                chatSession ?: run {
                    val fragment = RouterFacade.requestFromString(context, "/page/aigc/chat/fragment")
                        .withExtras(intent.extras)
                        .goForFragment()
                    // If the router returns no fragment, the cache is cleared to null and the
                    // branch returns null.
                    chatSession = fragment?.let {
                        FragmentPage(context as FragmentActivity, it, pageOperator, id)
                    }
                    chatSession
                }
            }
            /**
             * 打开 联合创作 面板
             */
            "EVENT_ID_SHOW_CO_CREATOR_PANEL" -> CoCreatorListSubPage(context)
            /**
             * 打开 相关文章 面板
             */
            "event_id_related_article" -> RelatedArticleSubPage(context)
            /**
             * 打开 栏目视频 面板
             */
            "event_id_column_video" -> RouterFacade.requestFromString(context, "/tag/column_video_page")
                .withExtras(intent.extras)
                .goForFragment()?.let { SubPageFragmentHost(context as FragmentActivity, it, pageOperator, callback, "event_id_column_video") }
            /**
             * 打开 相关的 推荐 面板
             */
            "event_id_related_recommend" -> videoContract.getSubPage()
            else -> {
                // Any other id yields null.
                null
            }
        }
    }
}
