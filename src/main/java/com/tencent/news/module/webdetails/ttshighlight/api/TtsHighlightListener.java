/*
 * Combines TTS callbacks and playback events for string audio sources with three hooks a highlight
 * implementation supplies: scroll, clear and availability check.
 */
package com.tencent.news.module.webdetails.ttshighlight.api;

import com.tencent.news.audio.player.qtts.TtsCallback;
import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.common.listener.PlaybackListener;

public interface TtsHighlightListener extends TtsCallback, PlaybackListener<AudioSource<String>> {
    void scrollToCurrentHighlight();

    void clearHighlightView();

    boolean checkCanHighlight();
}
