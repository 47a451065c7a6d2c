/*
 * Reports channel-tab activity. A click sends one tab_entry_click event, built from the tab's
 * function-button parameters plus any extra map. reportParams walks every known tab id. For each
 * tab it sends a tab_entry_exposure beacon and records the tab's cache type, then sends one
 * tab_data_exposure event holding the caller's extras and the cache-type map. TabBeaconReport
 * sends each report through two paths.
 */
package com.tencent.news.submenu;

import androidx.annotation.Nullable;

import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.FuncBtnType;
import com.tencent.news.global.provider.ProviderUtils;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.report.ReportSender;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.submenu.widget.ChannelActionReporter;
import com.tencent.news.submenu.widget.TabDataHelper;

import java.util.HashMap;
import java.util.Map;

public class ChannelTabReporter implements ChannelActionReporter {

    /**
     * Single-tab exposure is not reported here; reportParams sends tab_entry_exposure for every
     * tab instead.
     */
    @Override
    public void reportExposure(String tabId) {
    }

    @Override
    public void reportClick(String tabId, @FuncBtnType @Nullable String btnType, @Nullable Map<String, String> extra) {
        new TabBeaconReport("tab_entry_click").withMap(TabDataHelper.buildFuncButtonParams(tabId, btnType)).withMap(extra).report();
    }

    @Override
    public void reportParams(Map<String, Object> extra) {
        Map<String, String> map = new HashMap<>();
        for (String tabId : ChannelTabId.Companion.getAllTabIds()) {
            // Each tab id maps to its cache type converted with String::valueOf through
            // mapNullable; the map is sent once, after the loop.
            map.put(tabId, ProviderUtils.mapNullable(ChannelDataHelper.getCacheType(tabId), String::valueOf));
            new BeaconEventBuilder("tab_entry_exposure")
                    .withMap(TabDataHelper.buildChannelParams(tabId))
                    .report();
        }
        new TabBeaconReport("tab_data_exposure").put2("data", extra).withMap(map).report();
    }

    public static class TabBeaconReport extends ReportBuilder {
        public TabBeaconReport(String tag) {
            super(tag);
        }

        @Override
        public void report() {
            // build() runs before both super.report() and ReportSender.send, and both read the
            // builder's tag and properties.
            build();
            super.report();
            ReportSender.send(context, tag, false, properties);
        }
    }
}
