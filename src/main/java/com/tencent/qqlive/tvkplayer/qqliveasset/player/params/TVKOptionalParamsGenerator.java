/*
 * Holds a fixed, ordered registry of optional-param builders and merges their outputs into one
 * list of initial player options. The registry is filled once in a static initializer and
 * afterwards only read, so every call walks the same builders in the same order. Each builder
 * receives the same context and isAsync flag. Builders that return an empty list contribute
 * nothing, and the generator does no filtering or de-duplication of its own.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.params;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKQQLiveAssetPlayerContext;
import com.tencent.thumbplayer.api.optionalparam.TPOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供初始配置给播放器
 */
public final class TVKOptionalParamsGenerator {
    /**
     * Shared by all callers; only the static block below writes to it, and
     * generateOptionalParamList only iterates it.
     */
    private final static List<ITVKOptionalParamBuilder> sOptionalParamBuilderList = new ArrayList<>();

    static {
        // Registration order becomes output order. For example, the skip start/end params come
        // before the drop-frame params, which come before the DRM params.
        sOptionalParamBuilderList.add(new TVKOPDecoderBuilder());
        sOptionalParamBuilderList.add(new TVKOPSkipStartEndPositionBuilder());
        sOptionalParamBuilderList.add(new TVKOPAccurateSeekBuilder());
        sOptionalParamBuilderList.add(new TVKOPDropFrameBuilder());
        sOptionalParamBuilderList.add(new TVKOPDownloadProxyBuilder());
        sOptionalParamBuilderList.add(new TVKOPResetDecoderBuilder());
        sOptionalParamBuilderList.add(new TVKOPVideoCaptureBuilder());
        sOptionalParamBuilderList.add(new TVKOPHlsTagCallbackBuilder());
        sOptionalParamBuilderList.add(new TVKOPBufferConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPReduceLiveLatencyBuilder());
        sOptionalParamBuilderList.add(new TVKOPAudioLatencyLimitBuilder());
        sOptionalParamBuilderList.add(new TVKOPThreadPriorityBuilder());
        sOptionalParamBuilderList.add(new TVKOPReleaseMediaCodecBuilder());
        sOptionalParamBuilderList.add(new TVKOPBufferStrategyBuilder());
        sOptionalParamBuilderList.add(new TVKOPSubtitleOutputBuilder());
        sOptionalParamBuilderList.add(new TVKOPSelectDemuxerBuilder());
        sOptionalParamBuilderList.add(new TVKOPCustomizedSeiBuilder());
        sOptionalParamBuilderList.add(new TVKOPSeekConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPDolbyVisionDVMAConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPDrmConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPAudioAVSyncStrategyBuilder());
        sOptionalParamBuilderList.add(new TVKOPSwitchDataSourceConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPAudioTrackConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPCdnUrlRetryWhenConnectDownloadProxyRefusedConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPRenderPausedFrame());
        sOptionalParamBuilderList.add(new TVKOPMediaLabVRConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPSecurityConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPAudioFrameCallbackBuilder());
        sOptionalParamBuilderList.add(new TVKOPFlvDemuxerConfigBuilder());
        sOptionalParamBuilderList.add(new TVKOPDemuxerConfigBuilder());
    }

    /**
     * 根据播放上下文计算生成所有参数
     *
     * @param tvkMediaPlayerContext 播放上下文
     * @param isAsync               是否异步，传给每个参数构建器
     * @return 参数列表
     */
    public static List<TPOptionalParam<?>> generateOptionalParamList(
            @NonNull TVKQQLiveAssetPlayerContext tvkMediaPlayerContext, boolean isAsync) {
        final List<TPOptionalParam<?>> optionalParamList = new ArrayList<>();
        // Results are concatenated exactly as returned, so two builders emitting the same option
        // id leave both entries in the list. An exception from any builder propagates and aborts
        // the whole build.
        for (ITVKOptionalParamBuilder builder : sOptionalParamBuilderList) {
            optionalParamList.addAll(builder.buildOptionalParamList(tvkMediaPlayerContext, isAsync));
        }
        return optionalParamList;
    }
}
