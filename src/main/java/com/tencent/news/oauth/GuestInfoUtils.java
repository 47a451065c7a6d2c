/*
 * Static helpers that answer identity questions about GuestInfo objects taken from items, comments
 * or the logged-in account: whether a guest is the current user, whether two guests are the same
 * person, and simple permission and display lookups. The ownership checks funnel into
 * isCurrentUser, which needs an available main account and a stored GuestInfo and then defers to
 * isSameUser. isSameUser picks its matching rule from a remote switch, so identity results can
 * change with remote configuration. Item and comment guests are resolved through
 * ItemHelper.Helper.
 */
package com.tencent.news.oauth;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

public class GuestInfoUtils {

    public static boolean isAvailable(GuestInfo guestInfo) {
        return guestInfo != null && guestInfo.isAvaliable();
    }

    public static boolean isCommentAvailable(Comment comment) {
        GuestInfo guestInfo = getGuestInfoFromComment(comment);
        return guestInfo != null && guestInfo.isAvaliable();
    }

    /**
     * Returns false when the argument is null, nobody is logged in, or no GuestInfo is stored for
     * the main account; only after all three pass are ids compared.
     */
    public static boolean isCurrentUser(GuestInfo guestInfo) {
        if (guestInfo == null) return false;

        UserInfo userInfo = UserInfoManager.getUserInfo();
        if (userInfo == null || !userInfo.isMainAvailable()) return false;
        GuestInfo myInfo = UserInfoManager.getGuestInfo();
        if (myInfo == null) return false;
        return isSameUser(myInfo, guestInfo);
    }

    public static boolean isCurrentUserCompat(GuestInfo guestInfo) {
        return isCurrentUser(guestInfo);
    }

    /**
     * 是否本人发文
     */
    public static boolean isItemMyself(Item item) {
        return isCurrentUser(getGuestInfo(item));
    }

    /**
     * Same check as isItemMyself: the item's author guest compared with the logged-in user.
     */
    public static boolean isItemOwnerMe(Item item) {
        return isCurrentUser(getGuestInfo(item));
    }

    /**
     * Needs no login, unlike the ownership checks; it only compares the item's guest with the
     * given one.
     */
    public static boolean isItemOfGuest(Item item, GuestInfo guest) {
        return isSameUser(ItemHelper.Helper.getGuestInfo(item), guest);
    }

    public static boolean isSameGuestForItemComment(Item item, Comment comment) {
        GuestInfo itemGuestInfo = getGuestInfo(item);
        GuestInfo commentGuestInfo = getGuestInfoFromComment(comment);
        return isSameUser(itemGuestInfo, commentGuestInfo);
    }

    /* 是否本人评论 */
    public static boolean isCommentOwnerMe(Comment comment) {
        return isCurrentUser(getGuestInfoFromComment(comment));
    }

    /**
     * 昵称和头像是否都为空
     */
    public static boolean isEmptyGuest(GuestInfo guestInfo) {
        // A guest is empty only when both nick and head URL are empty; either one present makes it
        // non-empty.
        if (guestInfo == null) return true;
        if (StringUtil.isEmpty(guestInfo.getNick()) && StringUtil.isEmpty(guestInfo.getHead_url())) {
            return true;
        }
        return false;
    }

    /**
     * 主账号是否已登录
     */
    public static boolean isLoggedIn() {
        UserInfo userInfo = UserInfoManager.getUserInfo();
        return userInfo != null && userInfo.isMainAvailable();
    }

    /**
     * 主账号已登录且存在GuestInfo
     */
    public static boolean hasGuestInfo() {
        UserInfo userInfo = UserInfoManager.getUserInfo();
        if (!userInfo.isMainAvailable()) return false;
        return UserInfoManager.getGuestInfo() != null;
    }

    public static boolean isOtherMaster(GuestInfo guestInfo) {
        // True for a guest flagged as master only while no main account is logged in; once someone
        // is logged in this is false for every guest.
        return guestInfo != null && !isLoggedIn() &&
                guestInfo.isInMasterStatus == true;
    }

    public static boolean isMaster(GuestInfo guestInfo) {
        // Either the master flag or being the logged-in user qualifies, so the current user counts
        // as master even without the flag.
        return guestInfo != null &&
                (guestInfo.isInMasterStatus == true || isCurrentUser(guestInfo));
    }

    /**
     * Whether a request about this guest leaves out its suid: a guest with no suid has none to send.
     */
    public static boolean shouldHideSuid(GuestInfo guestInfo) {
        return guestInfo == null || StringUtil.isEmpty(guestInfo.getSuid());
    }

    /**
     * 是否VIP用户
     */
    public static boolean isVip(GuestInfo info) {
        if (info == null) return false;
        // Compares vip_type with one fixed code; any other value, including other vip types, is
        // not treated as VIP.
        return info.vip_type == 20009;
    }

    /**
     * 当前帐号是否可回答
     */
    public static boolean canAnswer() {
        // When this remote flag is on, answering is allowed before any login check, even for a
        // logged-out user; otherwise the main account must be available and its GuestInfo must
        // permit answering.
        if (RemoteValueConfig.isForceShowReplyEntranceDisabled()) {
            return true;
        }
        UserInfo userInfo = UserInfoManager.getUserInfo();
        if (!userInfo.isMainAvailable()) return false;
        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        return guestInfo != null && guestInfo.isPermitAnswer();
    }

    public static boolean isPermitAnswer(GuestInfo guestInfo) {
        return guestInfo != null && guestInfo.isPermitAnswer();
    }


    public static String getMediaId(GuestInfo guestInfo) {
        // A null guest yields an empty string rather than null.
        return (guestInfo != null) ? guestInfo.getMediaid() : "";
    }

    /**
     * 根据性别获取默认头像
     */
    @DrawableRes
    public static int getAvatarResByGuest(GuestInfo guestInfo) {
        return getAvatarResBySex(guestInfo.sex);
    }

    @DrawableRes
    public static int getAvatarResByItem(Item item) {
        return getAvatarResByGuest(getGuestInfo(item));
    }

    @DrawableRes
    public static int getAvatarResBySex(String sex) {
        // The sex argument is not consulted; every caller gets the same default avatar resource.
        return ResIdsPrimary.defaultAvatar;
    }

    public static GuestInfo getGuestInfo(Item item) {
        return ItemHelper.Helper.getGuestInfo(item);
    }

    public static GuestInfo getGuestInfoFromComment(Comment comment) {
        return ItemHelper.Helper.getGuestInfoFromComment(comment);
    }

    public static String getNick(Item item) {
        GuestInfo guestInfo = getGuestInfo(item);
        // Empty string when the item has no guest.
        return guestInfo == null ? "" : guestInfo.getNick();
    }


    /**
     * suid、mediaid、uin、userInfoId任一相同即视为同一用户
     */
    public static boolean isSameUserByAnyId(@NonNull GuestInfo guest1, @NonNull GuestInfo guest2) {
        // The ids are tried in the order suid, mediaid, uin, userInfoId and the first match wins;
        // for example two guests sharing only a uin are the same user even though their suids
        // differ.
        if (StringUtil.isEqualNonEmpty(guest1.suid, guest2.suid)) return true;
        if (StringUtil.isEqualNonEmpty(guest1.getMediaid(), guest2.getMediaid())) return true;
        if (StringUtil.isEqualNonEmpty(guest1.getUin(), guest2.getUin())) return true;
        if (StringUtil.isEqualNonEmpty(guest1.getUserInfoId(), guest2.getUserInfoId())) return true;
        return false;
    }

    /**
     * 是否是同一个用户
     *
     * @param guest1 本地存储的当前帐号信息或当前帐号队列中的其它帐号
     * @param guest2 新请求的帐号信息
     */
    public static boolean isSameUser(GuestInfo guest1, GuestInfo guest2) {
        if (guest1 != null && guest2 != null) {
            // The switch defaults to on; when it is turned off only userInfoId is compared, so
            // guests sharing a suid but with different userInfoIds stop matching.
            if (RDConfig.getSwitch("enable_identify_myself_by_multiple_ids_1", true)) {
                return isSameUserByAnyId(guest1, guest2);
            } else {
                return StringUtil.isEqualNonEmpty(guest1.getUserInfoId(), guest2.getUserInfoId());
            }
        }
        // A null on either side never matches.
        return false;
    }

    @Deprecated
    public static String getUid(GuestInfo guest) {
        // With the remote switch at its default of off this returns the suid, so fetchUserInfo's
        // id check then tests the suid in place of a uid.
        return isForceReturnUid() ? guest.getUid() : guest.getSuid();
    }

    /**
     * 是否返回uid
     */
    public static boolean isForceReturnUid() {
        return RDConfig.getSwitch("is_force_return_uid_1", false);
    }
}
