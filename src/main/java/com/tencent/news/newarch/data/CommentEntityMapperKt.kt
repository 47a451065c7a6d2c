/*
 * Turns a Comment into a CommentEntity for display, and builds a local fake Item that wraps a set
 * of comments. The two entity mappers fill every field in the same way except pubTime: one formats
 * the publish time, the other shows a send-state label taken from status. Numeric strings are
 * parsed with zero defaults. toCommentType maps the content-type string onto the entity's nesting
 * level.
 */
package com.tencent.news.newarch.data

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.Relation
import com.tencent.news.module.comment.constant.PublishErrorConstants
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.utils.dateformat.TimeFormatUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil

/**
 * Positional arguments must stay in CommentEntity's constructor order. Non-empty reply text gets a
 * trailing space; null or empty text becomes "". Counts that fail to parse, such as agreeCount
 * "abc", become 0. isHot is true only when both flag icons are non-empty. locationAddress prefers
 * the first xy entry's address when it is non-empty, else provinceCity, which is blanked when it
 * equals the literal compared here.
 */
fun Comment.toCommentEntity(): CommentEntity = CommentEntity(
    openid,
    uin,
    coral_uid,
    replyId,
    commentID,
    articleID,
    articleTitle,
    url,
    if (replyContent.isNullOrEmpty()) "" else "$replyContent ",
    headUrl,
    StringUtil.parseLongOrDefault(agreeCount, 0),
    StringUtil.parseLongOrDefault(pokeCount, 0),
    userNickNameForShow,
    vipTypeNew,
    vip_desc,
    vip_place,
    sex ?: "",
    item,
    label?.icon,
    label?.iconNight,
    vip_icon,
    vip_icon_night,
    commentType,
    toCommentType(),
    status = status,
    parentNick = parentUserNick,
    parentUserInfo = parentUserinfo,
    userInfo = ItemHelper.Helper.getGuestInfoFromComment(this),
    isHot = !StringUtil.isEmpty(flag_icon) && !StringUtil.isEmpty(flag_icon_night),
    flagIcon = flag_icon,
    flagIconNight = flag_icon_night,
    pic = pic,
    locationAddress = CollectionUtils.first(xy)?.address.takeIf { !StringUtil.isEmpty(it) } ?: if ("腾讯网友" == provinceCity) "" else provinceCity,
    pubTime = TimeFormatUtil.formatFractionalSecondsTime(pubTime),
    replyNum = StringUtil.parseIntOrDefault(reply_num, 0),
    isCp = isFromCp,
    shareUrl = shareURL,
    comment = this,
    commentShareEnable = commentShareEnable,
    isSupport = StringUtil.parseIntOrDefault(issupport, 0),
    shareSubTitle = shareSubTitle,
    shareMainTitle = shareMainTitle,
    sharePic = sharePic,
    disablePick = disablePick,
    cmt_user = cmtUser,
)

// Same mapping, but the date slot carries the local send state of the comment.
fun Comment.toCommentEntityWithStatus(): CommentEntity = CommentEntity(
    openid,
    uin,
    coral_uid,
    replyId,
    commentID,
    articleID,
    articleTitle,
    url,
    if (replyContent.isNullOrEmpty()) "" else "$replyContent ",
    headUrl,
    StringUtil.parseLongOrDefault(agreeCount, 0),
    StringUtil.parseLongOrDefault(pokeCount, 0),
    userNickNameForShow,
    vipTypeNew,
    vip_desc,
    vip_place,
    sex ?: "",
    item,
    label?.icon,
    label?.iconNight,
    vip_icon,
    vip_icon_night,
    commentType,
    toCommentType(),
    status = status,
    parentNick = parentUserNick,
    parentUserInfo = parentUserinfo,
    userInfo = ItemHelper.Helper.getGuestInfoFromComment(this),
    isHot = !StringUtil.isEmpty(flag_icon) && !StringUtil.isEmpty(flag_icon_night),
    flagIcon = flag_icon,
    flagIconNight = flag_icon_night,
    pic = pic,
    locationAddress = CollectionUtils.first(xy)?.address.takeIf { !StringUtil.isEmpty(it) } ?: if ("腾讯网友" == provinceCity) "" else provinceCity,
    pubTime = if (PublishErrorConstants.errorPublish == status) "发送失败" else "已发送",
    replyNum = StringUtil.parseIntOrDefault(reply_num, 0),
    isCp = isFromCp,
    shareUrl = shareURL,
    comment = this,
    commentShareEnable = commentShareEnable,
    isSupport = StringUtil.parseIntOrDefault(issupport, 0),
    shareSubTitle = shareSubTitle,
    shareMainTitle = shareMainTitle,
    sharePic = sharePic,
    disablePick = disablePick,
    cmt_user = cmtUser,
)

/**
 * Null or unrecognised content types fall back to ORIGIN, so only "firstReply" and "secondReply"
 * give a deeper level; for example "firstReply" gives SECOND and "foo" gives ORIGIN.
 */
fun Comment.toCommentType(): CommentType = when (commentContentType) {
    "origin" -> CommentType.ORIGIN
    "firstReply" -> CommentType.SECOND
    "secondReply" -> CommentType.THIRD
    else -> CommentType.ORIGIN
}

/**
 * True only when CollectionUtils.lengthOf reports exactly one element.
 */
fun Array<Comment>.isSingleComment(): Boolean = CollectionUtils.lengthOf(this) == 1

/**
 * Builds a local fake Item that holds the given comments and points back to relationItem through a
 * new Relation.
 */
fun buildCommentItem(id: String, replyId: String, value: Array<Comment>, relationItem: Item?): Item =
    Item().apply {
        // The id joins the comment id and the reply id, so each pair gets its own item id; for
        // example id "55" with replyId "9" gives "COMMENT55R9".
        setId("COMMENT" + id + "R" + replyId)
        articletype = "0"
        commentid = id
        // A new ArrayList is filled from the array instead of using the array directly.
        commentItem = ArrayList<Comment?>().apply {
            CollectionUtils.addAllArray<Comment?>(this, value)
        }
        setLocalFakeItem(true)
        picShowType = 580
        relation = Relation().apply { item = relationItem }
    }
