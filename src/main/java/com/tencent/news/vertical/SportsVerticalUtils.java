/*
 * Tells whether a channel ID belongs to the sports vertical by matching it against a fixed set of
 * eight channel IDs.
 */
package com.tencent.news.vertical;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SportsVerticalUtils {
    public static boolean isSportsVertical(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25231, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, channelId);
        }
        // Matching is exact and case-sensitive. Calling equals on the constant lets a null
        // channelId simply return false.
        return "news_news_sports".equals(channelId) || "news_news_nba".equals(channelId) || "news_news_game31".equals(channelId) || "news_news_esport".equals(channelId) || "news_news_football".equals(channelId) || "news_news_cba".equals(channelId) || "news_news_icesnow".equals(channelId) || "news_news_fbwc".equals(channelId);
    }
}
