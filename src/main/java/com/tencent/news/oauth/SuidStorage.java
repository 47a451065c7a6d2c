/*
 * Keeps the suid and account create time per user in the private preferences file
 * news.oauth.SuidSp, with keys built by buildKey, plus one publish-forbidden state shared by all
 * users. Writes use apply, so they return before reaching disk.
 */
package com.tencent.news.oauth;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

public class SuidStorage {

    public static SharedPreferences getPrefs() {
        return AppUtil.getSharedPreferences("news.oauth.SuidSp", Context.MODE_PRIVATE);
    }

    public static String getSuidKey(final String uin) {
        return buildKey(uin, "sp_key_suid");
    }

    public static String getSuid(String uin) {
        String key = getSuidKey(uin);
        return getPrefs().getString(key, "");
    }

    public static void saveSuid(String uin, String suid) {
        String key = getSuidKey(uin);
        getPrefs().edit().putString(key, suid).apply();
    }

    /**
     * For example uin 42 with prefix sp_key_suid gives sp_key_suid_42, while a null or empty uin
     * gives the bare prefix.
     */
    public static String buildKey(String uin, String prefix) {
        if (uin == null) {
            uin = "";
        }
        StringBuilder builder = new StringBuilder(prefix);
        if (!StringUtil.isEmpty(uin)) {
            //uin非空时作为key的后缀
            builder.append("_");
            builder.append(uin);
        }
        return builder.toString();
    }

    public static long getCreateTime(String uin) {
        String key = buildKey(uin, "sp_key_create_time");
        return getPrefs().getLong(key, 0);
    }

    public static void saveCreateTime(String uin, long createTime) {
        // A create time of 0 is skipped, so a reply without one keeps the stored value.
        if (createTime == 0) {
            return;
        }
        String key = buildKey(uin, "sp_key_create_time");
        getPrefs().edit().putLong(key, createTime).apply();
    }

    public static void savePublishForbidden(int state) {
        getPrefs().edit().putInt("sp_key_publish_forbidden_ip", state).apply();
    }

    public static int getPublishForbidden() {
        // Reads 1 when nothing has been saved.
        return getPrefs().getInt("sp_key_publish_forbidden_ip", 1);
    }
}
