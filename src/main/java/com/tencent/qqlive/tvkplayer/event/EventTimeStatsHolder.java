/*
 * Holds four long timing fields, each zero until set, with no checks linking them.
 */
package com.tencent.qqlive.tvkplayer.event;

/**
 * 事件处理：包含打点时间的封装容器
 */
public class EventTimeStatsHolder {

    public long startTime;
    public long endTime;
    public long totalTime;
    public long bufferTime;

}
