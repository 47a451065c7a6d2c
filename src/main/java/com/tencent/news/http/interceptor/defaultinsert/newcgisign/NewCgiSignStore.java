/*
 * Persists the signing config as one JSON string under the key NewCgiSignConfig in the private
 * preferences file sp_new_cgi_sign. The shared Gson instance converts it in both directions.
 */
package com.tencent.news.http.interceptor.defaultinsert.newcgisign;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.utils.AppUtil;

public class NewCgiSignStore {

    public static void saveConfig(NewCgiSignConfig newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14780, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, newConfig);
            return;
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a loadConfig right after this call already sees the new value.
        prefs().edit().putString("NewCgiSignConfig", GsonProvider.getGsonInstance().toJson(newConfig)).apply();
    }

    public static NewCgiSignConfig loadConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14780, (short) 2);
        if (redirector != null) {
            return (NewCgiSignConfig) redirector.redirect((short) 2);
        }
        String loadConfig = prefs().getString("NewCgiSignConfig", "");
        // Whatever Gson returns, null included, is passed through; CgiSignConfigManager handles
        // null by falling back to the asset.
        return GsonProvider.getGsonInstance().fromJson(loadConfig, NewCgiSignConfig.class);
    }

    public static SharedPreferences prefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14780, (short) 4);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 4);
        }
        // The preferences are looked up again on each call rather than held in a field.
        return AppUtil.getSharedPreferences("sp_new_cgi_sign", Context.MODE_PRIVATE);
    }
}
