/*
 * Reports events through BeaconEventBuilder with a set of default properties. Params is a
 * chainable Properties builder for the values of each event. Methods delegate to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.album.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.album.service.UrlConfig;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.utils.text.StringUtil;

import java.util.Properties;

public class ReportHelper {

    public static void report(String event, Properties properties) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9755, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, event, properties);
            return;
        }
        // The defaults go in first and the caller's properties are merged over them with putAll,
        // so a caller key such as "contentType" or "location" replaces the default. location is
        // added only when the current URL is non-empty.
        Properties defProp = new Properties();

        String url = UrlConfig.getCurrentUrl();
        if (!StringUtil.isEmpty(url)) {
            defProp.put("location", url);
        }
        defProp.put("contentType", 4);
        if (properties != null) {
            defProp.putAll(properties);
        }
        new BeaconEventBuilder(event).withProperties(defProp).report();
    }

    public static class Params extends Properties {
        private static final String PAGE_FROM = "page_from";

        public Params() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9754, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public Params pageFrom(String pageFrom) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9754, (short) 2);
            if (redirector != null) {
                return (Params) redirector.redirect((short) 2, this, pageFrom);
            }
            put(PAGE_FROM, pageFrom);
            return this;
        }

        /**
         * A String-typed overload next to the inherited put that returns this, so calls chain as
         * new Params().pageFrom(p).put(k, v).
         */
        public Params put(String key, String value) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9754, (short) 3);
            if (redirector != null) {
                return (Params) redirector.redirect((short) 3, this, key, value);
            }
            super.put(key, value);
            return this;
        }
    }
}
