/*
 * Stores two identifier strings under separate keys in the "sp_pushMsg" preferences file, writing
 * synchronously with commit; getQimei returns only the value saved by saveNewQimei.
 */
package com.tencent.news.shareprefrence;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

public class QimeiStore {
    public static String qimeiKey = "key_qimei";
    public static String qimeiNewKey = "key_qimei_new";

    public static void saveQimei(String qimei) {
        SharedPreferences sp = AppUtil.getSharedPreferences("sp_pushMsg", 4);
        // A non-empty value equal to the stored one skips the write; an empty or null value is
        // always written, replacing whatever was stored.
        if (!StringUtil.isEmpty(qimei) && sp.getString(qimeiKey, "").equals(qimei)) {
            return;
        }
        sp.edit().putString(qimeiKey, qimei).commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void saveNewQimei(String qimei) {
        SharedPreferences sp = AppUtil.getSharedPreferences("sp_pushMsg", 4);
        if (!StringUtil.isEmpty(qimei) && sp.getString(qimeiNewKey, "").equals(qimei)) {
            return;
        }
        sp.edit().putString(qimeiNewKey, qimei).commit();
    }

    public static String getQimei() {
        SharedPreferences sp = AppUtil.getSharedPreferences("sp_pushMsg", 4);
        return sp.getString(qimeiNewKey, "");
    }
}
