/*
 * Keeps drafts as strings keyed by id inside preference files named by the caller, while
 * clearAllDrafts wipes three fixed files: "sp_draft", "share_draft" and "msg_draft". saveDraft
 * stores Draft.toString() under the draft's id, and getDraft returns that string unparsed, so
 * callers turn it back into a Draft themselves. Each method first checks the patch redirector for
 * class id 19011 and skips its body when one is present. Writes are persisted through
 * SpApi.applyEditor.
 */
package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Draft;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.AppUtil;

/**
 * 草稿相关sharepreference
 */
public class DraftPrefs {
    public static void putDraftValue(String id, String value, String prefsName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19011, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, id, value, prefsName);
            return;
        }
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        // Overwrites any earlier value with the same id; with SharedPreferences a null value acts
        // like remove.
        editor.putString(id, value);
        Services.call(SpApi.class).applyEditor(editor);
    }

    /**
     * 存储草稿的内容
     */
    public static void saveDraft(Draft item, String prefsName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19011, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, item, prefsName);
            return;
        }
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        // The key is item.getId(), so two drafts with the same id leave only the later one; a null
        // item throws NullPointerException here.
        editor.putString(item.getId(), item.toString());
        Services.call(SpApi.class).applyEditor(editor);
    }

    /**
     * 根据草稿的Key从SP文件中读取草稿内容
     *
     * @return Draft实体类的json
     */
    public static String getDraft(String key, String prefsName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19011, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, key, prefsName);
        }
        // Returns the empty string, not null, when nothing is stored under key, so callers test
        // for emptiness.
        return AppUtil.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 删除草稿箱中的指定草稿
     *
     * @param key 草稿的key
     */
    public static void removeDraft(String key, String prefsName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19011, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, key, prefsName);
            return;
        }

        SharedPreferences.Editor editor = AppUtil.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        // Removing a key that is absent is harmless; the file is left as it was.
        editor.remove(key);
        Services.call(SpApi.class).applyEditor(editor);
    }

    /**
     * 清除所有草稿
     */
    public static void clearAllDrafts() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19011, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            return;
        }
        // Only these three files are cleared; drafts saved under any other prefsName survive.
        clearDraftFile("sp_draft");
        clearDraftFile("share_draft");
        clearDraftFile("msg_draft");
    }

    public static void clearDraftFile(String prefsName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19011, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, prefsName);
            return;
        }
        SharedPreferences.Editor editor = AppUtil.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        // clear removes every key in the named file, so any non-draft value kept in the same file
        // is lost too.
        editor.clear();
        Services.call(SpApi.class).applyEditor(editor);
    }
}
