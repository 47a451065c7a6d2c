/*
 * Holds a list of TVKVideoFxType values; the reference stays null until a caller assigns it.
 */
package com.tencent.qqlive.tvkplayer.event;

import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;

import java.util.List;

/**
 * 事件处理：包含VideoFx的封装容器
 */
public class EventVideoFxHolder {

    public List<TVKVideoFxType> fxTypes;

}
