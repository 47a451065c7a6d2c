/*
 * Mutable container for a single boolean, false until set.
 */
package com.tencent.qqlive.tvkplayer.event;

/**
 * 事件处理：包含单个Boolean的封装容器
 */
public class EventBooleanHolder {

    public boolean flag;

}
