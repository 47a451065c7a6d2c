/*
 * Sends an analytics event named by key, with the map's entries as parameters, through
 * BeaconEventBuilder, unless a PatchRedirectCenter redirector takes the call.
 */
package com.tencent.news.topic.weibo.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;

import java.util.HashMap;

public class WeiboReportUtils {
    public static void reportEvent(String key, HashMap<String, String> value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5554, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, key, value);
        } else {
            new BeaconEventBuilder(key).withMap(value).report();
        }
    }
}
