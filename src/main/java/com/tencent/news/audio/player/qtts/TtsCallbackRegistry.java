/*
 * Static entry point for registering a TtsCallback; the class keeps no state.
 */
package com.tencent.news.audio.player.qtts;

public final class TtsCallbackRegistry {

    // 空实现，不做任何处理
    public static void register(final TtsCallback callback) {
    }
}
