package com.tencent.news.audio.player.qtts;

/**
 * Receives synthesized audio per piece of text, then a final finish call.
 */
public interface TtsCallback {
    /**
     * 文字合成音频数据回调
     *
     * @param audioData 合成的音频数据
     * @param text      合成文字
     */
    void onData(String audioData, String text);

    /**
     * 合成结束回调
     */
    void onFinish();
}
