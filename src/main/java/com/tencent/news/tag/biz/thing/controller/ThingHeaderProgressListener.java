/*
 * Relays video playback progress for a ThingHeaderVideoContainer. Both onPlayTime variants hand
 * this listener and the times to VideoProgressNotifier. onProgress sends play time, total time and
 * normalised progress to the container's static onPageVideoProgress.
 */
package com.tencent.news.tag.biz.thing.controller;

import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

public final class ThingHeaderProgressListener implements PlayProgressListener {

    public final ThingHeaderVideoContainer container;

    public ThingHeaderProgressListener(ThingHeaderVideoContainer thingHeaderVideoContainer) {
        this.container = thingHeaderVideoContainer;
    }

    @Override
    public void onPlayTime(long playTime) {
        // The one-argument form goes to notifyPlayTime; the two-argument form below goes to
        // notifyProgress.
        VideoProgressNotifier.notifyPlayTime(this, playTime);
    }

    @Override
    public void onPlayTime(long playTime, long totalTime) {
        VideoProgressNotifier.notifyProgress(this, playTime, totalTime);
    }

    @Override
    public final void onProgress(long playTime, long totalTime, int normalProgress) {
        ThingHeaderVideoContainer.onPageVideoProgress(this.container, playTime, totalTime, normalProgress);
    }
}
