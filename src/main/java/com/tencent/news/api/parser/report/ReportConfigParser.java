/*
 * Groups report-related parsing. Its own parse reads no keys and returns true, so the only key
 * handling attached here comes from the BossConfigParser it appends to the sub-parser list.
 * setSubParsers calls the superclass first and then adds one new BossConfigParser on each call.
 * Each method first defers to a PatchRedirectCenter redirector when one is registered.
 */
package com.tencent.news.api.parser.report;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.parser.RemoteConfigParser;
import com.tencent.news.model.pojo.RemoteConfig;

import java.util.List;

import org.json.JSONObject;

public class ReportConfigParser extends RemoteConfigParser {
    public ReportConfigParser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14427, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void setSubParsers(@NonNull List<RemoteConfigParser> subParsers) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14427, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, subParsers);
            return;
        }
        // The superclass runs before the add, so BossConfigParser is placed after whatever the
        // superclass puts in the list.
        super.setSubParsers(subParsers);
        subParsers.add(new BossConfigParser());
    }

    @Override
    public String getTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14427, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return "Report";
    }

    @Override
    public boolean parse(@NonNull JSONObject jSONObject, @NonNull RemoteConfig remoteConfig) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14427, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, jSONObject, remoteConfig);
        }
        // Nothing is read at this level, so the result is true unless a redirector supplies
        // another value.
        return true;
    }
}
