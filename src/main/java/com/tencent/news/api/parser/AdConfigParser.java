/*
 * Copies the advertising switches from a remote config JSON object onto a RemoteConfig; the base
 * class's parseConfig calls parse after running any sub-parsers. Each method first asks
 * PatchRedirectCenter for a redirector under its own numeric ids, and when one is returned the
 * call goes to it and the local body is skipped.
 */
package com.tencent.news.api.parser;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.RemoteConfig;

import org.json.JSONObject;

public class AdConfigParser extends RemoteConfigParser {
    /**
     * The implicit super() call runs first, so the base class has set up its sub-parser list
     * before this redirect check.
     */
    public AdConfigParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14384,
                (short) 1);
        if (redirector != null) {
            redirector.redirect(
                    (short) 1,
                    this);
        }
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14384,
                (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect(
                    (short) 3,
                    this);
        }
        return "Ad";
    }

    @Override
    public boolean parse(@NonNull final JSONObject j, @NonNull RemoteConfig config) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(
                14384,
                (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect(
                    (short) 2,
                    this,
                    j,
                    config)).booleanValue();
        }
        // Each key is optional, and an absent key leaves the earlier value in config untouched. If
        // a read throws, setters already called keep their values, and parseConfig reports false.
        if (j.has("useAdSdk")) {
            config.setUseAdSdk(j.getString("useAdSdk"));
        }
        if (j.has("enableBlacklist")) {
            config.setEnableBlacklist(j.getString("enableBlacklist"));
        }
        if (j.has("adBlacklistVer")) {
            config.setAdBlacklistVer(j.getString("adBlacklistVer"));
        }
        if (j.has("openMMA")) {
            config.setOpenMMA(j.getString("openMMA"));
        }
        // Read with getInt, so it throws when openBigFlow cannot be read as an int.
        if (j.has("openBigFlow")) {
            config.setOpenBigFlow(j.getInt("openBigFlow"));
        }
        return true;
    }
}
