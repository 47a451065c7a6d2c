/*
 * Handles COMMENT body entries. When extra is a non-empty list, its first comment sets the render
 * title, the URL is set to the comment item style constant, and the JSON array is returned; any
 * other extra yields null.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.webview.utils.CssConstants
import org.json.JSONArray

/**
 * 评论区域
 */
class CommentContentNodeRender(
    item: Item,
    detail: SimpleNewsDetail,
    renderHost: DetailRenderHost
): BaseContentSubNodeRender(item, detail, renderHost) {
    override val typeName: String get() = "COMMENT"

    override fun transform(key: String, json: Any?, extra: Any?) = attachComments(key, json, extra)

    private fun attachComments(key: String, json: Any?, extra: Any?): JSONArray? {
        // A non-list or empty extra returns null without touching the title or URL.
        if(extra is List<*> && !CollectionUtils.isEmpty(extra)) {
            val comment = extra.first() as Comment
            // Joins the two ids with an underscore; for example, commentID 12 and replyId 34 give
            // 12_34.
            val title = comment.commentID + "_" + comment.replyId
            renderContext.onTitleChanged(title)
            renderContext.onUrlChanged(CssConstants.COMMENT_ITEM)
            // A json that is not a JSONArray still changes the title and URL but returns null.
            return json as? JSONArray
        }
        return null
    }
}
