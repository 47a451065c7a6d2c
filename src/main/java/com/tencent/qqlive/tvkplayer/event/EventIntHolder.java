/*
 * Mutable container for a single int value, zero until set.
 */
package com.tencent.qqlive.tvkplayer.event;

/**
 * 事件处理：包含单个整型的封装容器
 */
public class EventIntHolder {

    public int value;

}
