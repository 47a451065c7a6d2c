package com.tencent.news.http;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.utils.SLog;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigParser2 {
    public static void parseResDownloadConfig(JSONObject root, RemoteConfig config) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14754, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, root, config);
        } else if (root != null && config != null && root.has("resDownloadConfig")) {
            try {
                String resDownloadConfigStr = root.getString("resDownloadConfig");
                config.setResDownloadConfig(GsonProvider.getGsonInstance().fromJson(resDownloadConfigStr, ResDownloadConfig.class));
            } catch (JSONException e) {
                SLog.logException(e);
            }
        }
    }
}
