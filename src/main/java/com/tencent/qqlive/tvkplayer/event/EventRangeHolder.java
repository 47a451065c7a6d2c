/*
 * Holds a start and end long pair; nothing enforces their order.
 */
package com.tencent.qqlive.tvkplayer.event;

/**
 * 事件处理：包含范围的封装容器
 */
public class EventRangeHolder {

    public long rangeStart;
    public long rangeEnd;

}
