/*
 * Gives a network request its priority from its URL: getPriority returns 13 when the URL contains
 * any entry of HIGH_PRIORITY_PATHS as a substring, and 15 otherwise; the static block fills that
 * list.
 */
package com.tencent.news.http;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.renews.network.NetSystem.PriorityResolver;

public class PriorityUrlClassifier implements PriorityResolver {
    /**
     * Filled once in the static block below; it stays null if a redirector handles that block.
     */
    public static String[] HIGH_PRIORITY_PATHS;

    public PriorityUrlClassifier() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14753, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * Checks the entries in order and stops at the first match. A null url matches nothing and
     * returns false. Matching is plain containment anywhere in the string, so an entry also
     * matches when it appears in a query or host.
     */
    public static boolean isHighPriorityUrl(String url) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14753, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, url)).booleanValue();
        }
        int i = 0;
        while (true) {
            String[] strArr = HIGH_PRIORITY_PATHS;
            if (i >= strArr.length) {
                return false;
            }
            if (url != null && url.contains(strArr[i])) {
                return true;
            }
            i++;
        }
    }

    @Override
    public int getPriority(String url) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14753, (short) 3);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 3, this, url)).intValue();
        }
        // Example: a URL ending in getQQNewsComment?id=1 contains an entry, so it gets 13; a URL
        // matching no entry gets 15.
        if (isHighPriorityUrl(url)) {
            return 13;
        }
        return 15;
    }

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14753, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4);
        } else {
            HIGH_PRIORITY_PATHS = new String[]{"getFullNews", "getSimpleNews", "getSimpleVideo", "getVideoLikeMore", "gw/page/channel_feed", "getQQNewsUnreadList", "news_feed/hot_module_list", "getQQNewsIndexAndItems", "getQQNewsListItems", "getRecommendSubList", "gw/page/event_detail", "push/register", "push/v1/recommend_news/get", "push/v1/wake_tag_list/get", "news_feed/pool_tag_news_list", "getQQNewsComment", "postComment", "getLiveNewsContent", "getQQNewsRoseContent", "search", "searchMore", "vinfo", "gw/sub/v1/exp/switch"};
        }
    }
}
