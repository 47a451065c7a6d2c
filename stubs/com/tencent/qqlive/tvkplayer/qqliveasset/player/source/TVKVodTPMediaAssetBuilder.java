package com.tencent.qqlive.tvkplayer.qqliveasset.player.source;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.thumbplayer.asset.TPMediaAsset;

import java.util.HashMap;

/**
 * Stand-in for the video player SDK's builder of an engine media asset from on-demand video info.
 * It keeps the definition, flow id and video info it is given; the engine's own download and play
 * parameters are not rebuilt, so the asset it builds holds no parameters.
 */
public class TVKVodTPMediaAssetBuilder {

    private String definition;
    private String flowId;
    private TVKVodVideoInfo vodVideoInfo;

    public static TVKVodTPMediaAssetBuilder newBuilder() {
        return new TVKVodTPMediaAssetBuilder();
    }

    public TVKVodTPMediaAssetBuilder inputDefinition(String definition) {
        this.definition = definition;
        return this;
    }

    public TVKVodTPMediaAssetBuilder flowId(String flowId) {
        this.flowId = flowId;
        return this;
    }

    public TVKVodTPMediaAssetBuilder vodVideoInfo(TVKVodVideoInfo vodVideoInfo) {
        this.vodVideoInfo = vodVideoInfo;
        return this;
    }

    public TPMediaAsset build() {
        return new TPMediaAsset(new HashMap<String, String>());
    }
}
