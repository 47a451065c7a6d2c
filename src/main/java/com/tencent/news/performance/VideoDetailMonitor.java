/*
 * Measures how long a video detail page takes to open, from recordStart to reportVideoDetail for
 * the same item id. The result is sent as a beacon event together with the pending properties read
 * from the context. Start times live in a static map shared by both calls, and each report
 * consumes its entry, so one recorded start yields at most one event. An info log then shows the
 * time from the cold-start or jump-activity mark to the end.
 */
package com.tencent.news.performance;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.kk.VideoDetailPageType;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.status.ProcessStatus;

import java.util.HashMap;
import java.util.Properties;

public class VideoDetailMonitor {
    /**
     * Keyed by the item id from safeGetId, so opening the same item again before reporting
     * overwrites its start time.
     */
    public static HashMap<String,Long> startTimes = new HashMap<>();

    public static void recordStart(Item item) {
        String id = ItemStaticMethod.safeGetId(item);
        startTimes.put(id,SystemClock.elapsedRealtime());
    }

    public static void reportVideoDetail(Context realContext, Item videoItem, @VideoDetailPageType String videoPageType) {
            String id = ItemStaticMethod.safeGetId(videoItem);
            Long startTime = startTimes.remove(id); //取出的同时移除，同一次启动只打点一次
            if (startTime == null) {
                return; //没有记录过启动时间的，不打点
            }
            // The start entry is already removed at this point, so when no pending properties are
            // found this open is dropped without a report.
            Properties properties = PendingPropertiesCache.getPropertiesFromIntent(realContext);
            if (properties == null) {
                return;
            }

            long endTime = SystemClock.elapsedRealtime();
            long cost = endTime - startTime;
            // Only a positive cost is sent. When the end equals the start, nothing is reported.
            if (cost > 0) {
                new BeaconEventBuilder("open_video_detail_monitor").withItem(videoItem)
                        .put2("video_detail_start",startTime)
                        .put2("video_detail_end",endTime)
                        .put2("video_detail_cost",cost)
                        .put2("video_page_type",videoPageType)
                        .withProperties(properties)
                        .report();
                try {
                    // Prefers cold_start over jump_activity_start. With neither key present it
                    // stays 0, so the logged jump cost equals the raw endTime.
                    long coldStart = 0;
                    if (properties.containsKey("cold_start")) {
                        // The cast needs a Long value. Anything else throws ClassCastException,
                        // which the catch below swallows. That skips only the log, because the
                        // beacon event has already been sent.
                        coldStart = (long) properties.get("cold_start");
                    } else if (properties.containsKey("jump_activity_start")) {
                        coldStart = (long) properties.get("jump_activity_start");
                    }

                    LogUtils.logInfo( "OpenVideoDetailMonitor","id:"+ id +" "+ videoPageType +" jump cost:" + (endTime - coldStart)  + " from external " + ",coldStart:"+ ProcessStatus.isReportEnabled());
                } catch (Throwable throwable) {

                }
            }
    }
}
