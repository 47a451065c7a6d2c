/*
 * Reports how long a floating video stays on screen, in one-minute slices. startReport schedules a
 * reporter that, after 60 seconds, sends a 60-second duration and schedules the next slice. The
 * static pendingReport holds the one scheduled reporter. cancelPendingReport unschedules it and
 * sends the partial time since it was created.
 */
package com.tencent.news.video.pip;

import com.tencent.news.autoreport.ReportEvent2.ReportEventBuilder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.LogUtils;

public class FloatVideoStayTimeReporter implements Runnable {
    public static FloatVideoStayTimeReporter pendingReport;
    public Item item;
    public String source;
    public long startTime = System.currentTimeMillis();

    public FloatVideoStayTimeReporter(Item item, String source) {
        this.item = item;
        this.source = source;
    }

    public static void startReport(Item item, String source) {
        // Ends any running slice first and sends its partial time, so at most one reporter stays
        // scheduled.
        cancelPendingReport("start");
        pendingReport = new FloatVideoStayTimeReporter(item, source);
        TaskBridge.getInstance().postDelayed(pendingReport, 60000L);
    }

    public static void restartReport(String reason) {
        if (pendingReport == null) {
            return;
        }
        Item item = pendingReport.item;
        String source = pendingReport.source;
        cancelPendingReport(reason);
        startReport(item, source);
    }

    public static void cancelPendingReport(String reason) {
        if (pendingReport != null) {
            TaskBridge.getDispatcher().removeCallbacks(pendingReport);
            pendingReport.reportDuration(true);
            pendingReport = null;
        }
    }

    // Reports a full interval and schedules the next one
    @Override
    public void run() {
        // Cleared before startReport, so its cancel step neither unschedules nor reports this
        // finished slice a second time.
        pendingReport = null;
        reportDuration(false);
        startReport(this.item, this.source);
    }

    public void reportDuration(boolean cancelled) {
        // A cancelled slice uses the elapsed time, so 2,500 ms becomes 2.5 and rounds to 3
        // seconds; a finished slice counts a flat 60.
        long duration = Math.round((cancelled ? System.currentTimeMillis() - this.startTime : 60000L) * 1.0f / 1000.0f);
        // Out-of-range values are only logged and are still sent.
        if (duration <= 0 || duration > 43200) {
            LogUtils.logWarn("FloatVideoStayTimeReporter", "Invalid Duration Time:" + duration);
        }
        sendDuration(duration);
    }

    public final void sendDuration(long duration) {
        // Converts back to milliseconds, so the sent value is a whole number of seconds times
        // 1000, e.g. 3 becomes 3000.
        ReportEventBuilder builder = new ReportEventBuilder().setId("ev_float_video_duration").putParams(ItemReportParams.getItemReportMap(this.item)).putParam("floatvideo_play_duration", duration * 1000L);
        boolean formalBuild = AppEnv.isFormalBuild();
        builder.putParam("isInApp", formalBuild ? "1" : "0").report();
    }
}
