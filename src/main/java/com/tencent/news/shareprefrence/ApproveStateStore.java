/*
 * Persists a per-account approve flag for any content key in the "sp_approve_up_down" preferences
 * file, storing "1" for approved and "0" for reset. Each method prefixes the caller's key with the
 * current user's cache key, so switching accounts reads a separate set of flags.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.utils.AppUtil;

/**
 * 赞踩信息的存储
 */
public class ApproveStateStore {

    private static final String APPROVE_KEY_PRE = "qa";

    public static void setApproved(String key) {
        if (key == null || key.length() <= 0) {
            return;
        }
        String accountId = UserInfoManager.getUserInfo().getUserCacheKey();
        // Example: with user cache key u9 and key 123 the stored key is qa_u9_123, and
        // getApproveState builds the same string to read it back, defaulting to "0".
        String allKey = APPROVE_KEY_PRE + "_" + accountId + "_" + key;
        getApprovePrefs().edit().putString(allKey, "1").apply();
    }

    public static void resetApproveState(String key) {
        if (key == null || key.length() <= 0) {
            return;
        }
        String accountId = UserInfoManager.getUserInfo().getUserCacheKey();
        String allKey = APPROVE_KEY_PRE + "_" + accountId + "_" + key;
        getApprovePrefs().edit().putString(allKey, "0").apply();
    }

    public static boolean isApprovedUp(String key) {
        return "1".equals(getApproveState(key));
    }

    public static String getApproveState(String key) {
        String accountId = UserInfoManager.getUserInfo().getUserCacheKey();
        String allKey = APPROVE_KEY_PRE + "_" + accountId + "_" + key;
        return getApprovePrefs().getString(allKey, "0");
    }

    public static SharedPreferences getApprovePrefs() {
        return AppUtil.getSharedPreferences("sp_approve_up_down", 0);
    }

}
