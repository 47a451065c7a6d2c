/*
 * Extension functions on CommentDto that turn raw comment fields into display values: a reply
 * check, the avatar url, the nickname, the location, the relative publish time, a media id check
 * and a GuestInfo copy. Each function first asks PatchRedirectCenter for a redirector under its
 * own index. If one comes back, the receiver is handed to it and its result is cast to the
 * declared type; otherwise the body below runs. The functions hold no state and read only the
 * receiver, so call order does not matter.
 */
package com.tencent.news.comment

import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.utils.dateformat.TimeFormatUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil

object CommentDtoHelper {

    /**
     * 是否是回复评论
     */
    @JvmStatic
    fun CommentDto.isReplyComment(): Boolean {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(35400, 1)
        if (redirector != null) {
            return redirector.redirect(1, this) as Boolean
        }
        // True when replyId and parentId are equal or both empty, for example both null or both
        // "123"; two differing ids give false.
        return (StringUtil.isSameOrBothEmpty(replyId, parentId))
    }

    /**
     * 头像url
     */
    @JvmStatic
    fun CommentDto.getAvatarUrl(): String {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(35400, 2)
        if (redirector != null) {
            return redirector.redirect(2, this) as String
        }
        // mbHeadUrl is chosen only when the isTrue check on its non-empty test passes; otherwise
        // headUrl is taken, and nullToEmpty turns a null result into an empty string.
        return StringUtil.nullToEmpty(if ((mbHeadUrl?.isNotEmpty()).isTrue()) mbHeadUrl else headUrl)
    }

    /**
     * 昵称
     */
    @JvmStatic
    fun CommentDto.getDisplayNick(): String {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(35400, 3)
        if (redirector != null) {
            return redirector.redirect(3, this) as String
        }
        return StringUtil.firstNotEmpty(mbNickName, nick, uin).trim()
    }

    /**
     * 优先取坐标解析出的地址，否则取省市（默认网友标识时返回空）
     */
    @JvmStatic
    fun CommentDto.getLocationAddress(): String? {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(35400, 5)
        if (redirector != null) {
            return redirector.redirect(5, this) as String?
        }
        val address = CollectionUtils.first(xy)?.address
        // The address of the first xy entry takes priority. When it is empty, provinceCity is
        // returned, but the literal "腾讯网友" maps to an empty string. Calling equals on the literal
        // keeps a null provinceCity from throwing, and a null provinceCity is then returned as
        // null.
        return if (StringUtil.isEmpty(address)) if ("腾讯网友".equals(provinceCity)) "" else provinceCity else address
    }

    /**
     * 发布时间以秒为单位，转为毫秒后格式化
     */
    @JvmStatic
    fun CommentDto.formatPubTime(): String {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(35400, 6)
        if (redirector != null) {
            return redirector.redirect(6, this) as String
        }
        // A null or non-numeric pubTime returns an empty string; "12.5" is read as 12.5 seconds
        // and handed on as 12500 ms.
        val seconds = pubTime?.toDoubleOrNull() ?: return ""
        return TimeFormatUtil.formatRelativeTimeDefault((seconds * 1000).toLong())
    }

    /**
     * True unless mediaId is empty or the string "0".
     */
    @JvmStatic
    fun CommentDto.hasMediaId(): Boolean {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(35400, 7)
        if (redirector != null) {
            return redirector.redirect(7, this) as Boolean
        }
        return !(StringUtil.isEmptyOrZeroString(mediaId))
    }

    @JvmStatic
    fun CommentDto.toGuestInfo(): GuestInfo {
        val redirector = com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter.getRedirector(35400, 8)
        if (redirector != null) {
            return redirector.redirect(8, this) as GuestInfo
        }
        val guestInfo = GuestInfo()
        guestInfo.vip_type = vipType
        guestInfo.vip_type_new = vipTypeNew
        guestInfo.vip_place = vipPlace
        guestInfo.mediaid = mediaId
        guestInfo.uin = uin
        guestInfo.coral_uid = coralUid
        guestInfo.suid = suid
        guestInfo.openid = openId
        guestInfo.setMedal_info(medalInfo)
        // Copies headUrl as it is, not the mbHeadUrl preference that getAvatarUrl applies.
        guestInfo.setHeadUrl(headUrl)
        return guestInfo
    }
}
