/*
 * Reads the single topicConf object from a remote config JSON object, turns it into a TopicConf
 * with GsonProvider's Gson, and stores it on RemoteConfig. Parse errors are caught and logged, so
 * the method reports success either way.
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
import com.tencent.news.model.pojo.TopicConf;

import org.json.JSONObject;

public class TopicRemoteConfigParser extends RemoteConfigParser {
    public TopicRemoteConfigParser() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14420, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Override // com.tencent.news.api.parser.RemoteConfigParser
    public boolean parse(@NonNull JSONObject jSONObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14420, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this, (Object) jSONObject, (Object) remoteConfig)).booleanValue();
        }
        Gson gsonInstance = GsonProvider.getGsonInstance();
        try {
            // getJSONObject throws when topicConf is not an object, for example a string, and the
            // catch below turns that into a log line.
            if (jSONObject.has("topicConf")) {
                // The object is serialized back to text so that Gson can map it into a TopicConf.
                remoteConfig.setTopicConf(gsonInstance.fromJson(jSONObject.getJSONObject("topicConf").toString(), TopicConf.class));
            }
        } catch (Exception e) {
            // Only the exception message is logged, under the tag "Topic", and the old TopicConf
            // stays in place.
            LogFacade.error("Topic", "RemoteConfig\u5b57\u6bb5\u89e3\u6790\u5931\u8d25\uff1a" + e.getMessage());
        }
        // The result is true whether or not topicConf parsed.
        return true;
    }

    @Override // com.tencent.news.api.parser.RemoteConfigParser
    public String getTag() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14420, (short) 3);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, (Object) this) : "Topic";
    }
}
