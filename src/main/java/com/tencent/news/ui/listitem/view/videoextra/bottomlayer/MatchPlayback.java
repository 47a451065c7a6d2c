/*
 * Playback handle that a controller's setData may return, with start, stop and release plus an
 * item play queue and a progress listener.
 */
package com.tencent.news.ui.listitem.view.videoextra.bottomlayer;

import com.tencent.news.kkvideo.playlist.PlayQueue;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.video.videoprogress.PlayProgressListener;

public interface MatchPlayback {
    void start();

    PlayQueue<Item> getPlaylist();

    PlayProgressListener getProgressController();

    void stop();

    void release();
}
