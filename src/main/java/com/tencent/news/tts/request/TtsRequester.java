/*
 * Contract for turning text into audio, with results reported through a TtsRequestCallback.
 */
package com.tencent.news.tts.request;

/**
 * 请求服务
 */
public interface TtsRequester {
    void requestAudio(String text, TtsRequestCallback callback) throws IllegalStateException;
}
