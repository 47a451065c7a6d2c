/*
 * Copies the red packet settings of the user-growth feature, two URLs and two switches, from a
 * remote config JSON object into RemoteConfig. Each key is read only when present, and the method
 * returns true unless the patch redirector supplies the result.
 */
package com.tencent.news.api.parser.biz;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.parser.RemoteConfigParser;
import com.tencent.news.model.pojo.RemoteConfig;

import org.json.JSONObject;

public class UserGrowthRemoteConfigParser extends RemoteConfigParser {
    public UserGrowthRemoteConfigParser() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14421, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    @Override // com.tencent.news.api.parser.RemoteConfigParser
    public boolean parse(@NonNull JSONObject jSONObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14421, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this, (Object) jSONObject, (Object) remoteConfig)).booleanValue();
        }
        if (jSONObject.has("redpacketRuleUrl")) {
            // getString turns numbers into text on Android, so a numeric value here is stored as
            // its text form.
            remoteConfig.redpacketRuleUrl = jSONObject.getString("redpacketRuleUrl");
        }
        if (jSONObject.has("redpacketH5Url")) {
            remoteConfig.redpacketH5Url = jSONObject.getString("redpacketH5Url");
        }
        if (jSONObject.has("redPacketSwitch")) {
            // optInt returns 0 for a value that is not numeric, so a malformed switch reads as 0
            // instead of throwing.
            remoteConfig.redPacketSwitch = jSONObject.optInt("redPacketSwitch");
        }
        if (jSONObject.has("showBottomRedPacket")) {
            // showBottomRedPacket is kept as a string, unlike the numeric redPacketSwitch above.
            remoteConfig.showBottomRedPacket = jSONObject.getString("showBottomRedPacket");
        }
        // The result is always true, since none of these reads throw once the key is present.
        return true;
    }

    @Override // com.tencent.news.api.parser.RemoteConfigParser
    public String getTag() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14421, (short) 3);
        // The tag string is returned as written, "UserGrouth", unless redirected.
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 3, (Object) this) : "UserGrouth";
    }
}
