/*
 * Reporting for the recommend-channel bar: an exposure event sent once per item, a static origin
 * marker for channel navigation, and a click event for returning to the previous channel.
 */
package com.tencent.news.ui.view.jumpchannel;

import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;

public class RcmdBarReporter {


    public static void reportExposure(Item item, String channel) {
        // The item's exposed flag under the same key makes repeated calls for one item report only
        // once; item must not be null.
        if (!item.hasExposed("userRcmdBarExp")) {
            new ReportBuilder("channel_extra_event")
                    .withSubType("userRcmdBarExp")
                    .put2("chlid", channel)
                    .put2("targetChlid", ItemClassifier.getRecommendChannelId(item))
                    .report();
            item.setHasExposed("userRcmdBarExp");
        }
    }

    /**
     * 将进频道的来源标记为推荐频道栏
     */
    public static void setRcmdBarExposureKey() {
        // A static field, so the marker stays set for any later navigation that reads it until
        // something overwrites it.
        ChannelNavigator.origin = "userRcmdBarExp";
    }

    /**
     * 从推荐频道返回的上一个频道点击
     */
    public static void reportReturnPreviousClick(String toChannel) {
        new BeaconEventBuilder("return_previous_btn_click")
                .withChannel(toChannel)
                .report();
    }

}
