package com.tencent.qqlive.tvkplayer.qqliveasset.feature.api;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKStrategyEnum;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.BuilderAccessTag;

/**
 * One play feature (a codec, a DRM, a stream format, an effect): it can be switched off at run
 * time, says whether a play-info answer uses it, and states what it needs of the player, the
 * decoder and the proxy, and how it ranks when a retry or the player choice must pick one feature.
 */
public interface ITVKPlayerFeature extends BuilderAccessTag {

    /**
     * Which feature a retry turns off first when several are in use; a higher position in this
     * list ranks first. RETRY_NONE takes no retry slot.
     */
    enum FeatureRetryPriority {
        RETRY_NONE,
        RETRY_HDR_VIVID,
        RETRY_VVC,
        RETRY_AVS3,
        RETRY_AV1,
        RETRY_HEVC,
        RETRY_RTMP,
        RETRY_FLV,
        RETRY_CHACHA20_DRM,
        RETRY_WIDEVINE_DRM,
        RETRY_SELF_CHINA_DRM
    }

    /**
     * Which feature's player and decoder strategies win when the features in use differ; a later
     * entry ranks higher. PLAYER_AND_DECODER_CHOOSE_DEFAULT leaves the choice to the others.
     */
    enum FeaturePlayerAndDecoderChoosePriority {
        PLAYER_AND_DECODER_CHOOSE_DEFAULT,
        PLAYER_AND_DECODER_CHOOSE_DOLBY_AUDIO,
        PLAYER_AND_DECODER_CHOOSE_HDR_VIVID,
        PLAYER_AND_DECODER_CHOOSE_HEVC,
        PLAYER_AND_DECODER_CHOOSE_VVC,
        PLAYER_AND_DECODER_CHOOSE_AVS3,
        PLAYER_AND_DECODER_CHOOSE_AV1,
        PLAYER_AND_DECODER_CHOOSE_RTMP,
        PLAYER_AND_DECODER_CHOOSE_FLV,
        PLAYER_AND_DECODER_CHOOSE_WIDEVINE_DRM,
        PLAYER_AND_DECODER_CHOOSE_SELF_CHINA_DRM
    }

    /** Whether the play-info answer uses this feature. */
    boolean isMatchFeature(TVKNetVideoInfo netVideoInfo);

    /** Whether a retry after a play error should switch this feature off. */
    boolean isNeedDisableFeatureForRetry();

    /** Whether the picture of a stream with this feature may go through the post processor. */
    boolean isSupportVideoPostProcess();

    FeatureRetryPriority getRetryPriority();

    FeaturePlayerAndDecoderChoosePriority getPlayerAndDecoderChoosePriority();

    TVKStrategyEnum.PlayerStrategy getPlayerChooseStrategy();

    TVKStrategyEnum.VideoDecoderStrategy getVideoDecoderChooseStrategy();

    TVKStrategyEnum.ProxyStrategy getProxyStrategy();

    /** Runs once the play-info request has succeeded, before the player opens the stream. */
    void processOnCGISuccess(@NonNull TVKPlayerInputParam inputParam,
            @NonNull TVKPlayerRuntimeParam runtimeParam);
}
