/*
 * Records a version string per key in the sp_mob_css_version preferences, using StringUtil's MD5
 * of the key as the stored name. saveCssVersion and getCssVersion hash the same way, so a key
 * saved by one is found by the other. Saving with an empty key writes nothing. Reading an unsaved
 * key returns an empty string. Each method defers to a PatchRedirectCenter redirector when one is
 * returned.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

/**
 * Mob css 版本缓存Store
 */
public class MobCssVersionStore {
    public static void saveCssVersion(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20759, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) str, (Object) str2);
            return;
        }
        // Hashing gives every key a fixed-form stored name. If the hash comes back empty, the
        // write is skipped.
        String md5 = TextUtils.isEmpty(str) ? "" : StringUtil.md5OfString(str);
        if (!TextUtils.isEmpty(md5)) {
            SharedPreferences.Editor edit = AppUtil.getSharedPreferences("sp_mob_css_version", 0).edit();
            edit.putString(md5, str2);
            applyEditor(edit);
        }
    }

    public static String getCssVersion(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20759, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) str);
        }
        String md5OfString = !TextUtils.isEmpty(str) ? StringUtil.md5OfString(str) : "";
        return AppUtil.getSharedPreferences("sp_mob_css_version", 0).getString(md5OfString, "");
    }

    /**
     * A null editor is ignored. Otherwise the edit is applied asynchronously and not awaited.
     */
    public static void applyEditor(SharedPreferences.Editor editor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20759, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) editor);
        } else if (editor != null) {
            editor.apply();
        }
    }
}
