/*
 * Links TTS callbacks to a morning post audio controller. onData passes both strings unchanged, in
 * the same order, to postPlayContent, and onFinish registers this same listener with
 * TtsCallbackRegistry.
 */
package com.tencent.news.biz.morningpost.controller;

import com.tencent.news.audio.player.qtts.TtsCallback;
import com.tencent.news.audio.player.qtts.TtsCallbackRegistry;

public final class MorningPostPlayerListener implements TtsCallback {
    public final MorningPostAudioPlayerController controller;

    public MorningPostPlayerListener(MorningPostAudioPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onData(String str, String str2) {
        this.controller.postPlayContent(str, str2);
    }

    @Override
    public void onFinish() {
        TtsCallbackRegistry.register(this);
    }
}
