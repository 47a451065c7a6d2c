package com.tencent.news.ui.view.player;

import com.tencent.news.managers.audio.NewsAudioPlayController;
import com.tencent.news.model.pojo.Voice;

/**
 * Player of a news item's voice (NewsAudioPlayController): plays one voice at a time and tells
 * its listener how the playback goes.
 */
public interface AudioPlayer {

    boolean isPlaying();

    boolean isVoicePlaying(String voiceId);

    void pause();

    void play(Voice voice);

    void release();

    void setListener(NewsAudioPlayController.PlayStateListener listener);

    void start();

    void stop();

    void stopPlayback();
}
