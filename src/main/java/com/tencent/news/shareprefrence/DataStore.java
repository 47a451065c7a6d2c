/*
 * Stores string values under caller-chosen keys in one SharedPreferences file named sp_data, with
 * read, write, single-key removal and whole-file clearing. Writes and removals use apply, so they
 * return before the data reaches disk. clearAllSync(true) is the only path that uses commit and
 * blocks until the clear is persisted. Each method defers to a PatchRedirectCenter redirector when
 * one is returned.
 */
package com.tencent.news.shareprefrence;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

/**
 * @desc: 简单数据存储
 */
public class DataStore {
    public static void putData(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20761, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) str, (Object) str2);
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_data", 0).edit();
        edit.putString(str, str2);
        edit.apply();
    }

    public static String getData(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20761, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) str);
        }
        // A missing key returns an empty string, so an absent key and a stored empty value cannot
        // be told apart.
        return AppUtil.getSharedPreferences("sp_data", 0).getString(str, "");
    }

    public static void clearAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20761, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            // Same as clearAllSync(false): the clear is queued with apply and not awaited.
            clearAllSync(false);
        }
    }

    /**
     * With z true the clear is committed synchronously on the calling thread, and the lint
     * suppression covers that commit. With z false it is applied asynchronously.
     */
    @SuppressLint({"ApplySharedPref"})
    public static void clearAllSync(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20761, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{Boolean.valueOf(z)});
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_data", 0).edit();
        edit.clear();
        if (z) {
            edit.commit();
        } else {
            edit.apply();
        }
    }

    public static void removeData(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20761, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) str);
            return;
        }
        SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_data", 0).edit();
        // Removing an absent key leaves the file unchanged apart from the apply.
        edit.remove(str);
        edit.apply();
    }
}
