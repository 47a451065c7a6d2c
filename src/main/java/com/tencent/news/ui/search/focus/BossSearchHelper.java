/*
 * Builds and sends "boss_search_session" analytics events for search. reportSearch wraps a query
 * string and channel id into a BossSearchParams marked for reporting and passes it to
 * reportSession, which adds the session start time, operate type, origin and the current search
 * page source, fills default extras, and sends the event only when the params ask for it. Static
 * fields hold the session start time, origin and a step counter shared by all reports.
 */
package com.tencent.news.ui.search.focus;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.UrlPrefixHolder;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.ui.search.resultpage.SearchPageConfig;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;

public class BossSearchHelper {
    public static String originFrom;
    public static long sessionStartTime;
    /**
     * Starts at -1 and is advanced before each sent report, so the first sent event carries step
     * 0; events that are not sent do not advance it.
     */
    public static int operateStep;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7289, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17);
        } else {
            originFrom = "scroll";
            sessionStartTime = -1L;
            operateStep = -1;
        }
    }

    public @interface QueryType {
    }

    public static long getSessionStartTime() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7289, (short) 2);
        return iPatchRedirector != null ? ((Long) iPatchRedirector.redirect((short) 2)).longValue() : sessionStartTime;
    }

    public static void logDebug(String str, Object... objArr) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7289, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, (Object) str, (Object) objArr);
        } else {
            SLog.d("BossSearchHelper", str, objArr);
        }
    }

    public static void reportSession(String str, @NonNull BossSearchParams bossSearchParams, @Nullable HashMap<String, String> hashMap) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7289, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) str, (Object) bossSearchParams, (Object) hashMap);
            return;
        }
        ReportBuilder reportBuilder = new ReportBuilder("boss_search_session");
        // Sent as a string, so an unset start time appears as "-1".
        reportBuilder.put2("boss_search_session_start_time", "" + sessionStartTime);
        reportBuilder.put2("boss_search_session_operate_type", str);
        PropertiesSafeWrapper propertiesSafeWrapper = bossSearchParams.properties;
        // When the params carry no properties a fresh wrapper is used; otherwise the caller's own
        // wrapper is filled in place and keeps the added keys afterwards.
        if (CollectionUtils.isEmptyMap(propertiesSafeWrapper)) {
            propertiesSafeWrapper = new PropertiesSafeWrapper();
        }
        if (TextUtils.isEmpty(propertiesSafeWrapper.getProperty("transparam"))) {
            propertiesSafeWrapper.setProperty("transparam", UrlPrefixHolder.getUrlPrefix());
        }
        // The extra map is only attached when no boss_extra property is already present and the
        // map has entries.
        if (TextUtils.isEmpty(propertiesSafeWrapper.getProperty("boss_extra")) && !CollectionUtils.isEmptyMap(hashMap)) {
            propertiesSafeWrapper.put("boss_extra", hashMap);
        }
        if (!TextUtils.isEmpty(originFrom)) {
            reportBuilder.put2("origin_from", originFrom);
        }
        // Both page keys are set only when a search source is present, taking the article id from
        // searchFrom and the news id from searchScheme.
        if (!StringUtil.isBlank(SearchPageConfig.searchFrom)) {
            reportBuilder.put2("pageArticleId", SearchPageConfig.searchFrom);
            reportBuilder.put2("newsID", SearchPageConfig.searchScheme);
        }
        reportBuilder.put2("boss_search_session_extra", propertiesSafeWrapper);
        // With shouldReport false the properties are still built and filled, but nothing is sent,
        // logged or counted.
        if (bossSearchParams.shouldReport) {
            int i = operateStep + 1;
            operateStep = i;
            reportBuilder.put2("boss_search_session_operate_step", i);
            reportBuilder.report();
            logDebug("\u4e0a\u62a5session\u884c\u4e3a:[%s]%s, \u53c2\u6570:%s", str, propertiesSafeWrapper.getProperty("cell_id"), reportBuilder.getProperties());
        }
    }

    public static void reportSearch(String str, String str2, String str3, @Nullable HashMap<String, String> hashMap) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7289, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, str, str2, str3, hashMap);
            return;
        }
        PropertiesSafeWrapper propertiesSafeWrapper = new PropertiesSafeWrapper();
        // The first argument is the operate type; the query and channel id go into the session
        // extras, and the report is always marked to be sent.
        propertiesSafeWrapper.putNonNullString("searchQueryString", str2).putNonNullString("chlid", str3);
        reportSession(str, new BossSearchParams(propertiesSafeWrapper, true), hashMap);
    }
}
