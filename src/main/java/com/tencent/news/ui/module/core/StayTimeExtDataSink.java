/*
 * Accepts a map of string extras for stay-time data in one call.
 */
package com.tencent.news.ui.module.core;

import java.util.Map;

public interface StayTimeExtDataSink {

    void putAllStayTimeExtData(Map<String, String> map);
}
