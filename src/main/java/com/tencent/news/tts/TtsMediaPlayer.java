/*
 * Supplies the default synthesis step for AbsTtsMediaPlayer with ByteBuffer audio. Each
 * requestFragment builds a fresh requester, sends the text, and routes the callback back into the
 * base class's success, retry and error handling.
 */
package com.tencent.news.tts;

import com.tencent.news.tts.request.TtsAudio;
import com.tencent.news.tts.request.TtsRequestCallback;
import com.tencent.news.tts.request.TtsRequester;
import com.tencent.news.tts.request.TtsRequesterImpl;

import java.nio.ByteBuffer;

/**
 * 默认的 TTS 实现
 */
public class TtsMediaPlayer extends AbsTtsMediaPlayer<ByteBuffer> {

    /**
     * Called once per fragment request, so every request gets its own requester instance.
     */
    public TtsRequester newRequester() {
        return new TtsRequesterImpl();
    }

    @Override
    public void requestFragment(final String text, final String id, final long requestId, final long requestTime, @RequestFrom final int from) {
        TtsRequester requester = newRequester();
        requester.requestAudio(text, new TtsRequestCallback() {
            @Override
            public void onSuccess(TtsAudio audio) {
                ByteBuffer audioData = audio.getAudioStream();
                // The original id, text and requestId travel with the audio so the base class can
                // drop stale results.
                onRequestSuccess(audioData, id, text, requestId, requestTime, from);
            }

            @Override
            public void onError(String code, String msg) {

                if ("InvalidParameter.InvalidText".equals(code)) {
                    requestNext(requestId, RequestFrom.FROM_ERROR_RETRY);
                } else {
                    TtsMediaPlayer.this.onSdkError(requestId, code, msg, from);
                }

            }

            @Override
            public void onInfo(String code, String msg) {
                // onInfo callbacks are handled as network failures for the same request origin.
                TtsMediaPlayer.this.onNetError(code, msg, from);
            }
        });
    }
}
