/*
 * Host contract for the tag detail page that extends EmojiHost; only scrollToNetDiscussionSection
 * must be implemented, and the other three methods default to no-ops.
 */
package com.tencent.news.tag.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.superbutton.context.ButtonContext
import com.tencent.news.superbutton.context.EmojiHost

interface TagDetailHost: EmojiHost {

    fun injectActionBarBridge(buttonBridge: ButtonContext) {}

    fun bindCommentId(commentId:String) {}

    fun scrollToNetDiscussionSection()

    fun setData(item: Item, channel: String, intentData: Any?) {}
}
