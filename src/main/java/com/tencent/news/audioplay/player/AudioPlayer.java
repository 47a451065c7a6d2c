/*
 * Defines the playback contract over a source of type U: play, pause, resume, stop and release,
 * position and duration queries, buffered amount, play rate and a status value, with listener
 * registration inherited from ListenerRegistry.
 */
package com.tencent.news.audioplay.player;

import androidx.annotation.FloatRange;

import com.tencent.news.audioplay.common.QNAudioStatus;

public interface AudioPlayer<U> extends ListenerRegistry<U> {

    /**
     * 总时长
     */
    @FloatRange(from = -1.0)
    double getDuration();

    /**
     * 已播放的时长
     */
    double getProgress();

    void setProgress(double position);

    void setPlayRate(@FloatRange(from = 0.0, to = 1.0) float rate);

    void play(U url);

    void pause();

    void resume();

    void stop();

    void release();

    U getSource();

    double getBufferedDuration();

    double getCurrentPosition2();

    Object getExtra();

    @QNAudioStatus
    int getState();

}
