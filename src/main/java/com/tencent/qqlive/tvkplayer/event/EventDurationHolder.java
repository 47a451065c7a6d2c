/*
 * Mutable container for a single long duration, zero until set.
 */
package com.tencent.qqlive.tvkplayer.event;

/**
 * 事件处理：包含时长的封装容器
 */
public class EventDurationHolder {

    public long duration;

}
