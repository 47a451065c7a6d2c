/*
 * Declares three parsers: one turns order JSON into a TadOrder, and two take session-keyed input
 * and return a TadOrderBean or a SplashCache.
 */
package com.tencent.ams.splash.data;

import org.json.JSONObject;

public interface OrderParser {

    TadOrder parseOrder(TadOrder order, JSONObject jsonObject, boolean isAdjust);

    TadOrderBean parseRealTime(String sessionId, String loidStr);

    SplashCache parsePreload(String sessionId, String loidStr);
}
