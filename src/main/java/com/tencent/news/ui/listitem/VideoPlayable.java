/*
 * Video status listener that can also start playback, fullscreen or not, returning a boolean.
 */
package com.tencent.news.ui.listitem;

import com.tencent.news.kkvideo.videotab.VideoStatusListener;

public interface VideoPlayable extends VideoStatusListener {
    boolean playVideo(boolean fullscreen);
}
