/*
 * Holds a reference to an EventTimestampHolder, null until assigned.
 */
package com.tencent.qqlive.tvkplayer.event;

/**
 * 时间戳的封装容器
 */
public class EventTimestampWrapper {

    public EventTimestampHolder timestampHolder;

}
