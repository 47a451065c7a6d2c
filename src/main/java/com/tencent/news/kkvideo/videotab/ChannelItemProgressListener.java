/*
 * Adapts playback progress callbacks for one channel list item view: onProgress passes its three
 * values straight to the held item view, while both onPlayTime variants report through
 * VideoProgressNotifier with this listener as the source.
 */
package com.tencent.news.kkvideo.videotab;

import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

public final class ChannelItemProgressListener implements PlayProgressListener {
    public final KkChannelListItemView itemView;

    public ChannelItemProgressListener(KkChannelListItemView kkChannelListItemView) {
        this.itemView = kkChannelListItemView;
    }

    @Override
    public final void onProgress(long j, long j2, int i) {
        this.itemView.onProgress(j, j2, i);
    }

    @Override
    public void onPlayTime(long j) {
        VideoProgressNotifier.notifyPlayTime(this, j);
    }

    @Override
    public void onPlayTime(long j, long j2) {
        VideoProgressNotifier.notifyProgress(this, j, j2);
    }
}
