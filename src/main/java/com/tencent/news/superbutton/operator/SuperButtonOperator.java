/*
 * Works out the counts, labels and on/off flags for the like, comment and share buttons of a news
 * Item, and applies local like and unlike changes. The text methods build on the count and
 * visibility checks: getCommentText uses getCommentCount, which uses shouldHideComment, and
 * getShareText combines isCountVisible with isZeroCount. getLikeLabel goes through buildLabel and
 * formatCountOr. Like state is read and written through LikeStateUtils, UpDownMarkStore or
 * CommentLikeAnimations, depending on whether the item is a normal news item, a short video or
 * neither. Every method first asks PatchRedirectCenter for a redirector; if one is returned, the
 * arguments go there and the local logic is skipped.
 */
package com.tencent.news.superbutton.operator;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.CommentCountHelper;
import com.tencent.news.cache.favor.FavorSyncHelper;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.managers.ShareFilterUtil;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.utils.CommentLikeAnimations;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.share.ShareConfigHelper;
import com.tencent.news.shareprefrence.UpDownMarkStore;
import com.tencent.news.superbutton.SuperButtonHelper;
import com.tencent.news.ui.favorite.favor.likelist.Utils.LikeStateUtils;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.text.StringUtil;

public class SuperButtonOperator {
    public static int getCommentCount(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 3);
        // Returns -1 as a marker when the comment button is hidden. getCommentText relies on this,
        // because -1 is not above zero and so selects the fallback label.
        return redirector != null ? ((Integer) redirector.redirect((short) 3, item)).intValue() : shouldHideComment(item) ? -1 : ListItemUtils.getCommentCount(item);
    }

    public static boolean shouldHideComment(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, item)).booleanValue();
        }
        // The checks run in a fixed order. A non-interaction Weibo item is always hidden. Any
        // other Weibo item with an empty comment id is shown without consulting CommentViewHelper.
        // Every other item is decided by checkItem.
        if (ListItemUtils.isWeiboNonInteraction(item)) {
            return true;
        }
        if (item != null && item.isWeiBo() && TextUtils.isEmpty(item.getCommentid())) {
            return false;
        }
        return CommentViewHelper.checkItem(item);
    }

    public static boolean isZeroCount(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 9);
        // Only null, empty or exactly "0" count as zero, so strings such as "00" or " 0" are
        // treated as non-zero.
        return redirector != null ? ((Boolean) redirector.redirect((short) 9, str)).booleanValue() : StringUtil.isEmpty(str) || "0".equals(str);
    }

    public static boolean isRecommended(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 18);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 18, item)).booleanValue();
        }
        if (item == null) {
            return false;
        }
        // Short videos also count as recommended when the user has liked them; every other item
        // depends only on the cached hot-event state.
        if (item.isShortVideo()) {
            return LikeStateUtils.isLiked(item) || ListItemUtils.isHotEventCached(item);
        }
        return ListItemUtils.isHotEventCached(item);
    }

    public static boolean isLiked(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 20);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 20, item)).booleanValue();
        }
        if (item == null) {
            return false;
        }
        // Reads the hot-push mark stored under the item id rather than LikeStateUtils, so it can
        // disagree with isHighlighted for the same item.
        return UpDownMarkStore.isHotPushMarked(item.getId());
    }

    public static boolean isHighlighted(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 19);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 19, item)).booleanValue();
        }
        if (item == null) {
            return false;
        }
        return ListItemUtils.isHotEventCached(item) || LikeStateUtils.isLiked(item);
    }

    public static boolean canShare(@Nullable Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 27);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 27, item)).booleanValue();
        }
        return ShareConfigHelper.isWeChatShareAvailable(item);
    }

    public static boolean isFavorite(@Nullable Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 26);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 26, item)).booleanValue();
        }
        // A null item is never a favorite. Otherwise the favor id is checked with FavorSyncHelper,
        // passing 0 as the second argument.
        return item != null && FavorSyncHelper.getInstance().isFavored(item.getFavorId(), 0);
    }

    public static String getShareText(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, item);
        }
        // The item is dereferenced here, so it must not be null. For example, a formatted count of
        // "0", or any count on an item whose counts are hidden, produces the fixed share label
        // instead of a number.
        String formatInt = StringUtil.formatInt(item.getShareAndForwoardCount());
        return (!isCountVisible(item) || isZeroCount(formatInt)) ? "分享" : formatInt;
    }

    public static String getCommentText(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, item);
        }
        // Example: with the comment hidden, the count is -1, "-1" parses to -1, and the fixed
        // fallback label is returned. With a count of 12, "12" is passed to formatCount.
        String valueOf = String.valueOf(getCommentCount(item));
        return StringUtil.parseIntOrZero(valueOf.trim()) > 0 ? StringUtil.formatCount(valueOf) : "抢沙发";
    }

    public static String buildLabel(int i, Item item, boolean z, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, Integer.valueOf(i), item, Boolean.valueOf(z), str, str2);
        }
        // Special items always show the plain label. A count of zero or less shows the helper's
        // empty text only when z is set; otherwise the optional prefix (null becomes "") is
        // followed by either the formatted count or the plain label. Example: i=5, str2="" gives
        // formatInt(5); i=0 with z=false gives str.
        if (isSpecialItem(item)) {
            return str;
        }
        if (i <= 0 && z) {
            return SuperButtonHelper.getEmptyText(item, str);
        }
        return (str2 == null ? "" : str2) + formatCountOr(i, str);
    }

    public static String getCountText(int i, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, Integer.valueOf(i), str);
        }
        // A count of zero or less falls back to the given label; a positive count is formatted
        // with StringUtil.formatInt.
        return i <= 0 ? str : StringUtil.formatInt(i);
    }

    public static String formatCountOr(int i, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, Integer.valueOf(i), str);
        }
        // Uses the same rule as getCountText; buildLabel and getLikeText call this one.
        return i <= 0 ? str : StringUtil.formatInt(i);
    }

    public static String getCountLabel(int i, Item item, boolean z, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, Integer.valueOf(i), item, Boolean.valueOf(z), str);
        }
        if (isSpecialItem(item)) {
            return str;
        }
        // Unlike buildLabel, the count is appended after the label with a space. For example, i=3
        // gives str + " " + formatInt(3), and z only matters when the count is not positive.
        if (i > 0) {
            return str + " " + StringUtil.formatInt(i);
        } else if (z) {
            return SuperButtonHelper.getEmptyText(item, str);
        } else {
            return str;
        }
    }

    public static int getDisplayCount(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 16);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 16, item)).intValue();
        }
        if (item == null) {
            return 0;
        }
        // Short videos take their count from LikeStateUtils; every other non-null item uses the
        // agree count.
        if (item.isShortVideo()) {
            return LikeStateUtils.getLikeCount(item);
        }
        if (item.isNormalNewsItem()) {
            return ListItemUtils.getAgreeCount(item);
        }
        return ListItemUtils.getAgreeCount(item);
    }

    public static boolean isDisplayable(Item item) {
        boolean result = false;

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 22);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 22, item)).booleanValue();
        }

        // An item is displayable only when it is non-null, is not an unaudited Weibo item and is
        // not a non-interaction Weibo item.
        if (item != null && !item.isUnAuditedWeiBo() && !ListItemUtils.isWeiboNonInteraction(item)) {
            result = true;
        }

        return result;
    }

    public static boolean isSpecialItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 17);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 17, item)).booleanValue();
        }
        return item != null && item.isSpecial();
    }

    public static int getViewCount(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 21);
        return redirector != null ? ((Integer) redirector.redirect((short) 21, item)).intValue() : ListItemUtils.getDiffusionCountValue(item);
    }

    public static void cancelLike(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, item);
        } else if (item == null) {
        } else {
            // Parses the stored like info, treating unparsable text as 0, subtracts one and writes
            // the result both to the item and to UpDownMarkStore under its id. For example, "5"
            // becomes 4, and unparsable text becomes -1.
            if (item.isNormalNewsItem()) {
                int parseIntOrDefault = StringUtil.parseIntOrDefault(item.getLikeInfo(), 0) - 1;
                item.setLikeInfo(String.valueOf(parseIntOrDefault));
                UpDownMarkStore.setUpValue(item.getId(), parseIntOrDefault);
            } else if (item.isShortVideo()) {
                LikeStateUtils.removeLike(item);
            } else {
                CommentLikeAnimations.decrementAgreeCount(item);
            }
        }
    }

    public static String getLikeLabel(int i, Item item, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 11);
        // Passes an empty prefix, so the result is either the plain like label, the helper's empty
        // text, or just the formatted count.
        return redirector != null ? (String) redirector.redirect((short) 11, Integer.valueOf(i), item, Boolean.valueOf(z)) : buildLabel(i, item, z, "点赞", "");
    }

    @NonNull
    public static String getRankText(int rankValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 25);
        if (redirector != null) {
            return (String) redirector.redirect((short) 25, Integer.valueOf(rankValue));
        }
        // Only a rank of exactly zero shows the prompt text; every other value, negatives
        // included, is formatted as a number.
        return rankValue == 0 ? "推TA上榜" : StringUtil.formatInt(rankValue);
    }

    public static String getLikeText(int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 14);
        return redirector != null ? (String) redirector.redirect((short) 14, Integer.valueOf(count)) : formatCountOr(count, "点赞");
    }

    public static void refreshLikeInfo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, item);
        } else if (item == null) {
        } else {
            // Counterpart of cancelLike. Normal news items store the incremented agree count
            // returned by CommentLikeAnimations as their like info, short videos go through
            // LikeStateUtils, and other items call incrementAgreeCount without using its return
            // value.
            if (item.isNormalNewsItem()) {
                item.setLikeInfo(CommentLikeAnimations.incrementAgreeCount(item));
            } else if (item.isShortVideo()) {
                LikeStateUtils.addLike(item);
            } else {
                CommentLikeAnimations.incrementAgreeCount(item);
            }
        }
    }

    @NonNull
    public static String getActionText(Item item, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 28);
        return redirector != null ? (String) redirector.redirect((short) 28, item, str) : CommentCountHelper.getCommentCountText(item, str);
    }

    public static boolean shouldUseTextOnly(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 29);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 29, item)).booleanValue();
        }
        if (item == null) {
            // A null item is treated as text-only, the same as normal news and multi-image items.
            return true;
        }
        return item.isNormalNewsItem() || item.isMultiImgMode();
    }

    public static boolean canComment(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 8);
        // Uses the first flag of the pair that computeShareFlags returns when called with true and
        // a null third argument.
        return redirector != null ? ((Boolean) redirector.redirect((short) 8, item)).booleanValue() : ShareFilterUtil.computeShareFlags(item, true, null).first.booleanValue();
    }

    public static boolean isShareable(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 7);
        // An item is shareable unless it is a non-interaction Weibo item or a deleted question.
        return redirector != null ? ((Boolean) redirector.redirect((short) 7, item)).booleanValue() : (ListItemUtils.isWeiboNonInteraction(item) || ItemClassifier.isQuestionDeleted(item)) ? false : true;
    }

    public static boolean isCountVisible(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15060, (short) 6);
        // Counts are visible only when ListItemUtils allows sharing and the item is not a
        // non-interaction Weibo item. getShareText falls back to its fixed label whenever this is
        // false.
        return redirector != null ? ((Boolean) redirector.redirect((short) 6, item)).booleanValue() : ListItemUtils.canShare(item) && !ListItemUtils.isWeiboNonInteraction(item);
    }
}
