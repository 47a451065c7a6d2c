/*
 * Picks the text-to-speech player type from AudioBridge flags and remote configuration. The static
 * tri-state started tracks preparation: null means the engine was never prepared, prepareTts turns
 * null into true, and clearStarted sets false. getPlayerType checks the proxy first, then the
 * debug override, and only then prepares the engine and falls back to the cache-based choice.
 */
package com.tencent.news.audio.manager;

import com.tencent.news.audio.bridge.AudioBridge;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

public class TtsPlayerSelector {
    public static final TtsPlayerSelector INSTANCE = new TtsPlayerSelector();

    /**
     * 启动微信引擎
     */
    public static Boolean started = null;

    public TtsPlayerSelector() {}

    /**
     * {@link TtsPlayerType} 1 : 微信
     * {@link TtsPlayerType} 2 : 腾讯云
     * {@link TtsPlayerType} 3 : NewsWxProxy
     * {@link TtsPlayerType} -1: NONE
     */
    @TtsPlayerType
    public int getPlayerType() {
        // 由NewsWxProxy处理时直接返回NewsWxProxy类型
        if (AudioBridge.getInstance().isEnabled()) {
            return TtsPlayerType.TYPE_NEWS_WX_PROXY;
        }
        // This path needs both the remote switch and the debug flag. It returns TYPE_WX without
        // consulting isLocked or the cache flag.
        if (RemoteValueConfig.isWxTtsDirectlyEnabled() && AudioBridge.getInstance().isDebug()) {
            prepareTts();
            return TtsPlayerType.TYPE_WX;
        }
        // 启动微信tts引擎
        prepareTts();
        // prepareTts only turns null into true, so started is false here only after clearStarted.
        // In that case TYPE_WX also requires isLocked to be true. Otherwise isCacheEnabled decides
        // between TYPE_Q_CLOUD and TYPE_NONE.
        if (!started && AudioBridge.getInstance().isLocked()) {
            return TtsPlayerType.TYPE_WX;
        } else if (AudioBridge.getInstance().isCacheEnabled()) {
            return TtsPlayerType.TYPE_Q_CLOUD;
        } else {
            return TtsPlayerType.TYPE_NONE;
        }
    }

    public void clearStarted() {
        started = false;
    }

    /**
     * Only the first call, made while started is null, does any work. The result of isLocked is
     * discarded, and after clearStarted the body never runs again.
     */
    public final void prepareTts() {
        if (started == null) {
            started = true;
            AudioBridge.getInstance().isLocked();
        }
    }

    public static TtsPlayerSelector getInstance() {
        return INSTANCE;
    }

    /**
     * The constants in this annotation type are the values that getPlayerType returns.
     */
    public @interface TtsPlayerType {
        // Tencent Cloud
        int TYPE_Q_CLOUD = 2;
        // Wechat
        int TYPE_WX = 1;
        // NewsWxProxy
        int TYPE_NEWS_WX_PROXY = 3;
        // None
        int TYPE_NONE = -1;
    }
}
