/*
 * Keeps the Huawei account map and the last token-refresh time in the "sp_huawei" preferences
 * file, with a static in-memory copy of the map. saveAccountInfo sets the copy and writes its
 * encoded form. loadAccountInfo decodes the stored string only while the copy is null.
 * clearAccountInfo nulls the copy and overwrites the stored string, and the refresh time is a
 * separate long that is read and written without caching. Each method first asks
 * PatchRedirectCenter for a redirector; when one is returned, the call goes to it and the method's
 * own body is skipped.
 */
package com.tencent.news.oauth.oem.huawei;

import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.file.FileUtil2;

import java.util.HashMap;

public class HuaweiAccountStore {
    /**
     * Shared cache of the decoded account map. Null means it has not been loaded yet or has been
     * cleared, so the next loadAccountInfo reads preferences again.
     */
    public static HashMap accountInfo;

    public static void clearAccountInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34555, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        LogUtils.logInfo("huawei-oauth", "clearAccountInfo");
        try {
            // Nulling the cache first makes a later load re-read the overwritten stored string
            // instead of returning the old map.
            accountInfo = null;
            SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_huawei", 0).edit();
            edit.putString("huawei_account_info", "");
            edit.apply();
        } catch (Exception unused) {
        }
    }

    public static HashMap loadAccountInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34555, (short) 4);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 4);
        }
        // Decoding happens only on a cache miss. If reading or decoding throws, the cache stays
        // null and null is returned, so the next call tries again.
        if (accountInfo == null) {
            try {
                accountInfo = (HashMap) FileUtil2.decodeObject(AppUtil.getSharedPreferences("sp_huawei", 0).getString("huawei_account_info", ""));
            } catch (Exception unused) {
            }
        }
        return accountInfo;
    }

    public static void saveAccountInfo(HashMap hashMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34555, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, hashMap);
            return;
        }
        if (hashMap == null) {
            return;
        }
        try {
            // The cache is set before encoding, so if encoding throws, the in-memory map is
            // already the new one while the stored string keeps its old value.
            accountInfo = hashMap;
            String encodeObject = FileUtil2.encodeObject(hashMap);
            SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_huawei", 0).edit();
            edit.putString("huawei_account_info", encodeObject);
            edit.apply();
        } catch (Exception unused) {
        }
    }

    public static long getRefreshTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34555, (short) 6);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 6);
        }
        // Defaults to 0 when never set, so with nothing stored the elapsed time computed in
        // startLogin is the whole clock value and the hourly check passes.
        long j = AppUtil.getSharedPreferences("sp_huawei", 0).getLong("refresh_access_token_timestamp", 0L);
        LogUtils.logInfo("huawei-oauth", "getLastRefreshAccessTokenTime:" + j);
        return j;
    }

    public static void setRefreshTime(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34555, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{Long.valueOf(j)});
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_huawei", 0).edit();
        edit.putLong("refresh_access_token_timestamp", j);
        // apply writes to disk asynchronously, but the new value is visible to getRefreshTime
        // through the same preferences at once.
        edit.apply();
        LogUtils.logInfo("huawei-oauth", "setRefreshAccessTokenTime:" + j);
    }
}
