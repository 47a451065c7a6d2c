/*
 * Fragment player that plays a source like its parent, then turns off automatic advance to the
 * next item.
 */
package com.tencent.news.audioplay.player.qnplayer;

import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.player.fragmentplayer.FragmentAudioPlayer;

/**
 * 趣闻播放器 - player
 */
public class QnPlayer<U> extends FragmentAudioPlayer<U> {

    @Override
    public void play(AudioSource<U> source) {
        super.play(source);
        disableAutoPlayNext();
    }

}
