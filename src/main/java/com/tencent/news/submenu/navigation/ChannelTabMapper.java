/*
 * Maps bottom-navigation channel ids to tab ids and back, and maps a channel id to an alternate
 * channel id. Each method first asks PatchRedirectCenter for a redirector under key 36172 and its
 * own method index. When one exists, its return value is used and the fixed mapping is skipped.
 * Otherwise the input is matched with literal.equals, so null matches nothing. The two directions
 * are not exact inverses: "news_recommend" goes to "tab3", which comes back as
 * "news_recommend_main", and "tab1" is accepted but never produced.
 */
package com.tencent.news.submenu.navigation;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnchannel.api.ChannelTabId;

/**
 * 频道 ID 和 Tab ID 之间的映射工具
 */
public class ChannelTabMapper {

    /**
     * 频道 ID 转换频道 Tab ID
     * @param channelId 频道 ID
     * @return Tab ID
     */
    @ChannelTabId
    public static String toTabId(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36172, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, channelId);
        }

        if ("news_news".equals(channelId)) {
            return "normal_channels";
        }

        if ("news_live".equals(channelId)) {
            return "tab2";
        }

        if ("news_recommend_main".equals(channelId) || "news_recommend".equals(channelId)) {
            return "tab3";
        }

        if ("user_center".equals(channelId)) {
            return "tab4";
        }

        if ("special_action".equals(channelId)) {
            return "tab_middle";
        }

        // Any id not listed, including null, passes through unchanged, e.g. toTabId("x") returns
        // "x".
        return channelId;
    }

    /**
     * Tab ID 转换频道 ID
     * @param tabId Tab ID
     * @return 频道 ID
     */
    public static String toChannelId(@ChannelTabId String tabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36172, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, tabId);
        }

        // "tab1" is a second name for the first tab; toTabId only ever produces "normal_channels"
        // for "news_news".
        if ("normal_channels".equals(tabId) || "tab1".equals(tabId)) {
            return "news_news";
        }

        if ("tab2".equals(tabId)) {
            return "news_live";
        }

        if ("tab3".equals(tabId)) {
            return "news_recommend_main";
        }

        if ("tab4".equals(tabId)) {
            return "user_center";
        }

        if ("tab_middle".equals(tabId)) {
            return "special_action";
        }

        return tabId;
    }

    /**
     * 频道 ID 转换成替代频道 ID
     * @param channelId 原频道ID
     * @return 替代频道 ID, 无对应时为空字符串
     */
    public static String toAltChannelId(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36172, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, channelId);
        }

        if ("news_news".equals(channelId)) {
            return "news_news_top";
        }

        if ("news_live".equals(channelId)) {
            return "news_care_bottom";
        }

        if ("news_recommend".equals(channelId) || "news_recommend_main".equals(channelId)) {
            return "news_news_dongtai";
        }

        if ("user_center".equals(channelId)) {
            return "user_center";
        }

        if ("special_action".equals(channelId)) {
            return "special_action";
        }

        // Unlisted or null ids yield "" rather than null, unlike the other two methods, which echo
        // their input back.
        return "";
    }
}
