/*
 * Resolves the uin a share or comment belongs to, and the current user's uin. getCommentOrShareUin
 * prefers the comment uin from ShareData; otherwise getUinFromShareData tries the item's guest
 * info through getUinFromItem and then the detail card. getCommentOrShareUin and
 * getUinFromShareData return an empty string rather than null for null input or a missing uin.
 */
package com.tencent.news.share.utils;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.share.model.ShareData;

public class ShareUinUtils {

    public static String getCommentOrShareUin(ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28939, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, shareData);
        }
        if (shareData == null) {
            return "";
        }
        String commentUin = shareData.getCommentUin();
        // An empty or null comment uin counts as absent.
        return TextUtils.isEmpty(commentUin) ? getUinFromShareData(shareData) : commentUin;
    }

    public static String getUinFromShareData(ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28939, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, shareData);
        }
        if (shareData == null) {
            return "";
        }
        // Falls back to the detail card's uin when the item has none
        String uin = getUinFromItem(shareData.newsItem);
        if (TextUtils.isEmpty(uin)) {
            SimpleNewsDetail newsDetail = shareData.newsDetail;
            if (newsDetail != null && newsDetail.card != null) {
                uin = newsDetail.card.uin;
            }
        }
        // If neither source gives a uin, callers get an empty string instead of null.
        return uin == null ? "" : uin;
    }

    public static String getUinFromItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28939, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, item);
        }
        if (item == null) {
            return "";
        } else {
            // GuestInfoUtils looks up the guest info from the item; a missing one gives an empty
            // string.
            GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
            return guestInfo == null ? "" : guestInfo.getUin();
        }
    }


    public static String getCurrentUin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28939, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5);
        }
        // Reads UserInfoManager's guest info rather than the share's and returns its uin field as
        // is, without turning null into an empty string.
        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        return guestInfo == null ? "" : guestInfo.uin;
    }
}
