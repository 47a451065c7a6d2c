/*
 * Reads the report-screen-capture switch from a remote config JSON object into
 * RemoteConfig.disableReportScreenCapture as an int, leaving the field unchanged when the key is
 * absent. ReportConfigParser adds an instance of this parser to its sub-parser list. Each method
 * first defers to a PatchRedirectCenter redirector when one is registered.
 */
package com.tencent.news.api.parser.report;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.parser.RemoteConfigParser;
import com.tencent.news.model.pojo.RemoteConfig;

import org.json.JSONObject;

public class BossConfigParser extends RemoteConfigParser {
    public BossConfigParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14426, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14426, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return "Boss";
    }

    @Override
    public boolean parse(@NonNull JSONObject jSONObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14426, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, jSONObject, remoteConfig);
        }
        // A non-numeric value makes getInt throw, so parse ends with an exception instead of
        // returning false.
        if (jSONObject.has("disableReportScreenCapture")) {
            remoteConfig.disableReportScreenCapture = jSONObject.getInt("disableReportScreenCapture");
        }
        return true;
    }
}
