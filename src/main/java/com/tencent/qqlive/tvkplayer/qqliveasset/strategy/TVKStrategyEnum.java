package com.tencent.qqlive.tvkplayer.qqliveasset.strategy;

/**
 * The choices a play feature states for the player that plays its stream: which player, which video
 * decoder, and whether the local download proxy is used.
 */
public final class TVKStrategyEnum {

    private TVKStrategyEnum() {
    }

    /** Which player may play the stream. */
    public enum PlayerStrategy {
        /** Either player, as the other features and the config decide. */
        PLAYER_STRATEGY_AUTO,
        /** Only the SDK's own (self-developed) player. */
        PLAYER_STRATEGY_SELF_ONLY,
        /** Only the system player. */
        PLAYER_STRATEGY_SYSTEM_ONLY
    }

    /** Which video decoder may decode the stream, and which is tried first. */
    public enum VideoDecoderStrategy {
        VIDEO_DECODER_STRATEGY_AUTO,
        VIDEO_DECODER_STRATEGY_SOFT_FIRST,
        VIDEO_DECODER_STRATEGY_SOFT_ONLY,
        VIDEO_DECODER_STRATEGY_MEDIACODEC_FIRST,
        VIDEO_DECODER_STRATEGY_MEDIACODEC_ONLY
    }

    /** Whether the stream goes through the local download proxy. */
    public enum ProxyStrategy {
        PROXY_STRATEGY_AUTO,
        PROXY_STRATEGY_MUST,
        PROXY_STRATEGY_MUST_NONE
    }
}
