/*
 * Copies the config version string from the remote config JSON into a RemoteConfig when the
 * version key exists. Otherwise the RemoteConfig keeps its current version. Locally, parse returns
 * true whenever it completes, and a registered redirector replaces each method.
 */
package com.tencent.news.api.parser;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.RemoteConfig;

import org.json.JSONObject;

public class RemoteConfigInfoParser extends RemoteConfigParser {
    public RemoteConfigInfoParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14402, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14402, (short) 3);
        return redirector != null ? (String) redirector.redirect((short) 3, (Object) this) : "RemoteConfigInfoParser";
    }

    @Override
    public boolean parse(@NonNull JSONObject jsonObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14402, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, this, jsonObject, remoteConfig)).booleanValue();
        }
        if (jsonObject.has("version")) {
            // The value is read through the base-class getString helper, not through
            // JSONObject.getString directly.
            remoteConfig.setVersion(getString(jsonObject, "version"));
        }
        return true;
    }
}
