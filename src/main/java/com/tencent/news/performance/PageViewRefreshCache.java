/*
 * Holds at most one pending page-view refresh report per channel. recordRefresh builds a
 * pv_refresh_channel helper and stores it, replacing any earlier one for that channel. take
 * returns the helper once and removes it. Both methods lock on the class, so a record and a take
 * never interleave.
 */
package com.tencent.news.performance;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;
import java.util.Map;

public class PageViewRefreshCache {
    public static Map<String, PageViewReportHelper> pageViews;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26525, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4);
        } else {
            pageViews = new HashMap();
        }
    }

    @Nullable
    public static synchronized PageViewReportHelper take(String channelId) {
        PageViewReportHelper pageViewReportHelper;
        synchronized (PageViewRefreshCache.class) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26525, (short) 3);
            if (iPatchRedirector != null) {
                pageViewReportHelper = (PageViewReportHelper) iPatchRedirector.redirect((short) 3, channelId);
            } else {
                Map<String, PageViewReportHelper> map = pageViews;
                // Returns null when nothing was recorded for the channel or it has already been
                // taken.
                pageViewReportHelper = map.get(channelId);
                map.remove(channelId);
            }
        }
        return pageViewReportHelper;
    }

    public static synchronized void recordRefresh(String channelId, int cacheQueryType, int cacheActionType) {
        synchronized (PageViewRefreshCache.class) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(26525, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, new Object[]{channelId, Integer.valueOf(cacheQueryType), Integer.valueOf(cacheActionType)});
                return;
            }
            // This method's parameters list the query type before the action type, while
            // setCacheInfo takes the action type first, so the values are passed in swapped order
            // to match.
            PageViewReportHelper pageViewReportHelper = new PageViewReportHelper("pv_refresh_channel").setCacheInfo(channelId, cacheActionType, cacheQueryType);
            pageViews.put(channelId, pageViewReportHelper);
        }
    }
}
