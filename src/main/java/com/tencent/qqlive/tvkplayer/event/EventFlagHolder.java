/*
 * Mutable container for one enabled flag, explicitly initialized to false.
 */
package com.tencent.qqlive.tvkplayer.event;

/**
 * 事件处理：包含标志位的封装容器
 */
public class EventFlagHolder {

    public boolean enabled = false;

}
