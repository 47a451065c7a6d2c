/*
 * Static helpers with no state that pass landing-page close durations, load duration and played
 * index to the EventCenter singleton as events.
 */
package com.tencent.ams.splash.core;

import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;

public class LandingStatReporter {

    public static void reportLandingDuration(TadOrder order, long loadDuration, long stayDuration) {
        EventCenter.getInstance().fireLandingPageClose(order, loadDuration, stayDuration);
    }

    public static void reportOrderLoad(TadOrder order, long duration) {
        EventCenter.getInstance().fireLandingPageFinishedLoading(order, duration);
    }

    public static void reportPlayedIndex(int playedIndex) {
        EventCenter.getInstance().fireReportLoss(playedIndex);
    }
}
