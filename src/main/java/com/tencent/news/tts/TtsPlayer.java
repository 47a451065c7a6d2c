/*
 * Extends the audio player contract for speech playback: U is the played source type, F the
 * payload type of the exposed FragmentPlayer, and a TextSplitter can be set.
 */
package com.tencent.news.tts;

import com.tencent.news.audioplay.player.AudioPlayer;

import com.tencent.news.audioplay.player.fragmentplayer.FragmentPlayer;
import com.tencent.news.tts.core.TextSplitter;

public interface TtsPlayer<U, F> extends AudioPlayer<U> {

    /**
     * 获取 FragmentPlayer
     *
     * @return FragmentPlayer
     */
    FragmentPlayer<F> getFragmentPlayer();

    /**
     * 设置 TextSplitter
     *
     * @param textSplitter splitter
     */
    void setTextSplitter(TextSplitter textSplitter);
}
