/*
 * Bridges play-progress callbacks to a VideoExtraEntryWidget. Both onPlayTime overloads hand this
 * listener and the times to VideoProgressNotifier, while onProgress passes the widget, play time,
 * total time and rate to the widget's static change handler.
 */
package com.tencent.news.video.list.cell.entry;

import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

/**
 * 小部件进度监听
 */
public final class WidgetProgressListener implements PlayProgressListener {
    public final VideoExtraEntryWidget widget;

    public WidgetProgressListener(VideoExtraEntryWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onPlayTime(long playTime) {
        VideoProgressNotifier.notifyPlayTime(this, playTime);
    }

    @Override
    public void onPlayTime(long playTime, long totalPlayTime) {
        VideoProgressNotifier.notifyProgress(this, playTime, totalPlayTime);
    }

    @Override
    public final void onProgress(long playTime, long totalPlayTime, int playRate) {
        // The widget must be passed explicitly because the handler is static.
        VideoExtraEntryWidget.onVideoProgressChanged(widget, playTime, totalPlayTime, playRate);
    }
}
