/*
 * Reads notification switches from a remote config JSON object into RemoteConfig and registers
 * PushConfigParser as a sub-parser. setSubParsers runs the superclass logic and then appends a new
 * PushConfigParser to the list it was given, adding one on each call. parse itself reads only
 * notifyBarHotSwitch as an int and enableBadger as a string. Each method first defers to a
 * PatchRedirectCenter redirector when one is registered.
 */
package com.tencent.news.api.parser.notification;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.parser.RemoteConfigParser;
import com.tencent.news.model.pojo.RemoteConfig;

import java.util.List;

import org.json.JSONObject;

public class NotificationConfigParser extends RemoteConfigParser {
    public NotificationConfigParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14424, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void setSubParsers(@NonNull List<RemoteConfigParser> subParsers) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14424, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, subParsers);
            return;
        }
        // Because the superclass call comes first, the push parser lands after anything the
        // superclass places in the list.
        super.setSubParsers(subParsers);
        subParsers.add(new PushConfigParser());
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14424, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return "NotificationRemoteConfigParser";
    }

    @Override
    public boolean parse(@NonNull JSONObject jSONObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14424, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, jSONObject, remoteConfig);
        }
        // Absent keys leave the existing fields unchanged. A non-numeric notifyBarHotSwitch makes
        // getInt throw before enableBadger is read.
        if (jSONObject.has("notifyBarHotSwitch")) {
            remoteConfig.notifyBarHotSwitch = jSONObject.getInt("notifyBarHotSwitch");
        }
        if (jSONObject.has("enableBadger")) {
            remoteConfig.setEnableBadger(jSONObject.getString("enableBadger"));
        }
        return true;
    }
}
