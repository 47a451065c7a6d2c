/*
 * Maps a server comment DTO onto the CommentEntity used by the new comment architecture. Most
 * fields are copied straight across. Display values such as avatar, nick, location, publish time
 * and guest info come from CommentDtoHelper. The like count is adjusted with the up-vote stored
 * locally for the current user. Nested replies are not converted here: the caller converts them
 * first and passes them in as subEntityList, so child entities must be built before their parent.
 */
@file:JvmName("CommentDtoConverter")

package com.tencent.news.newarch.data

import com.tencent.news.comment.CommentDto
import com.tencent.news.comment.CommentDtoHelper.formatPubTime
import com.tencent.news.comment.CommentDtoHelper.getAvatarUrl
import com.tencent.news.comment.CommentDtoHelper.getDisplayNick
import com.tencent.news.comment.CommentDtoHelper.getLocationAddress
import com.tencent.news.comment.CommentDtoHelper.hasMediaId
import com.tencent.news.comment.CommentDtoHelper.isReplyComment
import com.tencent.news.comment.CommentDtoHelper.toGuestInfo
import com.tencent.news.comment.QaComment
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.shareprefrence.CommentUpDownStore
import com.tencent.news.utils.text.StringUtil

/**
 * lyNum becomes commentGroupType and showLongClick becomes showMoreBtn. parentQaComment is stored
 * as qaGuide, so a non-null value makes hasQaGuide return true for the entity.
 */
fun CommentDto.toCommentEntity(
    item: Item?,
    lyNum: Int,
    subEntityList: List<CommentEntity>,
    showLongClick: Boolean = true,
    parentQaComment: QaComment? = null
): CommentEntity {
    // content is empty for a null reply and gets a trailing space otherwise. upCount becomes 1
    // instead of 0 when CommentUpDownStore says the current user already up-voted but the server
    // count is still 0; any non-zero server count is kept as it is. isHot is true only when both
    // the day and night flag icons are non-empty.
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
        avatar = getAvatarUrl(),
        upCount = if (CommentUpDownStore.isUpForUser(
                commentId,
                replyId,
                UserInfoManager.getUserInfo().getUserCacheKey()
            ) && agreeCount == 0L
        ) 1L else agreeCount,

        pokeCount = pokeCount,
        nick = getDisplayNick(),
        vipTypeNew = vipTypeNew,
        vipDesc = vipDesc,
        vipPlace = vipPlace,
        sex = sex.toString(),
        item = item,
        recommendFlagDay = label?.icon,
        recommendFlagNight = label?.iconNight,
        vipIcon = vipIcon,
        vipIconNight = vipIconNight,
        commentGroupType = lyNum,
        commentType = if (isReplyComment()) CommentType.ORIGIN else CommentType.SECOND,
        status = status.toString(),
        parentNick = parentUserInfo?.nick,
        replyList = subEntityList,
        parentUserInfo = parentUserInfo,
        userInfo = toGuestInfo(),
        isHot = if (StringUtil.isEmpty(this.flagIcon) || StringUtil.isEmpty(this.flagIconNight)) false else true,
        flagIcon = this.flagIcon,
        flagIconNight = this.flagIconNight,
        pic = pic,
        locationAddress = getLocationAddress(),
        pubTime = formatPubTime(),
        replyNum = replyNum,
        isCp = hasMediaId(),
        parentId = parentId,
        isSupport = isSupport,
        shareUrl = shareUrl,
        commentShareEnable = commentShareEnable,

        shareSubTitle = shareSubTitle,
        shareMainTitle = shareMainTitle,
        sharePic = sharePic,
        showMoreBtn = showLongClick,
        isDislike = options?.is_dislike ?: false,
        disablePick = this.disablePick,
        qaGuide = parentQaComment,
        cmt_user = cmtUser,
        authorTag = authorTag
    )
}
