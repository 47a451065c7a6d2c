/*
 * Mutable container for a single string, null until assigned.
 */
package com.tencent.qqlive.tvkplayer.event;

/**
 * 事件处理：包含单个字符串的封装容器
 */
public class EventTextHolder {

    public String text;

}
