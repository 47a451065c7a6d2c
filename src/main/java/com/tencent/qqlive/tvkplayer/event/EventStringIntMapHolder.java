/*
 * Holds a String-to-Integer map reference, null until a caller assigns it.
 */
package com.tencent.qqlive.tvkplayer.event;

import java.util.Map;

/**
 * 事件处理：包含字符串到整型映射表的封装容器
 */
public class EventStringIntMapHolder {

    public Map<String, Integer> valueCodes;

}
