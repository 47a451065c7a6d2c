/*
 * Adapts video play-progress callbacks for a Channel724HeaderLiveContainer: the two onPlayTime
 * overloads pass this listener and the times to VideoProgressNotifier's static methods, while
 * onProgress hands the stored container with the play time, duration and progress to
 * Channel724HeaderLiveContainer.onPageVideoProgress. The container is set once in the constructor
 * and never replaced.
 */
package com.tencent.news.biz.tag724.view;

import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

public final class Channel724ProgressListener implements PlayProgressListener {

    public final Channel724HeaderLiveContainer liveContainer;

    public Channel724ProgressListener(Channel724HeaderLiveContainer channel724HeaderLiveContainer) {
        this.liveContainer = channel724HeaderLiveContainer;
    }

    @Override
    public void onPlayTime(long startTime) {
        VideoProgressNotifier.notifyPlayTime(this, startTime);
    }

    @Override
    public void onPlayTime(long startTime, long endTime) {
        VideoProgressNotifier.notifyProgress(this, startTime, endTime);
    }

    @Override // com.tencent.news.video.videoprogress.PlayProgressListener
    public final void onProgress(long playTime, long duration, int progress) {
        Channel724HeaderLiveContainer.onPageVideoProgress(this.liveContainer, playTime, duration, progress);
    }
}
