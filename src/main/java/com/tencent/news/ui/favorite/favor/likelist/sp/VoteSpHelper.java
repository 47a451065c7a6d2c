/*
 * Wraps writes to the "sp_vote_up_down" preferences file, which holds two kinds of keys. Raw item
 * keys hold "1" or "-1" strings and are written by putVote and removed by removeVoteByKey. Boolean
 * flags under voteId + "up"/"down" + "intag" are set by markVote and cleared by removeVote.
 * saveLike and removeLike act on the up flag only, and counts go to VoteStorage. Each write here
 * ends in apply, which commits asynchronously.
 */
package com.tencent.news.ui.favorite.favor.likelist.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.ui.view.VoteStorage;
import com.tencent.news.utils.AppUtil;

public class VoteSpHelper {

    public static void markVote(String voteId, boolean vup) {
        SharedPreferences.Editor editor = getVotePrefs("sp_vote_up_down", Context.MODE_PRIVATE).edit();
        editor.putBoolean(buildVoteKey(voteId, vup), true);
        applyEditor(editor);
    }

    public static void putVote(final String itemkey, String info) {
        // 只保存点赞点赞状态
        if (!"0".equals(info)) {
            SharedPreferences.Editor editor = getVotePrefs("sp_vote_up_down", Context.MODE_PRIVATE).edit();
            editor.putString(itemkey, info);
            applyEditor(editor);
        }
    }

    public static void removeVote(String voteId, boolean vup) {
        SharedPreferences.Editor editor = getVotePrefs("sp_vote_up_down", Context.MODE_PRIVATE).edit();
        editor.remove(buildVoteKey(voteId, vup));
        applyEditor(editor);
    }

    public static void removeVoteByKey(final String voteId) {
        SharedPreferences.Editor editor = getVotePrefs("sp_vote_up_down", Context.MODE_PRIVATE).edit();
        editor.remove(voteId);
        applyEditor(editor);
    }

    /**
     * Stores the like count of a vote id (the up value) and, when liked, its up flag.
     */
    public static void saveLike(String voteId, boolean liked, long count) {
        if (liked) {
            markVote(voteId, true);
        }
        VoteStorage.saveVoteValue(voteId, true, count);
    }

    /**
     * Drops the up flag of a vote id; its stored count stays.
     */
    public static void removeLike(String voteId) {
        removeVote(voteId, true);
    }

    public static SharedPreferences getVotePrefs(String fileName, int type) {
        return AppUtil.getSharedPreferences(fileName, type);
    }

    public static String buildVoteKey(String voteId, boolean vup) {
        // Example: voteId "abc" with vup true gives "abcupintag"; a null voteId becomes
        // "nullupintag".
        return new StringBuilder().append(voteId).append(vup ? "up" : "down").append("intag").toString();
    }

    @Deprecated
    public static long getVoteCount(String voteId, boolean vup, long count) {
        // Simply delegates to VoteStorage.saveVoteValue and returns its result.
        return VoteStorage.saveVoteValue(voteId, vup, count);
    }


    public static void applyEditor(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }
}
