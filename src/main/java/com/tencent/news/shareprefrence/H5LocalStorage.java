/*
 * Persists string values for web pages in one private SharedPreferences file,
 * "sp_h5_local_storage", grouped by host. setValue and getValue reject an empty host or key, then
 * build the stored key with buildKey and write or read through getStorage. Each method first
 * defers to a redirector from PatchRedirectCenter under class id 14991 when one is returned.
 */
package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

/**
 * 该类用于存储H5的LocalStorage值，该类只用于业务的定制
 */
public class H5LocalStorage {

    public static boolean setValue(String host, String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14991, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, host, key, value);
        }
        // A null or empty host or key stores nothing and returns false; true means the write was
        // queued with apply(), not that it has reached disk.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(key)) {
            return false;
        }
        SharedPreferences preferences = getStorage();
        String generKey = buildKey(host, key);
        preferences.edit().putString(generKey, value).apply();
        return true;
    }



    public static String getValue(String host, String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14991, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, host, key);
        }
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(key)) {
            // Bad input and a missing entry both return "", so callers cannot tell them apart.
            return "";
        }
        SharedPreferences preferences = getStorage();
        String generKey = buildKey(host, key);

        String value = preferences.getString(generKey, "");
        return value;
    }

    public static SharedPreferences getStorage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14991, (short) 2);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 2);
        }
        return AppUtil.getSharedPreferences("sp_h5_local_storage", Context.MODE_PRIVATE);
    }

    /**
     * key 由host和key组成
     */
    public static String buildKey(String host, String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14991, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, host, key);
        }
        // The host is first reduced by StringUtil.getHost3, so two hosts that reduce to the same
        // text share values; the literal "_host_" separates that part from the caller's key.
        return StringUtil.getHost3(host) + "_host_" + key;
    }
}
