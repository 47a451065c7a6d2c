@file:JvmName("CommentDtoConverter")

package com.tencent.news.newarch.data

import com.tencent.news.comment.CommentDto
import com.tencent.news.comment.CommentDtoHelper
import com.tencent.news.comment.QaComment
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.shareprefrence.CommentUpDownStore
import com.tencent.news.utils.text.StringUtil

fun CommentDto.toCommentEntity(
    item: Item?,
    lyNum: Int,
    subEntityList: List<CommentEntity>,
    showLongClick: Boolean = true,
    parentQaComment: QaComment? = null
): CommentEntity {
    // A null reply content becomes ""; any other content gets one trailing space. For example,
    // "hi" becomes "hi ".
    return CommentEntity(
        openId = openId,
        uin = uin,
        coralUid = coralUid,
        replyId = replyId,
        commentId = commentId,
        articleId = articleId,
        articleTitle = articleTitle,
        url = url,
        content = if (replyContent == null) "" else replyContent + " ",
        avatar = CommentDtoHelper.getAvatarUrl(this),
        upCount = if (CommentUpDownStore.isUpForUser(
                commentId,
                replyId,
                UserInfoManager.getUserInfo().getUserCacheKey()
            ) && agreeCount == 0L
        ) 1L else agreeCount,

        pokeCount = pokeCount,
        nick = CommentDtoHelper.getDisplayNick(this),
        vipTypeNew = vipTypeNew,
        vipDesc = vipDesc,
        vipPlace = vipPlace,
        sex = sex.toString(),
        item = item,
        vipIcon = label?.icon,
        vipIconNight = label?.iconNight,
        vipIconInfo = vipIcon,
        vipIconInfoNight = vipIconNight,
        cmtLevel = lyNum,
        commentType = if (CommentDtoHelper.isReplyComment(this)) CommentType.ORIGIN else CommentType.SECOND,
        status = status.toString(),
        replyToUin = parentUserInfo?.nick,
        subCommentList = subEntityList,
        parentUserInfo = parentUserInfo,
        cmtUser = CommentDtoHelper.toGuestInfo(this),
        isUpByFlag = if (StringUtil.isEmpty(this.flagIcon) || StringUtil.isEmpty(this.flagIconNight)) false else true,
        flagIcon = this.flagIcon,
        flagIconNight = this.flagIconNight,
        pic = pic,
        locationAddress = CommentDtoHelper.getLocationAddress(this),
        pubTime = CommentDtoHelper.formatPubTime(this),
        replyNum = replyNum,
        hasMediaId = CommentDtoHelper.hasMediaId(this),
        parentId = parentId,
        isSupport = isSupport,
        shareUrl = shareUrl,
        commentShareEnable = commentShareEnable,

        shareType = shareSubTitle,
        isForbidWriting = shareMainTitle,
        vipInfo = sharePic,
        followInfoDataContainer = showLongClick,
        isDislike = options?.is_dislike ?: false,
        disablePick = this.disablePick,
        articleCommentInfo = parentQaComment,
        qaAuthor = cmtUser,
        badgeTag = authorTag
    )
}
