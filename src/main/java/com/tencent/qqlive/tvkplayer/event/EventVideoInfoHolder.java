/*
 * Bundles three nullable video descriptions: a playable asset, network video info and player video
 * info. A handler must null-check each one before using it.
 */
package com.tencent.qqlive.tvkplayer.event;

import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.asset.ITVKAsset;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

/**
 * 事件处理：包含视频信息的封装容器
 */
public class EventVideoInfoHolder {

    @Nullable
    public ITVKAsset asset; // 播放资源
    @Nullable
    public TVKNetVideoInfo netVideoInfo; // 网络视频信息
    @Nullable
    public TVKPlayerVideoInfo playerVideoInfo; // 播放视频信息

}
