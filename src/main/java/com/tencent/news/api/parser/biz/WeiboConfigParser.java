/*
 * Reads the Weibo part of a remote config JSON object into RemoteConfig. enableDiffusion is stored
 * as a string, and the weibo object is mapped into a WeiboConfig through the shared Gson instance.
 * Each method first defers to a PatchRedirectCenter redirector when one is registered.
 */
package com.tencent.news.api.parser.biz;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.parser.RemoteConfigParser;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.pubweibo.pojo.WeiboConfig;

import org.json.JSONObject;

public class WeiboConfigParser extends RemoteConfigParser {

    public WeiboConfigParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14423, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14423, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return "Weibo";
    }

    @Override
    public boolean parse(@NonNull JSONObject jSONObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14423, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, jSONObject, remoteConfig);
        }
        Gson gson = GsonProvider.getGsonInstance();
        // This read sits outside the try below, so a failure here propagates out of parse, and
        // weibo is never read.
        if (jSONObject.has("enableDiffusion")) {
            remoteConfig.enableDiffusion = jSONObject.getString("enableDiffusion");
        }

        try {
            // When the weibo mapping fails, the error is only logged under a fixed tag.
            // remoteConfig.weibo keeps its earlier value, and parse still returns true.
            if (jSONObject.has("weibo")) {
                JSONObject weiboObject = jSONObject.getJSONObject("weibo");
                if (weiboObject != null) {
                    remoteConfig.weibo = gson.fromJson(weiboObject.toString(), WeiboConfig.class);
                }
            }
        } catch (Exception e) {
            LogFacade.d("Weibo", "RemoteConfig字段解析失败：" + e.getMessage());
        }

        return true;
    }
}
