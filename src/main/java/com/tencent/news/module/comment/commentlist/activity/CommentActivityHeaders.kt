/*
 * Adds an activity banner row to a comment list when remote config and the per-activity flag in
 * CommentHeaderDeleteStore allow it. insertActivityHeader checks the article kind, builds a
 * type-202 group through createActivityHeader and places it at the list top. isActivityHeader
 * spots such rows by their replyId prefix and reports an exposure event on each match.
 * removeHeaderItem drops one banner holder from an adapter.
 */
package com.tencent.news.module.comment.commentlist.activity

import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.adapter.CommentListAdapter
import com.tencent.news.module.comment.config.CommentActivityWuweiConfig
import com.tencent.news.module.comment.dataholder.OtherCommentDataHolder
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.module.comment.pojo.CommentGroup
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.config.ConfigAccessor.getConfig
import com.tencent.news.utils.text.StringUtil
import kotlin.jvm.JvmStatic

/**
 * 评论页入口增加活动
 */
object CommentActivityHeaders{
    fun getActivityConfig(): CommentActivityWuweiConfig.Data? {
        return getConfig(CommentActivityWuweiConfig::class.java)?.first
    }

    @JvmStatic
    fun insertActivityHeader(key:String, list: List<CommentGroup>, item: Item?) {
        // The list is changed in place, so a null item, an item with the comment banner closed, or
        // a list that is not an ArrayList leaves it untouched.
        if (item == null){
            return
        }
        if (item.isCloseCommentBanner) {
            return
        }
        if (list !is ArrayList) {
            return
        }
        var activityId:String? = getActivityConfig()?.activityId
        // 仅以下类型的文章才在评论页入口添加活动
        var isNormalNewsItem =  item.isNormalNewsItem
        var isMultiImgMode = item.isMultiImgMode
        var isWeiBo = item.isWeiBo
        var isShortVideo = item.isShortVideo //短视频
        var isVideoDetail = item.isVideoDetail //视频详情页
        var isVideoSpecial = item.isVideoSpecial // 视频专题页
        var  isItemOk = isNormalNewsItem || isMultiImgMode || isWeiBo || isShortVideo || isVideoDetail || isVideoSpecial

        // The banner is added only when a non-empty activity id exists, the store returns true for
        // it (an id never written there also reads true) and the article is one of the six kinds
        // above.
        if(!StringUtil.isEmpty(activityId) && CommentHeaderDeleteStore.isDeleted(activityId!!) && isItemOk){
            if (CollectionUtils.isEmpty(list)){
                return
            }
           // A group of type 201 or 202 already present means a header is there, so nothing is
           // added twice.
           list.find {
                it.type == 202 || it.type == 201
            }?.apply {
              return
            }

            val group = createActivityHeader(key, item)
            // A leading type-1 group stays first: for types [1, 5] the result is [1, 202, 5]; for
            // [5] it is [202, 5].
            if (list[0].type == 1){
                list.add(1, group)
            }else{
                list.add(0, group)
            }
        }


    }

    @JvmStatic
    fun createActivityHeader(key:String, item: Item): CommentGroup {
        val comment = Comment()
        val comments = arrayOf(comment)
        comment.apply {
            commentID = item.commentid
            // isActivityHeader matches on this prefix; the key keeps replyIds apart between lists.
            this.replyId = "comment_header_activity_$key"
            this.item = item
        }
        return CommentGroup(202, comments, 0)
    }

    /**
     * 判断是否是活动，是则上报曝光
     */
    @JvmStatic
    fun isActivityHeader(comment: Comment): Boolean {
        // Guide cards from CommentGuideHelper use the same prefix, so they match here too and are
        // reported as well.
        if (comment.replyId.startsWith("comment_header_activity_")) {
            BeaconEventBuilder("bar_comment_guide_exp").withItem(comment.item).report()
            return true
        }
        return false
    }

     @JvmStatic
     fun removeHeaderItem(adapter: CommentListAdapter) {
         // Only the first OtherCommentDataHolder found is removed.
         for (dataHolder in adapter.cloneListData()) {
             if (dataHolder is OtherCommentDataHolder) {
                 adapter.removeItem(dataHolder)
                 break
             }
         }
    }
}
