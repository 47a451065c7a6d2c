/*
 * Copies OEM switches from the remote config JSON into a RemoteConfig. The three portal and
 * download switches are stored as raw strings, while the app wall flag and the auto-update day
 * count are read as ints. Each is copied only when its key exists. A value that cannot be read as
 * the requested type throws out of parse and leaves the later keys unread.
 */
package com.tencent.news.api.parser;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.RemoteConfig;

import org.json.JSONObject;

public class OemConfigParser extends RemoteConfigParser {
    public OemConfigParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14400, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14400, (short) 3);
        return redirector != null ? (String) redirector.redirect((short) 3, (Object) this) : "Oem";
    }

    @Override
    public boolean parse(@NonNull JSONObject jsonObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14400, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, this, jsonObject, remoteConfig)).booleanValue();
        }
        if (jsonObject.has("closeAllDownloadApkPortal")) {
            // getString also accepts numbers and booleans and stores their text, so 1 becomes "1".
            remoteConfig.setCloseAllDownloadApkPortal(
                    jsonObject.getString("closeAllDownloadApkPortal"));
        }
        if (jsonObject.has("closeAllPayPortal")) {
            remoteConfig.setCloseAllPayPortal(jsonObject.getString("closeAllPayPortal"));
        }
        if (jsonObject.has("usingPhoneMarketDownload")) {
            remoteConfig.setUsingPhoneMarketDownload(
                    jsonObject.getString("usingPhoneMarketDownload"));
        }
        if (jsonObject.has("openAppWall")) {
            // The flag is read with getInt, so a numeric string such as "1" works but "yes"
            // throws.
            remoteConfig.setOpenAppWall(jsonObject.getInt("openAppWall"));
        }
        if (jsonObject.has("OEMOpenAutoUpdateDays")) {
            remoteConfig.OEMOpenAutoUpdateDays = jsonObject.getInt("OEMOpenAutoUpdateDays");
        }
        return true;
    }
}
