/*
 * Receives playback progress callbacks for a long-video detail page and forwards them. The two
 * onPlayTime overloads pass this listener and the times to VideoProgressNotifier. onProgress hands
 * the position, duration and report type to the owning activity's static growth-report dispatcher.
 */
package com.tencent.news.video.detail.longvideo;

import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

public final class LongVideoProgressListener implements PlayProgressListener {
    public final AbsLongVideoDetailActivity activity;

    public LongVideoProgressListener(AbsLongVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayTime(long ms) {
        VideoProgressNotifier.notifyPlayTime(this, ms);
    }

    @Override
    public void onPlayTime(long ms, long duration) {
        VideoProgressNotifier.notifyProgress(this, ms, duration);
    }

    @Override
    public final void onProgress(long ms, long duration, int reportType) {
        // Passes the activity captured at construction, so reports go to the page that created
        // this listener.
        AbsLongVideoDetailActivity.dispatchGrowthReport(activity, ms, duration, reportType);
    }
}
