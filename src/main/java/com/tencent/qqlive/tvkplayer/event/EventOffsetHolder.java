/*
 * Mutable container for a single long offset, zero until set.
 */
package com.tencent.qqlive.tvkplayer.event;

/**
 * 事件处理：包含偏移的封装容器
 */
public class EventOffsetHolder {

    public long offset;

}
