/*
 * Static lookups on an org.json object that return a fallback instead of throwing: 0 for ints, an
 * empty string for strings and an empty SafeJSONObject for objects. Before reading, each lookup
 * checks for a null object, an empty key and an absent key.
 */
package com.tencent.news.api.parser;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.SafeJSONObject;
import com.tencent.news.utils.text.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    public static int getInt(JSONObject jsonObject, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14410, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, jsonObject, str)).intValue();
        }
        // A JSON null or a non-numeric string makes getInt throw, and that is caught and mapped to
        // 0. As a result, a stored 0 and an unreadable value look the same to callers.
        if (jsonObject != null && !StringUtil.isEmpty(str) && jsonObject.has(str)) {
            try {
                return jsonObject.getInt(str);
            } catch (JSONException unused) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static String getString(JSONObject jsonObject, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14410, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, jsonObject, str);
        }
        // The isNull check returns "" for a JSON null rather than letting getString turn it into
        // the text null.
        if (jsonObject != null && !StringUtil.isEmpty(str) && jsonObject.has(str) && !jsonObject
                .isNull(str)) {
            try {
                return jsonObject.getString(str);
            } catch (JSONException unused) {
                return "";
            }
        } else {
            return "";
        }
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14410, (short) 9);
        if (redirector != null) {
            return (JSONObject) redirector.redirect((short) 9, jsonObject, str);
        }
        if (jsonObject != null && !StringUtil.isEmpty(str) && jsonObject.has(str) && !jsonObject
                .isNull(str)) {
            try {
                return jsonObject.getJSONObject(str);
            } catch (JSONException unused) {
            }
        }
        // Without a redirector, the caller gets a fresh empty object instead of null, so it can
        // chain further lookups without a null check.
        return new SafeJSONObject();
    }
}
