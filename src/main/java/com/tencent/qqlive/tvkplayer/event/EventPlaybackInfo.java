package com.tencent.qqlive.tvkplayer.event;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

/**
 * 事件处理：包含播放信息的封装容器
 */
public class EventPlaybackInfo {

    /**
     * vid and cid are null until set. The duration and position fields are in milliseconds.
     */
    public String vid;
    public String cid;
    public long durationMs; // 影片时长
    public long positionMs; // 播放位置
    public TVKUserInfo userInfo; // 用户信息
    public TVKPlayerVideoInfo playerVideoInfo;
    /** The id of this play's report flow. */
    public String flowId;
}
