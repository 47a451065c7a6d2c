/*
 * Decides whether an item can be shared to WeChat as a read-list entry and builds that content,
 * either as a read-list page for article types or as a video object for video types.
 * createShareContent checks eligibility against remote switches and the two static type lists,
 * gathers the title via getShareTitle, the URL tagged "wx_glance", the first image and the author
 * nick and avatar, then hands them to the matching builder. Missing author data falls back to
 * fixed values, and a built object that fails its ShareObjValidator check is replaced by null.
 * Every method first defers to a registered PatchRedirectCenter redirector.
 */
package com.tencent.news.share.creator;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemDataHelper;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.content.VideoShareObj;
import com.tencent.news.share.content.WXReadListPageShareObj;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.utils.ShareObjValidator;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.Arrays;

public class WXArticleShareCreator extends WXFriendShareCreator {

    // Article types shared as read-list pages
    public static String[] ARTICLE_TYPES;

    // Article types shared as videos
    public static String[] VIDEO_TYPES;

    static {
        // The type lists are filled here only when no redirector is registered; the two lists
        // share no value, so an item matches at most one of them.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28892, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
        } else {
            ARTICLE_TYPES = new String[]{"0", "1"};
            VIDEO_TYPES = new String[]{"4", "101", "224", "118", "303", "352"};
        }
    }

    public WXArticleShareCreator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28892, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Shows a failure tip and logs the unsupported type; debug builds append a newline and the
     * type to the tip text.
     */
    public static void showShareFailTip(String articleType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28892, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, articleType);
            return;
        }
        String message = "分享失败.";
        if (AppUtil.isDebug()) {
            message = "分享失败.\nType:" + articleType;
        }
        ToastHelper2.getInstance().showTip(message);
        LogUtil.e("WXReadListShareObjCreator", "Share WXReadList Fail, ArticleType Not Support:" + articleType);
    }

    public static boolean isArticleType(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28892, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, item);
        }
        if (item == null) {
            return false;
        }
        // Matches by exact string equality, so a null article type never matches.
        return Arrays.asList(ARTICLE_TYPES).contains(item.getArticletype());
    }

    public static boolean canShareToReadList(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28892, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, item);
        }
        // Eligible only when the item is not excluded and its kind is switched on remotely: an
        // article type needs the article switch, a video type the video switch. For example, type
        // "4" with the video switch off yields false.
        return !ItemDataHelper.isExcludedFromReadList(item)
                && ((RemoteValueConfig.isReadListArticleEnabled() && isArticleType(item))
                || (RemoteValueConfig.isReadListVideoEnabled() && isVideoType(item)));
    }

    public static boolean isVideoType(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28892, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, item);
        }
        if (item == null) {
            return false;
        }
        return Arrays.asList(VIDEO_TYPES).contains(item.getArticletype());
    }

    @Override
    public ShareContentObj createShareContent(ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28892, (short) 2);
        if (redirector != null) {
            return (ShareContentObj) redirector.redirect((short) 2, this, shareData);
        }
        // Null data or item returns null silently, without the failure tip.
        if (shareData == null || shareData.newsItem == null) {
            return null;
        }
        Item item = shareData.newsItem;
        if (!canShareToReadList(item)) {
            // Ineligible items get a tip carrying their article type before null is returned.
            showShareFailTip(item.getArticletype());
            return null;
        }
        // All fields are gathered before the type branch, so both builders receive the same title,
        // summary, URL, image and author data.
        String summary = ShareUtil.getShareSummary(shareData, 8);
        String title = getShareTitle(shareData, summary);
        String webpageUrl = getWebpageUrl(shareData, "wx_glance");
        String imageUrl = ShareUtil.getFirstShareImageUrl(shareData, 8);
        GuestInfo guestInfo = getGuestInfo(item);
        String nick = getNick(item, guestInfo);
        String headUrl = getHeadUrl(guestInfo);
        // Article types are tested before video types; the final null covers an item that matches
        // neither list.
        if (isArticleType(item)) {
            return buildReadListShareObj(title, summary, webpageUrl, imageUrl, nick, headUrl, item);
        }
        if (isVideoType(item)) {
            return buildReadListVideoShareObj(title, summary, webpageUrl, imageUrl, nick, headUrl, item);
        }
        return null;
    }

    /**
     * Prefers the item's card; only for Weibo items without a card is the guest info looked up
     * through ItemHelper. The item must be non-null, since it is dereferenced directly.
     */
    @Nullable
    public final GuestInfo getGuestInfo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28892, (short) 5);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 5, this, item);
        }
        GuestInfo card = item.getCard();
        return (card == null && item.isWeiBo()) ? ItemHelper.Helper.getGuestInfo(item) : card;
    }

    /**
     * Returns the guest's head URL, or a fixed fallback icon URL when the guest is null or its
     * head URL empty, so the result is never null.
     */
    @NonNull
    public final String getHeadUrl(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28892, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this, guestInfo);
        }
        String head_url = guestInfo != null ? guestInfo.getHead_url() : "";
        if (TextUtils.isEmpty(head_url)) {
            return "https://static.example/news/images/icon.png";
        }
        return head_url;
    }

    /**
     * Returns the guest's nick, or a fixed default nick when the guest is null or the nick empty;
     * the item argument is not read here.
     */
    @NonNull
    public final String getNick(Item item, GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28892, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, item, guestInfo);
        }
        String nick = guestInfo != null ? guestInfo.getNick() : "";
        return TextUtils.isEmpty(nick) ? "示例资讯" : nick;
    }

    public final WXReadListPageShareObj buildReadListShareObj(String title, String summary, String webpageUrl, String imageUrl, String nick, String headUrl, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28892, (short) 9);
        if (redirector != null) {
            return (WXReadListPageShareObj) redirector.redirect((short) 9, this, title, summary, webpageUrl, imageUrl, nick, headUrl, item);
        }
        // The timestamp string is parsed to a long, with zero for an unparsable or missing value,
        // and the single image URL is wrapped in a one-element array.
        WXReadListPageShareObj readListShareObj = new WXReadListPageShareObj(item.getId(), title, summary, webpageUrl, StringUtil.parseLongOrZero(item.getTimestamp()), new String[]{imageUrl}, nick, headUrl);
        // An object failing read-list validation is dropped and null returned.
        if (!ShareObjValidator.isWxReadListValid(readListShareObj)) {
            return null;
        }
        return readListShareObj;
    }

    public final boolean isVerticalVideo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28892, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, item);
        }
        // Only article type "118" counts as vertical; it is also one of VIDEO_TYPES.
        if (item != null && "118".equals(item.getArticletype())) {
            return true;
        }
        return false;
    }

    public final VideoShareObj buildReadListVideoShareObj(String title, String summary, String webpageUrl, String imageUrl, String nick, String headUrl, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28892, (short) 10);
        if (redirector != null) {
            return (VideoShareObj) redirector.redirect((short) 10, this, title, summary, webpageUrl, imageUrl, nick, headUrl, item);
        }
        // Without play info there is no vid to share, so the missing field is reported and null
        // returned.
        VideoValue playVideoInfo = item.getPlayVideoInfo();
        if (playVideoInfo == null) {
            ShareObjValidator.reportInvalidParam("videoInfo");
            return null;
        }
        // The duration string is converted to whole seconds by StringUtil.parseClockToSeconds.
        int duration = StringUtil.parseClockToSeconds(playVideoInfo.duration);
        boolean isVertical = isVerticalVideo(item);
        int videoWidth = StringUtil.parseIntOrZero(playVideoInfo.videoWidth);
        int videoHeight = StringUtil.parseIntOrZero(playVideoInfo.videoHeight);
        // Fall back to a default size when the video size is unknown
        if (videoWidth == 0 || videoHeight == 0) {
            // Both dimensions are replaced even if only one is zero: width "1280" with an empty
            // height becomes 960x480, or 480x960 for a vertical item.
            if (isVertical) {
                videoWidth = 480;
                videoHeight = 960;
            } else {
                videoWidth = 960;
                videoHeight = 480;
            }
        }
        VideoShareObj videoShareObj = new VideoShareObj(title, summary, playVideoInfo.vid, duration, videoWidth, videoHeight, webpageUrl, imageUrl, nick, headUrl);
        // Returned only if the video validator accepts it.
        if (!ShareObjValidator.isVideoValid(videoShareObj)) {
            return null;
        }
        return videoShareObj;
    }
}
