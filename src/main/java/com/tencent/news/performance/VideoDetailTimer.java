/*
 * Times the opening of a video detail page per item id. recordStart stores an elapsed-realtime
 * start in a static map, and reportDuration consumes it to send a time_open_video_detail beacon
 * event with the duration and page type.
 */
package com.tencent.news.performance;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.kk.VideoDetailPageType;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;

import java.util.HashMap;

public class VideoDetailTimer {
    public static HashMap<String,Long> startTimes = new HashMap<>();

    public static void reportDuration(Context realContext, Item videoItem, @VideoDetailPageType String videoType) {
            // Without a recorded start, nothing is reported and the map is left untouched.
            Long startTime = startTimes.get(ItemStaticMethod.safeGetId(videoItem));
            if (startTime == null) {
                return;
            }
            // Removing the entry means only the first report after a start is sent.
            startTimes.remove(ItemStaticMethod.safeGetId(videoItem));
            long duration = SystemClock.elapsedRealtime() - startTime;
            // A zero duration is skipped.
            if (duration > 0) {
                new BeaconEventBuilder("time_open_video_detail").withItem(videoItem)
                        .put2("time_long",duration)
                        .put2("video_page_type",videoType).report();
            }
    }


    public static void recordStart(Item item) {
        String id = ItemStaticMethod.safeGetId(item);
        startTimes.put(id,SystemClock.elapsedRealtime());
    }
}
