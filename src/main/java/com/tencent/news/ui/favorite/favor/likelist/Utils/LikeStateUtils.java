/*
 * Tracks whether an item is liked and the like count it shows. Like state lives in the private
 * "sp_vertical_video_like" file under VoteStorage.buildItemKey, where "1" means liked and a
 * missing key means not liked. recordVoteUp and recordVoteDown write "1" or "-1" to the separate
 * vote store through VoteSpHelper. addLike and removeLike change the item's likeInfo string and
 * the stored state together.
 */
package com.tencent.news.ui.favorite.favor.likelist.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.favorite.favor.likelist.sp.VoteSpHelper;
import com.tencent.news.ui.view.VoteStorage;
import com.tencent.news.utils.AppUtil;

public class LikeStateUtils {

    public static boolean isLiked(final Item item) {
        if (item == null) {
            return false;
        }
        // Only an exact stored "1" counts as liked; getLikeState returns "" when the key is
        // absent.
        return "1".equals(getLikeState(item));
    }

    public static void like(Item item) {
        // Weibo items write only the vote record and not the local like state.
        if (item.isWeiBo()) {
            recordVoteUp(item);
        } else {
            saveLikeState(item, true);
            recordVoteUp(item);
        }
    }

    public static int getLikeCount(final Item item) {
        if (item == null) {
            return 0;
        }

        int likeCount = 0;
        try {
            // If likeInfo can't be parsed, the exception is swallowed and the count stays 0.
            likeCount = Integer.valueOf(item.getLikeInfo());
        } catch (Exception e) {
        }

        // 本地已点赞但计数为0时，按1展示
        return isLiked(item) && likeCount == 0 ? 1 : likeCount;
    }

    public static int addLike(Item item) {
        if (item == null) {
            return 0;
        }

        // Example: likeInfo "5" gives 6; a stored like with likeInfo "0" is read as 1, so the
        // result is 2.
        int likeCount = getLikeCount(item) + 1;
        item.setLikeInfo(likeCount + "");
        saveLikeState(item, true);
        return likeCount;
    }

    public static int removeLike(Item item) {
        if (item == null) {
            return 0;
        }

        int likeCount = getLikeCount(item);
        // The count never drops below zero, so "0" stays "0".
        if (likeCount > 0) {
            likeCount--;
        }

        item.setLikeInfo(likeCount + "");

        saveLikeState(item, false);
        return likeCount;
    }

    public static void recordVoteUp(final Item item) {
        VoteSpHelper.putVote(VoteStorage.buildItemKey(item), "1");
    }

    public static void recordVoteDown(final Item item) {
        VoteSpHelper.putVote(VoteStorage.buildItemKey(item), "-1");
    }

    // 存储点赞状态
    public static void saveLikeState(Item item, boolean like) {
        if (item == null) {
            return;
        }
        String key = VoteStorage.buildItemKey(item);
        // Items that produce no key are not stored at all.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = getLikePrefs().edit();
        if (like) {
            editor.putString(key, "1");
        } else {
            // Unliking removes the key instead of writing a value, so a later getLikeState returns
            // "".
            editor.remove(key);
        }
        VoteSpHelper.applyEditor(editor);
    }

    // 获取点赞状态
    public static String getLikeState(Item item) {
        String key = VoteStorage.buildItemKey(item);
        return getLikePrefs().getString(key, "");
    }

    public static SharedPreferences getLikePrefs() {
        return AppUtil.getSharedPreferences("sp_vertical_video_like", Context.MODE_PRIVATE);
    }

}
