/*
 * Stores a per-user integer in the private preferences file news.oauth.CreationUserInfoSp, keyed
 * by buildKey from the uin. Reads return 0 when nothing was saved, and writes go through apply, so
 * they return before the disk write finishes.
 */
package com.tencent.news.oauth;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

public class CreationUserStorage {
    public static SharedPreferences getPrefs() {
        return AppUtil.getSharedPreferences("news.oauth.CreationUserInfoSp", Context.MODE_PRIVATE);
    }

    /**
     * Null and empty uin share the bare key, while uin 123 gives sp_key_creation_user_123.
     */
    public static String buildKey(String uin) {
        if (null == uin) {
            uin = "";
        }
        StringBuilder builder = new StringBuilder("sp_key_creation_user");
        if (!StringUtil.isEmpty(uin)) {
            //uin非空时作为key的后缀
            builder.append("_");
            builder.append(uin);
        }
        return builder.toString();
    }

    public static int getCreationUser(String uin) {
        String key = buildKey(uin);
        return getPrefs().getInt(key, 0);
    }

    public static void saveCreationUser(String uin, int creationUser) {
        String key = buildKey(uin);
        getPrefs().edit().putInt(key, creationUser).apply();
    }
}
