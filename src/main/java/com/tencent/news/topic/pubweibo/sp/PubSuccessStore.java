/*
 * Keeps a set of ids in the private "weibo_config" SharedPreferences, stored as one Gson-encoded
 * JSON string under "key_pub_success_from_comment". getPubSuccessIds decodes that string,
 * containsId tests membership against it, and addId reads the set, adds an id and writes the whole
 * set back. The three canShow checks return true unless a redirector supplies another value. Every
 * static method first consults PatchRedirectCenter and defers to a returned redirector.
 */
package com.tencent.news.topic.pubweibo.sp;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashSet;
import java.util.Set;

public class PubSuccessStore {

    @NonNull
    public static Set<String> getPubSuccessIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5216, (short) 14);
        if (redirector != null) {
            return (Set) redirector.redirect((short) 14);
        }
        SharedPreferences preferences = getPrefs();
        // A missing key or an empty stored string yields an empty HashSet; otherwise Gson decodes
        // the stored JSON.
        String data = preferences.getString("key_pub_success_from_comment", "");
        Set<String> idSet = new HashSet<>();
        if (!StringUtil.isEmpty(data)) {
            // The anonymous TypeToken subclass captures Set<String> as the generic type for Gson,
            // and its initializer block checks its own redirector. Gson chooses the concrete set
            // class it returns.
            idSet = new Gson().fromJson(data, new TypeToken<Set<String>>() {
                {
                    IPatchRedirector typeRedirector = PatchRedirectCenter.getRedirector(5215, (short) 1);
                    if (typeRedirector != null) {
                        typeRedirector.redirect((short) 1, this);
                    }
                }
            }.getType());
        }
        return idSet;
    }

    public static SharedPreferences getPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5216, (short) 2);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 2);
        }
        return AppUtil.getSharedPreferences("weibo_config", Context.MODE_PRIVATE);
    }

    public static boolean containsId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5216, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, id);
        }
        // Reads and decodes the stored JSON on every call; nothing is cached.
        return getPubSuccessIds().contains(id);
    }

    public static void addId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5216, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, id);
            return;
        }
        // Rewrites the whole JSON string each time. Adding an id that is already present leaves
        // the set unchanged but still rewrites it, and the write goes through
        // PrefsHelper.applyEditor.
        SharedPreferences.Editor editor = getPrefs().edit();
        Set<String> idSet = getPubSuccessIds();
        idSet.add(id);
        editor.putString("key_pub_success_from_comment", new Gson().toJson(idSet));
        PrefsHelper.applyEditor(editor);
    }

    public static boolean canShowGuide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5216, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7);
        }
        // The body always allows the guide; only a redirector can return false.
        return true;
    }

    public static boolean canShowBanner() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5216, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6);
        }
        return true;
    }

    public static boolean canShowHint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5216, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5);
        }
        return true;
    }
}
