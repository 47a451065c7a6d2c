/*
 * Mutable container for one long event timestamp, zero until set.
 */
package com.tencent.qqlive.tvkplayer.event;

/**
 * 事件处理：包含时间戳的封装容器
 */
public class EventTimestampHolder {

    public long timestamp;  // 事件的时间戳

}
