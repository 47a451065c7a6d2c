/*
 * Relays video playback progress for an EventHeaderMarqueeVideoContainer. Both onPlayTime variants
 * pass this listener and the times to VideoProgressNotifier. onProgress forwards play time, total
 * time and the normalised progress to the container's static onPageVideoProgress.
 */
package com.tencent.news.tag.biz.thing.cell;

import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

public final class EventHeaderProgressListener implements PlayProgressListener {

    public final EventHeaderMarqueeVideoContainer container;

    public EventHeaderProgressListener(EventHeaderMarqueeVideoContainer eventHeaderMarqueeVideoContainer) {
        this.container = eventHeaderMarqueeVideoContainer;
    }

    @Override
    public void onPlayTime(long playTime) {
        VideoProgressNotifier.notifyPlayTime(this, playTime);
    }

    @Override
    public void onPlayTime(long playTime, long totalTime) {
        VideoProgressNotifier.notifyProgress(this, playTime, totalTime);
    }

    @Override
    public final void onProgress(long playTime, long totalTime, int normalProgress) {
        // The held container is passed in explicitly because onPageVideoProgress is called
        // statically on the class.
        EventHeaderMarqueeVideoContainer.onPageVideoProgress(this.container, playTime, totalTime, normalProgress);
    }
}
