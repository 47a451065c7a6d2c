/*
 * Copies list settings from the remote config JSON into a RemoteConfig: the item exposure size and
 * cap, a hot-module time style, a more-like percentage and a prefetch switch. Each field is copied
 * only when its key exists. The method returns true whenever it completes locally.
 */
package com.tencent.news.api.parser;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.RemoteConfig;

import org.json.JSONObject;

public class ListRemoteConfigParser extends RemoteConfigParser {
    public ListRemoteConfigParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14399, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14399, (short) 3);
        return redirector != null ? (String) redirector.redirect((short) 3, (Object) this) : "ListRemoteConfigParser";
    }

    @Override
    public boolean parse(@NonNull JSONObject jsonObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14399, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, this, jsonObject, remoteConfig)).booleanValue();
        }
        GsonProvider.getGsonInstance();
        // getInt accepts numbers and numeric strings. Any other value throws out of parse, and the
        // fields after it are not read.
        if (jsonObject.has("itemExposeSize")) {
            remoteConfig.itemExposeSize = jsonObject.getInt("itemExposeSize");
        }
        if (jsonObject.has("itemExposeMaxNum")) {
            remoteConfig.itemExposeMaxNum = jsonObject.getInt("itemExposeMaxNum");
        }
        if (jsonObject.has("hotModuleTimeStyle")) {
            remoteConfig.setHotModuleTimeStyle(jsonObject.getInt("hotModuleTimeStyle"));
        }
        if (jsonObject.has("getMoreLikePercent")) {
            // The percentage is read as text and then parsed as a float, so both 0.3 and "0.3"
            // give 0.3f. Non-numeric text throws NumberFormatException.
            remoteConfig.setGetMoreLikePercent(
                    Float.valueOf(jsonObject.getString("getMoreLikePercent")));
        }
        // The prefetch flag is passed on as an int, not as a boolean.
        if (jsonObject.has("enablePrefetch")) {
            remoteConfig.setEnablePrefetch(jsonObject.getInt("enablePrefetch"));
        }
        return true;
    }
}
