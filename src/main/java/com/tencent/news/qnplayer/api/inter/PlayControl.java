/*
 * Single-method contract for starting playback, with a flag for network checking.
 */
package com.tencent.news.qnplayer.api.inter;

public interface PlayControl {
    void startPlay(boolean hasNetCheck);
}
