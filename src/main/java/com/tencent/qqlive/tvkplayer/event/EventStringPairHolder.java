/*
 * Holds two public strings, both null until a caller assigns them.
 */
package com.tencent.qqlive.tvkplayer.event;

/**
 * 事件处理：包含字符串对的封装容器
 */
public class EventStringPairHolder {

    public String first;
    public String second;

}
