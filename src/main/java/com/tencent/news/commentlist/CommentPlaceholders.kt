/*
 * Builds a placeholder Item for comment lists, marked by picShowType 99001 and the article type
 * "comment_place_holder" so that it can be recognised later.
 */
package com.tencent.news.commentlist

import com.tencent.news.model.pojo.Item

object CommentPlaceholders {

    /**
     * 创建评论占位 Item
     */
    @JvmStatic
    fun createPlaceholderItem(item: Item?): Item {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(25019, 1)
        if (redirector != null) {
            return redirector.redirect(1, item) as Item
        }
        return Item().apply {
            // A null source item gives the fixed id "event_net_discussion_placeholder" and a null
            // comment id.
            setId(item?.id ?: "event_net_discussion_placeholder")
            setCommentid(item?.getCommentid())
            picShowType = 99001
            setArticletype("comment_place_holder")
        }
    }
}
