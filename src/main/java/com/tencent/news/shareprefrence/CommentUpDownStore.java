/*
 * Records, per signed-in user, which comments on a news item were upvoted, downvoted or reported,
 * as boolean flags in three private SharedPreferences files: "sp_up_comment", "sp_down_comment"
 * and "sp_report_comment". Every key has the form userCacheKey + "_" + newsId + "_" + commentId,
 * so marks saved under one account are not found under another. saveUp and saveDown both go
 * through saveUpDown2. The is* queries read the same keys back with false as the default, and the
 * remove* methods delete them in one batched edit. Each method first asks PatchRedirectCenter for
 * a redirector under class id 26601 and its own index, and hands the call to it when one is
 * returned.
 */
package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;

/**
 * 评论顶踩标记SP
 */
public class CommentUpDownStore {

    /**
     * SP保存评论已顶标记
     */
    public static void saveUp(String newsId, String commentId) {
        // When a redirector exists for index 2, it receives the arguments and the local write
        // below never runs; every method in this class opens with the same check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26601, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, newsId, commentId);
            return;
        }
        // Only the up file is written; an existing down mark for the same comment is left as it
        // is.
        saveUpDown2(newsId, commentId, true);
    }

    /**
     * SP保存评论已踩标记
     */
    public static void saveDown(String newsId, String commentId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26601, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, newsId, commentId);
            return;
        }
        // Uses the same key format as saveUp, but writes to "sp_down_comment".
        saveUpDown2(newsId, commentId, false);
    }

    /**
     * 是否已顶当前评论
     */
    public static boolean isUp(String newsId, String commentId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26601, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, newsId, commentId);
        }
        // Passing null makes isUpForUser fall back to the current user's cache key.
        return isUpForUser(newsId, commentId, null);
    }

    /**
     * 判断指定用户是否已顶评论
     */
    public static boolean isUpForUser(String newsId, String commentId, String userCacheKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26601, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, newsId, commentId, userCacheKey);
        }
        // Null and "" both count as empty, so either gives the signed-in user's key; a non-empty
        // key lets callers check another account's marks.
        final String userKey = TextUtils.isEmpty(userCacheKey)
                ? UserInfoManager.getUserInfo().getUserCacheKey()
                : userCacheKey;
        final SharedPreferences sp = AppUtil.getSharedPreferences("sp_up_comment", Context.MODE_PRIVATE);
        // A missing entry reads as false; for example, user key "u1", news "n1" and comment "c1"
        // look up "u1_n1_c1".
        return sp.getBoolean(userKey + "_" + newsId + "_" + commentId, false);
    }

    /**
     * 是否已踩当前评论
     */
    public static boolean isDown(String newsId, String commentId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26601, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, newsId, commentId);
        }
        return isDownForUser(newsId, commentId, null);
    }

    /**
     * 判断指定用户是否踩了评论
     */
    public static boolean isDownForUser(String newsId, String commentId, String userCacheKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26601, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, newsId, commentId, userCacheKey);
        }
        final String userKey = TextUtils.isEmpty(userCacheKey)
                ? UserInfoManager.getUserInfo().getUserCacheKey()
                : userCacheKey;
        final SharedPreferences sp = AppUtil.getSharedPreferences("sp_down_comment", Context.MODE_PRIVATE);
        final String key = userKey + "_" + newsId + "_" + commentId;
        // The debug message is only built when a mark exists, so a miss builds no string.
        final boolean has = sp.getBoolean(key, false);
        if (has) {
            logDebug("getDownComment,key:" + key + "/value:" + has);
        }
        return has;
    }

    /**
     * 删除顶过的评论
     */
    public static void removeUpComments(String[] commentIds, String newsId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26601, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, commentIds, newsId);
            return;
        }
        // A null or empty array returns before anything is touched, including the UpCanceledHelper
        // call.
        if (commentIds == null || commentIds.length <= 0) {
            return;
        }
        // The helper is called before the local flags are removed, and only on the up path;
        // removeDownComments has no such step.
        UpCanceledHelper.INSTANCE.markUpCanceled(commentIds, newsId);
        String userKey = UserInfoManager.getUserInfo().getUserCacheKey();
        final SharedPreferences sp = AppUtil.getSharedPreferences("sp_up_comment", Context.MODE_PRIVATE);
        // All removals go into one editor that is applied once, so the whole batch is one write
        // instead of one per comment.
        final SharedPreferences.Editor spe = sp.edit();
        for (String tmpCommentId : commentIds) {
            // The key uses the current user's key, so only that account's marks go; an ID that was
            // never marked is simply a no-op.
            spe.remove(userKey + "_" + newsId + "_" + tmpCommentId);
        }
        spe.apply();
    }

    /**
     * 删除踩过的评论
     */
    public static void removeDownComments(String[] commentIds, String newsId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26601, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, commentIds, newsId);
            return;
        }
        if (commentIds == null || commentIds.length <= 0) {
            return;
        }
        String userKey = UserInfoManager.getUserInfo().getUserCacheKey();
        final SharedPreferences sp = AppUtil.getSharedPreferences("sp_down_comment", Context.MODE_PRIVATE);
        final SharedPreferences.Editor spe = sp.edit();
        for (String tmpCommentId : commentIds) {
            spe.remove(userKey + "_" + newsId + "_" + tmpCommentId);
        }
        spe.apply();
    }

    /**
     * 标记评论已被举报
     */
    public static void markReported(String newsId, String commentId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26601, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, newsId, commentId);
            return;
        }
        String userCacheKey = UserInfoManager.getUserInfo().getUserCacheKey();
        final SharedPreferences sp = AppUtil.getSharedPreferences("sp_report_comment", Context.MODE_PRIVATE);
        final SharedPreferences.Editor spe = sp.edit();
        // The report flag is only ever set to true here; no method in this class removes it.
        spe.putBoolean(userCacheKey + "_" + newsId + "_" + commentId, true).apply();
    }

    /**
     * 判断评论是否已被举报
     */
    public static boolean isReported(String newsId, String commentId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26601, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, newsId, commentId);
        }
        String userCacheKey = UserInfoManager.getUserInfo().getUserCacheKey();
        final SharedPreferences sp = AppUtil.getSharedPreferences("sp_report_comment", Context.MODE_PRIVATE);
        // Unlike the up and down queries, this takes no user key argument, so the current user is
        // always used.
        return sp.getBoolean(userCacheKey + "_" + newsId + "_" + commentId, false);
    }

    /**
     * 保存评论顶踩状态
     */
    public static void saveUpDown2(final String newsId, String commentId, boolean isUp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26601, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, newsId, commentId, isUp);
            return;
        }
        // A null or empty comment ID saves and logs nothing; newsId is not checked, so a null one
        // becomes the text "null" inside the key.
        if (commentId != null && commentId.length() > 0) {
            String userCacheKey = UserInfoManager.getUserInfo().getUserCacheKey();
            // isUp chooses the file: true means "sp_up_comment" and false means "sp_down_comment";
            // the key format is the same in both.
            final SharedPreferences sp = isUp
                    ? AppUtil.getSharedPreferences("sp_up_comment", Context.MODE_PRIVATE)
                    : AppUtil.getSharedPreferences("sp_down_comment", Context.MODE_PRIVATE);
            final SharedPreferences.Editor spe = sp.edit();
            String key = userCacheKey + "_" + newsId + "_" + commentId;
            spe.putBoolean(key, true).apply();
            logDebug("saveUpDown(),isUp:" + isUp + "/key:" + key);
            // The extra warning log is written only when AppUtil reports debug mode.
            if (AppUtil.isDebugMode()) {
                AppEnv.getLogger().w("###upOneComment###", "saveUpDown(),isUp:" + isUp + "/key:" + key);
            }
        }
    }

    public static void logDebug(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26601, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, msg);
        }
    }
}
