/*
 * Inserts a guide card prompting the reader to comment into a comment list and returns whether it
 * added one. insertCommentHeader skips lists that are empty, not an ArrayList, or already holding
 * a header of type 201 to 204. It then places the group built by createCommentHeader first, or
 * right after a leading type-1 group.
 */
package com.tencent.news.module.comment.commentlist.activity

import com.tencent.news.comment.Guide
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.module.comment.pojo.CommentGroup
import com.tencent.news.utils.lang.CollectionUtils
import kotlin.jvm.JvmStatic

/**
 * 评论页入口增加创建评论卡片
 */
object CommentGuideHelper {

    /**
     * @return 是否已插入
     */
    @JvmStatic
    fun insertCommentHeader(key:String, list: List<CommentGroup>, item: Item?, guide: Guide?) :Boolean {
        if (item == null){
            return false
        }
        if (CollectionUtils.isEmpty(list)){
            return false
        }
        if (list !is ArrayList) {
            return false
        }
        // 已经添加过了，不再添加
        list.find {
            it.type == 203 || it.type == 204 || it.type == 202 || it.type == 201
        }?.apply {
            return false
        }
        // 加在内容后面 or 添加在顶部
        if (guide != null){
            val group = createCommentHeader(key, item, guide)
            if (list[0].type == 1){
                list.add(1, group)
            }else{
                list.add(0, group)
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun createCommentHeader(key: String, item: Item, guide: Guide): CommentGroup {
        val comment = Comment()
        val comments: Array<out Comment> = arrayOf(comment)
        // Guide type 1 gives a type-203 card; any other value, including zero, gives 204.
        val type = if (guide.type == 1) {
            203
        } else {
            204
        }
        comment.apply {
            title = guide.mainWord
            commentID = item.commentid
            // This is the same prefix as the activity banner, so
            // CommentActivityHeaders.isActivityHeader also matches these cards.
            replyId = "comment_header_activity_$key"
            this.item = item
            this.recList = guide.recList
        }
        val group = CommentGroup(type, comments, 0)
        return group
    }

}
