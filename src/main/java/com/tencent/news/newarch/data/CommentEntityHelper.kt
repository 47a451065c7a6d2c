/*
 * Extension helpers over CommentEntity: converting it back to the legacy Comment, answering
 * display questions (sharing, image-only content, error status, ownership, reply entry) and
 * building the Intent for the comment detail page. Several checks depend on isSpecialGroup, which
 * reads commentGroupType, and on the current login state from UserInfoManager. buildDetailIntent
 * relies on toComment for the ids and the reply count it puts into the extras.
 */
@file:JvmName("CommentEntityHelper")

package com.tencent.news.newarch.data

import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import com.tencent.news.config.api.ShareConfig2
import com.tencent.news.constant.CommentUtils
import com.tencent.news.extension.isNotTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.constant.PublishErrorConstants
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.module.comment.pojo.CommentPicInfo
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.shareprefrence.LoginPreferences
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.lang.CollectionUtils

/**
 * Only some of the fields are carried over. Null counts become 0 and null strings become empty, so
 * agree_count is the string "0" when upCount is null.
 */
fun CommentEntity.toComment(): Comment {
    val comment = Comment()
    comment.reply_id = replyId
    comment.setCommentID(commentId)
    comment.setNick(nick)
    comment.articleID = item?.id
    comment.article_imgurl = item?.getSingleImageUrl()
    comment.articleTitle = articleTitle
    comment.coral_uid = coralUid
    comment.reply_content = content
    comment.vip_desc = vipDesc
    comment.agree_count = (upCount ?: 0L).toString()
    comment.vip_type_new = vipTypeNew ?: 0
    comment.vip_place = vipPlace
    comment.vip_icon = vipIcon
    comment.vip_icon_night = vipIconNight
    var list = ArrayList<CommentPicInfo>()
    list.addAll(pic ?: emptyList())
    comment.pic = list
    comment.head_url = avatar
    comment.sex = sex ?: ""
    comment.url = this.url
    val type = if (isSpecialGroup()) 5 else commentGroupType ?: 0
    comment.commentType = type
    comment.shareURL = shareUrl ?: ""
    comment.disablePick = disablePick ?: ""
    comment.item = item?.clone() // 里面clone
    return comment
}

fun CommentEntity.canShareComment(): Boolean {
    // Sharing needs an item, a non-special group, and either a title plus share URL or an item
    // URL. Weibo items also need their own share URL. A disliked comment, a hidden share config or
    // a commentShareEnable of "0" turns sharing off.
    return item != null && !this.isSpecialGroup() && (!articleTitle.isNullOrEmpty() && !shareUrl.isNullOrEmpty()
        || !TextUtils.isEmpty(item?.url))
        && (!item!!.isWeiBo() || !TextUtils.isEmpty(item!!.getShareUrl()))
        && !isDislike
        && Services.call(ShareConfig2::class.java).isVisible
        && "0" != commentShareEnable
}

fun CommentEntity.isContentEmpty(): Boolean {
    // True for an image-only comment: at least one pic, a non-empty url on the first one, and no
    // text.
    return !CollectionUtils.isEmpty(pic) && !pic?.firstOrNull()?.url.isNullOrEmpty() && content.isNullOrEmpty()
}

fun CommentEntity.isStatusSpecial(): Boolean {
    return PublishErrorConstants.errorPublish == status
}

fun CommentEntity.isOwnComment(): Boolean {
    val info = UserInfoManager.getUserInfo()
    if (!info.isMainAvailable()) {
        return false
    }
    // A null isSupport counts as 0. A value of 1 is never treated as the user's own comment.
    if (isSupport ?: 0 == 1) {
        return false
    }
    return if (isSpecialGroup()) {
        // With WeChat as the main account and not logged out of it, the openId is compared;
        // otherwise the uin is used.
        val openid = if ("WX".equals(LoginPreferences.getMainAccount(), true) && !LoginPreferences.isWeixinLogout()) openId ?: ""
        else uin
        val myUin = UserInfoManager.getUin3(info)
        // When either id is empty, only the coral uid decides. Non-special groups always use the
        // coral uid alone.
        if (!myUin.isNullOrEmpty() && !openid.isNullOrEmpty()) {
            myUin == openid || coralUid == UserInfoManager.getGuestInfo()?.coral_uid
        } else coralUid == UserInfoManager.getGuestInfo()?.coral_uid
    } else coralUid == UserInfoManager.getGuestInfo()?.coral_uid
}

fun CommentEntity.hasQaGuide(): Boolean = qaGuide != null

// Group type 5 marks the special comment group
fun CommentEntity.isSpecialGroup(): Boolean = commentGroupType == 5

fun CommentEntity.hasSpecialTag(): Boolean = this.isSpecialGroup() || this.hasQaGuide()

/**
 * A null replyNum counts as 0. replyBtnForceNormalMode blocks the entry only when it is true.
 */
fun CommentEntity.hasReplyEntry(): Boolean = (replyNum ?: 0) > 0 && replyBtnForceNormalMode.isNotTrue()

fun CommentEntity.buildDetailIntent(item: Item?, chlid: String): Intent {
    val comment = toComment()
    var articleId = ""
    var articleUrl = ""
    item?.let {
        articleId = it.id
        articleUrl = it.getUrl()
    }
    // Without an item argument, the article id falls back to the entity's own item id through
    // toComment, and article_url stays empty.
    if (item == null) {
        articleId = comment.articleID
    }
    val commentId = comment.commentID
    // The larger of showreplyNum and the reply list size is sent. For example, 2 and 3 gives 3.
    var replyNum = comment.showreplyNum()
    if (comment.showreplyNum() <= comment.replyList.size) {
        replyNum = comment.replyList.size
    }
    val intent = Intent()
    intent.putExtra("article_id", articleId)
    intent.putExtra("article_url", articleUrl)
    intent.putExtra("comment_id", commentId)
    intent.putExtra("reply_num", replyNum)
    intent.putExtra("comment_detail_show_top", true)
    intent.putExtra("close_all_panel", true)
    intent.putExtra("com.tencent.news.write", item as Parcelable?)
    intent.putExtra("orig_id", comment.replyId)
    intent.putExtra("comment_key", CommentUtils.copyComment(comment) as Parcelable)
    intent.putExtra("com.tencent_news_detail_chlid", chlid)
    return intent
}
