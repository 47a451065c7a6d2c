/*
 * Reads three top-level fields of the remote config JSON into a RemoteConfig: a config version, a
 * cache-clearing time and an H5 URL. Each field is copied only when its key is present, so an
 * absent key leaves the current value in place. When a redirector is registered for a method, the
 * call goes to it and the local logic is skipped.
 */
package com.tencent.news.api.parser;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.RemoteConfig;

import org.json.JSONObject;

public class CommonConfigParser extends RemoteConfigParser {
    public CommonConfigParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14411, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14411, (short) 3);
        return redirector != null ? (String) redirector.redirect((short) 3, (Object) this) : "UnknownRemoteConfigInfoParser";
    }

    @Override
    public boolean parse(@NonNull JSONObject jsonObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14411, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, this, jsonObject, remoteConfig)).booleanValue();
        }
        // The version arrives as text and is converted with Float.valueOf, so "2.5" gives 2.5f. An
        // empty string is skipped, while a non-numeric one throws NumberFormatException out of
        // parse.
        if (jsonObject.has("common_config_ver")) {
            String string = jsonObject.getString("common_config_ver");
            if (!TextUtils.isEmpty(string)) {
                remoteConfig.setCommon_config_ver(Float.valueOf(string));
            }
        }
        if (jsonObject.has("autoClearCacheTime")) {
            remoteConfig.autoClearCacheTime = jsonObject.getInt("autoClearCacheTime");
        }
        if (jsonObject.has("privilegeH5Url")) {
            remoteConfig.setPrivilegeH5Url(jsonObject.getString("privilegeH5Url"));
        }
        return true;
    }
}
