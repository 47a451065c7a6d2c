/*
 * Applies push settings from a remote config JSON object. parse first passes the whole JSON object
 * and RemoteConfig to the PushConfigApi service through Services.callMayNull and the static
 * dispatch method. It then reads the two fold-push-detect flags as ints and three push kinds as
 * strings into RemoteConfig. Both parse and dispatch check for a PatchRedirectCenter redirector
 * first.
 */
package com.tencent.news.api.parser.notification;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.parser.RemoteConfigParser;
import com.tencent.news.biz.push.api.PushConfigApi;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.qnrouter.service.Services;

import org.json.JSONObject;

public class PushConfigParser extends RemoteConfigParser {
    public PushConfigParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14425, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14425, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return "Push";
    }

    @Override
    public boolean parse(@NonNull JSONObject jSONObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14425, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, jSONObject, remoteConfig);
        }
        // This call runs before the key reads below, so the service sees remoteConfig before this
        // method sets the fold-detect and push fields.
        Services.callMayNull(PushConfigApi.class, pushConfigApi -> dispatch(jSONObject, remoteConfig, pushConfigApi));

        // getInt throws when a value isn't numeric, which stops parse before the string push kinds
        // are read.
        if (jSONObject.has("enableHuaweiFoldPushDetect")) {
            remoteConfig.setEnableHuaweiFoldPushDetect(jSONObject.getInt("enableHuaweiFoldPushDetect"));
        }
        if (jSONObject.has("enableVivoFoldPushDetect")) {
            remoteConfig.setEnableVivoFoldPushDetect(jSONObject.getInt("enableVivoFoldPushDetect"));
        }
        if (jSONObject.has("commentPush")) {
            remoteConfig.setCommentPush(jSONObject.getString("commentPush"));
        }
        if (jSONObject.has("topicPush")) {
            remoteConfig.setTopicPush(jSONObject.getString("topicPush"));
        }
        if (jSONObject.has("mediaPush")) {
            remoteConfig.setMediaPush(jSONObject.getString("mediaPush"));
        }
        return true;
    }

    /**
     * Being static, this method needs no parser instance. Unless a redirector takes over, it only
     * forwards the JSON object and RemoteConfig to applyRemoteConfig.
     */
    public static void dispatch(JSONObject jSONObject, RemoteConfig remoteConfig, PushConfigApi pushConfigApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14425, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, jSONObject, remoteConfig, pushConfigApi);
            return;
        }
        pushConfigApi.applyRemoteConfig(jSONObject, remoteConfig);
    }
}
