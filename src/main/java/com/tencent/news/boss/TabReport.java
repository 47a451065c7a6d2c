/*
 * Reports tab clicks as Beacon tab_click events and provides a shouldReport check. reportTabClick
 * first saves the click params in TabFuncStore, then rewrites one tab id and sends the event with
 * the params merged into it. Both methods defer to a redirector when one is returned.
 */
package com.tencent.news.boss;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.submenu.navigation.ChannelTabMapper;
import com.tencent.news.submenu.navigation.TabFuncStore;

import java.util.Map;

public class TabReport {
    public static void reportTabClick(String tabId, @TabStartFrom String startFrom, Map<String, String> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25533, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, tabId, startFrom, params);
            return;
        }
        String mappedTabId = ChannelTabMapper.toTabId(tabId);
        // Params are saved under the id that ChannelTabMapper returns, while the event below uses
        // the caller's raw tabId.
        Services.call(TabFuncStore.class).saveFuncParams(mappedTabId, null, params);
        // Only the reported id changes: news_recommend_main is sent as news_recommend, while the
        // saved params keep the mapped raw id.
        if ("news_recommend_main".equals(tabId)) {
            tabId = "news_recommend";
        }
        new BeaconEventBuilder("tab_click").put2("tabId", tabId).put2("tabStartFrom", startFrom).withMap(params)
                .debugLog("页卡点击[%s], from:%s, %s", tabId, startFrom, params).report();
    }

    public static boolean shouldReport(String channel, String from, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25533, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, channel, from, item);
        }
        // With no redirector this returns false.
        return false;
    }
}
