/*
 * Persists up/down vote values in the shared preferences file "sp_vote_up_down". buildItemKey
 * joins the current user id with a trimmed item id, and buildVoteKey appends "up" or "down".
 * saveVoteValue writes a long under that suffixed key, while getVoteValue reads a string under
 * whatever key it is given. Each method defers to a patch redirector when one is registered for
 * its id.
 */
package com.tencent.news.ui.view;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.utils.AppUtil;

public class VoteStorage {

    /**
     * 构建顶踩在SP文件中存储时的key
     *
     * @param item 观点信息，观点对应的实际数据主要使用观点的id及当前登录用户的userId参与组成key
     * @return 构建的key
     */
    public static String buildItemKey(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24152, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, item);
        }
        // A null item yields the empty key; otherwise item.getId() must be non-null because its
        // length is read.
        String key = "";
        if (item != null) {
            String id = item.getId();
            final int indexShowUgly = 2;
            // The last two characters are dropped only when the id is longer than two: "abc123"
            // becomes "abc1", giving "u9abc1" for user "u9", while "ab" stays whole.
            if (id.length() - indexShowUgly > 0) {
                id = id.substring(0, id.length() - indexShowUgly);
            }
            key = getCurrentUserId() + id;
        }
        return key;
    }

    public static String getCurrentUserId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24152, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3);
        }
    return UserInfoManager.getUserInfo().getUserId();
    }

    public static String getVoteValue(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24152, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, key);
        }
        // Opens the file with mode 0 and returns "0" when the key is absent.
        return AppUtil.getSharedPreferences("sp_vote_up_down", 0).getString(key, "0");
    }

    public static String buildVoteKey(String key, boolean isUp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24152, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, key, isUp);
        }
        if (isUp) {
            return key + "up";
        } else {
            return key + "down";
        }
    }

    public static long saveVoteValue(String key, boolean isUp, long value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24152, (short) 5);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 5, new Object[]{key, Boolean.valueOf(isUp), Long.valueOf(value)});
        }
        // Negative values are not written but are still returned unchanged.
        if (value >= 0) {
            SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_vote_up_down", 0).edit();
            edit.putLong(buildVoteKey(key, isUp), value);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, reporting no result.
            edit.apply();
        }
        return value;
    }
}
